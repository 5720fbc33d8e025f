/*
 * Runs a piano practice screen that shows a score PDF and plays up to three audio tracks from the
 * selected practice item, alongside a metronome and timed auto-scroll. The item arrives as the
 * "details" Intent extra in obtainData, which loads the PDF from the external cache directory and
 * greys out track buttons whose paths are empty. Taps reach onClick, which toggles each track
 * through its own parity counter and play method; starting one track pauses the other two if they
 * are playing and moves the score back to its top. The pause field tells onPause which player to
 * pause, while onStop, onDestroy and onBackPressed release the players and end auto-scroll.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.MyApplication;
import com.syrovio.garden.android.metronome.core.Metronome;
import com.syrovio.garden.android.metronome.services.AudioService;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.util.MyMath;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.pdfviewer.AnimationManager;
import com.syrovio.garden.android.util.pdfviewer.PDFView;
import com.syrovio.garden.android.util.pdfviewer.listener.OnDrawListener;
import com.syrovio.garden.android.util.pdfviewer.listener.OnLoadCompleteListener;
import com.syrovio.garden.android.util.pdfviewer.listener.OnPageChangeListener;
import com.syrovio.garden.android.util.popwindow.JpqPopwindow;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.progress.BubbleSeekBar;
import com.jalletia.devring.util.FileUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Registers itself in obtainData as the PDF view's page-change, load and draw listener.
 */
public class PianoPracticeModeActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {

    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.jpq_music_icon)
    ImageView jpIcon;
    @BindView(R.id.jpq_tv)
    TextView jpTv;
    @BindView(R.id.y_music_icon)
    ImageView yIcon;
    @BindView(R.id.y_music_tv)
    TextView yMusicTv;
    @BindView(R.id.bg_music_icon)
    ImageView bgIcon;
    @BindView(R.id.bg_music_tv)
    TextView bgMusicTv;
    @BindView(R.id.gp_icon)
    ImageView gpIcon;
    @BindView(R.id.gp_tv)
    TextView gpTv;
    @BindView(R.id.bottom_line)
    AutoLinearLayout moreLine;
    private File file = null;
    /**
     * Parity counter for the original track: even means the next tap plays, odd means it pauses.
     * Completion, a failed prepare, being paused by another track and onStop also bump it, so the
     * parity follows the label.
     */
    private int index = 0;
    /**
     * Same parity rule for the accompaniment button.
     */
    private int bgindex = 0;
    /**
     * Same parity rule for the sing button inside the More popup.
     */
    private int singindex = 0;
    private MediaPlayer mediaPlayer;//原音
    private MediaPlayer bgediaPlayer;//背景
    private MediaPlayer singMediaPlayer;//单独唱谱
    /**
     * Picks which player onPause pauses: 1 original, 2 accompaniment, 3 sing, any other value
     * none. Only pause taps set it and nothing clears it, so a later system onPause also pauses
     * the last track paused by hand.
     */
    private int pause = 0;
    /**
     * Parity counter for auto-scroll: even means the bottom scroll button turns scrolling on. The
     * scroll-end callback also bumps it.
     */
    private int scroll = 0;
    /**
     * Rebuilt on each More tap; the sing-track code reads its views, and that code only runs from
     * this popup.
     */
    private JpqPopwindow popwindow;
    /**
     * Score PDF in the external cache directory, named after the practice item.
     */
    File mFileSave = null;
    private PractiseMusicEntity.DataBean practiseMusicEntity;
    private String yUrl = "";
    private String bUrl = "";
    private String singUrl = "";
    /**
     * Auto-scroll speed is this value divided by 200, so the starting 1 gives 0.005 and 40 gives
     * 0.2.
     */
    private int scrollBar = 1;//滚屏进度条
    /**
     * Playback position in milliseconds, recorded by Pause.
     */
    private int curIndex = 0;
    /**
     * Filled by the injection in getLayoutId.
     */
    @Inject
    Metronome metronome;//节拍器
    /**
     * Delivers metronome play-state changes on the main thread, where the view updates in onClick
     * run.
     */
    @Inject
    @Named("mainThread")
    Scheduler mainThreadScheduler;
    /**
     * Replaced on each metronome tap and ended in onStop.
     */
    Subscription playStateSubscription;
    Subscription delaySubscription;
    @BindView(R.id.piano_practice_y_rel)
    AutoRelativeLayout yRel;
    @BindView(R.id.piano_practice_bg_rel)
    AutoRelativeLayout bgRel;

    @Override
    protected int getLayoutId() {
        // obtainData and onClick read the injected metronome and scheduler, so this injection must
        // run before either.
        MyApplication.component(mContext).inject(this);
        return R.layout.activity_piano_practice_mode;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.piano_practice_mode);
        // Reuses the base title bar's right-hand text view as a red exit button that finishes the
        // activity.
        saveTv.setText("退出");
        saveTv.setVisibility(View.VISIBLE);
        saveTv.setTextColor(getResources().getColor(R.color.red_ff00));
        saveTv.setOnClickListener(v -> finish());
    }

    /**
     * Applies a fixed default metronome configuration, then loads the practice item, sets the
     * track button colours and opens the score.
     */
    @Override
    public void obtainData() {
        //设置默认配置
        metronome.setConfig(60, 1, 4);
        if (metronome != null) {
            //初始化当前节拍器配置
            if (metronome.isPlaying()) {
                // Labels name the action a tap will perform, so a playing metronome shows the off
                // label.
                jpIcon.setImageResource(R.drawable.jpstart);
                jpTv.setText("节拍(关)");
            } else {
                jpIcon.setImageResource(R.drawable.jp_icon);
                jpTv.setText("节拍(开)");
            }
        }
        // The cast requires the sender to have put a PractiseMusicEntity.DataBean under the
        // "details" key.
        practiseMusicEntity = (PractiseMusicEntity.DataBean) getIntent().getSerializableExtra("details");
        if (practiseMusicEntity != null) {
            // The score is looked up by the item's name inside the external cache directory.
            mFileSave = FileUtil.getFile(FileUtil.getExternalCacheDir(this), practiseMusicEntity.getName());
        }
        yUrl = practiseMusicEntity.getOriginalMusicApath();
        bUrl = practiseMusicEntity.getAccompanyMusicApath();
        singUrl = practiseMusicEntity.getSingingApath();

        // A grey oval marks a track with no path; onClick returns early for those, so the button
        // does nothing.
        if (TextUtils.isEmpty(practiseMusicEntity.getOriginalMusicApath())) {
            yRel.setBackgroundResource(R.drawable.shape_grey_oval);
        } else {
            yRel.setBackgroundResource(R.drawable.shape_red_oval);
        }
        if (TextUtils.isEmpty(practiseMusicEntity.getAccompanyMusicApath())) {
            bgRel.setBackgroundResource(R.drawable.shape_grey_oval);
        } else {
            bgRel.setBackgroundResource(R.drawable.shape_red_oval);
        }
        // Opens the score on the first page with swiping on; page changes, load completion and
        // drawing call back into this activity.
        pdfView.fromFile(mFileSave)
                .defaultPage(0)
                .enableSwipe(true)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .load();
    }


    /**
     * Draws nothing on top of pages; the method only satisfies OnDrawListener.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }

    //pdfView加载完毕
    @Override
    public void loadComplete(int nbPages) {

        LogUtil.d("nbPages" + nbPages);
    }

    //pdfView滚动页面回调
    @Override
    public void onPageChanged(int page, int pageCount) {
        LogUtil.d("page= " + page + " pageCount= " + pageCount);
    }

    /**
     * One handler for the bottom-bar buttons and the More button; the sing and speed controls live
     * in the popup and get their own listeners below.
     */
    @OnClick({R.id.open_jp_line, R.id.open_y_music_line, R.id.more_line, R.id.gp_line, R.id.bg_music_rel})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.open_jp_line://节拍器
                // Each tap replaces the subscription to the play-state stream; the previous one is
                // unsubscribed first, and the current one is unsubscribed in onStop.
                if (playStateSubscription != null && !playStateSubscription.isUnsubscribed()) {
                    playStateSubscription.unsubscribe();
                }
                // Each tap reapplies a fixed configuration and a beat count of 1 before flipping
                // playback.
                metronome.setConfig(1, 4);
                metronome.setNumBeats(1);
                metronome.togglePlay();
                // A true state also starts AudioService and shows the off label; false stops the
                // service and shows the on label.
                playStateSubscription = metronome.getPlayStateObservable()
                        .observeOn(mainThreadScheduler)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (jpIcon != null) {
                                    jpIcon.setImageResource(aBoolean ? R.drawable.jpstart : R.drawable.jp_icon);
                                    if (aBoolean) {
                                        startService(new Intent(getApplicationContext(), AudioService.class));
                                        jpTv.setText("节拍(关)");
                                    } else {
                                        stopService(new Intent(getApplicationContext(), AudioService.class));
                                        jpTv.setText("节拍(开)");
                                    }
                                }
                            }
                        });
                break;
            case R.id.open_y_music_line://原音开关
                // Tracks without a path return early and leave the counter unchanged.
                if (TextUtils.isEmpty(practiseMusicEntity.getOriginalMusicApath())) {
                    return;
                }
                // Example: index 0 plays and becomes 1; the next tap pauses and makes it 2.
                if (index % 2 == 0) {
                    yMusicTv.setText("暂停原音");
                    yIcon.setImageResource(R.drawable.y_music_icon);
                    playMusic(practiseMusicEntity.getOriginalMusicApath());
                } else {
                    yMusicTv.setText("播放原音");
                    yIcon.setImageResource(R.drawable.bg_stop_icon);
                    // Sets pause before calling onPause directly; that runs the activity's own
                    // onPause, including super.onPause, which pauses the player chosen by pause.
                    pause = 1;
                    onPause();
                }
                index++;
                break;
            case R.id.bg_music_rel://伴奏开关
                if (TextUtils.isEmpty(practiseMusicEntity.getAccompanyMusicApath())) {
                    return;
                }
                if (bgindex % 2 == 0) {
                    bgMusicTv.setText("暂停伴奏");
                    bgIcon.setImageResource(R.drawable.music_play_icon);
                    playMusic1(practiseMusicEntity.getAccompanyMusicApath());
                } else {
                    bgMusicTv.setText("播放伴奏");
                    bgIcon.setImageResource(R.drawable.bg_stop_icon);
                    // Same direct onPause route, selecting the accompaniment player.
                    pause = 2;
                    onPause();
                }
                bgindex++;
                break;
            case R.id.more_line://更多
                // A new popup is built on every tap and the listeners below attach to its fresh
                // views; only the counters, scrollBar and the metronome carry state between
                // popups.
                popwindow = new JpqPopwindow(mContext);
                popwindow.showAll(view, moreLine, mContext);
                popwindow.setClippingEnabled(false);
                // Same grey or red marking as the bottom buttons, for the sing track.
                if (TextUtils.isEmpty(practiseMusicEntity.getSingingApath())) {
                    popwindow.singRel.setBackgroundResource(R.drawable.shape_grey_oval);
                } else {
                    popwindow.singRel.setBackgroundResource(R.drawable.shape_red_oval);
                }
                popwindow.singLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on a pathless sing track are ignored and leave singindex unchanged.
                        if (!TextUtils.isEmpty(practiseMusicEntity.getSingingApath())) {
                            if (singindex % 2 == 0) {
                                popwindow.singTv.setText("暂停唱谱");
                                popwindow.singIcon.setImageResource(R.drawable.sing_stop);
                                playMusic2(practiseMusicEntity.getSingingApath());
                            } else {
                                popwindow.singTv.setText("播放唱谱");
                                popwindow.singIcon.setImageResource(R.drawable.sing_play);
                                // Pauses through onPause with the sing player selected.
                                pause = 3;
                                onPause();
                            }
                            singindex++;
                        }
                    }
                });
                // The tempo bar starts at the metronome's current bpm.
                popwindow.seekBar.setProgress(metronome.getmBpm());
                popwindow.speedTv.setText("拍速(" + metronome.getmBpm() + ")");
                popwindow.seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                    @Override
                    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                        LogUtil.d("wxl seekbar" + progress);
                        popwindow.speedTv.setText("拍速(" + progress + ")");
                        // Each drag step stores the bpm and configuration; getProgressOnActionUp
                        // then calls updateConfigToPlay on release.
                        metronome.setmBpm(progress);
                        metronome.setConfig(progress);
                    }

                    @Override
                    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                        metronome.updateConfigToPlay();
                    }

                    @Override
                    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                        LogUtil.d("wxl seekbar OnFinally");
                    }


                });
                // Restores the last scroll value, since the popup is new.
                popwindow.scrollSeekBar.setProgress(scrollBar);
                popwindow.scrollSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        LogUtil.d("wxl progress" + progress);
                        scrollBar = progress;
                        double speed = 0;
                        try {
                            // Label value is progress times 20 divided by 200, that is progress /
                            // 10; below 1 it is shown as is, otherwise divided by 10 again.
                            // Example: 5 gives 0.5, shown x0.5; 30 gives 3.0, shown x0.3.
                            speed = MyMath.div(MyMath.mul(progress, 20.0), 200.0, 1);
                            if (speed < 1) {
                                popwindow.scrollSpeedTv.setText("滚速(x" + speed + ")");
                            } else {
                                popwindow.scrollSpeedTv.setText("滚速(x" + MyMath.div(speed, 10.0, 1) + ")");
                            }
                        } catch (IllegalAccessException e) {
                            // One of the MyMath calls declares IllegalAccessException; if thrown,
                            // the label keeps its old text but scrolling below still changes.
                            e.printStackTrace();
                        }
                        // Any move restarts auto-scroll at progress / 200 (40 gives 0.2), even if
                        // scrolling was off; the bottom scroll label and the scroll counter are
                        // not changed here.
                        pdfView.animationManager.closeAutoScroll();
                        AnimationManager animationManager = pdfView.animationManager;
                        animationManager.openAutoScroll(progress / 200f);
                        LogUtil.d("wxl progress" + progress / 200f);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {


                    }
                });
                try {
                    // Same label formula as above, applied once to the stored scrollBar when the
                    // popup opens.
                    double speed = MyMath.div(MyMath.mul(scrollBar, 20.0), 200.0, 1);
                    if (speed < 1) {
                        popwindow.scrollSpeedTv.setText("滚速(x" + speed + ")");
                    } else {
                        popwindow.scrollSpeedTv.setText("滚速(x" + MyMath.div(speed, 10.0, 1) + ")");
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The popup's scroll row mirrors the live auto-scroll flag; the speed row is only
                // visible while scrolling runs.
                if (pdfView.animationManager.isAutoScroll) {
                    popwindow.scrollTv.setText("滚屏(关)");
                    popwindow.scrollIcon.setImageResource(R.drawable.scrollstart);
                    popwindow.scrollBarLine.setVisibility(View.VISIBLE);
                } else {
                    popwindow.scrollTv.setText("滚屏(开)");
                    popwindow.scrollIcon.setImageResource(R.drawable.scrollstop);
                    popwindow.scrollBarLine.setVisibility(View.INVISIBLE);
                }

                // When auto-scroll reaches its end this bumps scroll, so after a bottom-button
                // start (scroll 1 becomes 2) the next bottom tap turns scrolling on again.
                pdfView.animationManager.setScrollEnd(() -> {
                    LogUtil.d("wxl滚屏结束回调");
                    scroll++;
                    popwindow.scrollTv.setText("滚屏(开)");
                    popwindow.scrollIcon.setImageResource(R.drawable.scrollstop);
                    popwindow.scrollBarLine.setVisibility(View.INVISIBLE);
                    pdfView.animationManager.closeAutoScroll();
                });

                break;
            case R.id.gp_line://滚屏开关
                // Example: scroll 0 opens auto-scroll at scrollBar / 200, so the default 1 gives
                // 0.005, and scroll becomes 1; the next tap closes it.
                if (scroll % 2 == 0) {
                    gpTv.setText("滚屏(关)");
                    gpIcon.setImageResource(R.drawable.gp_stop_icon);
                    pdfView.animationManager.openAutoScroll(scrollBar / 200f);
                } else {
                    gpTv.setText("滚屏(开)");
                    gpIcon.setImageResource(R.drawable.scrollstop);
                    pdfView.animationManager.closeAutoScroll();
                }
                scroll++;
                break;
            default:
                break;
        }

    }

    //暂停播放
    private void Pause(MediaPlayer mediaPlayer) {
        // Does nothing for a null or idle player, so it can be called for a track never started.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // MediaPlayer.start later resumes the same instance from where pause left it.
            curIndex = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();


        }
    }


    //唱谱
    private void playMusic2(String string) {
        // Before the sing track starts, a playing original is paused, its label reset and index
        // bumped so its next tap plays again; the score jumps back to the top.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pdfView.moveTo(0, 0);
            yMusicTv.setText("播放原音");
            yIcon.setImageResource(R.drawable.bg_stop_icon);
            index++;
            Pause(mediaPlayer);
        }
        // Same for a playing accompaniment.
        if (bgediaPlayer != null && bgediaPlayer.isPlaying()) {
            pdfView.moveTo(0, 0);
            bgMusicTv.setText("播放伴奏");
            bgIcon.setImageResource(R.drawable.bg_stop_icon);
            bgindex++;
            Pause(bgediaPlayer);

        }
        // With neither the original nor the accompaniment player created yet, the score also goes
        // to the top; the sing player is not part of this check.
        if (mediaPlayer == null && bgediaPlayer == null) {
            pdfView.moveTo(0, 0);
        }

        // A player is built and prepared only once. Later taps resume the paused instance. If
        // prepare fails, the error is logged, the player is released and the label shows play.
        if (singMediaPlayer == null) {
            singMediaPlayer = new MediaPlayer();
            try {
                singMediaPlayer.reset();
                singMediaPlayer.setDataSource(string);
                // prepare() is synchronous, so this call blocks until the source is ready or
                // fails.
                singMediaPlayer.prepare();
            } catch (Exception e) {
                Log.e("player", "player prepare() err");
                singMediaPlayer.release();
                singMediaPlayer = null;
                popwindow.singTv.setText("播放唱谱");
                popwindow.singIcon.setImageResource(R.drawable.sing_play);
                // Example: singindex 0, prepare fails, this makes it 1 and the tap's own increment
                // makes it 2, so the next tap tries to play again.
                singindex++;
                return;
            }
        }
        singMediaPlayer.start();//播放唱谱

        //播放完毕后重置状态
        singMediaPlayer.setOnCompletionListener(mp -> {
            Log.d("tag", "播放完毕");
            popwindow.singTv.setText("播放唱谱");
            popwindow.singIcon.setImageResource(R.drawable.sing_play);
            // Brings the counter back to even after the starting tap made it odd; a later start on
            // a completed MediaPlayer plays from the beginning.
            singindex++;
            //跳转至第一页
            pdfView.moveTo(0, 0);
            //关闭滚屏
            pdfView.animationManager.closeAutoScroll();

        });
    }


    //伴奏
    private void playMusic1(String string) {
        // Mirrors playMusic2 with roles swapped: a playing original or sing track is paused, its
        // label reset and its counter bumped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pdfView.moveTo(0, 0);
            yMusicTv.setText("播放原音");
            yIcon.setImageResource(R.drawable.bg_stop_icon);
            index++;
            Pause(mediaPlayer);
        }
        if (singMediaPlayer != null && singMediaPlayer.isPlaying()) {
            pdfView.moveTo(0, 0);
            popwindow.singTv.setText("播放唱谱");
            popwindow.singIcon.setImageResource(R.drawable.bg_stop_icon);
            singindex++;
            Pause(singMediaPlayer);

        }
        // Here the check covers the accompaniment player itself, so its first start also moves the
        // score to the top.
        if (mediaPlayer == null && bgediaPlayer == null) {
            pdfView.moveTo(0, 0);
        }
        if (bgediaPlayer == null) {
            bgediaPlayer = new MediaPlayer();
            try {
                bgediaPlayer.reset();
                bgediaPlayer.setDataSource(string);
                bgediaPlayer.prepare();
            } catch (Exception e) {
                Log.e("player", "player prepare() err");
                bgediaPlayer.release();
                bgediaPlayer = null;
                bgMusicTv.setText("播放伴奏");
                bgIcon.setImageResource(R.drawable.bg_stop_icon);
                // Keeps bgindex parity in step with the play label after a failed prepare, as in
                // the sing case.
                bgindex++;
                return;
            }
        }

        // Starts or resumes; the completion listener set next resets the label, bumps bgindex to
        // even, moves the score to the top and ends auto-scroll.
        bgediaPlayer.start();//播放伴奏

        //播放完毕后重置状态
        bgediaPlayer.setOnCompletionListener(mp -> {
            Log.d("tag", "播放完毕");
            bgMusicTv.setText("播放伴奏");
            bgIcon.setImageResource(R.drawable.bg_stop_icon);
            bgindex++;
            //跳转至第一页
            pdfView.moveTo(0, 0);
            //关闭滚屏
            pdfView.animationManager.closeAutoScroll();

        });
    }

    //原音
    private void playMusic(String string) {
        // Pauses a playing accompaniment or sing track first, resetting its label and bumping its
        // counter.
        if (bgediaPlayer != null && bgediaPlayer.isPlaying()) {
            pdfView.moveTo(0, 0);
            bgMusicTv.setText("播放伴奏");
            bgIcon.setImageResource(R.drawable.bg_stop_icon);
            bgindex++;
            Pause(bgediaPlayer);

        }
        if (singMediaPlayer != null && singMediaPlayer.isPlaying()) {
            pdfView.moveTo(0, 0);
            popwindow.singTv.setText("播放唱谱");
            popwindow.singIcon.setImageResource(R.drawable.bg_stop_icon);
            singindex++;
            Pause(singMediaPlayer);

        }
        if (mediaPlayer == null && bgediaPlayer == null) {
            pdfView.moveTo(0, 0);
        }
        // Created and prepared once; later plays resume this instance until onStop, onDestroy or a
        // back press releases it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(string);
                mediaPlayer.prepare();
            } catch (Exception e) {
                Log.e("player", "player prepare() err");
                mediaPlayer.release();
                mediaPlayer = null;
                yMusicTv.setText("播放原音");
                yIcon.setImageResource(R.drawable.bg_stop_icon);
                index++;
                return;
            }
        }
        // Completion resets the label, bumps index to even, moves the score to the top and ends
        // auto-scroll.
        mediaPlayer.start();//播放原音
        //播放完毕后重置状态
        mediaPlayer.setOnCompletionListener(mp -> {
            Log.d("tag", "播放完毕");
            yMusicTv.setText("播放原音");
            yIcon.setImageResource(R.drawable.bg_stop_icon);
            index++;
            //跳转至第一页
            pdfView.moveTo(0, 0);
            //关闭滚屏
            pdfView.animationManager.closeAutoScroll();
        });
    }


    //当其他activity覆盖本activity的时候
    @Override
    protected void onPause() {
        // Only the player named by pause is paused; the other tracks keep playing while the
        // activity is covered.
        super.onPause();
        if (pause == 1) {
            Pause(mediaPlayer);

        } else if (pause == 2) {
            Pause(bgediaPlayer);
        } else if (pause == 3) {
            Pause(singMediaPlayer);

        }


    }

    @Override
    protected void onDestroy() {
        LogUtil.d("wxl onDestroy");

        // Ends auto-scroll, then stops, resets and releases each remaining player; players already
        // released by onStop or a back press are null and skipped.
        if (pdfView.animationManager.isAutoScroll) {
            pdfView.animationManager.closeAutoScroll();

        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (bgediaPlayer != null) {
            bgediaPlayer.stop();
            bgediaPlayer.reset();
            bgediaPlayer.release();
            bgediaPlayer = null;
        }
        if (singMediaPlayer != null) {
            singMediaPlayer.stop();
            singMediaPlayer.reset();
            singMediaPlayer.release();
            singMediaPlayer = null;
        }
        // Stops AudioService if the metronome is still playing; the metronome itself is not
        // toggled here.
        if (metronome.isPlaying()) {
            stopService(new Intent(getApplicationContext(), AudioService.class));
        }
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        LogUtil.d("wxl onStop");

        if (pdfView.animationManager.isAutoScroll) {
            pdfView.animationManager.closeAutoScroll();

        }
        // Unlike onDestroy, each released player also has its label reset and counter bumped, and
        // the next tap builds a new player. Example: index 1 while playing becomes 2, so the next
        // tap plays.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            yMusicTv.setText("播放原音");
            yIcon.setImageResource(R.drawable.bg_stop_icon);
            index++;

        }
        if (bgediaPlayer != null) {
            bgediaPlayer.stop();
            bgediaPlayer.reset();
            bgediaPlayer.release();
            bgediaPlayer = null;
            bgMusicTv.setText("播放伴奏");
            bgIcon.setImageResource(R.drawable.bg_stop_icon);
            bgindex++;

        }
        if (singMediaPlayer != null) {
            singMediaPlayer.stop();
            singMediaPlayer.reset();
            singMediaPlayer.release();
            singMediaPlayer = null;
            // popwindow exists here, since the sing player is only created from the popup.
            popwindow.singTv.setText("播放唱谱");
            popwindow.singIcon.setImageResource(R.drawable.sing_play);
            singindex++;

        }

        if (metronome.isPlaying()) {
            stopService(new Intent(getApplicationContext(), AudioService.class));
        }
        // Ending the play-state subscription stops metronome updates to the bottom icon and label,
        // and the AudioService start or stop calls they trigger.
        if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
            delaySubscription.unsubscribe();

        }
        if (playStateSubscription != null && !playStateSubscription.isUnsubscribed()) {
            playStateSubscription.unsubscribe();

        }
        super.onStop();
    }

    //停止多媒体播放
    private void stop(MediaPlayer mediaPlayers) {
        // A null player makes reset throw, which is caught and printed, so callers may pass null.
        try {
            mediaPlayers.reset();
            mediaPlayers.release();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //按返回键
    @Override
    public void onBackPressed() {
        // The back press finishes first. The players are released here and set to null, so the
        // later onStop and onDestroy skip them.
        super.onBackPressed();
        stop(mediaPlayer);
        mediaPlayer = null;
        stop(bgediaPlayer);
        bgediaPlayer = null;
        stop(singMediaPlayer);
        singMediaPlayer = null;
    }


}
