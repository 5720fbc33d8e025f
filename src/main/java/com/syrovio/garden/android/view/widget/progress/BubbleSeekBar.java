/*
 * Draws a horizontal seek bar with a range, section dots and labels, and turns finger drags into a
 * float progress. The constructor reads the range, progress and section count from the layout,
 * repairs them so max > min, the count ≥ 1 and progress is in range, and fills the default labels.
 * Layout helpers map progress to an x on the track and back; onDraw and onTouchEvent both use
 * them. Touches store the new float progress and report it through OnProgressChangedListener with
 * the rounded int value. setProgress reports the same way with fromUser false.
 */
package com.syrovio.garden.android.view.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.syrovio.garden.android.R;

/**
 * Seek bar with section marks and their labels under the track, and a bubble over the thumb that
 * shows the value while it is dragged.
 * <p>
 * The range and the number of sections come from the layout: {@code app:bsb_min} (default 0),
 * {@code app:bsb_max} (default 100), {@code app:bsb_progress} and {@code app:bsb_section_count}
 * (default 10). Section i lies at min + i × (max − min) / sectionCount; its label is the value
 * there unless {@link #setCustomSectionTextArray} puts other labels by section index.
 */
public class BubbleSeekBar extends View {

    private static final int COLOR_TRACK = Color.parseColor("#D9D9D9");
    private static final int COLOR_PROGRESS = Color.parseColor("#FF7A45");
    private static final int COLOR_TEXT = Color.parseColor("#666666");

    /**
     * After the constructor these hold mMin < mMax, mMin ≤ mProgress ≤ mMax and mSectionCount ≥ 1;
     * every later write keeps them, through clamp or xToProgress.
     */
    private float mMin;
    private float mMax;
    private float mProgress;
    private int mSectionCount;
    /**
     * Label per section index 0..mSectionCount; an index with no entry draws its dot without a
     * label.
     */
    private SparseArray<String> mSectionTextArray = new SparseArray<>();

    /**
     * Pixel sizes taken from dp (2, 8, 12, 14) and 11 sp at construction; for example, at density
     * 3 the track is 6 px thick and the resting thumb radius is 24 px.
     */
    private final float mDensity;
    private final float mTrackSize;
    private final float mThumbRadius;
    private final float mThumbRadiusOnDragging;
    private final float mBubbleRadius;
    private final float mSectionTextSize;

    /**
     * One paint is shared by all draw steps, so each step sets the colour it needs first. The text
     * size and centre alignment set for the section labels are still in effect when the bubble
     * text is drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBubbleRect = new RectF();
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it enlarges the thumb and shows the
     * bubble.
     */
    private boolean mDragging;
    private OnProgressChangedListener mProgressListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled attributes must be read before recycle() releases the TypedArray.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar, defStyleAttr, 0);
        mMin = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0f);
        mMax = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100f);
        mProgress = a.getFloat(R.styleable.BubbleSeekBar_bsb_progress, mMin);
        // A count of 0 or less becomes 1, since sectionValue divides by it.
        mSectionCount = Math.max(1, a.getInt(R.styleable.BubbleSeekBar_bsb_section_count, 10));
        a.recycle();
        // An empty or inverted range such as min 5, max 5 becomes 5..6, so progressToX and
        // sectionValue never divide by zero.
        if (mMax <= mMin) {
            mMax = mMin + 1;
        }
        // A layout progress outside the range is pinned; for example, 150 with 0..100 becomes 100.
        mProgress = clamp(mProgress);

        mDensity = context.getResources().getDisplayMetrics().density;
        mTrackSize = 2 * mDensity;
        mThumbRadius = 8 * mDensity;
        mThumbRadiusOnDragging = 12 * mDensity;
        mBubbleRadius = 14 * mDensity;
        mSectionTextSize = 11 * context.getResources().getDisplayMetrics().scaledDensity;
        // Must run after the range and count are final, because the default labels are computed
        // from them.
        fillDefaultSectionTexts();
    }

    /**
     * Rebuilds the labels from scratch, one per section boundary, so there are mSectionCount + 1
     * entries (0..10 for the default count).
     */
    private void fillDefaultSectionTexts() {
        mSectionTextArray.clear();
        for (int i = 0; i <= mSectionCount; i++) {
            mSectionTextArray.put(i, formatValue(sectionValue(i)));
        }
    }

    /**
     * Evenly spaced boundary values; with 0..100 and 10 sections, i = 3 gives 0 + 3 × 100 / 10 =
     * 30.
     */
    private float sectionValue(int i) {
        return mMin + i * (mMax - mMin) / mSectionCount;
    }

    /**
     * Math.round rounds half up, so 29.5 gives "30" and −2.5 gives "-2".
     */
    private static String formatValue(float value) {
        return String.valueOf(Math.round(value));
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    /**
     * Moves the thumb to progress (kept within the range) and tells the listener, fromUser false.
     */
    public void setProgress(float progress) {
        // Both callbacks fire even when the clamped value equals the old one.
        mProgress = clamp(progress);
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(this, getProgress(), mProgress, false);
            mProgressListener.getProgressOnFinally(this, getProgress(), mProgress, false);
        }
        invalidate();
    }

    /**
     * This rounded value is what listeners get as the int progress and what the bubble shows.
     */
    private int getProgress() {
        return Math.round(mProgress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mProgressListener = listener;
    }

    /**
     * Lets the caller replace the section labels: it gets the section count and the default labels
     * by section index, and returns the labels to draw.
     */
    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        // The defaults are rebuilt first, so the customizer always starts from fresh default
        // labels, even after an earlier customization. A null result leaves those defaults in
        // place.
        fillDefaultSectionTexts();
        SparseArray<String> result = customSectionTextArray.onCustomize(mSectionCount, mSectionTextArray);
        if (result != null) {
            mSectionTextArray = result;
        }
        invalidate();
    }

    private float trackLeft() {
        // The track ends are inset by the dragging thumb radius plus half the bubble radius, so
        // the enlarged thumb stays inside the view. With density 2 and no padding that inset is 24
        // + 14 = 38 px, so a 600 px wide view has its track from 38 to 562.
        return getPaddingLeft() + mThumbRadiusOnDragging + mBubbleRadius / 2;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadiusOnDragging - mBubbleRadius / 2;
    }

    private float trackY() {
        // The track line sits below room for the bubble's full diameter and the dragging thumb
        // radius, so the bubble's top lands exactly on the top padding.
        return getPaddingTop() + mBubbleRadius * 2 + mThumbRadiusOnDragging;
    }

    private float progressToX(float progress) {
        // Linear map from the range onto the track: with a track from 38 to 562 and a range of
        // 0..100, progress 25 gives 38 + 524 × 0.25 = 169.
        return trackLeft() + (trackRight() - trackLeft()) * (progress - mMin) / (mMax - mMin);
    }

    /**
     * Inverse of progressToX: x = 169 on that track gives back 25.
     */
    private float xToProgress(float x) {
        float width = trackRight() - trackLeft();
        // Before layout the width is 0, which makes the track width zero or negative; min is
        // returned instead of dividing by it.
        if (width <= 0) {
            return mMin;
        }
        // The fraction is held to 0..1, so a finger left of or right of the track pins progress to
        // min or max.
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        return mMin + fraction * (mMax - mMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height sums the bubble diameter, the dragging thumb diameter, 1.5 lines of label
        // text, a 4 dp gap and the padding; at density and scaled density 2 with no padding that
        // is 56 + 48 + 33 + 8 = 145 px.
        int height = (int) (getPaddingTop() + mBubbleRadius * 2 + mThumbRadiusOnDragging * 2
                + mSectionTextSize * 1.5f + 4 * mDensity + getPaddingBottom());
        // resolveSize gives an exact parent size as is, and otherwise at most the wanted size. For
        // wrap_content the width is therefore only the suggested minimum width.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        float thumbX = progressToX(mProgress);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mTrackSize);
        mPaint.setColor(COLOR_TRACK);
        // The remaining track runs from the thumb to the right end, and the progress colour covers
        // left end to thumb.
        canvas.drawLine(thumbX, y, right, y, mPaint);
        mPaint.setColor(COLOR_PROGRESS);
        canvas.drawLine(left, y, thumbX, y, mPaint);

        mPaint.setTextSize(mSectionTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The label baseline sits one dragging thumb radius plus one text size below the track
        // line.
        float textY = y + mThumbRadiusOnDragging + mSectionTextSize;
        for (int i = 0; i <= mSectionCount; i++) {
            float x = progressToX(sectionValue(i));
            // A section's dot takes the progress colour once progress has reached its value; at
            // progress 30, sections 0 to 30 are coloured.
            boolean reached = sectionValue(i) <= mProgress;
            mPaint.setColor(reached ? COLOR_PROGRESS : COLOR_TRACK);
            canvas.drawCircle(x, y, mTrackSize * 1.5f, mPaint);
            String text = mSectionTextArray.get(i);
            if (text != null) {
                mPaint.setColor(COLOR_TEXT);
                canvas.drawText(text, x, textY, mPaint);
            }
        }

        mPaint.setColor(COLOR_PROGRESS);
        canvas.drawCircle(thumbX, y, mDragging ? mThumbRadiusOnDragging : mThumbRadius, mPaint);

        if (mDragging) {
            // The bubble circle sits directly above the enlarged thumb, touching it.
            float bubbleCy = y - mThumbRadiusOnDragging - mBubbleRadius;
            canvas.drawCircle(thumbX, bubbleCy, mBubbleRadius, mPaint);
            mBubbleRect.set(thumbX - mBubbleRadius, bubbleCy - mBubbleRadius, thumbX + mBubbleRadius, bubbleCy + mBubbleRadius);
            mPaint.setColor(Color.WHITE);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of (ascent + descent) from the centre puts the text's visual middle
            // on the bubble centre; ascent is negative, so the baseline moves down.
            canvas.drawText(String.valueOf(getProgress()), thumbX, mBubbleRect.centerY() - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false and takes no part in the gesture.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts on a press anywhere in the view, and the thumb jumps straight to
                // the finger.
                mDragging = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while the thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                // Returning true on ACTION_DOWN is what makes the view receive the move and up
                // events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    moveTo(event.getX());
                }
                return true;
            // Lifting and cancelling both end a drag: first getProgressOnActionUp, then
            // getProgressOnFinally with fromUser true.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (mProgressListener != null) {
                        mProgressListener.getProgressOnActionUp(this, getProgress(), mProgress);
                        mProgressListener.getProgressOnFinally(this, getProgress(), mProgress, true);
                    }
                    invalidate();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are left to View's handling.
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float progress = xToProgress(x);
        // The change test compares rounded values before the new one is stored. Moving from 24.6
        // to 25.2 keeps 25, so no callback fires, but mProgress and the drawing still update.
        boolean changed = Math.round(progress) != getProgress();
        mProgress = progress;
        if (changed && mProgressListener != null) {
            mProgressListener.onProgressChanged(this, getProgress(), mProgress, true);
        }
        invalidate();
    }

    /**
     * Told of progress changes: while it moves, when the finger lifts, and at the end of each
     * change (fromUser false for {@link #setProgress}).
     */
    public interface OnProgressChangedListener {
        /**
         * setProgress calls this on every call; a drag calls it only when the rounded value
         * changes.
         */
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        /**
         * Called only when a drag ends, just before getProgressOnFinally.
         */
        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /**
         * Called after every setProgress with fromUser false, and once at the end of every drag
         * with fromUser true.
         */
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Supplies the section labels, by section index.
     */
    public interface CustomSectionTextArray {
        /**
         * Gets the section count and the freshly filled default labels. A non-null result replaces
         * the labels and is read by index 0..sectionCount.
         */
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }
}
