/*
 * Reads the room and teacher extras, fills the labels, shows an entering status and asks the
 * shared live room to enter the room as audience. The posted callback either sets mEntered and the
 * entered status, or shows the failure reason. onDestroy leaves the room only after a successful
 * entry. Of the extras, only group_id, room_title and pusher_name are read here.
 */
package com.syrovio.garden.android.txtrtclive.ui.audience;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txtrtclive.model.TRTCLiveRoom;

/**
 * A student watching a live room. Extras: room_title, group_id (the room id), use_cdn_play,
 * pusher_id / pusher_name / pusher_avatar (the teacher) and cover_pic. The screen enters the room
 * when it opens and leaves it when it closes (exit button or back).
 */
public class TCAudienceActivity extends AppCompatActivity {

    private TRTCLiveRoom mLiveRoom;
    private TextView mStatusTv;
    private boolean mEntered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_audience);
        // The room id comes from group_id and defaults to 0 when absent.
        int roomId = getIntent().getIntExtra("group_id", 0);
        ((TextView) findViewById(R.id.tc_audience_title_tv)).setText(getIntent().getStringExtra("room_title"));
        ((TextView) findViewById(R.id.tc_audience_room_tv)).setText(getString(R.string.live_room_number, roomId));
        // A missing pusher_name becomes "" so the formatted anchor label never shows null.
        String pusherName = getIntent().getStringExtra("pusher_name");
        ((TextView) findViewById(R.id.tc_audience_anchor_tv)).setText(getString(R.string.live_room_anchor, pusherName == null ? "" : pusherName));
        mStatusTv = findViewById(R.id.tc_audience_status_tv);
        findViewById(R.id.tc_audience_exit_btn).setOnClickListener(v -> finish());

        // Set before the request because its answer is posted and arrives later.
        mStatusTv.setText(R.string.live_room_entering);
        mLiveRoom = TRTCLiveRoom.sharedInstance(this);
        mLiveRoom.enterRoom(roomId, (code, msg) -> {
            if (code == 0) {
                mEntered = true;
                mStatusTv.setText(R.string.live_room_entered);
            } else {
                mStatusTv.setText(getString(R.string.live_room_enter_fail, msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // exitRoom leaves whatever room TXRoomService holds at that moment, so it is called only
        // once this screen's own entry succeeded.
        if (mEntered) {
            mLiveRoom.exitRoom(null);
        }
    }
}
