/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, birthday, gender,
 * city, instrument, study start date, study purpose, weekly practice time and level. onResume asks
 * PersonalPresenter for the role info. getUserRoleInfoSuccess fills every label and calls
 * obtainData, which parses the bundled province file and requests the level list. Each chooser
 * writes its pick into a label or an int field and then calls edit(), which sends all fields at
 * once. On edit success the role info is fetched again, so the screen always ends on server data.
 * Avatar photos come from the camera or the gallery and are uploaded before a refresh.
 */
package com.syrovio.garden.android.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.ShengBean;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.PersonalPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.presenter.iview.IPersonalView;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.DynamicPermission;
import com.syrovio.garden.android.util.FileUtil;
import com.syrovio.garden.android.util.GetJsonDataUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PhotoUtils;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.UploadPicPopView;
import com.syrovio.garden.android.view.widget.dialog.CommonBottomDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 通用的个人信息类（基本信息）
 */
public class PersonalInformationActivity extends BaseActivity implements IPersonalView,
        IInstrumentView {

    /**
     * Request codes passed to PhotoUtils and checked again in onActivityResult. They must stay
     * distinct from 1002, 1003 and 10034, which that method also matches.
     */
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_RESULT_REQUEST = 162;

    @BindView(R.id.personal_info_head_icon)
    CircleImageView circleImageView;
    @BindView(R.id.personal_info_nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.personal_info_sign_tv)
    TextView signTv;
    @BindView(R.id.personal_info_phone_tv)
    TextView phoneTv;
    @BindView(R.id.personal_info_instruments_tv)
    TextView instrumentsTv;
    @BindView(R.id.personal_info_id_tv)
    TextView idTv;
    @BindView(R.id.personal_info_birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.personal_info_gender_tv)
    TextView genderTv;
    @BindView(R.id.personal_info_city_tv)
    TextView cityTv;
    @BindView(R.id.personal_info_study_time_tv)
    TextView studyTimeTv;//开始学琴时间
    @BindView(R.id.personal_info_study_objective_tv)
    TextView objectiveTv;
    @BindView(R.id.personal_info_practice_time_tv)
    TextView practiceTimeTv;
    @BindView(R.id.personal_info_grade_tv)
    TextView graderTv;


    /**
     * Kept so cancelChoosePopUpWindow can dismiss it. Each call to showChoosePopUpWindow replaces
     * it with a new popup.
     */
    private PopupWindow mChoosePop;

    /**
     * Handed to the camera as its output target. On API 24 and above it is a FileProvider content
     * Uri; below that it is a file Uri for fileUri.
     */
    private Uri imageUri;//打开相机后的图片路径

    /**
     * One fixed file in the external cache. The camera writes there and the camera branch uploads
     * from the same path, so each new photo replaces the previous one.
     */
    private File fileUri;

    private PersonalPresenter mPersonalPresenter;
    private InstrumentPresenter mInstrumentPresenter;
    private DynamicPermission dynamicPermission;

    /**
     * 所传参数
     */
    private int gender = 1;  //性别 1：男 2：女
    /**
     * These three stay -1 until the user picks in the matching dialog. The server refresh sets
     * only the label texts, not these ints, so edit() sends -1 for any of them not chosen on this
     * screen.
     */
    private int pianoPurpose = -1;  //学琴目的
    private int mzlqjt = -1;  //每周练琴时间
    private int level = -1;  //等级

    /**
     * Display lists for CommonBottomDialog. The clicked position indexes both this list and its
     * value source, so the two must stay in the same order.
     */
    private List<String> genderList = new ArrayList<>();
    private List<String> objectiveList = new ArrayList<>();
    private List<String> practiceTimeTList = new ArrayList<>();
    private List<String> gradeList = new ArrayList<>();

    /**
     * Parallel to gradeList. The grade dialog's position N reads mLevelData.get(N).getValue().
     */
    private List<GuideBaseEntity> mLevelData = new ArrayList<>();

    private String musicId = null;

    private Intent intent;
    /**
     * Reassigned by both getPianoDaySuccess and getPianoPurposeSuccess, so it holds whichever list
     * arrived last. Each dialog's click handler reads it at the moment of selection.
     */
    private List<PianoPurposeEntity> pianoPurposeList = new ArrayList<>();

    // 省市区json数据
    private List<ShengBean> options1Items = new ArrayList<>();
    /**
     * Indexed [province][city] and [province][city][area], in the same order as options1Items, so
     * the three picker indices address matching entries.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initView() {
        super.initView();
        // Presenters are created here, before onResume issues the first request that uses them.
        initTitleView(R.string.mine_personal);
        mPersonalPresenter = new PersonalPresenter(this);
        mInstrumentPresenter = new InstrumentPresenter(this);

        //申请动态权限
        dynamicPermission = new DynamicPermission(mContext, () -> {

        });
        // The permission request starts when the view is built and again when onActivityResult
        // sees request 10034. The completion callback does nothing.
        dynamicPermission.getPermissionStart();
        // mContext.getExternalCacheDir() is read once here. Camera capture and its upload both use
        // this path.
        fileUri = new File(mContext.getExternalCacheDir().getPath() + "/photo.jpg");
    }

    private void setDialogData() {
        //获取学琴等级列表
        mInstrumentPresenter.getGuideLevelList();

        genderList.clear();
        genderList.add("\u7537");
        genderList.add("\u5973");
    }

    @Override
    public void obtainData() {
        // Runs on every successful profile load, so the province file is parsed again on each
        // refresh.
        parseData();
        setDialogData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume brings back changes made in MusicalInstrumentsActivity, which
        // is started without a result.
        mPersonalPresenter.getLoginRoleInfo("2", true);
    }

    @OnClick({R.id.personal_info_head_rel,
            R.id.personal_info_nickname_rel,
            R.id.personal_info_sign_rel,
            R.id.personal_info_birthday_rel,
            R.id.personal_info_gender_rel,
            R.id.personal_info_city_rel,
            R.id.personal_info_instruments_rel,
            R.id.personal_info_study_time_rel,
            R.id.personal_info_study_objective_rel,
            R.id.personal_info_practice_time_rel,
            R.id.personal_info_grade_rel})
    public void onClick(View view) {
        // Most branches open a chooser whose selection updates a label or field and then calls
        // edit(). Nickname and signature go through onActivityResult instead.
        switch (view.getId()) {
            /*头像*/
            case R.id.personal_info_head_rel:
                showChoosePopUpWindow();
                break;
            /*昵称*/
            case R.id.personal_info_nickname_rel:
                intent = new Intent(mContext, NicknameActivity.class);
                intent.putExtra("content", nicknameTv.getText().toString());
                // Request code 1002 with type "n" and 1003 with type "s" share NicknameActivity.
                // onActivityResult tells them apart by requiring matching request and result
                // codes.
                intent.putExtra("type", "n");
                startActivityForResult(intent, 1002);
                break;
            /*个性签名*/
            case R.id.personal_info_sign_rel:
                intent = new Intent(mContext, NicknameActivity.class);
                intent.putExtra("content", signTv.getText().toString());
                intent.putExtra("type", "s");
                startActivityForResult(intent, 1003);
                break;
            /*生日*/
            case R.id.personal_info_birthday_rel:
                //时间选择器 ，自定义布局
                initTimePicker(0);
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            /*性别*/
            case R.id.personal_info_gender_rel:
                new CommonBottomDialog(mContext, "\u8bf7\u9009\u62e9\u6027\u522b", "", genderList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    // Position is zero-based and gender is one-based: picking index 0 sends 1 and
                    // index 1 sends 2, matching the gender == 2 check in getUserRoleInfoSuccess.
                    gender = position + 1;
                    genderTv.setText(genderList.get(position));
                    edit();
                }).show();
                break;
            /*城市*/
            case R.id.personal_info_city_rel:
                showPickerView();
                break;
            /*学琴乐器*/
            case R.id.personal_info_instruments_rel:
                intent = new Intent(mContext, MusicalInstrumentsActivity.class);
                // musicId is whatever getUserRoleInfoSuccess derived from result.getSubject().
                intent.putExtra("musicId", musicId);
                startActivity(intent);
                break;
            /*开始学琴时间*/
            case R.id.personal_info_study_time_rel:
                initTimePicker(1);
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            /*学琴目的*/
            case R.id.personal_info_study_objective_rel:
                // No dialog opens here. It opens in getPianoPurposeSuccess when the response
                // arrives, and likewise pianoDay opens it in getPianoDaySuccess.
                mPersonalPresenter.pianoPurpose();
                break;
            /*练琴时间*/
            case R.id.personal_info_practice_time_rel:
                mPersonalPresenter.pianoDay();
                break;
            /*你的等级*/
            case R.id.personal_info_grade_rel:
                new CommonBottomDialog(mContext, "\u8bf7\u9009\u62e9\u7b49\u7ea7", "", gradeList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    // Example: with levels A(value 3) and B(value 5), tapping position 1 sets
                    // level to 5 and shows B.
                    level = mLevelData.get(position).getValue();
                    graderTv.setText(gradeList.get(position));
                    edit();
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void getPianoDaySuccess(PianoPurposeEntity[] result) {
        //每周练琴时间{mzlqjt}
        pianoPurposeList = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by the response array. It replaces the
        // ArrayList created just above. Unlike the purpose handler, an empty result here still
        // opens an empty dialog.
        pianoPurposeList = Arrays.asList(result);
        practiceTimeTList.clear();
        for (int i = 0; i < pianoPurposeList.size(); i++) {
            practiceTimeTList.add(pianoPurposeList.get(i).getName());
        }
        new CommonBottomDialog(mContext, "\u8bf7\u9009\u62e9\u6bcf\u5468\u5b66\u7434\u65f6\u95f4", "", practiceTimeTList, (dialog, holder, position) -> {
            dialog.dismiss();
            // Reads the shared pianoPurposeList at click time, so it depends on no purpose
            // response having replaced the list while this dialog was open.
            mzlqjt = pianoPurposeList.get(position).getValue();
            practiceTimeTv.setText(practiceTimeTList.get(position));
            edit();
        }).show();
    }

    @Override
    public void getPianoDayFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void getPianoPurposeSuccess(PianoPurposeEntity[] result) {
        pianoPurposeList = new ArrayList<>();
        pianoPurposeList = Arrays.asList(result);
        objectiveList.clear();
        for (int i = 0; i < pianoPurposeList.size(); i++) {
            objectiveList.add(pianoPurposeList.get(i).getName());
        }
        // An empty purpose list shows a toast instead of a dialog.
        if (pianoPurposeList.size() > 0) {
            new CommonBottomDialog(mContext, "\u8bf7\u9009\u62e9\u5b66\u7434\u76ee\u7684", "", objectiveList, (dialog, holder, position) -> {
                dialog.dismiss();
                pianoPurpose = pianoPurposeList.get(position).getValue();
                objectiveTv.setText(objectiveList.get(position));
                edit();
            }).show();
        } else {
            ToastUtil.show("\u6682\u65e0\u6570\u636e");
        }

    }

    @Override
    public void getPianoPurposeFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 完善（编辑）
     */
    private void edit() {
        // Sends the complete profile from current label texts and fields, not just the changed
        // one. The uid falls back to an empty string when the preference is missing. The loading
        // dialog is closed by editUserRoleInfoFail or by the refresh that follows success.
        showLoadingDialog();
        mPersonalPresenter.editLoginRoleInfo(
                PreferenceUtil.getString(mContext, "KEY_USER_UID", ""),
                "2",
                nicknameTv.getText().toString(),
                gender,
                "",
                signTv.getText().toString(),
                birthdayTv.getText().toString(),
                cityTv.getText().toString(),
                musicId,
                studyTimeTv.getText().toString(),
                pianoPurpose,
                mzlqjt,
                level);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //先判断是否是从设置界面返回, 如果是从设置界面返回，则要求权限
        if (requestCode == 10034) {
            dynamicPermission.getPermissionStart();
        } else if (resultCode == -1) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://图库
                    LogUtil.d("wxl data" + data.getData());
                    if (hasSdcard()) {
                        // The picked content Uri is resolved to a file path. An empty path skips
                        // the upload with no message.
                        String filePathByUri = FileUtil.getFilePathByUri(this, data.getData());
                        if (!TextUtils.isEmpty(filePathByUri)) {
                            showImages(filePathByUri);
                        }
                    } else {
                        ToastUtil.show("\u8bbe\u5907\u6ca1\u6709SD\u5361\uff01");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera result ignores data and uploads the file the camera was told to
                    // write to.
                    showImages(fileUri.getAbsolutePath());
                    break;
                default:
                    break;
            }
            //昵称返回
        } else if (resultCode == 1002 && requestCode == 1002) {
            // Both nickname and signature come back under the extra "nick"; the branch chooses
            // which label receives it.
            String stringExtra = data.getStringExtra("nick");
            nicknameTv.setText(stringExtra);
            edit();
            //个性签名返回
        } else if (resultCode == 1003 && requestCode == 1003) {
            String stringExtra = data.getStringExtra("nick");
            signTv.setText(stringExtra);
            edit();
        }

    }

    /*上传图片*/
    private void showImages(String filepath) {
        doUploadPhoto(filepath);
    }

    //没网络时，弹出网络错误提示
    protected void doUploadPhoto(String filepath) {
        // Without network, the error dialog is shown and no loading dialog is opened.
        if (isNetworkAvailable(mContext)) {
            showLoadingDialog();
            LogUtil.d("wxl" + filepath + "\n" + new File(filepath));
            // The outcome arrives in uploadAvaterSuccess or uploadAvaterFail.
            mPersonalPresenter.uploadAvaterPicture(new File(filepath));

        } else {
            showNetworkErrorDialog();
        }
    }

    /*拍照*/
    public void autoObtainCameraPermission() {
        // The popup is closed before leaving for the camera or gallery.
        cancelChoosePopUpWindow();
        if (hasSdcard()) {
            imageUri = Uri.fromFile(fileUri);
            //通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 the camera app needs a content Uri. The authority string must match
                // a FileProvider declared for the app, or getUriForFile throws.
                imageUri = FileProvider.getUriForFile(mContext, "com.syrovio.garden.android" + ".fileprovider", fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } else {
            ToastUtil.show("\u8bbe\u5907\u6ca1\u6709SD\u5361\uff01");
        }

    }

    /*
     * 判断sdcard是否被挂载
     */
    public static boolean hasSdcard() {
        // Returns true only when the external storage state equals MEDIA_MOUNTED. Both photo paths
        // check it before use.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /*从相册选择*/
    public void autoObtainStoragePermission() {
        cancelChoosePopUpWindow();
        PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
    }

    /*选择图片的弹窗*/
    public void showChoosePopUpWindow() {
        //自定义布局
        View view = new UploadPicPopView(mContext, this);

        // The view must take focus for the key listener below to receive keys.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Any key code other than 4 returns false and passes through. Code 4 closes the popup and
        // returns true, consuming the key.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != 4) {
                return false;
            }
            cancelChoosePopUpWindow();
            return true;
        });
        //全屏弹出、点击外部获取焦点、并设置透明
        mChoosePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());
        mChoosePop.setOutsideTouchable(true);
        //点击任意地方，关闭弹窗
        mChoosePop.getContentView().setOnTouchListener((v, event) -> {
            cancelChoosePopUpWindow();
            return true;
        });
        // Anchored on the first child of the content frame. A failure to show is logged instead of
        // crashing the screen.
        try {
            mChoosePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)
                    , Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }

    }

    /*关闭弹窗*/
    public void cancelChoosePopUpWindow() {
        // Safe to call when no popup was created or it is already closed.
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }

    /*实现IPersonalView接口*/
    @Override
    public void uploadAvaterSuccess(String result) {
        LogUtil.d("\u4e0a\u4f20\u5934\u50cf\u8fd4\u56de+" + result);
        // The loading dialog stays open here. getUserRoleInfoSuccess or getUserRoleInfoFail closes
        // it after the refresh.
        mPersonalPresenter.getLoginRoleInfo("2", false);
    }

    @Override
    public void uploadAvaterFail(int code, String msg) {
        dismissLoadingDialog();
        // Code -100 shows the message from the response; any other code shows the fixed
        // upload-failure string.
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.upload_avater_fail);
        }
    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity result, boolean isActivity) {
        LogUtil.d(result);
        dismissLoadingDialog();
        // Reloads the picker data before the labels are filled, so gender and level lists are
        // rebuilt on every refresh.
        obtainData();
        musicId = result.getSubject() + "";

        String sign = result.getAutograph();
        String nickname = result.getNickname();
        String icon = result.getAvatarUrl();
        //{gender}-- /性别{	1：男   2：女}

        gender = result.getGender();
        // Any gender value other than 2, including 0 for an unset value, displays as the first
        // gender option.
        if (gender == 2) {
            genderTv.setText("\u5973");
        } else {
            genderTv.setText("\u7537");
        }

        /*昵称*/
        if (!StringUtils.isEmpty(nickname)) {
            nicknameTv.setText(nickname);
        }
        /*签名*/
        if (!StringUtils.isEmpty(sign)) {
            signTv.setText(sign);
        }
        /*手机号*/
        phoneTv.setText(result.getPhone());
        /*学琴乐器：*/
        instrumentsTv.setText(result.getSubjectName());
        /*用户编号*/
        idTv.setText(result.getId());
        /*设置头像*/
        if (!StringUtils.isEmpty(icon)) {
            GlideUtil.displayImg(mContext, icon, circleImageView, R.mipmap.teacher_test_pic);
        }
        /*生日*/
        birthdayTv.setText(result.getBirthday());
        /*城市*/
        cityTv.setText(result.getCity());
        /*开始学琴时间*/
        studyTimeTv.setText(result.getPianoTime());
        /*学琴目的*/
        objectiveTv.setText(result.getPianoPurposeName());
        /*每周练琴时间*/
        practiceTimeTv.setText(result.getMzlqjtName());
        /*乐器等级*/
        graderTv.setText(result.getStudentLevelName());
    }


    @Override
    public void getUserRoleInfoFail(int code, String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void editUserRoleInfoSuccess(String result) {
        // Re-reads the profile with true, and that load's callback closes the loading dialog
        // opened by edit().
        mPersonalPresenter.getLoginRoleInfo("2", true);
    }

    @Override
    public void editUserRoleInfoFail(int code, String msg) {
        dismissLoadingDialog();
        // Code -100 shows the response message; any other code shows the fixed edit-failure
        // string.
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.edit_personal_fail);
        }
    }

    /**
     * Rebuilt by each initTimePicker call. The null checks in onClick guard its first use.
     */
    private TimePickerView pvTime;

    /**
     * 创建时间选择器
     */
    private void initTimePicker(final int type) {

        // Any other type value only calls edit() with unchanged labels. Both dates are formatted
        // with DateUtil.getTime before being sent as text.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //生日
                if (type == 0) {
                    birthdayTv.setText(DateUtil.getTime(date));
                    //开始学琴时间
                } else if (type == 1) {
                    studyTimeTv.setText(DateUtil.getTime(date));
                }
                edit();
            }
        })
                //时间选择改变回调。此处主要是获取年、月、日的回调。
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

                    /**@param date
                     * 选中时间
                     */
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        LogUtil.d("time" + DateUtil.getTime(date));
                    }
                })

                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .build();

        // getDialog returns a dialog because of isDialog(true). Its container is stretched to full
        // width and pinned to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            //设置时间选择弹出的位置（否则默认左对齐）
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {
                // 修改底部进出动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                // 改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
            }


        }

    }

    private void parseData() {//解析数据
        // Reads province.json from assets. Gson turns it into the province list that also serves
        // as the first picker column.
        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//获取assets目录下的json文件数据

        List<ShengBean> shengBeans = new Gson().fromJson(JsonData,
                new TypeToken<List<ShengBean>>() {
                }.getType());
        options1Items = shengBeans;

        // Builds the second and third columns so that options2Items.get(p).get(c) is city c of
        // province p, and options3Items.get(p).get(c) is that city's areas.
        for (int i = 0; i < shengBeans.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < shengBeans.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = shengBeans.get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (shengBeans.get(i).getCity().get(c).getArea() == null
                        || shengBeans.get(i).getCity().get(c).getArea().size() == 0) {
                    // Example: a city with a null or empty area list gets [""], so picking its
                    // only area adds nothing to the city text.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(shengBeans.get(i).getCity().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /*添加城市数据*/
            options2Items.add(CityList);

            /*添加地区数据*/
            options3Items.add(Province_AreaList);
        }
    }

    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getName()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                cityTv.setText(tx);
                edit();
            }
        })

                .setTitleText("\u57ce\u5e02\u9009\u62e9")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The three lists must have matching shapes, which parseData guarantees by padding empty
        // area lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public void getLevelListSuccess(GuideBaseEntity[] result) {
        // gradeList is rebuilt in the same order as mLevelData, keeping the grade dialog's
        // positions aligned with level values.
        mLevelData.clear();
        mLevelData.addAll(Arrays.asList(result));
        gradeList.clear();
        for (int i = 0; i < mLevelData.size(); i++) {
            gradeList.add(mLevelData.get(i).getName());
        }
    }

    @Override
    public void getLevelListFail(int code, String msg) {

    }
}
