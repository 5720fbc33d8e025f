/*
 * Lets the user edit their profile (nickname, signature, gender and avatar), starting from values
 * cached in preferences. obtainData fills the form from the preference keys, the two gender rows
 * toggle the shared mCurGenderMan flag, and the save button sends the fields through
 * PersonalPresenter. An avatar taken with the camera or picked from the gallery comes back through
 * onActivityResult and is uploaded, and a successful upload fetches the profile again. Each
 * successful fetch writes the returned user back to preferences, reloads the form and sets result
 * code 10011; a fetch that follows a save also closes the screen.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.PersonalPresenter;
import com.syrovio.garden.android.presenter.iview.IPersonalView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.FileUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PhotoUtils;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.UploadPicPopView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;

/**
 * 个人资料
 */
public class MinePersonalActicity extends BaseActivity implements IPersonalView {

    /**
     * Created in initView; every network call here goes through it, and the results come back
     * through the IPersonalView callbacks below.
     */
    private PersonalPresenter mPersonalPresenter;
    private String TAG = "MinePersonalActicity";

    /**
     * Avatar source picker, built anew on each showChoosePopUpWindow call and closed by
     * cancelChoosePopUpWindow.
     */
    private PopupWindow mChoosePop;

    LinearLayout mManLl;
    LinearLayout mWomanLl;
    ImageView mManRadio;
    ImageView mManIcon;
    ImageView mWomanRadio;
    ImageView mWomanIcon;
    TextView mManText;
    TextView mWomanText;

    ImageView mAvaterImage;

    EditText mNicknameEt;
    EditText mDescEt;

    /**
     * Selected gender: true is stored and sent as 1, false as 2. The gender rows set it, and
     * obtainData reloads it from KEY_GENDER.
     */
    private boolean mCurGenderMan = true;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_personal);
    }

    @Override
    protected void initView() {
        mPersonalPresenter = new PersonalPresenter(this);

        // Fixed cache path that the camera is told to write into; onActivityResult reads the shot
        // back from this same file.
        fileUri = new File(getExternalCacheDir().getPath() + "/photo.jpg");
        fileCropUri = new File(getExternalCacheDir().getPath() + "/crop_photo.jpg");

        mManLl = (LinearLayout) findViewById(R.id.gernder_man_ll);
        mWomanLl = (LinearLayout) findViewById(R.id.gernder_woman_ll);
        mManRadio = (ImageView) findViewById(R.id.gernder_man_radio);
        mManIcon = (ImageView) findViewById(R.id.gernder_man_icon);
        mWomanRadio = (ImageView) findViewById(R.id.gernder_woman_radio);
        mWomanIcon = (ImageView) findViewById(R.id.gernder_woman_icon);
        mManText = (TextView) findViewById(R.id.gernder_man_text);
        mWomanText = (TextView) findViewById(R.id.gernder_woman_text);

        mAvaterImage = (ImageView) findViewById(R.id.avater_img);

        mNicknameEt = (EditText) findViewById(R.id.nickname_et);
        mDescEt = (EditText) findViewById(R.id.sign_et);

        if ("2".equals("3")) {
            findViewById(R.id.gender_rl).setVisibility(View.GONE);
        } else {
            findViewById(R.id.gender_rl).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void obtainData() {
        // A missing key gives an empty string, and an empty value leaves the field's current text
        // in place.
        String description = PreferenceUtil.getString(this, "KEY_DESCRIPTION", "");
        String nickname = PreferenceUtil.getString(this, "KEY_NICKNAME", "");
        String avatar = PreferenceUtil.getString(this, "KEY_AVATER", "");
        // Gender defaults to 1, so any value other than 2, including an unset one, shows as male.
        if (PreferenceUtil.getInt(this, "KEY_GENDER", 1) == 2) {
            //女
            mCurGenderMan = false;
        } else {
            mCurGenderMan = true;
        }

        if (!StringUtils.isEmpty(nickname)) {
            mNicknameEt.setText(nickname);
        }
        if (!StringUtils.isEmpty(description)) {
            mDescEt.setText(description);
        }
        if (!StringUtils.isEmpty(avatar)) {
            GlideUtil.displayImg(getContext(), avatar, mAvaterImage, R.mipmap.teacher_test_pic);
        }

        // Called even when the gender is unchanged, so the radio icons and text colours always
        // match the loaded flag.
        changeGender(mCurGenderMan);
    }

    @Override
    protected void initEvent() {
        // Every listener here first asks FastClickUtil.isTooFast() and drops the tap when it
        // returns true, so a double tap cannot close twice, open two pickers or send two saves.
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //避免快速点击
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                finish();
            }
        });

        mManLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Only a switch from woman to man redraws the rows; tapping the row that is
                // already selected leaves the state as it is.
                if (mCurGenderMan) {
                } else {
                    mCurGenderMan = true;
                    changeGender(mCurGenderMan);
                }
            }
        });

        mWomanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Mirrors the man row: only a switch from man to woman changes the flag and
                // redraws the rows.
                if (mCurGenderMan) {
                    mCurGenderMan = false;
                    changeGender(mCurGenderMan);
                } else {
                }
            }
        });

        mAvaterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                showChoosePopUpWindow();
            }
        });

        findViewById(R.id.avater_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                showChoosePopUpWindow();
            }
        });

        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                String nickname = mNicknameEt.getText().toString();
                String description = mDescEt.getText().toString();

                // Server gender encoding: 1 for man, 2 for woman, the same values obtainData reads
                // from KEY_GENDER.
                int gender = 1;
                if (!mCurGenderMan) {
                    gender = 2;
                }
                // An empty nickname is refused with a toast and nothing is sent; an empty
                // description is allowed.
                if (StringUtils.isEmpty(nickname)) {
                    ToastUtil.show(getString(R.string.nickname_null));
                } else {
                    // The dialog stays up until editUserRoleInfoFail hides it, or until the
                    // follow-up fetch started in editUserRoleInfoSuccess ends in
                    // getUserRoleInfoSuccess or getUserRoleInfoFail.
                    LoadlingDialog.showDialogForLoading(MinePersonalActicity.this, getString(R.string.loading_wait));
                    // The uid comes from KEY_USER_UID, which saveUserInfo keeps equal to the
                    // server id; the remaining positional fields are sent as empty strings and
                    // zeros.
                    mPersonalPresenter.editLoginRoleInfo(PreferenceUtil.getString(MinePersonalActicity.this, "KEY_USER_UID", ""), "2", nickname, gender, "", description, "", "", "", "", 0, 0, 0);
                }
            }
        });
    }

    /**
     * Sets both rows at once: the chosen row gets the _p artwork and primary text colour, and the
     * other row gets the _n artwork and hint colour, so exactly one row looks selected.
     */
    private void changeGender(boolean isMan) {
        Resources res = getResources();
        ColorStateList primaryColorList = res.getColorStateList(R.color.login_primary_color);
        ColorStateList hintColorList = res.getColorStateList(R.color.login_text_hint_color);
        if (isMan) {
            mManRadio.setBackgroundResource(R.mipmap.radio_item_p);
            mManIcon.setBackgroundResource(R.mipmap.gender_man_p);
            mManText.setTextColor(primaryColorList);

            mWomanRadio.setBackgroundResource(R.mipmap.radio_item_n);
            mWomanIcon.setBackgroundResource(R.mipmap.gender_woman_n);
            mWomanText.setTextColor(hintColorList);
        } else {
            mManRadio.setBackgroundResource(R.mipmap.radio_item_n);
            mManIcon.setBackgroundResource(R.mipmap.gender_man_n);
            mManText.setTextColor(hintColorList);

            mWomanRadio.setBackgroundResource(R.mipmap.radio_item_p);
            mWomanIcon.setBackgroundResource(R.mipmap.gender_woman_p);
            mWomanText.setTextColor(primaryColorList);
        }
    }

    /**
     * Writes the server profile to the same preference keys obtainData reads, so calling
     * obtainData right afterwards refreshes the form. A null entity leaves the stored values
     * untouched.
     */
    private void saveUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            PreferenceUtil.putString(this, "KEY_NICKNAME", userInfoEntity.getNickname());
            PreferenceUtil.putString(this, "KEY_AVATER", userInfoEntity.getAvatarUrl());
            PreferenceUtil.putInt(this, "KEY_GENDER", userInfoEntity.getGender());
            PreferenceUtil.putString(this, "KEY_NAME", userInfoEntity.getName());
            PreferenceUtil.putString(this, "KEY_PHONE", userInfoEntity.getPhone());
            PreferenceUtil.putString(this, "KEY_USER_UID", userInfoEntity.getId());
            PreferenceUtil.putString(this, "KEY_DESCRIPTION", userInfoEntity.getDesc());
        }
    }

    //==============================================照相======================================================//
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    /**
     * Builds a full-screen popup around UploadPicPopView; pressing back or touching an area the
     * picker's children do not handle closes it.
     */
    public void showChoosePopUpWindow() {
        View popouView = new UploadPicPopView(MinePersonalActicity.this, MinePersonalActicity.this);
        // The content view must be focusable to receive key events. Only KEYCODE_BACK is consumed,
        // and every other key is passed on.
        popouView.setFocusable(true);
        popouView.setFocusableInTouchMode(true);
        popouView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        cancelChoosePopUpWindow();
                        return true;
                    default:
                        return false;
                }
            }
        });

        mChoosePop = new PopupWindow(popouView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());
        mChoosePop.setOutsideTouchable(true);
        // The popup fills the screen, so this listener on the root content view catches any touch
        // that no child consumes and closes the popup.
        mChoosePop.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelChoosePopUpWindow();
                return true;
            }
        });
        try {
            // The popup is centred over the first child of the activity's content frame. Any
            // exception while showing it is only logged, and the picker then does not appear.
            mChoosePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * Does nothing when no popup has been created yet or the popup is already hidden.
     */
    public void cancelChoosePopUpWindow() {
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }

    //图片上传
    protected void doUploadPhoto(String mImageFilePath) {
        // When offline, nothing is uploaded and the network error dialog is shown instead.
        if (isNetworkAvailable(getContext())) {
            LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
            // Success goes on to a profile fetch that later hides the dialog; failure hides it in
            // uploadAvaterFail.
            mPersonalPresenter.uploadAvaterPicture(new File(mImageFilePath));
        } else {
            showNetworkErrorDialog();
        }
    }

    @Override
    public void uploadAvaterSuccess(String model) {
        LogUtil.e(model);
        //获取mine
        mPersonalPresenter.getLoginRoleInfo("2", false);
    }

    @Override
    public void uploadAvaterFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // Code -100 carries a message that is shown as it is; any other code shows the generic
        // upload-failed text.
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.upload_avater_fail);
        }
    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity userInfoEntity, boolean needFinish) {
        LogUtil.e(userInfoEntity);
        LogUtil.e(userInfoEntity.getAvatarUrl());
        LoadlingDialog.hideDialogForLoading();
        saveUserInfo(userInfoEntity);
        // Reloads the form from the preferences just written, so a new avatar URL is displayed
        // straight away.
        obtainData();
        // Result code 10011 tells the calling screen that the profile changed and should be
        // refreshed.
        setResult(10011);//回传后刷新个人信息

        if (needFinish) {
            finish();
        }
    }

    @Override
    public void getUserRoleInfoFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
    }

    @Override
    public void editUserRoleInfoSuccess(String msg) {
        // true makes getUserRoleInfoSuccess finish the activity once the saved profile has been
        // stored.
        mPersonalPresenter.getLoginRoleInfo("2", true);
    }

    @Override
    public void editUserRoleInfoFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // Same rule as the upload failure: show the server message for -100, otherwise the generic
        // edit-failed text.
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.edit_personal_fail);
        }
    }

    /**
     * Assigned in initView, so each of these Files is set before any photo flow can start.
     */
    private File fileUri;
    private File fileCropUri;

    private Uri imageUri;
    private Uri cropImageUri;

    /**
     * onActivityResult switches on these request codes to tell a camera shot from a gallery pick.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;//系统相机拍照
    private static final int CODE_GALLERY_REQUEST = 0xa0;//相册获取图片
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int OUTPUT_X = 480;   // 输出时的默认尺寸
    private static final int OUTPUT_Y = 480;

    /**
     * Closes the picker and starts the camera, which writes into fileUri. Without mounted external
     * storage it only shows a toast.
     */
    public void autoObtainCameraPermission() {
        cancelChoosePopUpWindow();
        if (hasSdcard()) {
            imageUri = Uri.fromFile(fileUri);
            //通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= 24)
                imageUri = FileProvider.getUriForFile(this, "com.syrovio.garden.android.fileprovider", fileUri);
            PhotoUtils.takePicture(MinePersonalActicity.this, imageUri, CODE_CAMERA_REQUEST);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        // The gallery returns a Uri; FileUtil resolves it to a file path, and an
                        // empty path means nothing is uploaded.
                        String imgsrc = FileUtil.getFilePathByUri(this, data.getData());
                        if (!TextUtils.isEmpty(imgsrc)) {
                            showImages(imgsrc);
                        }
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The shot is read from fileUri, the file the camera was told to write into,
                    // rather than from data.
                    showImages(fileUri.getAbsolutePath());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Closes the picker and opens the gallery; the pick comes back as CODE_GALLERY_REQUEST.
     */
    public void autoObtainStoragePermission() {
        cancelChoosePopUpWindow();

        PhotoUtils.openPic(MinePersonalActicity.this, CODE_GALLERY_REQUEST);
    }

    /**
     * Camera and gallery results both end here, and the image is uploaded as it is, without
     * cropping.
     */
    private void showImages(String imgpath) {
        //========上传===========//
        doUploadPhoto(imgpath);
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; states such as a read-only mount count as no card.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    //==============================================照相End======================================================//
}
