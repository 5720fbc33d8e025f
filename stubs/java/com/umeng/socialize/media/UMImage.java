/*
 * Stand-in for Umeng share's UMImage (Umeng share SDK, not served by any registry): an image for
 * a share, given by URL or by drawable resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image's URL, or null when it is a resource. Read by tests only. */
    public String getUrl() {
        return url;
    }

    /** The image's drawable id, or 0 when it is a URL. Read by tests only. */
    public int getResId() {
        return resId;
    }
}
