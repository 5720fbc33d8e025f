/*
 * Drives a metronome screen. The user picks a time signature from a fixed list and a tempo through
 * buttons, a rotary control or a text field, and each change is pushed to the injected Metronome.
 * A java.util.Timer ticks every Metronome.delay milliseconds on its own thread and posts the beat
 * index to a Handler, which moves the highlight along a row of dots that initPoint rebuilds for
 * the current beat count. Listeners are wired in onStart, and the play state reported by the
 * Metronome switches the button icon and starts or stops AudioService. Tempo and signature changes
 * cancel the timer, stop the metronome, and restart the timer only if the metronome still reports
 * playing.
 */
package com.syrovio.garden.android.metronome;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.MyApplication;
import com.syrovio.garden.android.metronome.core.Metronome;
import com.syrovio.garden.android.metronome.services.AudioService;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

public class MetronomeActivity extends BaseActivity {
    public static final long MAX_DELAY = 3000;
    public static final long MIN_DELAY = 215;
    public static final int ROUNDTO_VALUE = 10;
    @Inject
    Metronome metronome;
    @Inject
    @Named("mainThread")
    Scheduler mainThreadScheduler;
    Subscription delaySubscription;
    Subscription playStateSubscription;
    @BindView(R.id.edit_line)
    LinearLayout editLine;
    @BindView(R.id.point_view)
    LinearLayout linearLayout;
    @BindView(R.id.rotate)
    RotateControlView rotate;
    @BindView(R.id.beat_left_ib)
    ImageButton beatLeftIb;
    @BindView(R.id.beat_tempo_tv)
    TextView beatTempoTv;
    @BindView(R.id.beat_right_ib)
    ImageButton beatRightIb;
    @BindView(R.id.beat_less_ib)
    ImageButton beatLessIb;
    @BindView(R.id.beat_plus_ib)
    ImageButton beatPlusIb;
    @BindView(R.id.beat_start_ib)
    ImageButton beatStartIb;

    @BindView(R.id.beat_switch)
    TextView beatSwitch;
    @BindView(R.id.beat_bpm_et)
    EditText beatBpmEt;
    @BindView(R.id.top_back_text)
    TextView titleTv;
    /**
     * Tempo in beats per minute. The buttons and the text field clamp it to mMinValue..mMaxValue
     * (40..400); the rotary listener takes whatever value the control reports.
     */
    private int mBpm = 60;
    /**
     * mX is passed on as the beat count (setNumBeats, initPoint) and sets how many dots exist and
     * where the tick counter wraps. mY goes to setConfig alongside it. Both start at 4, matching
     * the (4, 4) entry of mBeatArray.
     */
    private int mX = 4;
    private int mY = 4;
    private int mMaxValue = 400;
    private int mMinValue = 40;
    /**
     * Selectable signatures as (mX, mY) pairs, cycled by the left and right buttons. curentBeatDex
     * indexes this array and wraps at both ends.
     */
    private BeatModel mBeatArray[] = new BeatModel[]{
            new BeatModel(1, 4),
            new BeatModel(2, 2),
            new BeatModel(2, 4),
            new BeatModel(3, 4),
            new BeatModel(3, 8),
            new BeatModel(3, 2),
            new BeatModel(4, 2),
            new BeatModel(4, 4),
            new BeatModel(5, 4),
            new BeatModel(6, 8),
            new BeatModel(9, 8),
            new BeatModel(12, 8),
    };
    /**
     * Starts at 7, the (4, 4) entry, so it agrees with the mX and mY defaults.
     */
    private int curentBeatDex = 7;
    /**
     * 布局的根布局
     */
    private View activityRootView;
    /**
     * 屏幕高度
     */
    private int screenHeight = 0;
    /**
     * 软件盘弹起后所占高度阀值
     */
    private int keyHeight = 0;
    /**
     * Created on the UI thread together with the activity, so Runnables posted to it from the
     * layout-change worker thread run on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Hides the soft keyboard using v's window token, and returns without doing anything if v or
     * the input manager is null.
     */
    public static void hideInputManager(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The left button steps to the previous signature and wraps from index 0 to the last one,
        // 11 (12/8).
        RxView.clicks(beatLeftIb)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object v) {
                        curentBeatDex--;
                        if (curentBeatDex < 0) {
                            curentBeatDex = mBeatArray.length - 1;
                        }
                        metronome.setConfig(mBeatArray[curentBeatDex].getmX(), mBeatArray[curentBeatDex].getmY());
                        metronome.setNumBeats(mBeatArray[curentBeatDex].getmX());
                        beatTempoTv.setText(mBeatArray[curentBeatDex].getName());
                        mX = mBeatArray[curentBeatDex].getmX();
                        initPoint(mBeatArray[curentBeatDex].getmX());
                        // Destroy removes queued highlight messages that carry old beat indices,
                        // which could point past the rebuilt, possibly shorter, dot list. It also
                        // cancels the timer and resets the counters.
                        Destroy();
                        metronome.stop();
                        if (metronome.isPlaying()) {
                            startTimer();
                        }
                    }
                });
        // Mirrors the left button but wraps from the last index back to 0.
        RxView.clicks(beatRightIb)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object v) {
                        curentBeatDex++;
                        if (curentBeatDex > mBeatArray.length - 1) {
                            curentBeatDex = 0;
                        }

                        metronome.setConfig(mBeatArray[curentBeatDex].getmX(), mBeatArray[curentBeatDex].getmY());
                        metronome.setNumBeats(mBeatArray[curentBeatDex].getmX());
                        beatTempoTv.setText(mBeatArray[curentBeatDex].getName());
                        mX = mBeatArray[curentBeatDex].getmX();
                        initPoint(mBeatArray[curentBeatDex].getmX());
                        Destroy();
                        metronome.stop();
                        if (metronome.isPlaying()) {
                            startTimer();
                        }
                    }
                });
        RxView.clicks(beatLessIb)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object v) {
                        // Lowers the tempo by one, clamped at mMinValue (40). The rotary control
                        // and the text field are updated to match.
                        mBpm--;
                        if (mBpm < mMinValue) {
                            mBpm = mMinValue;
                        }
                        metronome.setConfig(mBpm);
                        rotate.setValue(mBpm);
                        beatBpmEt.setText(mBpm + "");
                        Destroy();
                        metronome.stop();
                        if (metronome.isPlaying()) {
                            startTimer();
                        }
                    }
                });
        RxView.clicks(beatPlusIb)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object v) {
                        // Raises the tempo by one, clamped at mMaxValue (400).
                        mBpm++;
                        if (mBpm > mMaxValue) {
                            mBpm = mMaxValue;
                        }

                        metronome.setConfig(mBpm);
                        rotate.setValue(mBpm);
                        beatBpmEt.setText(mBpm + "");
                        Destroy();
                        metronome.stop();
                        if (metronome.isPlaying()) {
                            startTimer();
                        }
                    }
                });
        // The Metronome is configured on the callback's own thread. The field and text updates and
        // the timer restart are sent to the UI thread through runOnUiThread.
        rotate.setOnTempChangeListener(new RotateControlView.OnTempChangeListener() {
            @Override
            public void change(final int temp) {
                metronome.setConfig(temp);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBpm = temp;
                        beatBpmEt.setText(mBpm + "");
                        Destroy();
                        metronome.stop();
                        if (metronome.isPlaying()) {
                            startTimer();
                        }
                    }
                });

            }

        });
        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // cannot toggle play twice.
        RxView.clicks(beatStartIb)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object v) {
                        metronome.togglePlay();
                        // initPoint resets the dots and the counters, so each toggle starts with
                        // the first dot highlighted.
                        initPoint(mX);
                        if (metronome.isPlaying()) {
                            startTimer();
                        } else {
                            stopTimer();
                        }
                    }
                });
        // Observed on the main-thread scheduler because the handler changes a view. The icon and
        // AudioService follow every play-state value the Metronome emits.
        playStateSubscription = metronome.getPlayStateObservable()
                .observeOn(mainThreadScheduler)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPlaying) {
                        beatStartIb.setImageResource(isPlaying ? R.drawable.pause_icon : R.drawable.play_icon);
                       
                        if (isPlaying) {
                            startService(new Intent(getApplicationContext(), AudioService.class));
                        } else {
                            stopService(new Intent(getApplicationContext(), AudioService.class));
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        // onStart creates a new play-state subscription each time the activity starts, so the
        // existing one is released here.
        if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
            delaySubscription.unsubscribe();
        }
        if (playStateSubscription != null && !playStateSubscription.isUnsubscribed()) {
            playStateSubscription.unsubscribe();
        }
        super.onStop();
    }

    /**
     * timer is non-null only while ticking. count is the last beat index sent, and olddotindex is
     * the dot currently highlighted.
     */
    private Timer timer;
    int count = -1;
    int olddotindex = 0;
    /**
     * Cancels ticking and resets both indices but leaves queued Handler messages in place; Destroy
     * also removes those.
     */
    private void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        olddotindex = 0;
        count = 0;
    }
    /**
     * Uses fixed-delay scheduling: the first tick comes after Metronome.delay ms and then one
     * every Metronome.delay ms. The delay is read only here, so a new tempo takes effect only when
     * a new timer is started.
     */
    private void startTimer(){
        Log.d("wxl -Metronome.delay",Metronome.delay+"");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Advances the beat and wraps to 0 at mX. With mX = 3 and count reset to 0, the
                // indices run 1, 2, 0, 1, and so on, so the first tick lights the second dot.
                int beat = count + 1;
                if (beat >= mX) {
                    beat = 0;
                }
                count = beat;
                // The index is sent as Message.what because the TimerTask runs on the Timer's
                // thread, and views may only be changed on the UI thread.
                handler.sendEmptyMessage(beat);
            }
        }, Metronome.delay, Metronome.delay);
    }

    /**
     * Created on the UI thread during construction, so handleMessage runs there. It clears the
     * previous dot's highlight and then highlights dot msg.what.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dots.get(olddotindex).setBackgroundResource(R.drawable.point_blue_f_bg);
            dots.get(msg.what).setBackgroundResource(R.drawable.point_blue_t_bg);
            olddotindex = msg.what;
        }
    };
    /**
     * Cancels ticking and pending messages and stops playback before the metronome reference is
     * cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Destroy();
        metronome.stop();
        metronome = null;
        LogUtil.d("lwx","我进来了");
    }
    /**
     * Removes every queued highlight message, cancels the timer and resets both indices.
     */
    private void Destroy(){
        handler.removeCallbacksAndMessages(null);
        if(timer !=null){
            timer.cancel();
            timer = null;
        }
        olddotindex = 0;
        count = 0;
    }

    private ArrayList<View>  dots = new ArrayList<>();
    /**
     * Rebuilds the row with num dots, the first one larger (40 against 30) and highlighted. It
     * resets the indices so the highlight state matches the new views.
     */
    private void initPoint(int num){

        linearLayout.removeAllViews();
        dots.clear();
        olddotindex = 0;
        count = 0;
        for (int i = 0; i < num; i++) {
            TextView view = new TextView(this);
            if(i==0){
                view.setBackgroundResource(R.drawable.point_blue_t_bg);
                view.setWidth(40);
                view.setHeight(40);
            }else{
                view.setBackgroundResource(R.drawable.point_blue_f_bg);
                view.setWidth(30);
                view.setHeight(30);
            }

            view.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            view.setLayoutParams(params);
            dots.add(view);
            linearLayout.addView(view);

        }
    }

    @Override
    protected int getLayoutId() {
        // Injection is done here, so metronome and mainThreadScheduler are set by the time
        // getLayoutId returns.
        MyApplication.component(mContext).inject(MetronomeActivity.this);

        return R.layout.activity_metronome;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.metronome);
        hideInputManager(mContext, editLine);
        rotate.setMaxAndMinValue(mMinValue, mMaxValue, mBpm);
        beatTempoTv.setText(mBeatArray[curentBeatDex].getName());
        initPoint(mX);
        beatBpmEt.setText(mBpm + "");
        activityRootView = findViewById(R.id.root_layout);
        // keyHeight is a third of the screen height. If the root view's bottom drops by more than
        // that, the soft keyboard is taken as opened; if it rises by more, the keyboard is taken
        // as closed.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        activityRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight,
                                       final int oldBottom) {
                // Each layout change is checked on a new thread, and the view updates are posted
                // back through mHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("wxl", "mBpm" + mBpm);
                        // Keyboard opened: playback stops and the cursor is shown for editing. A
                        // zero bottom on either side skips both branches.
                        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {

                            metronome.stopPlay();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopTimer();
                                    beatBpmEt.setCursorVisible(true);
                                }
                            });
                        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                            // Keyboard closed: the typed tempo is applied, clamped to 40..400, and
                            // empty text falls back to 40. For example, 500 becomes 400 and 12
                            // becomes 40.
                            String strTemp = beatBpmEt.getText().toString();
                            if (strTemp != null && !strTemp.equals("")) {
                                mBpm = Integer.parseInt(strTemp);
                                if (mBpm > mMaxValue) {
                                    mBpm = mMaxValue;
                                } else if (mBpm < mMinValue) {
                                    mBpm = mMinValue;
                                }
                            } else {
                                mBpm = mMinValue;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    beatBpmEt.setText(mBpm + "");
                                    beatBpmEt.setCursorVisible(false);
                                }
                            });

                            metronome.setConfig(mBpm);
                            rotate.setValue(mBpm);
                        }

                    }
                }).start();
            }
        });
    }

    @Override
    public void obtainData() {
        // Pushes the initial signature and tempo (4 beats, 60 bpm, 4/4) to the Metronome.
        metronome.setNumBeats(mBeatArray[curentBeatDex].getmX());
        metronome.setConfig(mBpm, mX, mY);

    }

}
