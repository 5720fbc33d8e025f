/*
 * Subclasses the framework CountDownTimer. The caller builds it with the button, total wait and
 * tick interval, then starts it. Each tick and the finish rewrite the button's label and enabled
 * state.
 */
package com.syrovio.garden.android.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Count-down on the "get code" button after an SMS code was sent: the button is disabled and
 * shows the seconds left, then comes back as "重新获取".
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final Button mButton;

    /**
     * @param button            the "get code" button
     * @param millisInFuture    length of the wait in ms
     * @param countDownInterval tick interval in ms
     */
    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Re-applied on every tick, so the button stays disabled throughout the wait. With 59,400
        // ms left the label reads 60 seconds, since (59400 + 999) / 1000 = 60.
        mButton.setClickable(false);
        mButton.setEnabled(false);
        // Rounded up, so the label never shows 0 while the wait is still running.
        mButton.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText("重新获取");
        mButton.setClickable(true);
        mButton.setEnabled(true);
    }
}
