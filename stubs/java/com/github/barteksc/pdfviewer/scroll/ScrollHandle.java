/*
 * Stand-in for android-pdf-viewer's ScrollHandle (com.github.barteksc:android-pdf-viewer, not
 * served by any registry): the draggable page marker a PDFView can show. The app passes none
 * (null), and the stand-in PDFView draws none.
 */
package com.github.barteksc.pdfviewer.scroll;

/**
 * The interface is empty here. The library's ScrollHandle declares the methods PDFView calls on
 * it, such as setScroll, setPageNum, show and hide.
 */
public interface ScrollHandle {
}
