/*
 * Holds a document's page sizes and, for one view width, the top and height of each page in
 * pixels. layout rebuilds the derived lists and lengths, and pageAt turns a scroll offset into a
 * page index for PDFView.
 */
package com.syrovio.garden.android.util.pdfviewer;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of a loaded document at the view's width: each page as wide as the view, one below
 * the other. documentLength is the height of all pages, pdfTwoLen that of the first two (the
 * preview the score detail shows collapsed; the whole document when it has fewer pages).
 */
public class PdfFile {

    /** Page sizes in PDF points, width and height. */
    final List<float[]> pageSizes = new ArrayList<>();
    /** Top of each page in view pixels. */
    final List<Float> pageTops = new ArrayList<>();
    /**
     * Height of each page in view pixels, the same index as pageTops.
     */
    final List<Float> pageHeights = new ArrayList<>();

    public float documentLength;
    public float pdfTwoLen;
    /**
     * The view width the current layout was computed for; PDFView compares it to decide whether to
     * lay out again.
     */
    float width;

    PdfFile(List<float[]> pageSizes) {
        // Copies the list's elements, so later changes to the caller's list don't change this
        // layout.
        this.pageSizes.addAll(pageSizes);
    }

    int getPageCount() {
        return pageSizes.size();
    }

    /**
     * Lays the pages out for a view of this width.
     */
    void layout(float viewWidth) {
        width = viewWidth;
        pageTops.clear();
        pageHeights.clear();
        float top = 0;
        for (float[] size : pageSizes) {
            // Scales the page to the full width: an A4 page of 595 × 842 points in a 1080 px view
            // is 1080 * 842 / 595 ≈ 1528 px tall.
            float height = viewWidth * size[1] / size[0];
            pageTops.add(top);
            pageHeights.add(height);
            top += height;
        }
        documentLength = top;
        // The top of the third page equals the height of the first two pages.
        pdfTwoLen = pageSizes.size() > 2 ? pageTops.get(2) : top;
    }

    /**
     * The page that covers the given distance from the document's top.
     */
    int pageAt(float offset) {
        // Searches from the last page: an offset past the end gives the last page, and a negative
        // offset or no pages gives 0.
        for (int i = pageTops.size() - 1; i >= 0; i--) {
            if (offset >= pageTops.get(i)) {
                return i;
            }
        }
        return 0;
    }
}
