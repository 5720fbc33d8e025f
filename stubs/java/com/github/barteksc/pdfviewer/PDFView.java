/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc:android-pdf-viewer, not served by
 * any registry; the real one renders with native pdfium). fromFile(...).load() renders the pages
 * with the platform's PdfRenderer on a worker thread, each as wide as the screen, and the view
 * shows them one below the other, starting at the default page; dragging scrolls up and down.
 * Where PdfRenderer cannot open the file (missing, not a PDF, or a host whose PdfRenderer does
 * not work, as under Robolectric on a desktop JVM) the view stays blank. There are no zoom gestures, so the zoom is always 1. load() may be called
 * from any thread.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PDFView extends View {
    private final Rect pageRect = new Rect();
    private volatile List<Bitmap> pages = Collections.emptyList();
    private float lastY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Back to zoom 1; there is no other zoom here, so only a redraw. */
    public void resetZoom() {
        postInvalidate();
    }

    private void render(File file, int defaultPage) {
        List<Bitmap> rendered = new ArrayList<>();
        // The width comes from the screen rather than the view, because the view may not be laid
        // out yet, and scaledHeight later rescales each page to the view's width. The library
        // instead waits for the view's size before it loads.
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    rendered.add(bitmap);
                }
            }
        } catch (Exception | LinkageError e) {
            // not readable as a PDF here: keep what was rendered, possibly nothing
        }
        final List<Bitmap> done = rendered;
        post(() -> {
            pages = done;
            scrollTo(0, offsetOf(Math.max(0, Math.min(defaultPage, done.size() - 1))));
            invalidate();
        });
    }

    /** Top of the page in view pixels. */
    private int offsetOf(int pageIndex) {
        int offset = 0;
        for (int i = 0; i < pageIndex && i < pages.size(); i++) {
            offset += scaledHeight(pages.get(i));
        }
        return offset;
    }

    private int scaledHeight(Bitmap page) {
        return getWidth() == 0 ? page.getHeight() : page.getHeight() * getWidth() / page.getWidth();
    }

    private int contentHeight() {
        return offsetOf(pages.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = 0;
        for (Bitmap page : pages) {
            int height = scaledHeight(page);
            pageRect.set(0, top, getWidth(), top + height);
            canvas.drawBitmap(page, null, pageRect, null);
            top += height;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int maxScroll = Math.max(0, contentHeight() - getHeight());
                int y = (int) (getScrollY() + lastY - event.getY());
                scrollTo(0, Math.max(0, Math.min(maxScroll, y)));
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The load settings for one file; load() starts the rendering. */
    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page shown first, counted from 0. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * Whether annotations are drawn. PdfRenderer has no such switch: it draws each page as
         * it is meant to be displayed.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** The page marker to show; the stand-in draws none. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            final File target = file;
            final int page = defaultPage;
            // Each load() starts its own thread, and nothing stops an earlier one. Two loads both
            // post their pages, and the one that finishes last is shown. The library's load()
            // first recycles the document already open.
            new Thread(() -> render(target, page), "PDFView-render").start();
        }
    }
}
