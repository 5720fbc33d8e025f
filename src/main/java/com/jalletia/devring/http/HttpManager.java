/*
 * Builds the one Retrofit instance that all services share, and runs file downloads on it. A
 * download registers its observer as a progress listener under the canonical form of its URL,
 * which is how HttpProgressInterceptor finds it while the body is read. save then writes the body
 * to disk on an io thread, and the outcome reaches the observer on the main thread. errorMessage
 * maps a request failure to a user-facing message, which is carried by an HttpThrowable.
 */
package com.jalletia.devring.http;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.http.support.body.ProgressListener;
import com.jalletia.devring.http.support.observer.DownloadObserver;
import com.jalletia.devring.http.support.throwable.HttpThrowable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * DevRing's requests: Retrofit services on DevRing's OkHttpClient, and downloads saved to a file.
 */
public class HttpManager {

    private final Retrofit mRetrofit;
    /**
     * The map the interceptor reads; every access here locks on it, as the interceptor also does.
     */
    private final SimpleArrayMap<String, List<WeakReference<ProgressListener>>> mListeners;

    public HttpManager(OkHttpClient okHttpClient, HttpConfig httpConfig,
                       SimpleArrayMap<String, List<WeakReference<ProgressListener>>> listeners) {
        mListeners = listeners;
        // Gson turns bodies into objects, and the RxJava2 adapter lets service methods return an
        // Observable, such as the ResponseBody stream that downloadRequest takes.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(httpConfig.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each returned service runs on the shared Retrofit, so it uses the same client, converter and
     * base URL.
     */
    public <T> T getService(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * Runs the request on an io thread and streams its body into {@code file}. The observer is
     * told of the progress of its URL, then on the main thread of the result of saving the file
     * (a file left incomplete is deleted), or of the error of the request.
     *
     * @param transformer what ends the download early, e.g. RxLifecycleUtil.bindUntilDestroy
     */
    public void downloadRequest(File file, Observable<ResponseBody> observable,
                                DownloadObserver downloadObserver,
                                ObservableTransformer<Boolean, Boolean> transformer) {
        // Captured before subscribing, so the same value reaches onError whatever fails later.
        long id = System.currentTimeMillis();
        // Registered before the request starts, so the interceptor already finds the observer when
        // the response arrives. The anonymous Observer below holds downloadObserver, so the weak
        // reference stays alive while the download runs.
        addProgressListener(downloadObserver.getUrl(), downloadObserver);
        // subscribeOn puts the request on an io thread, and the body is saved on that same thread,
        // because Observable.create runs save as soon as flatMap subscribes to it. The transformer
        // comes after the save, so ending the stream disposes the emitter that save polls; the
        // stream then ends without onNext or onError, and the observer hears neither.
        observable.subscribeOn(Schedulers.io())
                .flatMap(body -> Observable.<Boolean>create(emitter -> save(body, file, emitter)))
                .compose(transformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isSaveSuccess) {
                        // True only when the whole body was written; false means save has deleted
                        // the file.
                        downloadObserver.onResult(isSaveSuccess, file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives any failure of the request or of the transformer; save's own IO
                        // failures do not come here, because they become onNext(false).
                        downloadObserver.onError(id, new HttpThrowable(errorMessage(e), e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * With a null URL no listener is added, so no progress is reported.
     */
    private void addProgressListener(String url, ProgressListener listener) {
        if (url == null) {
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.toString writes the canonical form that the interceptor looks up, e.g. with the
        // scheme and host in lower case; a string HttpUrl cannot parse is used as it is.
        String key = httpUrl == null ? url : httpUrl.toString();
        synchronized (mListeners) {
            List<WeakReference<ProgressListener>> listeners = mListeners.get(key);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mListeners.put(key, listeners);
            }
            // Each add drops references whose listener is gone and stops early if this same object
            // is already listed, so an observer is never listed twice for one URL.
            Iterator<WeakReference<ProgressListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ProgressListener registered = iterator.next().get();
                if (registered == null) {
                    iterator.remove();
                } else if (registered == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Writes the body into the file and emits whether the whole of it was saved. Stops, and
     * deletes the file, when the download is disposed of before it ends.
     */
    private static void save(ResponseBody body, File file, ObservableEmitter<Boolean> emitter) {
        // Starts as false, so every path that fails leads to the file being deleted.
        boolean saved = false;
        File parent = file.getParentFile();
        // If the directories cannot be created, opening the stream throws, and the download counts
        // as not saved.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            // Each read takes up to 8192 bytes; a 20000-byte body read in full chunks takes writes
            // of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int read;
            // Disposal is checked before each read, so a download ended by the transformer stops
            // within one chunk.
            while (!emitter.isDisposed() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Leaving the loop because of disposal, and not because the stream ended, counts as
            // not saved.
            saved = !emitter.isDisposed();
        } catch (IOException e) {
            // Also covers a file that cannot be opened, because FileNotFoundException is an
            // IOException.
            saved = false;
        } finally {
            // Runs on every path, so the body is released even when the loop stops early.
            body.close();
        }
        if (!saved) {
            file.delete();
        }
        // Nothing is emitted after disposal; the deleted file is the only trace of a cancelled
        // download.
        if (!emitter.isDisposed()) {
            emitter.onNext(saved);
            emitter.onComplete();
        }
    }

    /**
     * Picks a message by failure type: an HTTP error, a time-out, a failed connection or unknown
     * host, and anything else. For example, a 404 response gives the first message with 404
     * appended.
     */
    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "下载失败，服务器返回 " + ((HttpException) e).code();
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后再试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        return "下载失败";
    }
}
