/*
 * Callback that fires after a document's load attempt ends.
 */
package com.syrovio.garden.android.util.pdfviewer.listener;

/**
 * Told once a document is loaded and laid out.
 */
public interface OnLoadCompleteListener {

    /**
     * nbPages is 0 when the file couldn't be read.
     */
    void loadComplete(int nbPages);
}
