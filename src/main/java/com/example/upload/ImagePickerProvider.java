/*
 * Supplies a FileProvider subclass and an authority string formed by appending ".provider" to the
 * app's package name.
 */
package com.example.upload;

import android.content.Context;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
