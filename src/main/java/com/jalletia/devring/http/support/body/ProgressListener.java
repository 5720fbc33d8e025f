/*
 * Declares the callback that HttpManager registers per URL and that ProgressResponseBody posts
 * snapshots to.
 */
package com.jalletia.devring.http.support.body;

/**
 * Told, on the main thread, how far the body of a response to its URL has been read.
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);
}
