/*
 * ImageLoader that hands each tile's path to Glide with a centre crop and the same grey drawable
 * as placeholder and error image.
 */
package com.syrovio.garden.android.view.widget.upload;

import android.widget.ImageView;

import com.syrovio.garden.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Picker tiles through Glide: a centre-cropped thumbnail of the picture (or first video frame),
 * the grey placeholder while it loads or when it can't be read.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String path) {
        // Glide.with ties the request to the view's context lifecycle, and into() replaces any
        // earlier request on a recycled tile view.
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_grey_four_bg).error(R.drawable.shape_grey_four_bg))
                .into(imageView);
    }
}
