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
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class UploadActivityTest {

    static final byte[] JPEG = jpeg();
    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};

    /** A small real JPEG picture, as a gallery holds one. */
    private static byte[] jpeg() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() {
        server();
        login("13800000001");
    }

    static void login(String phone) {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", StubServer.token(phone));
    }

    private UploadActivity open(String taskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class).putExtra("taskId", taskId);
        return Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
    }

    /** Taps the grid's add tile and then a row of the picker dialog; returns the screen started. */
    static Intent pick(Activity activity, int row) {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        tap(add.itemView.findViewById(R.id.fiv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(row));
        return shadowOf(activity).getNextStartedActivity();
    }

    static File file(String name, byte[] content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content);
        return f;
    }

    static Intent picked(File f) {
        MediaFile media = new MediaFile();
        media.setPath(f.getPath());
        return new Intent().putExtra("selectItems", new ArrayList<>(Collections.singletonList(media)));
    }

    static MineTaskEntity.DataDTO task(String taskId) {
        JsonObject body = new JsonObject();
        body.addProperty("taskId", taskId);
        return RetrofitUtil.getApiService().taskDetails(json(body)).blockingFirst().getData();
    }

    static RequestBody json(JsonObject body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }

    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void albumPickIsUploadedAndHandedInPrivately() throws Exception {
        UploadActivity upload = open("801");
        Intent picker = pick(upload, R.id.tv_album);
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, picked(file("scale.jpg", JPEG)));
        await(() -> "上传成功!".equals(toast()));
        RecyclerView grid = upload.findViewById(R.id.recycler);
        assertEquals("the file and the add tile", 2, grid.getAdapter().getItemCount());

        tap(upload.findViewById(R.id.upload_no_open_btn));
        ((EditText) upload.findViewById(R.id.upload_edit)).setText("音阶练习好了");
        tap(upload.findViewById(R.id.upload_btn));
        await(upload::isFinishing);
        assertEquals("作业提交成功!", toast());

        MineTaskEntity.DataDTO handedIn = task("801");
        assertEquals(2, handedIn.getStudyStatus());
        assertEquals(1, handedIn.getData().size());
        assertArrayEquals(JPEG, download(handedIn.getData().get(0).getPath()));
        // private work is not among the other students' work
        login("13800000003");
        Intent others = new Intent(RuntimeEnvironment.getApplication(), OtherStudentTaskListActivity.class).putExtra("taskId", "801");
        OtherStudentTaskListActivity list = Robolectric.buildActivity(OtherStudentTaskListActivity.class, others).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_other_student_task_name_tv);
        assertEquals("李小红提交的作业", name.getText().toString());
    }
}
