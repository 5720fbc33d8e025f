package com.syrovio.garden.android.util.pdfviewer.listener;

/**
 * Told when another page comes to the top of the view.
 */
public interface OnPageChangeListener {

    /**
     * @param page      the page now at the top, counted from 0
     * @param pageCount the number of pages of the document
     */
    void onPageChanged(int page, int pageCount);
}
