/*
 * Fills the screen from its intent extras and asks the shared TRTCMeeting to enter room_id. The
 * result is shown in the status line, and onDestroy leaves the meeting only if entering succeeded.
 * The answer is posted to the main thread, so the status first shows the entering text and changes
 * only after onCreate has returned.
 */
package com.syrovio.garden.android.txmeet.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txmeet.model.TRTCMeeting;

/**
 * A student in a 陪练 meeting. Extras: room_id, user_id, user_name, user_avatar, open_camera,
 * open_audio, audio_quality, video_quality, and from the newer detail screen teacher_id,
 * cuorse_name (the course name) and key_activity ("h_activity" landscape, "v_activity" portrait).
 * The screen enters the meeting when it opens and leaves it when it closes (leave button or back).
 */
public class MeetingMainActivity extends AppCompatActivity {

    private TRTCMeeting mMeeting;
    private TextView mStatusTv;
    private boolean mEntered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before setContentView. Any other or missing key_activity
        // leaves the orientation as it is.
        if ("h_activity".equals(getIntent().getStringExtra("key_activity"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("v_activity".equals(getIntent().getStringExtra("key_activity"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_meeting_main);
        // A missing room_id gives 0, which enterMeeting still accepts. Leaving that meeting later
        // answers -1, because 0 means no meeting.
        int roomId = getIntent().getIntExtra("room_id", 0);
        String courseName = getIntent().getStringExtra("cuorse_name");
        ((TextView) findViewById(R.id.meeting_title_tv)).setText(courseName != null ? courseName : getString(R.string.meeting_room_number, roomId));
        ((TextView) findViewById(R.id.meeting_room_tv)).setText(getString(R.string.meeting_room_number, roomId));
        String userName = getIntent().getStringExtra("user_name");
        ((TextView) findViewById(R.id.meeting_user_tv)).setText(getString(R.string.meeting_user_name, userName == null ? "" : userName));
        ((TextView) findViewById(R.id.meeting_camera_tv)).setText(getIntent().getBooleanExtra("open_camera", false) ? R.string.meeting_camera_on : R.string.meeting_camera_off);
        ((TextView) findViewById(R.id.meeting_audio_tv)).setText(getIntent().getBooleanExtra("open_audio", false) ? R.string.meeting_audio_on : R.string.meeting_audio_off);
        mStatusTv = findViewById(R.id.meeting_status_tv);
        // The leave button only calls finish(); the meeting itself is left in onDestroy, the same
        // path the back button takes.
        findViewById(R.id.meeting_leave_btn).setOnClickListener(v -> finish());

        mStatusTv.setText(R.string.meeting_entering);
        mMeeting = TRTCMeeting.sharedInstance(this);
        mMeeting.enterMeeting(roomId, (code, msg) -> {
            if (code == 0) {
                // mEntered records success, so onDestroy only leaves a meeting that this screen
                // entered.
                mEntered = true;
                mStatusTv.setText(R.string.meeting_entered);
            } else {
                mStatusTv.setText(getString(R.string.meeting_enter_fail, msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEntered) {
            // The callback is null, so the outcome of leaving is not shown.
            mMeeting.leaveMeeting(null);
        }
    }
}
