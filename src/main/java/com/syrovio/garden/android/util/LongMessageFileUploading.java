/*
 * A lazily created singleton that wraps the file at path in a form-data body and passes the
 * message file upload call to LongVideoUploading.upload, which runs it and reports the outcome.
 */
package com.syrovio.garden.android.util;

import com.syrovio.garden.android.model.net.RetrofitUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads a file of an appointment message (picture or video) in the background, under the
 * message file id the server gave (createMessage), to
 * appointmentStudent/fileAppointmentStudentMessageFile. Its end is told by a toast.
 */
public class LongMessageFileUploading {

    private static LongMessageFileUploading instance;

    public static synchronized LongMessageFileUploading getInstance() {
        if (instance == null) {
            instance = new LongMessageFileUploading();
        }
        return instance;
    }

    public void uploadMp4(String id, String path) {
        // The file is read only when the body is written, which happens on the io thread of the
        // shared upload routine.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
        LongVideoUploading.upload(RetrofitUtil.getApiService().uploadMessageFile("0", id, body), path);
    }
}
