/*
 * Reads the room extras, fills the title and room-number labels, and asks the shared live room to
 * create the room as anchor. The result callback is posted to the main thread; on success it sets
 * mCreated and updates the status label. onDestroy then destroys the room only if creation
 * succeeded.
 */
package com.syrovio.garden.android.txtrtclive.ui.anchor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txtrtclive.model.TRTCLiveRoom;

/**
 * A teacher streaming a live room. Extras: room_id, room_name, room_picture. The room opens when
 * the screen opens and closes with it (stop button or back).
 */
public class TCCameraAnchorActivity extends AppCompatActivity {

    private TRTCLiveRoom mLiveRoom;
    private TextView mStatusTv;
    private boolean mCreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_camera_anchor);
        // A missing room_id gives 0, which the live room later treats as being in no room.
        int roomId = getIntent().getIntExtra("room_id", 0);
        String roomName = getIntent().getStringExtra("room_name");
        ((TextView) findViewById(R.id.tc_anchor_title_tv)).setText(roomName);
        ((TextView) findViewById(R.id.tc_anchor_room_tv)).setText(getString(R.string.live_room_number, roomId));
        mStatusTv = findViewById(R.id.tc_anchor_status_tv);
        findViewById(R.id.tc_anchor_stop_btn).setOnClickListener(v -> finish());

        mLiveRoom = TRTCLiveRoom.sharedInstance(this);
        mLiveRoom.createRoom(roomId, roomName, (code, msg) -> {
            if (code == 0) {
                mCreated = true;
                mStatusTv.setText(R.string.live_room_pushing);
            } else {
                mStatusTv.setText(getString(R.string.live_room_enter_fail, msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when creation never succeeded; the null callback means destroyRoom's answer is
        // not reported.
        if (mCreated) {
            mLiveRoom.destroyRoom(null);
        }
    }
}
