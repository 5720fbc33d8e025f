/*
 * Plays a splash video with a skip button that counts down five seconds and a mute toggle. When
 * the video completes, when skip is tapped, or when the activity resumes after having been
 * stopped, it opens HomeActivity if the stored "TOKEN" preference is non-empty and LoginActivity
 * otherwise, then finishes. mediaPlayer is set only once the video is prepared, so both buttons
 * check it for null.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.tv_skip)
    Button ivSkip;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    private MediaPlayer mediaPlayer;
    private boolean slience;
    private boolean isEnd = false;
    String token ;

    /**
     * The countdown runs 5000 ms with 1000 ms ticks and only updates the skip label; integer
     * division turns 4999 ms into "跳过 4s". Finishing the countdown does not navigate.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            String time = String.valueOf((int) (millisUntilFinished / 1000));
            ivSkip.setText("跳过 " + time + "s");
        }

        @Override
        public void onFinish() {
            if (ivSkip != null)
                ivSkip.setText("跳过 " + 0 + "s");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void obtainData() {
    }

    @Override
    protected void initView() {
        token = PreferenceUtil.getString(mContext, "TOKEN", "");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // splash video from the raw resources
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131755008");
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (token != null && !token.isEmpty()){
                    startActivity(new Intent(mContext, HomeActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                finish();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Scale-to-fit-with-cropping fills the view and crops the video's edges instead of
                // letterboxing.
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The background is cleared only once the first frame renders, so the view
                        // keeps its background until the video is actually visible. Returning true
                        // marks the info event as handled.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });

        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    // Muting sets both channels to 0 and unmuting restores 1. The icon then
                    // switches to im_mic_o while muted and im_mic_c otherwise.
                    if (!slience) {
                        mediaPlayer.setVolume(0, 0);
                    } else {
                        mediaPlayer.setVolume(1, 1);
                    }
                    slience = !slience;
                    ivMute.setImageResource(slience ? R.mipmap.im_mic_o : R.mipmap.im_mic_c);
                }
            }
        });

        ivSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    // The timer is cancelled before leaving so that no further ticks update the
                    // label.
                    mediaPlayer.stop();
                }
                countDownTimer.cancel();
                if (token != null && !token.isEmpty()){
                    startActivity(new Intent(mContext, HomeActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                finish();
            }
        });

        countDownTimer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isEnd records that the activity was stopped, so the next onResume navigates onward
        // instead of returning to the splash video.
        isEnd = true;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume isEnd is still false, so playback proceeds normally.
        if (isEnd) {
            if (token != null && !token.isEmpty()){
                startActivity(new Intent(mContext, HomeActivity.class));
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
            countDownTimer.cancel();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the field having been cleared; cancelling stops callbacks from
        // touching views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
