/*
 * Turns a file or content Uri into a readable local path. It tries, in turn, the path a document
 * or media provider reports through its data column, then a copy of the stream into the app cache
 * folder. The document branch reads the Uri's authority and document id to build an external
 * storage path or a media or downloads query. It also deletes files or whole folder trees and
 * reads a video's length through MediaMetadataRetriever. No state is kept between calls.
 */
package com.syrovio.garden.android.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files picked or downloaded through Uris, and local media.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Local path of a file or content Uri (gallery, camera, documents, downloads). When the
     * provider gives no path, the content is copied into the cache folder and that copy's path is
     * returned. null when the Uri cannot be read.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a bare path, so its path part is returned as it stands,
        // without checking that a file exists.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Other schemes, such as http, give null rather than a download.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else {
            path = getDataColumn(context, uri, null, null);
        }
        // A reported path is used only when the file is really there; when the column is empty or
        // names a file that does not exist, the content is copied instead.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        // Every call that reaches this copies the whole stream again.
        return copyToCache(context, uri);
    }

    /**
     * File of a Uri, as {@link #getFilePathByUri} finds it; null when there is none.
     */
    public static File uri2File(Context context, Uri uri) {
        String path = getFilePathByUri(context, uri);
        return path == null ? null : new File(path);
    }

    /**
     * Deletes a file, or a folder with all it holds. false when nothing was there or a part could
     * not be deleted.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are removed first because File.delete only removes an empty folder; the first
        // child that fails stops the walk and leaves the rest in place.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the folder cannot be listed; the delete of the folder
            // itself then decides the result.
            if (children != null) {
                for (File child : children) {
                    if (!deleteFile(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Length of a local video in whole seconds; 0 when it cannot be read.
     */
    public static int getLocalVideoDuration(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and integer division drops the fraction, so
            // 61999 ms gives 61 s.
            return duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            // release is guarded on its own, so a failure there is only logged and the duration
            // already found is still returned.
            try {
                mmr.release();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        // External-storage ids look like volume:relative/path; only the primary volume is mapped,
        // e.g. primary:DCIM/a.jpg gives the external storage root plus /DCIM/a.jpg, and other
        // volumes fall through to null.
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = docId.split(":");
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // A raw: id carries the absolute path after its 4-character prefix.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                // A numeric id is looked up as a row of the public downloads table; any other id
                // fails parsing and gives null, so the caller falls back to copying the stream.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // Media ids look like type:rowId, e.g. image:42 selects row 42 of the external images
            // table through the _ID selection.
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            switch (split[0]) {
                case "image":
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "video":
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "audio":
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                default:
                    return null;
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        return null;
    }

    /**
     * Asks only for the DATA column and reads the first row; null when there is no cursor, no row
     * or no such column, or when the query throws.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // The provider has no path column or refuses the query.
        }
        return null;
    }

    /**
     * Copies the Uri's content to the cache folder under its display name.
     */
    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // No display name; a generated one is used.
        }
        if (TextUtils.isEmpty(name)) {
            // Name from the current time in milliseconds when the provider gives none.
            name = "file_" + System.currentTimeMillis();
        }
        // getName keeps only the last segment of the display name, so the copy always lands
        // directly in the cache folder.
        File target = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A null stream gives null before the target file is created.
            if (in == null) {
                return null;
            }
            // FileOutputStream creates or truncates the target, so a later copy under the same
            // name replaces the earlier one.
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream, writing
                // only the len bytes actually read.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
