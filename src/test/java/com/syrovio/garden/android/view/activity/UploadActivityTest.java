/*
 * Drives the upload screen end to end under Robolectric against the StubServer that setUp's
 * server() call prepares. Each test opens UploadActivity for a task id and adds files through the
 * grid's add tile and picker dialog. It then feeds back the result that the picker or camera would
 * give, waits for the per-file toast, taps the submit button, and reads the task back through the
 * app's own API service. setUp stores a login token before any screen opens. The static helpers
 * (login, pick, picked, file, cameraApp, freshFileRoots, shoot) and the byte fixtures are also
 * used by UploadMessageActivityTest.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.MineTaskEntity;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.widget.upload.ImagePickerActivity;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * FileImageDecoderShadow is installed for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class UploadActivityTest {

    /**
     * An 8 by 8 picture built when the class loads. Tests compare downloaded bytes with it
     * exactly, so any change the upload path makes to the file would fail those checks.
     */
    static final byte[] JPEG = jpeg(8, 8);
    /** A camera's full-size photo. */
    static final byte[] PHOTO = jpeg(640, 480);
    /**
     * A fixed byte array used as the content of a video file. Tests check that the stored path
     * ends in .mp4 and that the downloaded bytes equal this array.
     */
    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};

    /** A small real JPEG picture, as a gallery holds one. */
    private static byte[] jpeg(int width, int height) {
        // Uses the desktop ImageIO, which Robolectric's JVM provides. A fresh TYPE_INT_RGB image
        // has every pixel zero, so the result is an all-black picture of the given size, written
        // into memory.
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            // An in-memory stream is not expected to fail. Rethrowing unchecked lets the static
            // field initialisers call this method.
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() {
        server();
        // Every test starts signed in as this phone. The album test later switches to another user
        // with the same helper.
        login("13800000001");
    }

    static void login(String phone) {
        // Signs in without a login screen by writing the token StubServer issues for the phone
        // under the TOKEN preference. A later call replaces it.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", StubServer.token(phone));
    }

    private UploadActivity open(String taskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class).putExtra("taskId", taskId);
        // setup() runs create, start and resume, so the grid is laid out before pick looks up its
        // add tile.
        return Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
    }

    /** Taps the grid's add tile and then a row of the picker dialog; returns the screen started. */
    static Intent pick(Activity activity, int row) {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // The add tile is the grid's last item, so its position is itemCount - 1. That is 0 with
        // no files and 1 after one file.
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        tap(add.itemView.findViewById(R.id.fiv));
        // getLatestDialog returns the picker dialog just shown by the tap. row is the id of one of
        // its rows, such as R.id.tv_album or R.id.tv_camera.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(row));
        // getNextStartedActivity consumes the started intent. Each pick therefore returns only
        // what its own tap launched, and callers hand that intent back to receiveResult so it
        // matches the pending request.
        return shadowOf(activity).getNextStartedActivity();
    }

    static File file(String name, byte[] content) throws Exception {
        // Placed in the current application's cache dir, so each test's files belong to that
        // test's app.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content);
        return f;
    }

    static Intent picked(File f) {
        MediaFile media = new MediaFile();
        media.setPath(f.getPath());
        // Only the path is set. The single MediaFile is wrapped in an ArrayList so the whole list
        // goes into the result as one selectItems extra.
        return new Intent().putExtra("selectItems", new ArrayList<>(Collections.singletonList(media)));
    }

    static MineTaskEntity.DataDTO task(String taskId) {
        JsonObject body = new JsonObject();
        body.addProperty("taskId", taskId);
        // Asks through the app's own Retrofit service and blocks on the first answer. The check
        // therefore sees what the server holds, not what the screen shows.
        return RetrofitUtil.getApiService().taskDetails(json(body)).blockingFirst().getData();
    }

    static RequestBody json(JsonObject body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }

    static byte[] download(String url) throws Exception {
        // The stored path is opened as a URL, so it must be a full URL for this to work.
        // try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void albumPickIsUploadedAndHandedInPrivately() throws Exception {
        UploadActivity upload = open("801");
        Intent picker = pick(upload, R.id.tv_album);
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // Hands the picker's result back as RESULT_OK with a picked JPEG file.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, picked(file("scale.jpg", JPEG)));
        await(() -> "上传成功!".equals(toast()));
        RecyclerView grid = upload.findViewById(R.id.recycler);
        // One uploaded file plus the add tile gives 2.
        assertEquals("the file and the add tile", 2, grid.getAdapter().getItemCount());

        // Chooses upload_no_open_btn before submitting. The second half of the test checks its
        // effect from another account.
        tap(upload.findViewById(R.id.upload_no_open_btn));
        ((EditText) upload.findViewById(R.id.upload_edit)).setText("音阶练习好了");
        tap(upload.findViewById(R.id.upload_btn));
        // Submitting finishes the screen, so waiting on isFinishing waits for the submission's
        // answer.
        await(upload::isFinishing);
        assertEquals("作业提交成功!", toast());

        MineTaskEntity.DataDTO handedIn = task("801");
        assertEquals(2, handedIn.getStudyStatus());
        assertEquals(1, handedIn.getData().size());
        // The handed-in file downloads byte for byte equal to the JPEG that was picked.
        assertArrayEquals(JPEG, download(handedIn.getData().get(0).getPath()));
        // private work is not among the other students' work
        login("13800000003");
        Intent others = new Intent(RuntimeEnvironment.getApplication(), OtherStudentTaskListActivity.class).putExtra("taskId", "801");
        OtherStudentTaskListActivity list = Robolectric.buildActivity(OtherStudentTaskListActivity.class, others).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The list fills asynchronously. The wait ends at the first row, and the exact count is
        // checked right after.
        await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_other_student_task_name_tv);
        // The only row belongs to a different student's hand-in, so the one just submitted is
        // absent.
        assertEquals("李小红提交的作业", name.getText().toString());
    }

    /** A camera app on the device, for the capture intents the screen resolves first. */
    static void cameraApp(String action) {
        // Builds a ResolveInfo for an activity so that an intent carrying only this action
        // resolves. The package and class names need not exist.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "example.camera";
        info.activityInfo.name = "example.camera.Capture";
        // addResolveInfoForIntent registers the match for an intent that has only the action set.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    /**
     * FileProvider keeps, in a static, the storage roots of the first app that used it, while each
     * test's app has folders of its own: a camera test clears them before the app asks for a Uri.
     */
    static void freshFileRoots() throws Exception {
        // sCache is private, so it is read by reflection with setAccessible.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** What a camera app does with a capture intent: writes the photo where EXTRA_OUTPUT says, then answers. */
    static void shoot(Activity activity, Intent capture) throws Exception {
        // Only the Uri's last path segment is used. The photo is written into the activity's
        // external cache dir under that name, so the test relies on the provider's path for this
        // Uri lying there.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(activity.getExternalCacheDir(), out.getLastPathSegment()).toPath(), PHOTO);
        // The data intent is null, as for a camera that writes to EXTRA_OUTPUT. The screen must
        // find the photo in the file it named.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void photoAndVideoFromTheCameraAreUploaded() throws Exception {
        // Both capture actions are registered and the FileProvider roots are cleared before the
        // screen opens and any camera row is tapped.
        cameraApp(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraApp(MediaStore.ACTION_VIDEO_CAPTURE);
        freshFileRoots();
        UploadActivity upload = open("802");
        Intent photo = pick(upload, R.id.tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        // The photo is written as the 640 by 480 PHOTO, so the later byte check can tell the full
        // picture from anything smaller.
        shoot(upload, photo);
        await(() -> "上传成功!".equals(toast()));
        // Both uploads show the same toast text. Clearing the first toast keeps the next await
        // from passing on it.
        ShadowToast.reset();

        Intent video = pick(upload, R.id.tv_camera_video);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        // The video comes back as a file Uri in the result's data, not through EXTRA_OUTPUT.
        shadowOf(upload).receiveResult(video, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("clip.mp4", MP4))));
        await(() -> "上传成功!".equals(toast()));
        RecyclerView grid = upload.findViewById(R.id.recycler);
        // Two files plus the add tile gives 3.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) upload.findViewById(R.id.upload_edit)).setText("主题段录好了");
        tap(upload.findViewById(R.id.upload_btn));
        await(upload::isFinishing);
        MineTaskEntity.DataDTO handedIn = task("802");
        // The files are expected in the order they were added: the photo at index 0, then the
        // video.
        assertEquals(2, handedIn.getData().size());
        assertArrayEquals("the full photo", PHOTO, download(handedIn.getData().get(0).getPath()));
        assertTrue(handedIn.getData().get(1).getPath().endsWith(".mp4"));
        assertArrayEquals(MP4, download(handedIn.getData().get(1).getPath()));
    }

    @Test
    public void descriptionIsNeededAndARemovedFileIsNotHandedIn() throws Exception {
        UploadActivity upload = open("801");
        // Picks from the album and returns a JPEG in one step.
        shadowOf(upload).receiveResult(pick(upload, R.id.tv_album), Activity.RESULT_OK, picked(file("a.jpg", JPEG)));
        await(() -> "上传成功!".equals(toast()));
        ShadowToast.reset();
        // The toasts were reset, so this wait passes only on the MP4's own upload toast.
        shadowOf(upload).receiveResult(pick(upload, R.id.tv_album), Activity.RESULT_OK, picked(file("b.mp4", MP4)));
        await(() -> "上传成功!".equals(toast()));
        RecyclerView grid = upload.findViewById(R.id.recycler);
        // Deletes position 0, the JPEG added first. The MP4 and the add tile are left, giving 2.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del));
        assertEquals(2, grid.getAdapter().getItemCount());

        // Submitting with an empty description only shows the toast. The task's study status still
        // reads 0 afterwards.
        tap(upload.findViewById(R.id.upload_btn));
        assertEquals("请输入作业描述!", toast());
        assertEquals(0, task("801").getStudyStatus());

        ((EditText) upload.findViewById(R.id.upload_edit)).setText("只交视频");
        tap(upload.findViewById(R.id.upload_btn));
        await(upload::isFinishing);
        MineTaskEntity.DataDTO handedIn = task("801");
        // Only the file still in the grid is handed in.
        assertEquals(1, handedIn.getData().size());
        assertTrue(handedIn.getData().get(0).getPath().endsWith(".mp4"));
    }

    @Test
    public void anEmptyFileFailsItsUpload() throws Exception {
        UploadActivity upload = open("801");
        // A zero-byte file makes its upload fail with its own toast instead of the success toast.
        shadowOf(upload).receiveResult(pick(upload, R.id.tv_album), Activity.RESULT_OK, picked(file("empty.jpg", new byte[0])));
        await(() -> "上传文件不能为空".equals(toast()));
        ((EditText) upload.findViewById(R.id.upload_edit)).setText("再试一次");
        // Submitting still goes through and finishes the screen. The task then reads study status
        // 3, not the 2 seen after a successful upload in the album test.
        tap(upload.findViewById(R.id.upload_btn));
        await(upload::isFinishing);
        assertEquals(3, task("801").getStudyStatus());
    }
}
