/*
 * Lets the user attach photos or videos to a message, then hands the message text and the attached
 * file ids back to the screen that opened it. Each chosen file is stored in fileMap under a
 * millisecond timestamp string, and that string is passed to AppointmentPresenter.createMessage.
 * createMessageSuccess uses the string to find the file, records the server id in listMap,
 * rebuilds the grid and starts the upload. The send button returns the ids, the text and the file
 * list with result code 1001 and closes the activity, with no further presenter call.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.DensityUtil;
import com.syrovio.garden.android.util.FileUtil;
import com.syrovio.garden.android.util.LongMessageFileUploading;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.GridImageAdapter;
import com.syrovio.garden.android.view.widget.upload.CameraDialog;
import com.syrovio.garden.android.view.widget.upload.FullyGridLayoutManager;
import com.syrovio.garden.android.view.widget.upload.GlideLoader;
import com.syrovio.garden.android.view.widget.upload.ImagePicker;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;
import com.google.gson.Gson;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName UploadMessageActivity
 * @Description 上传留言页面
 */
public class UploadMessageActivity extends BaseActivity implements IAppointmentView {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.upload_radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.upload_edit)
    EditText editText;
    private List<String> urlList;
    /**
     * Maps each timestamp key passed to createMessage to the MediaFile picked for it.
     */
    private Map fileMap;
    /**
     * One map per created file, holding "file" and "id"; its order gives the order of ids returned
     * on send.
     */
    private List<Map> listMap;
    private CameraDialog dialog = null;
    /**
     * Request codes for onActivityResult: 1 for the gallery picker, 2 for a camera photo, 3 for a
     * recorded video.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private static final int Camera_SELECT_IMAGES_CODE = 2;
    private static final int Camera_SELECT_VIDEO_CODE = 3;
    /** Where the camera writes the photo being taken. */
    private File cameraFile;
    private int maxSelectNum = 9;
    private GridImageAdapter mAdapter;
    private AppointmentPresenter appointmentPresenter;

    public UploadMessageActivity() {
        urlList = new ArrayList<>();
        fileMap = new HashMap();
        listMap = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.message);
        // The layout is shared with the task upload screen; the public/private group is hidden
        // because nothing here reads it.
        radioGroup.setVisibility(View.GONE);
        appointmentPresenter = new AppointmentPresenter(this);
    }


    /**
     * @Title obtainData
     * @Description 初始化上传文件列表
     */
    @Override
    public void obtainData() {

        // Four-column grid with 8dp gaps; manager and decoration use the same span count.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(mContext, 8), false));
        // The add cell's listener below is the only way files get picked; item taps do nothing.
        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

    }

    @OnClick({R.id.upload_btn})
    public void onClick(View view){
        switch (view.getId()){
            // The text is not checked, so an empty message is returned as an empty string.
            case R.id.upload_btn:
                //返回留言内容与文件id
                List list=new ArrayList();
                // Collects ids in listMap order, so entries with ids 3 and 7 give [3, 7].
                for (int i = 0; i < listMap.size(); i++) {
                    list.add((Integer)listMap.get(i).get("id"));
                }
                LogUtil.d("返回idsList"+new Gson().toJson(list));
                // Carries "messageFileId" (the ids), "message" (the text) and "messageList" (the
                // MediaFiles shown in the grid); setResult with 1001 delivers these to the
                // caller's onActivityResult, which must check for that code.
                Intent intent =new Intent(mContext, AddAppointmentActivity.class);
                intent.putExtra("messageFileId", (Serializable) list);
                intent.putExtra("message",editText.getText().toString());
                intent.putExtra("messageList", (Serializable) this.list);
                setResult(1001,intent);
                finish();
                break;
        }

    }

    @Override
    public void createMessageSuccess(Integer id, String time) {
        // Called once per createMessage; time is the key from onActivityResult.
        dismissLoadingDialog();
        LogUtil.d("返回id"+id);
        MediaFile file = (MediaFile) fileMap.get(time);
        Map map =new HashMap<>();
        map.put("file",file);
        map.put("id",id);
        listMap.add(map);

        // list is a field that the send button also reads, so it is cleared and refilled from
        // listMap rather than replaced.
        list.clear();
        for (int i = 0; i < listMap.size(); i++) {
            list.add((MediaFile)listMap.get(i).get("file"));
        }
        mAdapter.setList(list);
        // Every file, photo or video, goes through LongMessageFileUploading, keyed by the id
        // string.
        LongMessageFileUploading.getInstance().uploadMp4(id+"",file.getPath());

    }

    @Override
    public void createMessageFail(int code, String msg) {
        // The file stays in fileMap but never reaches listMap, so it is neither shown nor
        // returned.
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    //打开相册
    private void initPicker(){
        // One image or video per pick; the result comes back with REQUEST_SELECT_IMAGES_CODE.
        ImagePicker.getInstance().setTitle("相册与视频").showImage(true).showVideo(true).setMaxCount(1).setImageLoader(new GlideLoader()).start(this, REQUEST_SELECT_IMAGES_CODE);
    }
    //添加图片或视频
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // A new dialog is built on every tap; its choice selects the gallery, a camera photo
            // or a video recording.
            dialog = new CameraDialog(mContext);
            dialog.show();
            dialog.setOnClickListener(new CameraDialog.OnItemClickListener() {
                @Override
                public void onClick(View v, CameraDialog.ClickType type) {
                    //选择图库
                    if (type == CameraDialog.ClickType.ALBUM) {
                        initPicker();
                    } else if (type == CameraDialog.ClickType.CAMERA) {
                        //拍照
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            // The photo target is a timestamp-named JPEG in the external cache,
                            // exposed through the FileProvider authority; onActivityResult reads
                            // cameraFile back.
                            cameraFile = new File(getExternalCacheDir(), new Date().getTime() + ".jpg");
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.syrovio.garden.android.fileprovider", cameraFile));
                            startActivityForResult(takePictureIntent, Camera_SELECT_IMAGES_CODE);
                        }
                    }else if(type == CameraDialog.ClickType.CAMERA_VIDEO){
                        //拍摄
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            // No output path is set, so the recorded file's URI comes back as the
                            // result intent's data.
                            startActivityForResult(takePictureIntent, Camera_SELECT_VIDEO_CODE);
                        }
                    }

                }
            });
        }
    };
    /**
     * Holds the MediaFiles currently shown; createMessageSuccess refills it and the send button
     * returns it as "messageList".
     */
    List<MediaFile> list=new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick leaves all the lists untouched.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
            //获取选择器返回的数据
            LogUtil.d("wxl data" + intent.toString());
            // The millisecond timestamp string keys this file; createMessage hands it back to
            // createMessageSuccess.
            String  time=new Date().getTime()+"";
            // Only the first picked item is used, matching setMaxCount(1).
            List<MediaFile> selectList = (List<MediaFile>) intent.getSerializableExtra("selectItems");
            fileMap.put(time,selectList.get(0));
            showLoadingDialog();
            appointmentPresenter.createMessage(time);

        }else if(requestCode == Camera_SELECT_IMAGES_CODE){
            //拍照
            LogUtil.d("wxl data" + intent);
            String time = new Date().getTime() + "";
            // The camera wrote the full photo to cameraFile (EXTRA_OUTPUT).
            String filePath = cameraFile.getPath();
            LogUtil.d("wxl filePath" + filePath);

            // The captured photo path is wrapped in a MediaFile so that it takes the same route as
            // a picked file.
            List<MediaFile> photocameraList = new ArrayList<>();
            MediaFile dealFile = new MediaFile();
            dealFile.setPath(filePath);
            photocameraList.add(dealFile);
            fileMap.put(time,photocameraList.get(0));

            showLoadingDialog();
            appointmentPresenter.createMessage(time);
        }else if(requestCode == Camera_SELECT_VIDEO_CODE){
            //录像
            LogUtil.d("wxl data" + intent.toString());
            //获取视频录制后的回调uri
            Uri videoUri = intent.getData();
            String time = new Date().getTime() + "";

            // Turns the recorder's URI into a path and stores the clip's duration, formatted by
            // DateUtil.change.
            String path = FileUtil.getFilePathByUri(mContext, videoUri);
            LogUtil.d("wxl filePath" + path);
            List<MediaFile> videpList = new ArrayList<>();
            MediaFile dealFile = new MediaFile();
            dealFile.setPath(path);
            dealFile.setMp4Time(DateUtil.change(FileUtil.getLocalVideoDuration(path)));
            videpList.add(dealFile);
            fileMap.put(time,videpList.get(0));

            showLoadingDialog();
            appointmentPresenter.createMessage(time);
        }
    }

    public void remove(int position){
        LogUtil.d("remove-idsList" + new Gson().toJson(listMap));
        // Removes only the listMap entry, which drops its id from the result; list keeps the file
        // until the next createMessageSuccess rebuilds it.
        listMap.remove(position);
    }
}
