/*
 * Takes over measuring only when the drawable has a positive intrinsic size; the width then comes
 * from the spec and the height follows the aspect ratio, and otherwise ImageView's normal
 * measuring applies.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that takes the full width it is given and a height that keeps the picture's aspect
 * ratio, so a picture of any size is shown whole without bars.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounding up keeps the picture from being cut short by a fraction of a pixel: width
            // 1080 with a 700×393 picture gives ceil(606.34) = 607. The width size is used
            // whatever its mode, so an UNSPECIFIED width of 0 gives a height of 0.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
