/*
 * Builds and sends one intent per call through startActivityForResult and keeps nothing, so the
 * calling activity must match the request code in onActivityResult and read the result itself.
 */
package com.syrovio.garden.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the camera or the gallery for a picture; the result comes back to the activity's
 * onActivityResult under the given request code.
 */
public class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * Camera shot written to imageUri (a FileProvider content Uri from Android 7.0 on).
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app read and write imageUri, which it may not touch
        // otherwise when imageUri is a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the full picture to imageUri, so the picture is read
        // from there and not from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Gallery pick of one image; its Uri comes back as the result's data.
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        // Restricts the pick to images in the external media store.
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(photoPickerIntent, requestCode);
    }
}
