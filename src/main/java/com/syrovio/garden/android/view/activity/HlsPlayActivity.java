/*
 * Shows a video screen where tapping the start icon hides that icon and plays a fixed HLS playlist
 * in a SuperPlayerView. The view fields are bound through ButterKnife annotations, and the layout
 * and title come from the base-activity hooks. A separate pair of private helpers configures the
 * player's global singleton and sets the live SDK app id.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerGlobalConfig;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.tencent.rtmp.TXLiveBase;

public class HlsPlayActivity extends BaseActivity {

    @BindView(R.id.cloudvideoview)
    SuperPlayerView txCloudVideoView;
    @BindView(R.id.play_video_start_icon)
    ImageView startIcon;

    /**
     * playVideoModel plays m3u8Url; the other three addresses are not read by any method here.
     */
    private String m3u8Url = "http://vod.media.example/6c9938fevodcq1500003883/84cd486a8602268010782967553/playlist_eof.m3u8";
    private String url="https://static.media.example/resources/641144cd1f7f4d5593f2e0dde05d2dfe.mp4";
    private String MP3="https://static.media.example/resources/73f41c10c73d4bff81181b7aa3db4f47.mp3";
    private String mid="https://static.media.example/resources/d9d8650897bf497ab8e20023c50c8221.mid";

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.course_video);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hls_play;
    }

    /**
     * The icon is hidden before playback starts, so it cannot be tapped again to restart the same
     * stream.
     */
    @OnClick({R.id.play_video_start_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_video_start_icon:
                startIcon.setVisibility(View.GONE);
                playVideoModel();
                break;
        }
    }

    @Override
    public void obtainData() {

    }

    private void playVideoModel() {
        SuperPlayerModel model = new SuperPlayerModel();
        // A direct URL drives playback, with appId left at 0.
        model.appId = 0;      // 配置 AppId
        model.url = m3u8Url;
        txCloudVideoView.playWithModel(model);
    }


    private void initSuperVodGlobalSetting() {
        // 超级播放器全局设置项：开启悬浮窗并指定其位置与大小
        SuperPlayerGlobalConfig instance = SuperPlayerGlobalConfig.getInstance();
        // These settings go on the SuperPlayerGlobalConfig singleton, so they affect every player
        // that reads it, not only this screen.
        instance.enableFloatWindow = true;
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;   //悬浮窗口大小为810x540
        rect.height = 540;
        instance.floatViewRect = rect;
        // Besides the float window, the cache is limited to 5 items, hardware acceleration is
        // turned on, and render mode 1 is selected.
        instance.maxCacheItem = 5;
        instance.enableHWAcceleration = true;
        instance.renderMode = 1;
    }


    private void initVideoData() {
        // The global player settings are applied before the SDK app id is set.
        initSuperVodGlobalSetting();

        TXLiveBase.setAppID("YOUR_APP_ID");

    }



    /**
     * The lifecycle overrides below only call super; the player is not paused, resumed or released
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
