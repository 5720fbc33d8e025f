/*
 * Collects up to nine score or audio files for a booking and hands their server ids and local
 * files back to the caller. Picking a file stores it in fileMap under a millisecond timestamp and
 * asks the presenter for a file id with that timestamp. When createMusicSuccess returns the id
 * with the same timestamp, the file moves into fileList, its id into idList, and the file is
 * uploaded. A failed upload takes both back out, so the two lists stay in step.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.FileUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.AppointmentFileAdapter;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加曲谱/音频: the scores and recordings sent with a booking. Each picked file gets a file id
 * from the server (createMusicFile) and is then uploaded under that id; "完成" returns the ids
 * ("musicFileId") and the files ("musicList") to AddAppointmentActivity with result 1000.
 */
public class MusicUploadActivity extends BaseActivity implements IAppointmentView {

    /**
     * Matched in onActivityResult so that only the document picker's result is handled.
     */
    private static final int REQUEST_PICK_MUSIC_CODE = 1;
    /**
     * Compared with fileList at the moment the add button is tapped.
     */
    private static final int MAX_FILES = 9;

    private AppointmentPresenter appointmentPresenter;
    private AppointmentFileAdapter fileAdapter;
    private TextView noFileTv;
    /**
     * Picked files waiting for their id, keyed by the timestamp given to createMusicFile.
     */
    private final Map<String, MediaFile> fileMap = new HashMap<>();
    /**
     * Parallel to fileList: an id and its file are always added together and removed together, so
     * the same position holds the same file.
     */
    private final List<Integer> idList = new ArrayList<>();
    private final List<MediaFile> fileList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_upload;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.add_music_title);
        appointmentPresenter = new AppointmentPresenter(this);
        noFileTv = findViewById(R.id.music_upload_no_file_tv);
        RecyclerView recyclerView = findViewById(R.id.music_upload_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        fileAdapter = new AppointmentFileAdapter(mContext);
        // The adapter is given fileList, and showList re-notifies it after each change to that
        // list.
        fileAdapter.setData(fileList);
        recyclerView.setAdapter(fileAdapter);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.music_upload_add_btn).setOnClickListener(v -> {
            // With nine files listed the add button only shows a toast.
            if (fileList.size() >= MAX_FILES) {
                ToastUtil.show("最多添加" + MAX_FILES + "个文件!");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*", "application/pdf", "image/*"});
            // With no app able to handle ACTION_OPEN_DOCUMENT, startActivityForResult would throw,
            // so a toast is shown instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_PICK_MUSIC_CODE);
            } else {
                ToastUtil.show("未找到可选择文件的应用");
            }
        });
        findViewById(R.id.upload_btn).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddAppointmentActivity.class);
            // Both lists are copied into ArrayLists so they can be passed as Serializable extras.
            intent.putExtra("musicFileId", (Serializable) new ArrayList<>(idList));
            intent.putExtra("musicList", (Serializable) new ArrayList<>(fileList));
            // The result code is 1000 rather than RESULT_OK, even with no files added.
            setResult(1000, intent);
            finish();
        });
    }

    @Override
    protected void obtainData() {
        showList();
    }

    private void showList() {
        fileAdapter.notifyDataSetChanged();
        // The "no file" hint shows only while fileList is empty.
        noFileTv.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker, and a result carrying no Uri.
        if (requestCode != REQUEST_PICK_MUSIC_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // An empty path means the Uri could not be turned into a file path, and the file is
        // dropped.
        String path = FileUtil.getFilePathByUri(mContext, data.getData());
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show("文件读取失败!");
            return;
        }
        MediaFile file = new MediaFile();
        file.setPath(path);
        // The millisecond timestamp is the key the presenter passes back, and it ties the server's
        // id to this file.
        String time = new Date().getTime() + "";
        fileMap.put(time, file);
        showLoadingDialog();
        appointmentPresenter.createMusicFile(time);
    }

    @Override
    public void createMusicSuccess(Integer id, String time) {
        dismissLoadingDialog();
        // Removing the entry whether or not it is used keeps fileMap from holding matched
        // requests; an unknown time or a null id drops the file without a message.
        MediaFile file = fileMap.remove(time);
        if (file == null || id == null) {
            return;
        }
        idList.add(id);
        fileList.add(file);
        showList();
        // The file is listed before its upload finishes; only onError removes it again.
        upload(id, file);
    }

    @Override
    public void createMusicFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    /**
     * Sends the file to the server under the id it was given, as the raw body of the request.
     */
    private void upload(Integer id, MediaFile file) {
        // The whole file is sent as the request body under a multipart/form-data content type.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(file.getPath()));
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().uploadMusicFile("0", id + "", body), new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String data) {
                LogUtil.d("曲谱上传返回" + code + msg);
                // Only code "00001" counts as success; any other code shows a toast but leaves the
                // file and its id in the lists.
                if (!"00001".equals(code)) {
                    ToastUtil.show("文件上传失败!" + msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // id is an Integer, so this is remove(Object) and removes by value, not by index.
                idList.remove(id);
                fileList.remove(file);
                showList();
                ToastUtil.show("文件上传失败!" + msg);
            }

            @Override
            public void onRelogin(String code, String msg) {
                // A session error goes to the base activity's re-login handling.
                doReLogin(code, msg);
            }
        }, getLifeSubject());
    }
}
