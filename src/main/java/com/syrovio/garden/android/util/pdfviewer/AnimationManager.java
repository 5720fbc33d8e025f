/*
 * Runs auto scroll as a chain of Runnables posted on the PDFView. Each step adds the per-frame
 * distance, scrolls by its whole pixels, and reposts itself. The chain stops when isAutoScroll is
 * false, when closeAutoScroll removes the pending step, or when scrollBy reports that the end has
 * been reached.
 */
package com.syrovio.garden.android.util.pdfviewer;

/**
 * Auto scroll of a PDFView: while on, the document moves up a little every frame, at a speed set
 * when it is opened, until its end reaches the view's bottom; then the scroll-end callback runs.
 */
public class AnimationManager {

    /**
     * About 60 steps a second.
     */
    private static final long FRAME_MS = 16;
    /** Pixels per frame per unit of speed, in dp. */
    private static final float DP_PER_FRAME = 4f;

    /**
     * Public and checked at the start of every step, so setting it false ends the loop at the next
     * frame.
     */
    public boolean isAutoScroll;

    private final PDFView pdfView;
    private float pixelsPerFrame;
    private ScrollEnd scrollEnd;
    /**
     * Keeps the fraction of a pixel left over from earlier frames. For example, 0.4 px a frame
     * gives 0.4, 0.8, then 1.2, which moves 1 px and keeps 0.2, so slow speeds still move.
     */
    private float pending;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!isAutoScroll) {
                return;
            }
            pending += pixelsPerFrame;
            // The cast truncates, taking only the whole pixels.
            int move = (int) pending;
            pending -= move;
            // Reaching the end is detected only on frames that move; a frame of zero pixels just
            // reposts.
            if (move > 0 && !pdfView.scrollBy(move)) {
                isAutoScroll = false;
                if (scrollEnd != null) {
                    scrollEnd.onScrollEnd();
                }
                return;
            }
            // Reposts itself through the view, so steps run on the UI thread.
            pdfView.postDelayed(this, FRAME_MS);
        }
    };

    AnimationManager(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    /**
     * Starts scrolling down the document; speed 1 moves 4 dp a frame.
     */
    public void openAutoScroll(float speed) {
        // Removing a pending step first keeps a second call from running two loops at once.
        pdfView.removeCallbacks(step);
        // dp are turned into pixels with the screen density: speed 1 on a density of 2.75 gives 11
        // px a frame.
        pixelsPerFrame = speed * DP_PER_FRAME * pdfView.getResources().getDisplayMetrics().density;
        pending = 0;
        isAutoScroll = true;
        pdfView.postDelayed(step, FRAME_MS);
    }

    public void closeAutoScroll() {
        isAutoScroll = false;
        // Removes the step already posted, so the loop stops without one more frame.
        pdfView.removeCallbacks(step);
    }

    /**
     * Runs once the auto scroll has reached the end of the document.
     */
    public void setScrollEnd(ScrollEnd scrollEnd) {
        this.scrollEnd = scrollEnd;
    }

    public interface ScrollEnd {
        void onScrollEnd();
    }
}
