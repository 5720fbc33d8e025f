/*
 * Collects a newly registered user's profile and saves it through the presenters. obtainData
 * prefills the nickname, avatar and gender from the launching intent and logs in again with the
 * passed credentials. loginSuccess stores the token, requests the role profile and the level list,
 * and the profile callback writes the user id that the finish button later sends. The picker
 * choices (sex, pianoPurpose, mzlqjt, level and the text views) are shared state that dialogs and
 * listeners write and only submit reads. The avatar path runs from the popup to the camera or
 * gallery, then onActivityResult, upload, and a profile refetch that redraws the stored avatar
 * URL.
 */
package com.syrovio.garden.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.ShengBean;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.PersonalPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.presenter.iview.IPersonalView;
import com.syrovio.garden.android.util.DynamicPermission;
import com.syrovio.garden.android.util.FileUtil;
import com.syrovio.garden.android.util.GetJsonDataUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PhotoUtils;
import com.syrovio.garden.android.util.PreferenceUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 完善个人信息页面
 */
public class PerfectPersonalInfoActivity extends BaseActivity implements ILoginView, IPersonalView, IInstrumentView {
    @BindView(R.id.perfect_man_radio)
    RadioButton manRadio;
    @BindView(R.id.perfect_woman_radio)
    RadioButton womanRadio;
    @BindView(R.id.perfect_info_study_objective_tv)
    TextView objectiveTv;
    @BindView(R.id.perfect_info_study_time_tv)
    TextView studyTimeTv;
    @BindView(R.id.perfect_info_city_tv)
    TextView cityTv;
    @BindView(R.id.perfect_info_instruments_tv)
    TextView instrumentsTv;
    @BindView(R.id.perfect_info_birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.perfect_info_grade_tv)
    TextView graderTv;
    @BindView(R.id.perfect_nickname_edit)
    EditText nicknameEdit;
    @BindView(R.id.perfect_sign_edit)
    EditText signEdit;
    @BindView(R.id.perfect_radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.perfect_info_practice_time_tv)
    TextView practiceTimeTv;
    @BindView(R.id.perfect_info_head_icon)
    CircleImageView circleImageView;

    /**
     * Names shown in the purpose dialog, rebuilt on each fetch so that position i matches
     * pianoPurposeList entry i.
     */
    private List<String> objectiveList = new ArrayList<>();
    /**
     * Names shown in the weekly practice dialog, rebuilt in step with pianoPurposeList in
     * getPianoDaySuccess.
     */
    private List<String> practiceTimeTList = new ArrayList<>();
    /**
     * Parallel to mLevelData: both are filled together in getLevelListSuccess, and a grade dialog
     * position indexes both.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<GuideBaseEntity> mLevelData = new ArrayList<>();


    private LoginPresenter mLoginPresenter;
    private InstrumentPresenter mInstrumentPresenter;
    private PersonalPresenter mPersonalPresenter;

    private Intent intent;
    /**
     * Stays 0 until the intent prefill or a radio tap sets it; 1 is the man radio and 2 the woman
     * radio.
     */
    private int sex = 0;

    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Fixed camera output file in the external cache dir; each capture reuses and overwrites the
     * same path.
     */
    private File fileUri;
    private Uri imageUri;
    private PopupWindow mChoosePop;

    /**
     * Last four characters of an 11-character phone extra; otherwise it stays empty.
     */
    private String phoneEnd = "";
    private String headIcon = "";

    /**
     * The three choices hold the numeric value of the selected entity, not its position in the
     * dialog.
     */
    private int pianoPurpose = -1;
    private int mzlqjt = -1; //每周练琴时间
    private int level = -1;

    /**
     * Shared by the purpose and practice fetches: each success replaces it, and the dialog click
     * lambdas read this field when a row is tapped.
     */
    private List<PianoPurposeEntity> pianoPurposeList = new ArrayList<>();
    private DynamicPermission dynamicPermission;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each presenter gets this activity as its view, so results arrive through the callback
        // methods below.
        mLoginPresenter = new LoginPresenter(this);
        mPersonalPresenter = new PersonalPresenter(this);
        mInstrumentPresenter = new InstrumentPresenter(this);
        // 权限申请通过后无需额外处理
        dynamicPermission = new DynamicPermission(mContext, () -> {
        });
        dynamicPermission.getPermissionStart();

        // One file path is made up front; the camera writes here and the camera result reads it
        // back.
        fileUri = new File(mContext.getExternalCacheDir().getPath() + "/photo.jpg");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so an instrument name stored while another screen was on top
        // shows up here.
        instrumentsTv.setText(PreferenceUtil.getString(this, "KEY_CUR_INSTRUMENT_NAME", ""));
    }

    @Override
    public void obtainData() {
        // The loginType extra must be present, because equals is called on it directly; "1" takes
        // the phone branch, "3" and "4" the social branch.
        if (getIntent().getStringExtra("loginType").equals("1")) { //手机号登录
            // Worked example: phone "13812345678" gives substring(7, 11) = "5678", appended to the
            // nickname prefix; any other length leaves only the prefix.
            if (getIntent().getStringExtra("phone") != null && getIntent().getStringExtra("phone").length() == 11) {
                phoneEnd = getIntent().getStringExtra("phone").substring(7, 11);
            }
            nicknameEdit.setText("器悦" + phoneEnd);
        } else if (getIntent().getStringExtra("loginType").equals("3") || getIntent().getStringExtra("loginType").equals("4")) { //微信和QQ登录
            // The social branch also needs a gender extra, since equals is called on it below; any
            // value other than "0" selects the woman radio.
            nicknameEdit.setText(getIntent().getStringExtra("username"));
            LogUtil.d("dev head" + getIntent().getStringExtra("headUrl"));
            GlideUtil.displayImg(mContext, getIntent().getStringExtra("headUrl"), circleImageView, R.mipmap.teacher_test_pic);

            // KEY_NAME may later be overwritten by saveUserInfo with the name from the server
            // profile.
            PreferenceUtil.putString(mContext, "KEY_NAME", getIntent().getStringExtra("username"));
            // The extra "gender" is "0" for the man option here, but it is stored as KEY_GENDER 1,
            // so the two codes differ. The sex field is set here to match the prefilled radio.
            if (getIntent().getStringExtra("gender").equals("0")) {
                manRadio.setChecked(true);
                womanRadio.setChecked(false);
                sex = 1;
                PreferenceUtil.putInt(PerfectPersonalInfoActivity.this, "KEY_GENDER", 1); // 1:男
            } else {
                manRadio.setChecked(false);
                womanRadio.setChecked(true);
                sex = 2;
                PreferenceUtil.putInt(PerfectPersonalInfoActivity.this, "KEY_GENDER", 2); // 2:女
            }
        }

        // Login runs for every loginType, including values that take neither prefill branch; the
        // result returns through loginSuccess or loginFail.
        mLoginPresenter.login(getIntent().getStringExtra("loginType"), getIntent().getStringExtra("phone")
                , getIntent().getStringExtra("pwd"), "2");

        // Province data is parsed synchronously here, before the city picker can be opened.
        parseData();

        // The listener is attached after the radios are checked programmatically above; prefill
        // sets sex itself, and a submit with no prefill and no user tap sends sex = 0.
        radioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.perfect_man_radio:
                    sex = 1;
                    break;
                case R.id.perfect_woman_radio:
                    sex = 2;
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 获取钢琴练习时间
     */
    @Override
    public void getPianoDaySuccess(PianoPurposeEntity[] data) {
        // Arrays.asList gives a fixed-size view of the array, and the name list is rebuilt so its
        // positions match it.
        pianoPurposeList = new ArrayList<>();
        pianoPurposeList = Arrays.asList(data) ;
        practiceTimeTList.clear();
        for (int i = 0; i < pianoPurposeList.size(); i++) {
            practiceTimeTList.add(pianoPurposeList.get(i).getName());
        }
        // Unlike the purpose dialog, there is no empty check here, so an empty array opens a
        // dialog with no rows.
        new CommonBottomDialog(mContext, "请选择每周学琴时间", "", practiceTimeTList, (dialog, holder, position) -> {
            dialog.dismiss();
            // The selected entity's value goes into mzlqjt and its name into the text view.
            mzlqjt = pianoPurposeList.get(position).getValue();
            practiceTimeTv.setText(practiceTimeTList.get(position));
        }).show();
    }

    @Override
    public void getPianoDayFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 获取钢琴学习目的
     */
    @Override
    public void getPianoPurposeSuccess(PianoPurposeEntity[] data) {
        pianoPurposeList = new ArrayList<>();
        pianoPurposeList = Arrays.asList(data) ;

        objectiveList.clear();
        for (int i = 0; i < pianoPurposeList.size(); i++) {
            objectiveList.add(pianoPurposeList.get(i).getName());
        }
        // An empty purpose list shows a toast instead of an empty dialog.
        if (pianoPurposeList.size()>0){
            new CommonBottomDialog(mContext, "请选择学琴目的", "", objectiveList, (dialog, holder, position) -> {
                dialog.dismiss();
                pianoPurpose = pianoPurposeList.get(position).getValue();
                objectiveTv.setText(objectiveList.get(position));
            }).show();
        }else {
            ToastUtil.show("暂无数据");
        }

    }

    @Override
    public void getPianoPurposeFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void loginSuccess(String token, String loginType) {
        dismissLoadingDialog();
        LogUtil.d("注册流程-登录返回" + token);
        // The token, phone extra and login type are stored before the profile and level requests
        // start.
        PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "TOKEN", token);
        PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_PHONE", getIntent().getStringExtra("phone"));
        PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_LOGIN_TYPE", loginType);
        // The profile success saves KEY_USER_UID, which the finish button depends on.
        mLoginPresenter.getLoginRoleInfo("2");

        setDialogData();
    }

    @Override
    public void loginFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity data) {
        // saveUserInfo writes KEY_AVATER first, so the URL read back next is this profile's
        // avatar, or the headUrl fallback for social logins.
        saveUserInfo(data);

        String avaterUrl = PreferenceUtil.getString(PerfectPersonalInfoActivity.this, "KEY_AVATER", "");
        GlideUtil.displayImg(mContext, avaterUrl, circleImageView, R.mipmap.teacher_test_pic);
    }

    private void setDialogData() {
        // Only the level list is requested here; its rows arrive in getLevelListSuccess and feed
        // the grade dialog.
        mInstrumentPresenter.getGuideLevelList();
    }

    @OnClick({R.id.perfect_info_skip_btn, R.id.perfect_info_study_objective_rel,
            R.id.perfect_info_study_time_rel, R.id.perfect_info_city_rel, R.id.perfect_info_instruments_rel, R.id.perfect_info_birthday_rel,
            R.id.perfect_info_next_btn, R.id.perfect_info_grade_rel, R.id.perfect_info_practice_time_rel, R.id.perfect_info_head_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.perfect_info_next_btn:  //完成
                showLoadingDialog();
                // KEY_USER_UID is written by saveUserInfo after the profile fetch that follows the
                // login. Text views are sent as shown, which includes their layout default text if
                // no choice was made; the three int choices send -1 when nothing was picked.
                mPersonalPresenter.editLoginRoleInfo(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""), "2",
                        nicknameEdit.getText().toString(), sex, "", signEdit.getText().toString(),
                        birthdayTv.getText().toString(), cityTv.getText().toString(), PreferenceUtil.getString(PerfectPersonalInfoActivity.this, "KEY_CUR_INSTRUMENT_CODE", ""),
                        studyTimeTv.getText().toString(), pianoPurpose, mzlqjt, level);
                break;
            case R.id.perfect_info_head_rel:  //上传头像
                showChoosePopUpWindow();
                break;
            case R.id.perfect_info_skip_btn: //跳过
                // Skip sends nothing and leaves for the same screen that a successful save opens.
                intent = new Intent(mContext, RelationOrganActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.perfect_info_study_objective_rel:  //学琴目的
                mPersonalPresenter.pianoPurpose();
                break;

            case R.id.perfect_info_study_time_rel: //学琴时间
                // The picker is rebuilt on every open, with type capturing the target: 1 writes
                // the study time view and 0 the birthday view.
                initTimePicker(1);
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.perfect_info_city_rel: //选择城市
                showPickerView();
                break;
            case R.id.perfect_info_instruments_rel: //选择乐器
                intent = new Intent(mContext, MusicalInstrumentsActivity.class);
                startActivity(intent);
                break;
            case R.id.perfect_info_birthday_rel: //选择生日
                initTimePicker(0);
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.perfect_info_grade_rel: //选择等级
                // The dialog shows gradeList as loaded so far; before the level list arrives, or
                // after it fails, the dialog is empty.
                new CommonBottomDialog(mContext, "请选择等级", "", gradeList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    // position indexes mLevelData, which is kept parallel to gradeList.
                    level = mLevelData.get(position).getValue();
                    graderTv.setText(gradeList.get(position));
                }).show();
                break;
            case R.id.perfect_info_practice_time_rel: //每周练习时间
                mPersonalPresenter.pianoDay();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当权限返回时重新申请
        if (requestCode == 10034) {
            dynamicPermission.getPermissionStart();
            return;
        }
        // Cancelled or failed picks fall through without any upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {   //拍照和相册返回
                //访问相册完成回调
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        // The gallery result's data Uri is turned into a file path; an empty path
                        // uploads nothing.
                        String filePathByUri = FileUtil.getFilePathByUri(this, data.getData());
                        if (!TextUtils.isEmpty(filePathByUri)) {
                            showImages(filePathByUri);
                        }
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                    break;
                //调用相机拍照
                case CODE_CAMERA_REQUEST:
                    // The camera result carries no data to read; the picture is taken from the
                    // file path handed to the camera.
                    showImages(fileUri.getAbsolutePath());
                    break;
            }
        }
    }

    /**
     * 上传选中的图片
     *
     * @param filepath
     */
    private void showImages(String filepath) {
        // There is no local preview; the avatar is redrawn only after the upload succeeds and the
        // profile is refetched.
        doUploadPhoto(filepath);
    }

    /**
     * 上传头像图片
     *
     * @param filepath
     */
    protected void doUploadPhoto(String filepath) {
        // The loading dialog appears only when the upload starts, and both upload callbacks
        // dismiss it; without a network, only the error dialog shows.
        if (isNetworkAvailable(mContext)) {
            showLoadingDialog();
            File file = new File(filepath);
            mPersonalPresenter.uploadAvaterPicture(file);
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * 调用相机拍照
     */
    public void autoObtainCameraPermission() {
        cancelChoosePopUpWindow();
        if (hasSdcard()) {
            // Below Android N a plain file Uri is used; from N on, a content Uri from FileProvider
            // replaces it, and its authority string must match the provider declared in the
            // manifest.
            imageUri = Uri.fromFile(fileUri);
            //通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(mContext, "com.syrovio.garden.android.fileprovider", fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }


    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts; read-only or absent storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开相册选择图片
     */
    public void autoObtainStoragePermission() {
        cancelChoosePopUpWindow();
        // The popup is closed before the gallery opens; the storage check happens later, in the
        // gallery result.
        PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
    }

    /**
     * 显示popupwindow选择上传的图片
     */
    public void showChoosePopUpWindow() {
        UploadPicPopView picPopView = new UploadPicPopView(mContext, this);
        picPopView.setFocusable(true);
        picPopView.setFocusableInTouchMode(true);
        // The back key closes the popup while its view has focus and consumes the event.
        picPopView.setOnKeyListener((view, keyCode, event) -> {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    cancelChoosePopUpWindow();
                    return true;
                default:
                    break;
            }
            return false;
        });
        // A full-screen, focusable popup, so it takes key events and covers the whole activity.
        mChoosePop = new PopupWindow(picPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());
        mChoosePop.setOutsideTouchable(true);
        // Any touch that reaches the content view closes the popup and is consumed.
        mChoosePop.getContentView().setOnTouchListener((view, motionEvent) -> {
            cancelChoosePopUpWindow();
            return true;
        });
        try {
            // The popup is anchored on the first child of the activity's content root; if showing
            // fails, the error is only logged and no popup appears.
            mChoosePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * 取消选择上传图片的popupwindow
     */
    public void cancelChoosePopUpWindow() {
        // Does nothing if no popup was built or it is already hidden, so the camera and gallery
        // paths can always call it.
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }

    @Override
    public void uploadAvaterSuccess(String data) {
        LogUtil.d("上传头像返回+" + data);
        dismissLoadingDialog();
        ToastUtil.show("头像上传成功!");
        // The profile is refetched so getUserRoleInfoSuccess redraws the avatar from the newly
        // stored URL.
        mLoginPresenter.getLoginRoleInfo("2");
    }

    @Override
    public void uploadAvaterFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    private void saveUserInfo(UserInfoEntity entity) {
        if (entity != null) {
            headIcon = entity.getAvatarUrl();
            PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_NICKNAME", entity.getNickname());
            // For logins "3" and "4", a null server avatar falls back to the headUrl extra; other
            // logins store the server value even when it is null.
            if (getIntent().getStringExtra("loginType").equals("3") || getIntent().getStringExtra("loginType").equals("4")) {
                if (entity.getAvatarUrl() == null)
                    PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_AVATER", getIntent().getStringExtra("headUrl"));
                else
                    PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_AVATER", entity.getAvatarUrl());
            } else {
                PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_AVATER", entity.getAvatarUrl());
            }

            // This replaces the KEY_GENDER written during the obtainData prefill with the server's
            // value.
            PreferenceUtil.putInt(PerfectPersonalInfoActivity.this, "KEY_GENDER", entity.getGender());
            PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_NAME", entity.getName());

            PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_PHONE", entity.getPhone());
            PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_USER_UID", entity.getId());
            PreferenceUtil.putString(PerfectPersonalInfoActivity.this, "KEY_DESCRIPTION", entity.getDesc());
        }
    }

    @Override
    public void getUserRoleInfoFail(int code, String msg) {
        // After a profile failure KEY_USER_UID keeps its earlier value, so submit sends that value
        // or an empty string.
        dismissLoadingDialog();
    }

    @Override
    public void editUserRoleInfoSuccess(String data) {
        // A successful save navigates exactly as skip does and closes this screen.
        intent = new Intent(mContext, RelationOrganActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void editUserRoleInfoFail(int code, String msg) {
        dismissLoadingDialog();
        // Code -100 shows the server's message; every other code shows the generic edit-failure
        // string.
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.edit_personal_fail);
        }
    }


    private TimePickerView pvTime;

    //根据type 的不同显示不同控件的时间
    private void initTimePicker(int type) {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // type is captured from initTimePicker, so each picker instance writes only one
                // text view.
                if (type == 0) {
                    birthdayTv.setText(getTime(date));
                } else if (type == 1) {
                    studyTimeTv.setText(getTime(date));
                }

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                LogUtil.d("time" + getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .build();


        // With isDialog true, the picker has a dialog; its container is made full width and its
        // window pinned to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private String getTime(Date date) {
        // A new formatter is made per call in the default locale, giving zero-padded
        // year-month-day text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private List<ShengBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void parseData() {
        // The three option lists are parallel: options2Items[i] holds province i's city names, and
        // options3Items[i][c] holds city c's areas.
        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");
        List<ShengBean> jsonBean = new Gson().fromJson(JsonData, new TypeToken<List<ShengBean>>() {
        }.getType());
        // options1Items is replaced but the other two lists are appended to, so this must run only
        // once per screen or the indices drift.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {
                CityList.add(jsonBean.get(i).getCity().get(c).getName());
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city without areas gets a single empty string, so the third column is never
                // empty and the combined text is just province plus city.
                if (jsonBean.get(i).getCity().get(c).getArea() != null && jsonBean.get(i).getCity().get(c).getArea().size() != 0)
                    City_AreaList.addAll(jsonBean.get(i).getCity().get(c).getArea());
                else
                    City_AreaList.add("");
                Province_AreaList.add(City_AreaList);

            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three picker indices address the parallel lists built by parseData.
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1)
                        .get(options2);

                String opt3tx = options3Items.get(options1).get(options2).get(options3);

                // Names are concatenated without separators into the city text that submit sends.
                String tx = opt1tx + opt2tx + opt3tx;

                cityTv.setText(tx);


            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色

                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    public void getLevelListSuccess(GuideBaseEntity[] data) {
        // The lists are cleared and refilled in place, so the grade dialog always uses the latest
        // fetch.
        mLevelData.clear();
        mLevelData.addAll(Arrays.asList(data));
        gradeList.clear();
        for (int i = 0; i < mLevelData.size(); i++) {
            gradeList.add(mLevelData.get(i).getName());
        }
    }

    @Override
    public void getLevelListFail(int code, String msg) {

    }
}
