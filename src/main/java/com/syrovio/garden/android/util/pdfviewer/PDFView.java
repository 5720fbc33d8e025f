/*
 * A View that shows a PDF as a vertical strip of full-width pages. load renders bitmaps and page
 * sizes on a worker thread and posts the result to the UI thread, where it builds a PdfFile
 * layout. Every scroll goes through setOffset, which clamps to the document, updates the current
 * page and redraws. onDraw draws only the pages in view, then the draw listener's layer over the
 * current page. A generation counter drops the results of loads that a later load has replaced.
 */
package com.syrovio.garden.android.util.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syrovio.garden.android.util.pdfviewer.listener.OnDrawListener;
import com.syrovio.garden.android.util.pdfviewer.listener.OnLoadCompleteListener;
import com.syrovio.garden.android.util.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a PDF document's pages one below the other, each as wide as the view, and scrolls through
 * them by drag (when swipe is on), by moveTo and by the auto scroll of animationManager.
 * <p>
 * fromFile(...).load() reads the file on a worker thread: the pages are drawn with the platform's
 * PdfRenderer. Where PdfRenderer can't run (a host without its native part, as under Robolectric)
 * the pages are counted from the file's page objects and shown as blank white A4 sheets, so the
 * layout, the page count and the listeners work all the same. A file that can't be read loads as
 * a document of no pages.
 */
public class PDFView extends View {

    /**
     * A4 in PDF points, the size given to every page in the fallback.
     */
    private static final float[] A4 = {595f, 842f};
    /**
     * The lookahead refuses a following letter, so "/Type /Pages" (the page tree) is not counted
     * as a page.
     */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public final AnimationManager animationManager = new AnimationManager(this);
    /** The loaded document's layout; null until the first load has finished. */
    public PdfFile pdfFile;
    /**
     * When the view's width changes, keep showing the same part of the document (true) or leave
     * the scroll position to the caller (false).
     */
    public boolean isNeedAutoChangeOffest = true;

    /**
     * Replaced as a whole on the UI thread and read once per onDraw, so a frame never sees a mix
     * of old and new bitmaps.
     */
    private volatile List<Bitmap> pageBitmaps = Collections.emptyList();
    /**
     * Pixels scrolled from the document's top, kept between 0 and maxOffset by setOffset.
     */
    private float offset;
    /**
     * -1 means no page has been reported yet, so the first updateCurrentPage always notifies the
     * listener.
     */
    private int currentPage = -1;
    private boolean swipeEnabled = true;
    private float lastY;
    /**
     * Raised by each load; a finished load whose number is no longer current is dropped, so the
     * last load started wins.
     */
    private int loadGeneration;
    private OnPageChangeListener onPageChangeListener;
    private OnLoadCompleteListener onLoadCompleteListener;
    private OnDrawListener onDrawListener;
    private final Paint blankPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final RectF pageRect = new RectF();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blankPaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Moves the document so that its point (-x, -y) is at the view's top-left: moveTo(0, 0) shows
     * the top of the first page. Only the vertical part applies, pages being as wide as the view.
     */
    public void moveTo(float x, float y) {
        // Negating y turns the caller's position into an offset: moveTo(0, -500) scrolls 500 px
        // down.
        setOffset(-y);
    }

    /**
     * Scrolls down by the given pixels; false when the end was already reached.
     */
    boolean scrollBy(int pixels) {
        float before = offset;
        setOffset(offset + pixels);
        // Clamping leaves the offset unchanged at the bottom, and that is how auto scroll learns
        // it has reached the end.
        return offset != before;
    }

    private float maxOffset() {
        // Document length minus view height: 3000 px of pages in a 1000 px view can scroll 2000
        // px; a document shorter than the view can't scroll at all.
        return pdfFile == null ? 0 : Math.max(0, pdfFile.documentLength - getHeight());
    }

    private void setOffset(float newOffset) {
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        // Every offset change goes through here, so drags, moveTo and auto scroll all report page
        // changes.
        updateCurrentPage();
        invalidate();
    }

    private void updateCurrentPage() {
        // With no pages currentPage keeps its value, so onDraw doesn't draw the layer.
        if (pdfFile == null || pdfFile.getPageCount() == 0) {
            return;
        }
        int page = pdfFile.pageAt(offset);
        if (page != currentPage) {
            currentPage = page;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(page, pdfFile.getPageCount());
            }
        }
    }

    private float layoutWidth() {
        // Before the first layout the width is 0, so the screen width is used instead.
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nothing to lay out before a document is loaded or while the width is 0.
        if (pdfFile == null || w == 0) {
            return;
        }
        // Pages are laid out again only when the width changes; a height change just re-clamps the
        // offset below.
        if (w != pdfFile.width) {
            float oldLength = pdfFile.documentLength;
            pdfFile.layout(w);
            if (isNeedAutoChangeOffest && oldLength > 0) {
                // Scales the offset with the document: offset 1000 of a 4000 px document becomes
                // 1500 when the new layout is 6000 px long.
                offset = offset * pdfFile.documentLength / oldLength;
            }
        }
        // Re-clamps, since a new width or height changes maxOffset.
        setOffset(offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pdfFile == null) {
            return;
        }
        // Reads the volatile list once, so a load finishing mid-draw doesn't change it during this
        // frame.
        List<Bitmap> bitmaps = pageBitmaps;
        canvas.save();
        // Moves the canvas up by the offset, so pages are drawn at their document coordinates.
        canvas.translate(0, -offset);
        for (int i = 0; i < pdfFile.getPageCount(); i++) {
            float top = pdfFile.pageTops.get(i);
            float height = pdfFile.pageHeights.get(i);
            // Skips pages entirely above or below the visible part.
            if (top + height < offset || top > offset + getHeight()) {
                continue;
            }
            pageRect.set(0, top, pdfFile.width, top + height);
            // In the fallback the list is empty, so every page is drawn as a white sheet with a
            // grey border.
            Bitmap bitmap = i < bitmaps.size() ? bitmaps.get(i) : null;
            if (bitmap != null) {
                // The bitmap is stretched to the page rectangle, which covers any difference
                // between the render width and the current width.
                canvas.drawBitmap(bitmap, null, pageRect, null);
            } else {
                canvas.drawRect(pageRect, blankPaint);
                canvas.drawRect(pageRect, borderPaint);
            }
        }
        if (onDrawListener != null && currentPage >= 0) {
            // Adds the current page's top to the translation already applied, so the listener
            // draws from that page's top-left corner.
            canvas.translate(0, pdfFile.pageTops.get(currentPage));
            onDrawListener.onLayerDrawn(canvas, pdfFile.width, pdfFile.pageHeights.get(currentPage), currentPage);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With swipe off or nothing loaded, touches get the default View handling.
        if (!swipeEnabled || pdfFile == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parent views from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the offset larger, scrolling down; setOffset stops it
                // at either end.
                setOffset(offset + lastY - event.getY());
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the auto-scroll loop, which would otherwise keep posting to a detached view.
        animationManager.closeAutoScroll();
        super.onDetachedFromWindow();
    }

    private void load(File file, int defaultPage) {
        // Taken on the calling thread before the worker starts, so the posted result can check
        // whether it is still current.
        final int generation = ++loadGeneration;
        // The width is read here because the worker thread must not touch the view.
        final float width = layoutWidth();
        new Thread(() -> {
            List<float[]> sizes = new ArrayList<>();
            List<Bitmap> bitmaps = new ArrayList<>();
            if (!render(file, width, sizes, bitmaps)) {
                // Pages rendered before a failure are discarded, so the count comes from one
                // source only.
                sizes.clear();
                bitmaps.clear();
                int count = countPages(file);
                for (int i = 0; i < count; i++) {
                    sizes.add(A4);
                }
            }
            // The result is applied on the UI thread, where onDraw and the listeners read these
            // fields.
            post(() -> {
                if (generation != loadGeneration) {
                    return;
                }
                pageBitmaps = bitmaps;
                pdfFile = new PdfFile(sizes);
                // Laid out at the width current now, which may differ from the width used to
                // render.
                pdfFile.layout(layoutWidth());
                // Reset so that setOffset below reports the starting page even if its index equals
                // the old one.
                currentPage = -1;
                // Clamps the requested page: 5 in a 3-page document gives page 2, and -1 gives
                // page 0.
                int page = Math.max(0, Math.min(defaultPage, sizes.size() - 1));
                setOffset(sizes.isEmpty() ? 0 : pdfFile.pageTops.get(page));
                if (onLoadCompleteListener != null) {
                    onLoadCompleteListener.loadComplete(sizes.size());
                }
            });
        }, "PDFView-load").start();
    }

    /**
     * Draws every page with PdfRenderer at the given width; false where PdfRenderer can't open the
     * file here.
     */
    private static boolean render(File file, float width, List<float[]> sizes, List<Bitmap> bitmaps) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    sizes.add(new float[]{page.getWidth(), page.getHeight()});
                    int w = Math.max(1, (int) width);
                    // Height keeps the page's aspect ratio, in integers: a 612 × 792 point page at
                    // 1080 px wide gives 1080 * 792 / 612 = 1397 px.
                    int h = Math.max(1, w * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    // PdfRenderer leaves unpainted areas as they are, so the bitmap is filled
                    // white first to give a white page background.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                }
            }
            return true;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    /**
     * The number of page objects in the file (0 when it can't be read or holds none).
     */
    private static int countPages(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The whole file is read into memory at once.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked for, so the loop continues until the end
                // of the file or the buffer is full.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // ISO-8859-1 maps each byte to exactly one char, so binary content can't break the
            // decoding before the regex runs.
            Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, 0, read, StandardCharsets.ISO_8859_1));
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The load settings for one file; load() starts reading it.
     */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private OnPageChangeListener pageChangeListener;
        private OnLoadCompleteListener loadCompleteListener;
        private OnDrawListener drawListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page shown first, counted from 0. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Whether dragging scrolls the pages. */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.pageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.loadCompleteListener = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            this.drawListener = listener;
            return this;
        }

        /**
         * Copies the settings into the view before loading; a listener left unset replaces the
         * previous one with null.
         */
        public void load() {
            swipeEnabled = enableSwipe;
            onPageChangeListener = pageChangeListener;
            onLoadCompleteListener = loadCompleteListener;
            onDrawListener = drawListener;
            PDFView.this.load(file, defaultPage);
        }
    }
}
