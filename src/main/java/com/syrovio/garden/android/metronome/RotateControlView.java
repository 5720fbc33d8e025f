/*
 * Draws a track arc, a value arc and a knob from the current value, and maps touches back to a
 * value through the same angles. setValue and setMaxAndMinValue only redraw; only a touch that
 * changes the value calls the listener.
 */
package com.syrovio.garden.android.metronome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round dial for a value between a minimum and a maximum. The scale runs clockwise over 300
 * degrees from the lower left to the lower right; touching or dragging on the dial sets the value
 * under the finger and tells the listener.
 */
public class RotateControlView extends View {
    /**
     * Canvas angles grow clockwise from three o'clock, so 120 is the lower left and 120 + 300 =
     * 420, that is 60, is the lower right; the 60-degree gap is centred straight down.
     */
    private static final float START_ANGLE = 120;
    private static final float SWEEP_ANGLE = 300;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int mMin = 0;
    private int mMax = 100;
    /**
     * Volatile because setValue may run off the main thread while onDraw reads the value.
     */
    private volatile int mValue = 0;
    private OnTempChangeListener onTempChangeListener;

    public interface OnTempChangeListener {
        void change(int temp);
    }

    public RotateControlView(Context context) {
        this(context, null);
    }

    public RotateControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#C8D6EE"));
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(Color.parseColor("#3A7BD5"));
        knobPaint.setColor(Color.parseColor("#1F4E99"));
    }

    /**
     * The range is stored before the value, so the clamp uses the new bounds; with min equal to
     * max the arc stays empty and every touch gives min.
     */
    public void setMaxAndMinValue(int min, int max, int value) {
        mMin = min;
        mMax = max;
        setValue(value);
    }

    /**
     * Shows value, kept within the range, without telling the listener; may be called from any
     * thread.
     */
    public void setValue(int value) {
        // postInvalidate, unlike invalidate, may be called from any thread.
        mValue = Math.max(mMin, Math.min(mMax, value));
        postInvalidate();
    }

    public void setOnTempChangeListener(OnTempChangeListener onTempChangeListener) {
        this.onTempChangeListener = onTempChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 240 by 240 view gets stroke 20 and radius 100, so the ring spans 20 to
        // 220 and the stroke's edges reach 10 and 230.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        trackPaint.setStrokeWidth(stroke);
        valuePaint.setStrokeWidth(stroke);
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(ring, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // For example, a range of 0 to 100 with value 25 gives a 75-degree sweep and puts the knob
        // at 195 degrees; the check avoids dividing by zero on an empty range.
        float sweep = mMax > mMin ? SWEEP_ANGLE * (mValue - mMin) / (mMax - mMin) : 0;
        canvas.drawArc(ring, START_ANGLE, sweep, false, valuePaint);
        double angle = Math.toRadians(START_ANGLE + sweep);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                stroke, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a drag that starts on the dial.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a touch sets the value under the finger at once
            case MotionEvent.ACTION_MOVE:
                int value = valueAt(event.getX(), event.getY());
                // The listener hears only real changes, so finger movement that stays within one
                // step sends nothing.
                if (value != mValue) {
                    setValue(value);
                    if (onTempChangeListener != null) {
                        onTempChangeListener.change(mValue);
                    }
                }
                // Returning true on ACTION_DOWN is what makes the view receive the MOVE events
                // that follow.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The value at a point: its angle around the centre along the scale; a point in the gap at the
     * bottom counts as the nearer end.
     */
    private int valueAt(float x, float y) {
        // With y growing downward, atan2 gives clockwise angles from three o'clock, in the range
        // -180 to 180.
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // The second modulo folds Java's negative remainder into 0 to 360. For example, a touch
        // straight above the centre gives -90, so along is 150, and a range of 0 to 100 yields 50.
        double along = ((degrees - START_ANGLE) % 360 + 360) % 360;
        if (along > SWEEP_ANGLE) {
            // The gap runs from 300 to 360; below its middle, 330, a point snaps to the end of the
            // scale, above it to the start. For example, along 310 gives max and along 350 gives
            // min.
            along = along < SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        return mMin + (int) Math.round((mMax - mMin) * along / SWEEP_ANGLE);
    }
}
