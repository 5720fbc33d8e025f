/*
 * Holds one lazily created instance but no state: each uploadMp4 builds a form-data body from the
 * file and subscribes to the service call at once. upload, which LongMessageFileUploading also
 * uses, does the network work on the io scheduler and switches to the main thread for the results,
 * which it shows as toasts. The subscription is not kept, so the upload runs on after the calling
 * screen is gone and cannot be cancelled from here.
 */
package com.syrovio.garden.android.util;

import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads a homework video in the background, under the attachment id the server gave
 * (createTask), to upload/fileTask. The upload outlives the screen that started it; its end is
 * told by a toast.
 */
public class LongVideoUploading {

    private static LongVideoUploading instance;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized LongVideoUploading getInstance() {
        if (instance == null) {
            instance = new LongVideoUploading();
        }
        return instance;
    }

    public void uploadMp4(String id, String path) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
        upload(RetrofitUtil.getApiService().uploadMp4("0", id, body), path);
    }

    /**
     * Runs one upload off the main thread and reports it on the main thread.
     */
    static void upload(Observable<HttpBaseResult<String>> call, String path) {
        LogUtil.d("开始上传" + path);
        // subscribeOn moves the request to an io thread; observeOn is needed because the toasts
        // touch the UI.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String code, String msg, String data) {
                        // Success needs both code 00001 and non-null data; any other response
                        // shows the server's msg.
                        if ("00001".equals(code) && data != null) {
                            LogUtil.d("上传返回" + data);
                            ToastUtil.show("上传成功!");
                        } else {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    // A relogin response only shows its message; no sign-in screen is opened here.
                    @Override
                    public void onRelogin(String code, String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }
}
