/*
 * Sums file sizes recursively over the internal cache directory and, only when external storage
 * reports mounted, over the external cache directory too. The byte count is then formatted with
 * the largest unit that fits. Clearing walks the same two directories and deletes each child
 * depth-first, leaving the directories themselves in place.
 */
package com.syrovio.garden.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's caches: the internal cache folder and, when external storage is
 * mounted, the external one.
 */
public class CleanCacheUtil {

    private CleanCacheUtil() {
    }

    /**
     * Total cache size as text, e.g. "0K", "512.0KB", "12.35MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir may return null; getFolderSize counts a null or missing folder
            // as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // Null, missing or non-directory roots are ignored.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Each top-level child is tried even when an earlier one could not be fully deleted,
        // because deleteDir's result is ignored here.
        for (File child : children) {
            deleteDir(child);
        }
    }

    /**
     * Children go first because File.delete only removes empty directories. The first child that
     * fails stops this directory's walk and returns false, leaving the rest in place.
     */
    private static boolean deleteDir(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteDir(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or an unreadable folder, which counts as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes to the largest unit that keeps the number at 1 or more, two decimals.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // 1023 bytes gives 0.999 KB, which falls in this branch.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // 524288 bytes gives 512 KB and the text "512.00KB", since round always keeps two
            // decimals.
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return round(gigaByte) + "GB";
        }
        return round(teraBytes) + "TB";
    }

    private static String round(double value) {
        // BigDecimal.valueOf goes through the decimal string of the double, so half-up rounding
        // applies to the shown digits: about 12.348 MB becomes "12.35".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
