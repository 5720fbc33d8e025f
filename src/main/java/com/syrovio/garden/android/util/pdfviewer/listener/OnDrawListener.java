/*
 * Callback for drawing an extra layer over the page currently shown.
 */
package com.syrovio.garden.android.util.pdfviewer.listener;

import android.graphics.Canvas;

/**
 * Draws over the current page after the pages are drawn; the canvas is moved to that page's
 * top-left corner.
 */
public interface OnDrawListener {

    /**
     * pageWidth and pageHeight are in view pixels.
     */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
