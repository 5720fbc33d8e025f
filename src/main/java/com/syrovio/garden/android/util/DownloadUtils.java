/*
 * A fluent builder collects the name, URL, context and listener, then download enqueues one
 * DownloadManager request. It also registers a receiver on the application context for the
 * completion broadcast. The receiver ignores broadcasts for other downloads and unregisters itself
 * on the first one carrying its id. It then queries the status row to choose between the listener
 * and a failure toast. Context and URL must be set before download; the file name and listener are
 * optional.
 */
package com.syrovio.garden.android.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads a large file with the system DownloadManager into the app's external "Download"
 * folder, with a notification, and hands the finished file's Uri to the listener. A failed
 * download shows a toast.
 * <pre>
 * DownloadUtils.builder().setFileName(name).setUrl(url).setContext(activity)
 *         .setLister(uri -&gt; ...).download();
 * </pre>
 */
public class DownloadUtils {

    private String fileName;
    private String url;
    private Context context;
    private OnDownloadListener listener;

    private DownloadUtils() {
    }

    public static DownloadUtils builder() {
        return new DownloadUtils();
    }

    public DownloadUtils setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadUtils setContext(Context context) {
        this.context = context;
        return this;
    }

    public DownloadUtils setLister(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Queues the download; returns at once.
     */
    public void download() {
        // The application context outlives the calling screen, so the receiver and manager stay
        // valid after that screen closes.
        final Context appContext = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a name, the URL's last path segment is used: "files/score.pdf" gives
        // "score.pdf".
        String name = StringUtils.isEmpty(fileName) ? Uri.parse(url).getLastPathSegment() : fileName;

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, name);
        final long downloadId = manager.enqueue(request);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast is sent for every download, so the id picks out this
                // one.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) {
                    return;
                }
                // Unregistering before handling means the listener or toast fires at most once per
                // download.
                appContext.unregisterReceiver(this);
                if (isSuccessful(manager, downloadId)) {
                    if (listener != null) {
                        listener.onDownloadSuccess(manager.getUriForDownloadedFile(downloadId));
                    }
                } else {
                    ToastUtil.show("下载失败");
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13, registering takes an explicit export flag; exported lets the broadcast
        // from the download service, which runs outside this app, reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    private static boolean isSuccessful(DownloadManager manager, long downloadId) {
        // try-with-resources closes the cursor on every path.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // getColumnIndex gives -1 when the column is absent, which counts as failure. Any
                // status other than successful also counts as failure.
                return index >= 0 && cursor.getInt(index) == DownloadManager.STATUS_SUCCESSFUL;
            }
        }
        return false;
    }

    /**
     * Told the Uri of the downloaded file.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(Uri uri);
    }
}
