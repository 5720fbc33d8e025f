package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerGlobalConfig;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerVideoId;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.txplayer.main.expand.model.VideoDataMgr;
import com.syrovio.garden.android.txplayer.main.expand.model.entity.VideoModel;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.ResizableImageView;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class LookVideoOrImageActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback {
    @BindView(R.id.look_video_playerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.task_icon)
    ResizableImageView imageView;
    @BindView(R.id.look_video_rel)
    AutoRelativeLayout autoRelativeLayout;
    private TXLivePlayer mLivePlayer;

    /**
     * Set by playVideo; while true, the first back press pauses the player instead of leaving the
     * screen.
     */
    private boolean mIsPlay = false;
    private VideoModel model;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_task;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView("查看详情");
    }

    @Override
    public void obtainData() {
        // A path such as ".../clip.mp4" or ".../note.m4a" gets the player; anything else, such as
        // "photo.jpg", is shown as an image.
        if (getIntent().getStringExtra("path").contains("mp4") || getIntent().getStringExtra("path").contains("mp3")||getIntent().getStringExtra("path").contains("m4a")) {
            mSuperPlayerView.setVisibility(View.VISIBLE);
            autoRelativeLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            initVideoData();
            mSuperPlayerView.setPlayerViewCallback(this);
            playVideo();
        } else {
            autoRelativeLayout.setVisibility(View.GONE);
            mSuperPlayerView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // R.drawable.zwbanner is handed to GlideUtil as the fallback image.
            GlideUtil.displayImg(mContext,getIntent().getStringExtra("path"),imageView,R.drawable.zwbanner);
        }

    }

    private void initVideoData() {

        //初始化超级播放器全局配置
        initSuperVodGlobalSetting();
        TXLiveBase.setAppID("YOUR_TX_APP_ID");

    }

    private void initSuperVodGlobalSetting() {
        // 获得全局配置对象
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 小窗口的宽高
        prefs.enableFloatWindow = true;
        // Float window placed at the origin with a size of 810 by 540 pixels.
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810; // 像素
        rect.height = 540; // 像素
        prefs.floatViewRect = rect;
        // 点播SDK播放器内部缓存一帧图片，prefs.maxCacheItem标识缓存的个数
        prefs.maxCacheItem = 5;
        //开启硬件加速
        prefs.enableHWAcceleration = true;
        //设置渲染模式，自适应
        prefs.renderMode = 1;
    }

    /**
     * 播放视频
     *
     */
    public void playVideo() {
        // Set before playback starts so that onBackPressed knows playback was requested.
        mIsPlay = true;
        playDefaultVideo();
    }

    public void stopVideo() {
        mIsPlay = false;

        // A player in float mode is left running; only the other modes are reset.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            // 重置播放器
            mSuperPlayerView.resetPlayer();
        }
    }

    private void playDefaultVideo() {
        model = new VideoModel();
        model.videoURL = getIntent().getStringExtra("path");
        model.title = "作业";
        playVideoModel(model);


    }

    /**
     * 播放点播模型
     *
     */
    private void playVideoModel(VideoModel videoModel) {
        // Takes the appid from the model; playDefaultVideo never sets it, so it keeps the
        // VideoModel default.
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.appId = videoModel.appid;

        // 优先播放URL
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            // 根据videoURL判断是否是SuperPlayer自己支持的视频，然后特殊处理
            if (isSuperPlayerVideo(videoModel)) {
                // Return early, because playSuperPlayerVideo builds and plays its own model from
                // the link's query parameters.
                playSuperPlayerVideo(videoModel);
                return;
            }
            // A normal URL is played directly, with its title.
            superPlayerModel.title = videoModel.title;
            superPlayerModel.url = videoModel.videoURL;
            superPlayerModel.multiURLs = new ArrayList<>();
            // Copies each alternate stream (url and title) into the player model, for example
            // extra qualities of the same video.
            if (videoModel.multiVideoURLs != null) {
                for (VideoModel.VideoPlayerURL url : videoModel.multiVideoURLs) {
                    superPlayerModel.multiURLs.add(
                            new SuperPlayerModel.SuperPlayerURL(url.url, url.title));
                }
            }
        } else {
            // 其次播放fileid
            if (!TextUtils.isEmpty(videoModel.fileid)) {
                // Without a URL, a non-empty fileid is played by id; with neither, the model is
                // passed on with no source set.
                superPlayerModel.videoId = new SuperPlayerVideoId();
                superPlayerModel.videoId.fileId = videoModel.fileid;
            }
        }
        // Also reached in the fileid path; with neither a URL nor a fileid, the player gets a
        // model with no source.
        mSuperPlayerView.playWithModel(superPlayerModel);
    }

    /**
     * 若视频URL包含txsuperplayer://play_vod，则是SuperPlayer自己支持的视频，需要单独解析处理
     *
     */
    private boolean isSuperPlayerVideo(VideoModel videoModel) {
        // Must start with this prefix; a link that only contains it further along is not matched.
        if (videoModel.videoURL.startsWith("txsuperplayer://play_vod")) {
            return true;
        }
        return false;
    }

    /**
     * 若视频URL包含txsuperplayer://play_vod，则是SuperPlayer自己支持的视频
     *
     */
    private boolean playSuperPlayerVideo(VideoModel videoModel) {
        boolean needPlay = false;
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        String videoURL = videoModel.videoURL;
        // 点播AppId
        String appId = getValueByName(videoURL, "appId");
        try {
            // An empty appId becomes 0; a non-numeric one such as "abc" throws
            // NumberFormatException, which is caught below.
            superPlayerModel.appId = appId.equals("") ? 0 : Integer.valueOf(appId);
            // 点播FileId
            SuperPlayerVideoId videoId = new SuperPlayerVideoId();
            // A missing fileId or psign parameter comes back as an empty string, not null.
            videoId.fileId = getValueByName(videoURL, "fileId");
            // 点播签名
            videoId.pSign = getValueByName(videoURL, "psign");
            superPlayerModel.videoId = videoId;
            // 准备播放URL
            mSuperPlayerView.playWithModel(superPlayerModel);
            needPlay = true;
        } catch (Exception e) {
            // On any failure nothing is played, and the user gets a tip toast instead.
            needPlay = false;
            ToastUtil.show(R.string.superplayer_scancode_tip);
        }

        return needPlay;
    }

    /**
     * 从点播链接中提取参数
     *
     */
    private String getValueByName(String url, String name) {
        String result = "";
        // With no "?", indexOf gives -1, so substring(0) parses the whole URL as the query.
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            // Matching on "name=" keeps a key like "appIdx" from matching "appId"; the first match
            // wins.
            if (str.startsWith(name + "=")) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The first back press while playing only pauses the player (not in float mode) and clears
        // mIsPlay, and a second press leaves.
        if (mIsPlay) {
            mIsPlay = false;
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT)
                mSuperPlayerView.onPause();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that was paused, for example by onPause, and brings a floating
        // player back into the window.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            LogUtil.d("onResume state :" + mSuperPlayerView.getPlayerState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // 如果播放器是全屏模式，重新隐藏系统栏
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            // Returning to a fullscreen player hides the system bars again.
            final View decorView = getWindow().getDecorView();
            if (decorView == null) return;

            // API 12–18 get View.GONE as the visibility value; API 19 and later get hidden
            // navigation, fullscreen and sticky immersive flags.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("onPause state :" + mSuperPlayerView.getPlayerState());

        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperPlayerView != null) {
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.resetPlayer();
            }
        }

        // Clears the listener on the VideoDataMgr singleton so it no longer points at this
        // destroyed activity.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }

    @Override
    public void onStartFullScreenPlay() {
        headLine.setVisibility(View.GONE);
        View decorView = getWindow().getDecorView();
        Display display = getWindowManager().getDefaultDisplay();
        int h = display.getHeight();
        int w=display.getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) autoRelativeLayout.getLayoutParams();
        // Height becomes the shorter screen side, for example 1080 on a 1080x1920 display,
        // whichever way the device is held.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (h>w)
        layoutParams. height = w;
        else
            layoutParams. height = h;
        LogUtil.d("wxl 屏幕宽"+w+"高"+h);
        autoRelativeLayout.setLayoutParams(layoutParams);
        // Hides the system bars with the same API-level split as onResume.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            int uiOptions =View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("wxl onConfigurationChanged");
        // 检查屏幕方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, adds the fullscreen and no-limits window flags so the video can use
            // the whole screen.
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Back in portrait, clears the same two flags to bring the status bar back.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }


    @Override
    public void onStopFullScreenPlay() {
        headLine.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) autoRelativeLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        LogUtil.d("wxl h" + mSuperPlayerView.getLayoutParams().height);
        // Puts the container back to the player view's own height after the fullscreen resize.
        layoutParams.height = mSuperPlayerView.getLayoutParams().height;
        autoRelativeLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClickFloatCloseBtn() {
        //重置播放
        mSuperPlayerView.resetPlayer();
        // Closing the float window ends the screen entirely.
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    private void showFloatWindow() {
        // Resets the player and finishes the activity; no float window is opened here.
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Goes to the home screen in a new task, so the floating player shows over the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);

    }


}
