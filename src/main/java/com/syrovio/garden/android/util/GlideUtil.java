/*
 * Hands image loads to Glide, which ties each request to the given context's lifecycle and caches
 * the results. Network and resource images carry a placeholder. A video cover asks Glide for one
 * decoded frame. The backdrop chains a center crop with a private blur transformation. That blur
 * shrinks the bitmap by a sampling factor, then runs three horizontal-plus-vertical box blur
 * passes over its pixel array; it exposes its parameters through equals, hashCode and the disk
 * cache key, so cached results are reused only for the same settings.
 */
package com.syrovio.garden.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Image loading through Glide.
 */
public class GlideUtil {

    /** Frame of a video taken as its cover, in microseconds (1 s in). */
    private static final long COVER_FRAME_MICROS = 1000 * 1000;

    private GlideUtil() {
    }

    /**
     * Network image; placeholder shows while loading and when the load fails or url is empty.
     */
    public static void displayImg(Context context, String url, ImageView imageView, int placeholder) {
        // placeholder shows while loading, error when the load fails, and fallback when url is
        // null.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    /**
     * Bundled image resource, with placeholder as for a network image.
     */
    public static void displayImg(Context context, int resId, ImageView imageView, int placeholder) {
        // No fallback is set because an int model cannot be null.
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * A frame of the video at path (local file or URL) as its cover, center-cropped.
     */
    public static void loadCover(ImageView imageView, String path, Context context) {
        // asBitmap asks for a still image, and frameOf selects the frame nearest 1 s into the
        // video.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(RequestOptions.frameOf(COVER_FRAME_MICROS).centerCrop())
                .into(imageView);
    }

    /**
     * Network image center-cropped and blurred, as a backdrop.
     */
    public static void showBlurTransformationImg(Context context, String url, ImageView imageView) {
        // Center crop runs first, so the blur works on the cropped area; radius 25 and sampling 4
        // give a quarter-size bitmap blurred with box radius 8.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(25, 4))))
                .into(imageView);
    }

    /**
     * Box blur run three times (close to a Gaussian blur) on a copy scaled down by sampling.
     */
    private static class BlurTransformation extends BitmapTransformation {

        /**
         * Fixed key mixed into the disk cache key and hashCode, so results of this transformation
         * are cached apart from other transformations.
         */
        private static final String ID = "com.syrovio.garden.android.util.GlideUtil.BlurTransformation";

        private final int radius;
        private final int sampling;

        /**
         * sampling must be at least 1, since transform divides by it.
         */
        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // E.g. a 1080x720 input with sampling 4 gives 270x180; Math.max keeps at least one
            // pixel when the input is smaller than sampling.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            // The canvas scale by 1/sampling draws the whole source into the small bitmap, and the
            // filter flag smooths that downscale.
            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / sampling, 1f / sampling);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(toTransform, 0, 0, paint);

            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Three box passes of radius r stand in for one wider blur, so r is a third of radius;
            // it is never 0, so an interior pixel averages at least 3 values.
            int r = Math.max(1, radius / 3);
            for (int pass = 0; pass < 3; pass++) {
                boxBlurHorizontal(pixels, width, height, r);
                boxBlurVertical(pixels, width, height, r);
            }
            // The result stays at the reduced size rather than outWidth by outHeight.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }

        /**
         * Each row is copied out first so the averages read original values, not ones already
         * blurred earlier in the same row.
         */
        private static void boxBlurHorizontal(int[] pixels, int w, int h, int r) {
            int[] row = new int[w];
            for (int y = 0; y < h; y++) {
                System.arraycopy(pixels, y * w, row, 0, w);
                for (int x = 0; x < w; x++) {
                    // The window is clamped at the edges, not padded, so edge pixels average fewer
                    // values: with r 8, x 0 averages x 0 to 8.
                    pixels[y * w + x] = average(row, Math.max(0, x - r), Math.min(w - 1, x + r));
                }
            }
        }

        /**
         * Column values are gathered into col for the same reason; a column is strided through the
         * row-major array.
         */
        private static void boxBlurVertical(int[] pixels, int w, int h, int r) {
            int[] col = new int[h];
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    col[y] = pixels[y * w + x];
                }
                for (int y = 0; y < h; y++) {
                    pixels[y * w + x] = average(col, Math.max(0, y - r), Math.min(h - 1, y + r));
                }
            }
        }

        /**
         * Averages each 8-bit channel over values[from..to], inclusive; the callers always pass
         * from <= to, so count is never 0.
         */
        private static int average(int[] values, int from, int to) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = from; i <= to; i++) {
                int c = values[i];
                // Alpha uses the unsigned shift so the top byte reads as 0 to 255; the other
                // channels are masked, so the sign fill of >> is dropped.
                a += (c >>> 24) & 0xff;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
                count++;
            }
            // Each quotient truncates and lies in 0 to 255, so the shifted channels do not
            // overlap.
            return (int) ((a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count));
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Radius and sampling are appended as text after ID, so these settings produce
            // different cache entries.
            messageDigest.update((ID + radius + sampling).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            // Glide's memory cache compares transformations with equals, so two instances with the
            // same radius and sampling count as one.
            return o instanceof BlurTransformation
                    && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            // Built from the same fields as equals, so equal transformations hash alike.
            return ID.hashCode() + radius * 1000 + sampling * 10;
        }
    }
}
