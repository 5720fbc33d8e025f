/*
 * Wraps a response body so that each read is counted into a ProgressInfo. A copy of that count
 * goes to the listeners, limited by time while reading and sent once more at the end. Reports are
 * posted to the main looper, so listeners run on the main thread.
 */
package com.jalletia.devring.http.support.body;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports to progress listeners how much of it has been read: at most every
 * {@link #REFRESH_INTERVAL} ms while reading, and once when the end is reached.
 */
public class ProgressResponseBody extends ResponseBody {

    private static final long REFRESH_INTERVAL = 150;
    private static final long NANOS_PER_MILLI = 1_000_000L;

    private final ResponseBody mDelegate;
    /**
     * A copy of the registered list made by HttpProgressInterceptor, so iterating it needs no
     * lock.
     */
    private final List<WeakReference<ProgressListener>> mListeners;
    /**
     * Its id is the time this body was wrapped, which is when the response came through the
     * interceptor.
     */
    private final ProgressInfo mProgressInfo = new ProgressInfo(System.currentTimeMillis());
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BufferedSource mSource;
    /**
     * System.nanoTime() of the last report while reading; 0 before the first.
     */
    private long mLastRefreshTime;

    public ProgressResponseBody(ResponseBody delegate, List<WeakReference<ProgressListener>> listeners) {
        mDelegate = delegate;
        mListeners = listeners;
        // Read once from the delegate; -1 when unknown, which makes getPercent return -1 until the
        // body is finished.
        mProgressInfo.setContentLength(delegate.contentLength());
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() {
        return mDelegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and kept, so every caller reads through the same counting source and the
        // count is never split across wrappers.
        if (mSource == null) {
            mSource = Okio.buffer(new ForwardingSource(mDelegate.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // The end of the stream may be seen more than once; the finish flag keeps the
                    // final report to one.
                    if (read == -1) {
                        if (!mProgressInfo.isFinish()) {
                            mProgressInfo.setFinish(true);
                            report();
                        }
                    } else {
                        mProgressInfo.setCurrentbytes(mProgressInfo.getCurrentbytes() + read);
                        long now = System.nanoTime();
                        // The interval is in ms and nanoTime is in ns, hence 150 × 1,000,000 =
                        // 150,000,000 ns. With reads at 0, 60 and 160 ms, reports go out at 0 and
                        // 160 only.
                        if (mLastRefreshTime == 0 || now - mLastRefreshTime >= REFRESH_INTERVAL * NANOS_PER_MILLI) {
                            mLastRefreshTime = now;
                            report();
                        }
                    }
                    return read;
                }
            });
        }
        return mSource;
    }

    private void report() {
        // Copied so each posted report keeps the values of this moment, not the ones the reading
        // has reached by the time the main thread runs it.
        ProgressInfo progressInfo = new ProgressInfo(mProgressInfo);
        for (WeakReference<ProgressListener> reference : mListeners) {
            ProgressListener listener = reference.get();
            if (listener != null) {
                mHandler.post(() -> listener.onProgress(progressInfo));
            }
        }
    }
}
