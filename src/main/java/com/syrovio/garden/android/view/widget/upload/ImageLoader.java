/*
 * Lets the picker grid draw each tile through a pluggable loader, given the tile's view and file
 * path.
 */
package com.syrovio.garden.android.view.widget.upload;

import android.widget.ImageView;

import java.io.Serializable;

/**
 * Draws a local picture or video frame into a tile of the picker grid.
 */
public interface ImageLoader extends Serializable {

    void loadImage(ImageView imageView, String path);
}
