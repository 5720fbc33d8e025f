/*
 * Draws the image as a circle with a bitmap shader instead of ImageView's own drawing.
 * setImageDrawable drops the cached bitmap and shader. The next onDraw rebuilds them from the
 * current drawable, then recomputes the shader matrix on every draw so the picture follows size
 * and padding changes.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its picture cropped to a circle (avatars). The picture is scaled to cover
 * the circle and centred.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Bitmap filtering smooths the picture when the shader matrix scales it.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private Bitmap mBitmap;
    /**
     * Non-null only together with mBitmap; onDraw uses it to tell whether the cache is built.
     */
    private BitmapShader mShader;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The bitmap is rebuilt from the new drawable at the next draw.
        mBitmap = null;
        mShader = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until the view has a drawable and a positive content area inside its
        // padding.
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // The bitmap is built once per drawable, at the content size known at that draw. It is not
        // rebuilt when the view is resized.
        if (mShader == null) {
            mBitmap = toBitmap(drawable, contentWidth, contentHeight);
            if (mBitmap == null) {
                return;
            }
            mShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setShader(mShader);
        }
        // Worked example: a 100x80 content area gives a diameter of 80. For a 200x100 bitmap the
        // scale is max(0.4, 0.8) = 0.8, so the bitmap becomes 160x80 and covers the whole circle.
        float diameter = Math.min(contentWidth, contentHeight);
        float scale = Math.max(diameter / mBitmap.getWidth(), diameter / mBitmap.getHeight());
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        mShaderMatrix.setScale(scale, scale);
        // Moves the scaled bitmap so that its centre lands on the circle's centre. In the example
        // the left edge goes to cx - 80.
        mShaderMatrix.postTranslate(cx - mBitmap.getWidth() * scale / 2f, cy - mBitmap.getHeight() * scale / 2f);
        mShader.setLocalMatrix(mShaderMatrix);
        // super.onDraw is never called, so the image appears only inside this circle.
        canvas.drawCircle(cx, cy, diameter / 2f, mBitmapPaint);
    }

    private static Bitmap toBitmap(Drawable drawable, int fallbackWidth, int fallbackHeight) {
        // A BitmapDrawable's bitmap is used directly, at its own size; the matrix does the
        // scaling.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report a value of 0 or less. These are rendered at the
        // content size instead.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallbackWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallbackHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
