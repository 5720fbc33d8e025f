/*
 * Checks UploadMessageActivity, which reuses UploadActivity's grid, picker dialog and upload
 * toasts. Instead of handing in a task, it finishes at once with result code 1001. Its result
 * intent carries the message text, a list of file ids and the MediaFile list. The tests borrow
 * UploadActivityTest's fixtures and helpers, and setUp signs in the same student before each
 * screen opens.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static com.syrovio.garden.android.view.activity.UploadActivityTest.JPEG;
import static com.syrovio.garden.android.view.activity.UploadActivityTest.MP4;
import static com.syrovio.garden.android.view.activity.UploadActivityTest.file;
import static com.syrovio.garden.android.view.activity.UploadActivityTest.pick;
import static com.syrovio.garden.android.view.activity.UploadActivityTest.picked;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * FileImageDecoderShadow is installed here too, for the same picked files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class UploadMessageActivityTest {

    @Before
    public void setUp() {
        server();
        UploadActivityTest.login("13800000001");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filesAreUploadedAndTheMessageGoesBackToTheBooking() throws Exception {
        // Opened with no extras, unlike UploadActivity, which is given a taskId.
        UploadMessageActivity upload = Robolectric.buildActivity(UploadMessageActivity.class).setup().get();
        assertEquals("no public/private choice", View.GONE, upload.findViewById(R.id.upload_radioGroup).getVisibility());
        shadowOf(upload).receiveResult(pick(upload, R.id.tv_album), Activity.RESULT_OK, picked(file("note.jpg", JPEG)));
        await(() -> "上传成功!".equals(toast()));
        // Both uploads toast the same text, so the first is cleared before the next wait.
        ShadowToast.reset();
        shadowOf(upload).receiveResult(pick(upload, R.id.tv_album), Activity.RESULT_OK, picked(file("play.mp4", MP4)));
        await(() -> "上传成功!".equals(toast()));
        RecyclerView grid = upload.findViewById(R.id.recycler);
        // Removes note.jpg at position 0, so only play.mp4 should come back.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del));

        ((EditText) upload.findViewById(R.id.upload_edit)).setText("老师您好，这是我上次练习的录像");
        tap(upload.findViewById(R.id.upload_btn));
        // This is checked without await: the result is already set right after the tap.
        assertTrue(upload.isFinishing());
        assertEquals(1001, shadowOf(upload).getResultCode());
        Intent result = shadowOf(upload).getResultIntent();
        assertEquals("老师您好，这是我上次练习的录像", result.getStringExtra("message"));
        // The extras are read back as raw serializable lists. The unchecked casts are why the
        // method suppresses warnings.
        List<Integer> ids = (List<Integer>) result.getSerializableExtra("messageFileId");
        List<MediaFile> files = (List<MediaFile>) result.getSerializableExtra("messageList");
        // Both lists hold one entry each, for the one file left in the grid.
        assertEquals(1, ids.size());
        assertEquals(1, files.size());
        assertTrue(files.get(0).getPath().endsWith("play.mp4"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPhotoFromTheCameraGoesBackWhole() throws Exception {
        UploadActivityTest.cameraApp(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registers the image capture action and clears the provider roots before the screen can
        // ask for a capture Uri.
        UploadActivityTest.freshFileRoots();
        UploadMessageActivity upload = Robolectric.buildActivity(UploadMessageActivity.class).setup().get();
        UploadActivityTest.shoot(upload, pick(upload, R.id.tv_camera));
        await(() -> "上传成功!".equals(toast()));

        ((EditText) upload.findViewById(R.id.upload_edit)).setText("老师您好，这是谱子的照片");
        tap(upload.findViewById(R.id.upload_btn));
        List<MediaFile> files = (List<MediaFile>) shadowOf(upload).getResultIntent().getSerializableExtra("messageList");
        // The returned MediaFile path points at the file the camera wrote. Reading it back must
        // give the full PHOTO bytes.
        assertArrayEquals(UploadActivityTest.PHOTO, Files.readAllBytes(new File(files.get(0).getPath()).toPath()));
    }
}
