/*
 * A base activity that, on Android 6.0 or later, steps the user through turning on location,
 * granting location permission and enabling Bluetooth. getBluetooth starts the chain. Answers come
 * back through onActivityResult (code BLUETOOTH_CODE for the location settings screen, 10 for the
 * Bluetooth prompt) and onRequestPermissionsResult. Each answer either moves to the next step or
 * shows a toast and finishes the activity.
 */
package com.syrovio.garden.android.view.activity.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class BluetoothActivity extends BaseActivity {

    /**
     * One request code is shared by the location settings screen and the permission request; the
     * Bluetooth prompt uses 10.
     */
    protected int BLUETOOTH_CODE = 1;


    protected void getBluetooth() {
        // Below 6.0 nothing happens, not even the Bluetooth check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 安卓版本大于6.0
            System.out.println("安卓版本大于6.0");
            if (!isLocationOpen(getApplicationContext())) {
                // Returning from the settings screen reaches onActivityResult with BLUETOOTH_CODE,
                // which checks again.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), BLUETOOTH_CODE);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] strings = {Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                // The user's answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, strings, BLUETOOTH_CODE);
            } else {
                checkBluetooth();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for coarse location, decides whether to go on.
        if (requestCode == BLUETOOTH_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkBluetooth();
        } else if (requestCode == BLUETOOTH_CODE
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Refused for good (no rationale is to be shown any more): the activity closes.
            Toast.makeText(this, "未开定位，蓝牙相关功能不能使用", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    public void checkBluetooth() {
        // A null adapter means the device has no Bluetooth; then no prompt is shown.
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // 检查设备上是否支持蓝牙
        if (adapter != null && !adapter.isEnabled()) {
            // 打开蓝牙设备
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 10);
        }
    }

    /**
     * open the Location or not
     *
     * @param context
     * @return
     */
    public static boolean isLocationOpen(final Context context) {
        // Only the GPS provider is checked, so location counts as on only when GPS is enabled.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS定位
        boolean isGpsProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isGpsProvider;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Decides from the adapter's state after the prompt, not from resultCode.
        if (requestCode == 10) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                Toast.makeText(this, "蓝牙未开启，蓝牙相关功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == BLUETOOTH_CODE) {
            // Repeats getBluetooth's location and permission checks once the user leaves the
            // settings screen.
            boolean isOpen = isLocationOpen(getApplicationContext());
            if (isOpen) {
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    ///验证是否许可权限
                    String[] strings = {Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION};
                    ActivityCompat.requestPermissions(this, strings,
                            BLUETOOTH_CODE);
                } else {
                    checkBluetooth();
                }
            } else {
                Toast.makeText(this, "未开定位，蓝牙相关功能不能使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
