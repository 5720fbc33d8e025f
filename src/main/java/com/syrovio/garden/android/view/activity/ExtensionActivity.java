/*
 * Plays a video whose address is fetched from the server and lets the user share an invitation
 * link to WeChat, WeChat Moments or QQ. obtainData asks the presenter for share settings.
 * getShareAppUrlSuccess then picks the "appUrl" entry and starts playback through the
 * SuperPlayerView. The player's callbacks resize the player container and hide or show the header
 * icons when it enters or leaves fullscreen. Lifecycle methods pause, resume and release the
 * player, but leave it alone while it is in FLOAT mode. mIsPlay and the copied superPlayerView
 * reference carry state between these callbacks.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.txplayer.main.expand.model.VideoDataMgr;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.SharePopwindow;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtensionActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback,
        IAppointmentView {

    @BindView(R.id.testId)
    AutoRelativeLayout autoRelativeLayout;
    @BindView(R.id.extension_cloudvideoview)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.extension_title_icon)
    ImageView titleIcon;
    @BindView(R.id.extension_share_icon)
    ImageView shareIcon;
    @BindView(R.id.extension_content_icon)
    ImageView contentIcon;

    /**
     * Set only in obtainData, so onDestroy releases the player only if obtainData ran.
     */
    private SuperPlayerView superPlayerView;

    /**
     * Stays empty until a share entry named "appUrl" arrives; if none does, playback is started
     * with the empty string.
     */
    private String url = "";
    private List<PianoPurposeEntity> list=new ArrayList<>();
    private AppointmentPresenter appointmentPresenter;

    /**
     * Turns the outcome of a share into a toast; nothing happens when a share starts.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("取消分享!");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extension;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.app_name);
        sharePopwindow = new SharePopwindow();
        // obtainData calls through appointmentPresenter, so initView must run before it.
        appointmentPresenter = new AppointmentPresenter(this);
    }

    private SharePopwindow sharePopwindow;

    @Override
    public void obtainData() {
        // The reply arrives in getShareAppUrlSuccess, which is what starts the video.
        appointmentPresenter.getShareAppUrl();

        superPlayerView = mSuperPlayerView;
        // Registers this activity so fullscreen, float and return events from the player reach the
        // callbacks below.
        mSuperPlayerView.setPlayerViewCallback(this);
    }

    @Override
    public void getShareAppUrlSuccess(PianoPurposeEntity[] entity) {
        // The loop keeps the last match: entries [appUrl→A, other→B, appUrl→C] leave url = C. An
        // empty array leaves url unchanged.
        list=Arrays.asList(entity);
        for (int a = 0; a < list.size(); a++) {
            if (list.get(a).getName().equals("appUrl")){
                url=list.get(a).getDescription();
            }
        }
        // Playback starts even when no "appUrl" entry was found.
        playVideoModel(url);
    }

    @OnClick({R.id.extension_share_icon})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.extension_share_icon:
                // The three channel listeners are set again on every click. Each one dismisses the
                // shared static popupWindow before sharing.
                sharePopwindow.showAll(v, mContext);
                sharePopwindow.setWxListener(() -> {
                    SharePopwindow.popupWindow.dismiss();
                    share(SHARE_MEDIA.WEIXIN);
                });
                sharePopwindow.setWxqListener(() -> {
                    SharePopwindow.popupWindow.dismiss();
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                });
                sharePopwindow.setQqListener(() -> {
                    SharePopwindow.popupWindow.dismiss();
                    share(SHARE_MEDIA.QQ);
                });
                break;
        }
    }

    /**
     * Builds a web-link card with the logo as its thumbnail plus a fixed title and description,
     * and sends it to the chosen platform; shareListener reports the outcome.
     */
    private void share(SHARE_MEDIA type) {
        UMImage image = new UMImage(this, R.drawable.logo_z);
        UMWeb  web = new UMWeb("https://app.example/#/share/studentApp");
        web.setTitle("您的学生在乐思APP上邀请您成为他/她的专属陪练老师");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("快联系我们注册，免费试用乐思APP吧！");//描述
        new ShareAction(ExtensionActivity.this)
                .setPlatform(type)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }


    /**
     * Set when playback starts and cleared by onBackPressed, so the back key pauses the player at
     * most once per playVideoModel call.
     */
    private boolean mIsPlay = false;
    private void playVideoModel(String url) {
        mIsPlay = true;
        SuperPlayerModel model = new SuperPlayerModel();
        // The model carries a direct URL; appId is left at 0.
        model.appId = 0;      // 配置 AppId
        model.title = "乐思";
        model.url = url;
        mSuperPlayerView.playWithModel(model);
    }


    /**
     * index is a View visibility constant. The same value is applied to the header and to the
     * three icons.
     */
    private void screenPlayStu(int index){
        headLine.setVisibility(index);
        titleIcon.setVisibility(index);
        shareIcon.setVisibility(index);
        contentIcon.setVisibility(index);
    }

    @Override
    public void onBackPressed() {
        if (mIsPlay) {
            mIsPlay = false;
            // A player in FLOAT mode is not paused, so leaving the screen does not stop floating
            // playback.
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.onPause();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A paused player is resumed here; if it was floating, it is also brought back into this
        // activity's window.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT){
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // When the player is still fullscreen, the system UI flags are applied again on resume.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // API levels 12 to 18 take the first branch; 19 and above hide navigation and the
            // status bar with sticky immersive mode. Levels 11 and below change nothing.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("dev onPause state :" + mSuperPlayerView.getPlayerState());
        // The same FLOAT exception as in onBackPressed applies when the activity pauses.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (superPlayerView != null) {
            // The player is always released; resetPlayer is skipped only in FLOAT mode.
            superPlayerView.release();
            if (superPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                superPlayerView.resetPlayer();
            }
        }

        // Clears the listener on the global VideoDataMgr singleton, so it does not keep a callback
        // after the activity is gone.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }

    @Override
    public void onStartFullScreenPlay() {//进入全屏
        screenPlayStu(View.GONE);
        // The container gets full width and a height equal to the shorter screen side. A 1080×2340
        // portrait display gives height 1080, and so does 2340×1080 landscape.
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        // The cast requires autoRelativeLayout's parent to be a LinearLayout; any other parent
        // throws ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) autoRelativeLayout.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (height>width){
            linearParams.height = width;
        }else {
            linearParams.height = height;
        }
        LogUtil.d("dev 屏幕宽" + width + "高" + height);
        autoRelativeLayout.setLayoutParams(linearParams);
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("dev onConfigurationChanged");
        // Landscape adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and portrait removes both. Any
        // other orientation leaves the window flags untouched.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attr);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onStopFullScreenPlay() {//退出全屏
        screenPlayStu(View.VISIBLE);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) autoRelativeLayout.getLayoutParams();
        linearParams.width =LinearLayout.LayoutParams.MATCH_PARENT;
        // Restores a fixed height of 428 pixels, replacing the screen-derived height set on
        // entering fullscreen.
        linearParams.height = 428;
        autoRelativeLayout.setLayoutParams(linearParams);
    }

    @Override
    public void onClickFloatCloseBtn() {
        // Closing the float window stops the player and ends this activity.
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    /**
     * Despite its name, it opens no floating window: it resets the player and finishes the
     * activity.
     */
    private void showFloatWindow() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Starting the home launcher as a new task moves the user to the home screen while this
        // activity stays alive.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
