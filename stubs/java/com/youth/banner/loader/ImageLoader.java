/*
 * Stand-in for banner 1.4's ImageLoader (com.youth.banner:banner 1.4.x, not served by any
 * registry): the app's part of the banner that makes each page's ImageView and loads an image
 * into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; a plain ImageView unless the app makes its own. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
