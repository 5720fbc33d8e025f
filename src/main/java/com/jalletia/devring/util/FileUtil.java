/*
 * Resolves a file inside a folder, creating the folder first, and picks the cache folder, falling
 * back to internal storage.
 */
package com.jalletia.devring.util;

import android.content.Context;

import java.io.File;

/**
 * Files and folders of the app.
 */
public class FileUtil {

    /**
     * @return the file of that name in the folder, the folder being made if missing
     */
    public static File getFile(File dir, String name) {
        // mkdirs also makes any missing parent folders; a null dir skips this step, and new
        // File(null, name) then gives the bare relative name.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * @return the app's cache folder on external storage, or its internal cache folder when
     * external storage is not available
     */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
