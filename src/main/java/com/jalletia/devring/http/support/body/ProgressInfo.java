/*
 * A snapshot of body reading for progress listeners: ProgressResponseBody fills it through
 * package-private setters, and listeners read it through the getters and getPercent.
 */
package com.jalletia.devring.http.support.body;

/**
 * How far the body of one response has been read.
 */
public class ProgressInfo {

    /**
     * Tells this response's reading apart from others: the time it began, in milliseconds.
     */
    private final long id;
    /**
     * Bytes read so far, summed over every read of the body.
     */
    private long currentbytes;
    /**
     * The body's length in bytes, -1 when the server did not give it.
     */
    private long contentLength;
    /**
     * Set once, when the source reports the end of the stream.
     */
    private boolean finish;

    ProgressInfo(long id) {
        this.id = id;
    }

    /**
     * A still copy, handed to listeners while the reading goes on.
     */
    ProgressInfo(ProgressInfo other) {
        this.id = other.id;
        this.currentbytes = other.currentbytes;
        this.contentLength = other.contentLength;
        this.finish = other.finish;
    }

    public long getId() {
        return id;
    }

    public long getCurrentbytes() {
        return currentbytes;
    }

    /**
     * Package-private, so only code in this package, such as ProgressResponseBody, can change the
     * progress.
     */
    void setCurrentbytes(long currentbytes) {
        this.currentbytes = currentbytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * @return true once the whole body has been read
     */
    public boolean isFinish() {
        return finish;
    }

    void setFinish(boolean finish) {
        this.finish = finish;
    }

    /**
     * @return the part read so far, 0 to 100; 100 once finished; -1 while the length is unknown
     */
    public int getPercent() {
        // The finish flag wins over the counts, so a body of unknown length still reaches 100.
        if (finish) {
            return 100;
        }
        if (contentLength <= 0) {
            return -1;
        }
        // Integer division rounds down, so 1023 of 2048 bytes gives 49. Multiplying before
        // dividing keeps the precision; dividing first would give 0 until the very end.
        return (int) (currentbytes * 100 / contentLength);
    }
}
