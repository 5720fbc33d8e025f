/*
 * Lets the user attach photos or videos to a task and then submit a description, the attached file
 * ids and a public flag. Each chosen file is stored in fileMap under a millisecond timestamp
 * string, and that string goes to TaskPresenter.createTask. createTaskSuccess uses the string to
 * find the file again, records the server id in listMap, refreshes the grid and starts the file's
 * upload. The submit button sends every id in listMap through commitTask, and the activity closes
 * once commitTaskSuccess arrives.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.presenter.PersonalPresenter;
import com.syrovio.garden.android.presenter.TaskPresenter;
import com.syrovio.garden.android.presenter.iview.IPersonalView;
import com.syrovio.garden.android.presenter.iview.TaskView;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.DensityUtil;
import com.syrovio.garden.android.util.FileUtil;
import com.syrovio.garden.android.util.LongVideoUploading;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName UploadActivity
 * @Description 提交作业页
 */
public class UploadActivity extends BaseActivity implements IPersonalView, TaskView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.upload_radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.upload_edit)
    EditText editText;
    /**
     * Collects the URLs reported by uploadAvaterSuccess, in arrival order; the submission itself
     * does not read it.
     */
    private List<String> urlList;
    /**
     * Maps each timestamp key passed to createTask to the MediaFile it was created for.
     */
    private Map fileMap;
    /**
     * One map per created file, with keys "file" (the MediaFile) and "id" (the Integer from
     * createTaskSuccess); its order is both the grid order and the order of ids sent on submit.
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
    /**
     * Passed to the adapter as its selection limit; each pick adds only one file (setMaxCount(1)),
     * so the grid fills one file at a time.
     */
    private int maxSelectNum = 9;
    private PersonalPresenter mPersonalPresenter;
    private GridImageAdapter mAdapter;
    private TaskPresenter taskPresenter;
    /**
     * Sent as the last argument of commitTask: 1 when the public button is checked, 0 for the
     * not-public one, and still 1 if the group is never touched.
     */
    private int isOpen = 1;//默认为1（公开）

    public UploadActivity() {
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
        initTitleView(R.string.upload);
        mPersonalPresenter = new PersonalPresenter(this);
        taskPresenter = new TaskPresenter(this);
        // The method reference routes group changes to onCheckedChanged below, which only updates
        // isOpen.
        radioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
    }


    /**
     * @Title obtainData
     * @Description 初始化上传文件列表
     */
    @Override
    public void obtainData() {

        // Manager and decoration both use four columns, so the 8dp gaps line up with the columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(mContext, 8), false));
        // The adapter calls onAddPicClickListener when its add cell is tapped; tapping an existing
        // item does nothing.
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
            // Submitting needs a non-empty description; with no files attached, listMap is empty
            // and an empty id list is sent.
            case R.id.upload_btn:
                //提交作业
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.show("请输入作业描述!");
                    return;
                }
                showLoadingDialog();

                List list=new ArrayList();
                // Collects server ids in listMap order, so entries with ids 5 and 8 give [5, 8].
                for (int i = 0; i < listMap.size(); i++) {
                    list.add((Integer)listMap.get(i).get("id"));
                }
                LogUtil.d("返回idsList"+new Gson().toJson(list));

                // The task id comes from the launching intent's "taskId" extra; the loading dialog
                // stays up until commitTaskSuccess or commitTaskFail.
                taskPresenter.commitTask(getIntent().getStringExtra("taskId"), editText.getText().toString(), list,isOpen);
                break;
        }

    }

    @Override
    public void createTaskSuccess(Integer id, String time) {
        // Runs once per createTask call; time is the key onActivityResult stored the file under.
        dismissLoadingDialog();
        LogUtil.d("返回id"+id);
        MediaFile file = (MediaFile) fileMap.get(time);
        Map map =new HashMap<>();
        map.put("file",file);
        map.put("id",id);
        listMap.add(map);

        // The adapter gets a fresh list built from listMap, so after each success the grid shows
        // exactly listMap's files.
        List<MediaFile> list=new ArrayList<>();
        for (int i = 0; i < listMap.size(); i++) {
            list.add((MediaFile)listMap.get(i).get("file"));
        }

        mAdapter.setList(list);

        // A path containing "mp4" goes to the long video uploader, keyed by the id as a string;
        // any other path is sent as a picture through PersonalPresenter, whose result arrives in
        // uploadAvaterSuccess or uploadAvaterFail.
        if(file.getPath().contains("mp4")){
            LongVideoUploading.getInstance().uploadMp4(id+"",file.getPath());
        }else{
            mPersonalPresenter.uploadPicture1(new File(file.getPath()),id+"");
        }


    }

    @Override
    public void createTaskFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void commitTaskSuccess(String msg) {
        // The screen closes only after the server accepts the submission; on failure it stays open
        // so the user can retry.
        ToastUtil.show("作业提交成功!");
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void commitTaskFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    //打开相册
    private void initPicker(){
        ImagePicker.getInstance().setTitle("相册与视频").showImage(true).showVideo(true).setMaxCount(1).setImageLoader(new GlideLoader()).start(this, REQUEST_SELECT_IMAGES_CODE);
    }
    //添加图片或视频
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // A new CameraDialog is built on every tap of the add cell; the choice it reports
            // selects one of three sources.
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
                            // The photo goes to a timestamp-named JPEG in the external cache dir,
                            // exposed through the FileProvider authority so the camera app can
                            // write it; onActivityResult reads cameraFile back.
                            cameraFile = new File(getExternalCacheDir(), new Date().getTime() + ".jpg");
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.syrovio.garden.android.fileprovider", cameraFile));
                            startActivityForResult(takePictureIntent, Camera_SELECT_IMAGES_CODE);
                        }
                    }else if(type == CameraDialog.ClickType.CAMERA_VIDEO){
                        //拍摄
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            // No output path is given for video, so the recorder returns the URI
                            // of its file in the result intent's data.
                            startActivityForResult(takePictureIntent, Camera_SELECT_VIDEO_CODE);
                        }
                    }

                }
            });
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick leaves fileMap and listMap untouched.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
            //获取选择器返回的数据
            LogUtil.d("wxl data" + intent.toString());
            // The millisecond timestamp string keys this file; createTask hands it back to
            // createTaskSuccess.
            String  time=new Date().getTime()+"";
            // The picker returns its choice in the "selectItems" extra; only the first item is
            // used, matching setMaxCount(1).
            List<MediaFile> selectList = (List<MediaFile>) intent.getSerializableExtra("selectItems");
            fileMap.put(time,selectList.get(0));
            StringBuffer sb = new StringBuffer();
            sb.append("当前选中图片路径：\n\n");
            showLoadingDialog();
            taskPresenter.createTask(time);

        }else if(requestCode == Camera_SELECT_IMAGES_CODE){
            //拍照
            LogUtil.d("wxl data" + intent);
            String time = new Date().getTime() + "";
            // The camera wrote the full photo to cameraFile (EXTRA_OUTPUT).
            String filePath = cameraFile.getPath();
            LogUtil.d("wxl filePath" + filePath);

            // Wraps the captured photo path in a MediaFile so that it takes the same route as a
            // picked file.
            List<MediaFile> photocameraList = new ArrayList<>();
            MediaFile dealFile = new MediaFile();
            dealFile.setPath(filePath);
            photocameraList.add(dealFile);
            fileMap.put(time,photocameraList.get(0));

            StringBuffer sb = new StringBuffer();
            sb.append("当前选中图片路径：\n\n");
            showLoadingDialog();
            taskPresenter.createTask(time);

        }else if(requestCode == Camera_SELECT_VIDEO_CODE){
            //录像
            LogUtil.d("wxl data" + intent.toString());
            //获取视频录制后的回调uri
            Uri videoUri = intent.getData();
            String time = new Date().getTime() + "";

            // Resolves the recorder's URI to a file path, then stores the clip's duration as
            // formatted by DateUtil.change.
            String path = FileUtil.getFilePathByUri(mContext, videoUri);
            LogUtil.d("wxl filePath" + path);
            List<MediaFile> videpList = new ArrayList<>();
            MediaFile dealFile = new MediaFile();
            dealFile.setMp4Time(DateUtil.change(FileUtil.getLocalVideoDuration(path)));
            dealFile.setPath(path);
            videpList.add(dealFile);
            fileMap.put(time,videpList.get(0));

            StringBuffer sb = new StringBuffer();
            sb.append("当前选中图片路径：\n\n");
            showLoadingDialog();
            taskPresenter.createTask(time);

        }
    }

    @Override
    public void uploadAvaterSuccess(String url) {
        ToastUtil.show("上传成功!");
        LogUtil.d("上传返回+"+url);
        urlList.add(url);
        LogUtil.d("wxl"+new Gson().toJson(urlList));
    }

    @Override
    public void uploadAvaterFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    public void remove(int position){
        LogUtil.d("remove-idsList" + new Gson().toJson(listMap));
        // Removes only the listMap entry at that position, so its id is no longer sent on submit;
        // the grid is rebuilt from listMap at the next createTaskSuccess.
        listMap.remove(position);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves isOpen unchanged.
        switch (checkedId){
            case R.id.upload_isopen_btn://公开
                isOpen = 1;
                break;
            case R.id.upload_no_open_btn://不公开
                isOpen = 0;
                break;
        }
    }
}
