/*
 * Holds the picker options in one process-wide instance, set through a chain of setters before
 * start(). start() opens ImagePickerActivity without extras, and the activity reads the same
 * instance's package-private getters.
 */
package com.syrovio.garden.android.view.widget.upload;

import android.app.Activity;
import android.content.Intent;

/**
 * Gallery picker: set what to offer (pictures, videos, how many, the title and the tile loader),
 * then start ImagePickerActivity for a result. The picked files come back as the Serializable
 * List&lt;MediaFile&gt; extra "selectItems" of a RESULT_OK answer.
 */
public class ImagePicker {

    /**
     * Key under which ImagePickerActivity puts the picked list in its RESULT_OK answer.
     */
    public static final String EXTRA_SELECT_ITEMS = "selectItems";

    /**
     * Because there is one static instance, options stay as last set until changed, including
     * those from an earlier pick.
     */
    private static ImagePicker instance;

    private String title;
    private boolean showImage = true;
    private boolean showVideo = true;
    /**
     * One file by default; ImagePickerActivity refuses further selections once this many are
     * picked.
     */
    private int maxCount = 1;
    /**
     * Null until set; with no loader the tiles are left undrawn.
     */
    private ImageLoader imageLoader;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // No options go in the intent; they must all be set on this instance before the call.
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }

    String getTitle() {
        return title;
    }

    boolean isShowImage() {
        return showImage;
    }

    boolean isShowVideo() {
        return showVideo;
    }

    int getMaxCount() {
        return maxCount;
    }

    ImageLoader getImageLoader() {
        return imageLoader;
    }
}
