/*
 * Ties a download to its URL: HttpManager uses getUrl to register the observer as a progress
 * listener, and onProgress, which subclasses implement, receives the reports for that URL.
 * Subclasses also implement onResult and onError, which HttpManager calls on the main thread.
 */
package com.jalletia.devring.http.support.observer;

import com.jalletia.devring.http.support.body.ProgressListener;
import com.jalletia.devring.http.support.throwable.HttpThrowable;

/**
 * Hears how a download started by {@code HttpManager.downloadRequest} goes, on the main thread:
 * the progress of reading the body of {@link #getUrl()}, then either the result of saving it or
 * the error of the request.
 */
public abstract class DownloadObserver implements ProgressListener {

    /**
     * May be null; HttpManager then registers nothing, and no progress is reported.
     */
    private final String mUrl;

    /**
     * @param url the address whose download progress this observer is told of
     */
    public DownloadObserver(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * @param isSaveSuccess whether the whole body was written to the file
     * @param filePath      the path of the file
     */
    public abstract void onResult(boolean isSaveSuccess, String filePath);

    /**
     * @param id        the id of the failed request (the time it was started, in milliseconds)
     * @param throwable why it failed
     */
    public abstract void onError(long id, HttpThrowable throwable);
}
