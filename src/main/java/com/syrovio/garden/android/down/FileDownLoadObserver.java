/*
 * Adapts an RxJava DefaultObserver into download callbacks: the start of the subscription goes to
 * onDownLoadStart, each onNext item to onDownLoadSuccess, and an error to onDownLoadFail, while
 * completion reports nothing. Subclasses implement the four abstract callbacks. saveFile is a
 * separate helper that streams a ResponseBody to disk and calls onDownLoadProgress, on whatever
 * thread runs it, as the bytes arrive.
 */
package com.syrovio.garden.android.down;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 文件下载回调基类
 */
public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {
    
    /**
     * 下载中
     */
    public abstract void onDownLoadProgress(int progress, long total);

    /**
     * 开始下载
     */
    public abstract void onDownLoadStart();

    /**
     * 下载异常
     */
    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * 下载成功
     */
    public abstract void onDownLoadSuccess(T t);

    /**
     * Runs once when the subscription is set and before any onNext or onError, so the start
     * callback always comes before success or failure.
     */
    @Override
    protected void onStart() {
        super.onStart();
        onDownLoadStart();
    }


    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    /**
     * Left empty because success is already reported for each item in onNext.
     */
    @Override
    public void onComplete() {

    }

    //下载文件
    public File saveFile(ResponseBody body, String destDir, String fileName) throws IOException {
        // Copies the body into destDir/fileName in 2048-byte chunks, creating the file or
        // overwriting it. A read or write IOException reaches the caller only after both streams
        // have been closed.
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        // The total comes from the response headers; the progress maths below divides by it, so
        // progress is only reported when the total is known and positive.
        long total = body.contentLength();
        long sum = 0;

        // 储存下载文件的目录
        File dir = new File(destDir);
        // If the directory cannot be created, opening the FileOutputStream below fails with an
        // IOException.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            is = body.byteStream();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);

                //下载中
                if (total > 0) {
                    // sum * 100 is computed in long arithmetic before the division. For example,
                    // 512 of 2048 bytes gives 51200 / 2048 = 25.
                    int progress = (int) ((sum * 100) / total);
                    onDownLoadProgress(progress, total);
                }
            }
            fos.flush();
            // 下载完成

        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close. Close errors are printed, not rethrown.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}
