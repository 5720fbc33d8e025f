/*
 * Builds the list of permissions still missing from a fixed set: only the camera from Android 13
 * on, and the camera plus storage before that. If none are missing it runs the pass callback;
 * otherwise it asks the system for them under request code 10033. The host forwards the system's
 * answer, and if every entry was granted the callback runs. Otherwise one dialog offers either a
 * new request or the app's settings page, chosen by whether the system would still show its own
 * prompt.
 */
package com.syrovio.garden.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syrovio.garden.android.view.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app needs for photos, uploads and downloads (camera and
 * storage), and runs {@link PassPermission#operation()} once all are granted.
 * <p>
 * The host activity passes its onRequestPermissionsResult on to
 * {@link #permissionRequestOperation}. A refusal shows a dialog: ask again, or, when the system no
 * longer asks (refused for good), open the app's settings page for result {@link #SETTINGS_REQUEST_CODE}
 * (10034), after which the host calls {@link #getPermissionStart()} again.
 */
public class DynamicPermission {

    /**
     * Must differ from the other request codes the host uses, since all answers arrive in the same
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 10033;
    private static final int SETTINGS_REQUEST_CODE = 10034;

    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.CAMERA}
            : new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final Activity mActivity;
    private final PassPermission mPassPermission;

    /**
     * @param context the host activity
     */
    public DynamicPermission(Context context, PassPermission passPermission) {
        // Because of the cast, the context must be an Activity; any other kind fails here with
        // ClassCastException.
        this.mActivity = (Activity) context;
        this.mPassPermission = passPermission;
    }

    /**
     * Requests the permissions not granted yet; with all granted, runs the pass callback.
     */
    public void getPermissionStart() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mPassPermission.operation();
        } else {
            // Only the missing permissions are requested; with the camera already granted below
            // Android 13, only the two storage permissions are asked for.
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Handles the answer to the request made by {@link #getPermissionStart()}; other request codes
     * are ignored.
     */
    public void permissionRequestOperation(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        boolean allGranted = true;
        boolean deniedForGood = false;
        // Bounded by both arrays so that mismatched lengths cannot index past either one.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // After a denial, a false rationale answer means the system will not prompt again,
                // so one such permission is enough to route to settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i])) {
                    deniedForGood = true;
                }
            }
        }
        // If the camera is granted and storage is denied with the rationale still true, the retry
        // dialog shows. If storage is denied with the rationale false, the settings dialog shows.
        if (allGranted) {
            mPassPermission.operation();
        } else if (deniedForGood) {
            showSettingsDialog();
        } else {
            showRetryDialog();
        }
    }

    private void showRetryDialog() {
        // A finishing activity can no longer host a dialog window, so nothing is shown then.
        if (mActivity.isFinishing()) {
            return;
        }
        new BaseDialog.Builder(mActivity)
                .setTitle("权限申请")
                .setMessage("拍照、上传和下载需要相机与存储权限，请允许后再使用。")
                .setNegativeButton("重新申请", (dialog, which) -> {
                    dialog.dismiss();
                    // Retrying runs the full check again, so permissions granted in the meantime
                    // are not asked for twice.
                    getPermissionStart();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private void showSettingsDialog() {
        if (mActivity.isFinishing()) {
            return;
        }
        new BaseDialog.Builder(mActivity)
                .setTitle("权限申请")
                .setMessage("相机与存储权限已被禁止，请在设置中打开。")
                .setNegativeButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package scheme with this app's name opens its own details page instead
                    // of the general settings list.
                    intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                    try {
                        mActivity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    } catch (ActivityNotFoundException e) {
                        // Without an activity to handle this intent the start throws, and the
                        // toast tells the user to open the setting by hand.
                        ToastUtil.show("无法打开设置页面，请手动开启权限");
                    }
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Run when every permission is granted.
     */
    public interface PassPermission {
        void operation();
    }
}
