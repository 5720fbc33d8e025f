/*
 * Lets JavaScript in a web page drive Bluetooth through methods exposed to the page, each passing
 * its work to the Bluetooth helper. Choosing a device works by polling: the first getPairedDevice
 * call starts a scan with OnLeScan as the callback, and OnLeScan shows a single-choice dialog of
 * paired devices. The dialog stores the chosen device in the shared bluetoothDevice field, and a
 * later poll returns that device's name. The connect methods then use that stored device when its
 * name matches their argument.
 */
package com.syrovio.garden.android.util.bt;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.syrovio.garden.android.view.activity.OpernWebActivity;
import com.huawei.hms.framework.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JavascriptPlugin {

    /**
     * Acts both as the Runnable given to bluetooth.scan and as the click listener of the dialog it
     * builds; getPairedDevice reads and resets its flag and device list.
     */
    public class OnLeScan implements Runnable, DialogInterface.OnClickListener {

        private AlertDialog alertDialog;
        private List<BluetoothDevice> deviceList;
        private boolean chooseDialogShowing = false;
        /**
         * A value of -1 leaves no item checked; the index is kept across dialogs, so a reopened
         * chooser preselects the previous pick.
         */
        private int selectedIndex = -1;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch(which){
                case AlertDialog.BUTTON_POSITIVE:
                    // The index may come from an earlier, longer list; for example, index 3 with
                    // two devices now paired leaves bluetoothDevice null.
                    if (selectedIndex >= 0 && selectedIndex < deviceList.size()) {
                        bluetoothDevice = deviceList.get(selectedIndex);
                    }
                    dialog.dismiss();
                    chooseDialogShowing = false;
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    chooseDialogShowing = false;
                    break;
                default:
                    // Item taps report their list index, 0 or more, which never clashes with the
                    // negative button constants.
                    selectedIndex = which;
            }
        }

        @Override
        public void run() {
            // Dismissing the earlier dialog keeps only one chooser on screen.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // A non-null deviceList is how getPairedDevice knows the chooser has run.
            deviceList = bluetooth.getPairedDevices();
            List<String> deviceNames = new ArrayList<>();
            for (BluetoothDevice bluetoothDevice : deviceList) {
                deviceNames.add(bluetoothDevice.getName());
            }
            alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("请选择蓝牙设备")
                    .setSingleChoiceItems(deviceNames.toArray(new String[0]), selectedIndex, this)
                    .setPositiveButton("确定", this)
                    .setNegativeButton("取消", this)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Back or an outside tap clears the flag with no choice made, so the
                            // next poll returns the no-device marker.
                            chooseDialogShowing = false;
                        }
                    })
                    .show();
        }
    }

    private static final String TAG = "Plugin";

    public JavascriptPlugin(OpernWebActivity activity, Bluetooth bluetooth) {
        this.activity = activity;
        this.bluetooth = bluetooth;
    }

    private OpernWebActivity activity;
    private Bluetooth bluetooth;
    private BluetoothDevice bluetoothDevice;
    private OnLeScan onLeScan = new OnLeScan();

    @JavascriptInterface
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public String getPairedDevices(){
        List<String> deviceNames = new ArrayList<>();
        for (BluetoothDevice bluetoothDevice : bluetooth.getPairedDevices()) {
            deviceNames.add(bluetoothDevice.getName());
        }
        // Returns the names as a JSON array string, e.g. ["A","B"].
        return new JSONArray(deviceNames).toString();
    }

    // Returns null while the chooser is pending; the first call after it closes reports the choice.
    @JavascriptInterface
    public String getPairedDevice(String uuid){
        if (onLeScan.chooseDialogShowing) {
            return null;
        }
        if (onLeScan.deviceList != null) {
            onLeScan.deviceList = null;
            if (bluetoothDevice == null) {
                return "$#$#no-device-selected";
            }
            return bluetoothDevice.getName();
        } else {
            // The flag is set before scanning so that polls in between get null, and the old
            // choice is cleared so it is not reported again.
            onLeScan.chooseDialogShowing = true;
            bluetoothDevice = null;
            bluetooth.scan(onLeScan, uuid);
            return null;
        }
    }

    @JavascriptInterface
    public void connectDevice(String address){
        showMessage("Connecting '" + address + "'");

        // The argument is compared with the selected device's name; on a match the stored device
        // object is used, otherwise the string goes to the helper as is.
        if (bluetoothDevice == null || !StringUtils.strEquals(bluetoothDevice.getName(), address)) {
            bluetooth.connect(address);
        } else {
            bluetooth.connect(bluetoothDevice);
        }
    }

    @JavascriptInterface
    public void sendMessage(String msg){
        Log.i(TAG, "Sending message: " + msg);
        bluetooth.send(msg);
    }

    @JavascriptInterface
    public boolean gattConnectDevice(String address){
        showMessage("Connecting '" + address + "'");
        // Uses the same matching rule as connectDevice, but returns the helper's boolean result.
        if (bluetoothDevice == null || !StringUtils.strEquals(bluetoothDevice.getName(), address)) {
            return bluetooth.connectGatt(address);
        } else {
            return bluetooth.connectGatt(bluetoothDevice);
        }

    }

    @JavascriptInterface
    public boolean getService(String uuid){
        return bluetooth.getService(uuid);
    }

    @JavascriptInterface
    public int getCharacteristics(){
        return bluetooth.getCharacteristics();
    }

    @JavascriptInterface
    public boolean startNotifications(int obj){
        showMessage("startNotifications BluetoothGattCharacteristic" + " '" + obj + "'");
        // The int is shown in the toast and then passed unchanged to the helper.
        return bluetooth.startNotifications(obj);
    }




}
