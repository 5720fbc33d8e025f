/*
 * Robolectric tests for the score web page activity and the JavascriptPlugin it registers under
 * the name "android". setUp signs in, turns on location and the Bluetooth adapter, and bonds two
 * devices. It then opens the activity on a score URL and keeps the plugin, which each test calls
 * the way the page's script would. The tests cover picking a device in the chooser dialog,
 * connecting over a shadow GATT and writing to it, closing the chooser without a pick, and the
 * startup path that asks for location settings before asking to enable Bluetooth.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.bt.JavascriptPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.UUID;

/** The score page's script and a Bluetooth piano, over Robolectric's Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class OpernWebActivityTest {

    /**
     * These are full 128-bit UUIDs on the Bluetooth base UUID. KEYS names the service, and
     * KEY_EVENTS names the characteristic the simulated piano exposes.
     */
    private static final String KEYS = "0000ffe0-0000-1000-8000-00805f9b34fb";
    private static final String KEY_EVENTS = "0000ffe1-0000-1000-8000-00805f9b34fb";

    /**
     * These fields are rebuilt by setUp before each test. piano is the only device any test
     * connects to.
     */
    private BluetoothDevice piano;
    private OpernWebActivity page;
    private JavascriptPlugin script;

    @Before
    public void setUp() {
        loggedIn();
        Context app = RuntimeEnvironment.getApplication();
        // GPS is enabled before the activity starts, so its location check passes here. The last
        // test turns it off to follow the other path.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Two bonded devices give the chooser more than one entry. The piano is picked by its
        // name, not by its position.
        piano = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(piano).setName("智能钢琴");
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(other).setName("蓝牙耳机");
        shadowOf(adapter).setBondedDevices(Set.of(piano, other));

        page = Robolectric.buildActivity(OpernWebActivity.class, new Intent(app, OpernWebActivity.class)
                .putExtra("WEBVIEW_URL_KEY", "https://uat.artapp.example/ms/musicStaff/staffDisplay.html?clientId=1001#701"))
                .setup().get();
        WebView web = page.findViewById(R.id.main_webview);
        // The activity must load the URL from WEBVIEW_URL_KEY unchanged, including its query and
        // fragment.
        assertEquals("https://uat.artapp.example/ms/musicStaff/staffDisplay.html?clientId=1001#701", shadowOf(web).getLastLoadedUrl());
        script = (JavascriptPlugin) shadowOf(web).getJavascriptInterface("android");
    }

    @Test
    public void thePageChoosesAPairedPianoConnectsItAndTalksToIt() {
        // The paired-device list comes back as text in which each name appears inside double
        // quotes.
        assertTrue(script.getPairedDevices().contains("\"智能钢琴\""));

        // The first lookup returns null. The chooser appears only after the main looper is
        // advanced, so idleFor(4s) runs whatever was posted with a delay.
        assertNull(script.getPairedDevice(KEYS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The row is found by its label rather than a fixed index, because the bonded devices come
        // from a Set with no fixed order.
        int row = java.util.Arrays.asList(shadowOf(chooser).getItems()).indexOf("智能钢琴");
        shadowOf(chooser).clickOnItem(row);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button confirms the pick, the same lookup returns the chosen name
        // instead of null.
        assertEquals("智能钢琴", script.getPairedDevice(KEYS));

        // The connect call returns true and shows a toast. The shadow device records the
        // BluetoothGatt it opened, which is fetched next.
        assertTrue(script.gattConnectDevice("智能钢琴"));
        assertEquals("Connecting '智能钢琴'", toast());
        BluetoothGatt gatt = shadowOf(piano).getBluetoothGatts().get(0);
        // This builds the service the activity will discover: one characteristic that allows write
        // and notify. It is marked discoverable and notifiable before the connection is reported,
        // so discovery can find it.
        BluetoothGattService keys = new BluetoothGattService(UUID.fromString(KEYS), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic events = new BluetoothGattCharacteristic(UUID.fromString(KEY_EVENTS),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        keys.addCharacteristic(events);
        shadowOf(gatt).addDiscoverableService(keys);
        shadowOf(gatt).allowCharacteristicNotification(events);
        // Reporting a successful connection lets the activity's GATT callback run, and the
        // following calls then see the service added above.
        shadowOf(piano).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        assertTrue(script.getService(KEYS));
        // The service has one characteristic. startNotifications takes its index, 0, in the order
        // the characteristics were counted.
        assertEquals(1, script.getCharacteristics());
        assertTrue(script.startNotifications(0));
        script.sendMessage("C4");
        // The message is written to the characteristic as its UTF-8 bytes, and the shadow GATT
        // keeps the last bytes written.
        assertArrayEquals("C4".getBytes(StandardCharsets.UTF_8), shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void aChooserClosedWithoutAPickTellsThePageSo() {
        assertNull(script.getPairedDevice(KEYS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The negative button closes the chooser without selecting any row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a closed chooser, the page gets this marker string instead of null. getService
        // then fails, because no device was chosen or connected.
        assertEquals("$#$#no-device-selected", script.getPairedDevice(KEYS));
        assertEquals(false, script.getService(KEYS));
    }

    @Test
    public void locationTurnedOnInSettingsIsAskedForThenBluetooth() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both location and Bluetooth are off for a freshly built activity, separate from the one
        // setUp created.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);
        OpernWebActivity other = Robolectric.buildActivity(OpernWebActivity.class, new Intent(app, OpernWebActivity.class)
                .putExtra("WEBVIEW_URL_KEY", "https://uat.artapp.example/ms/musicStaff/staffDisplay.html?clientId=1001#701"))
                .setup().get();
        // The first thing started for a result is the system location settings screen.
        Intent settings = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Location is on by the time the result arrives, so even a RESULT_CANCELED return keeps
        // the activity open and moves on to permissions.
        shadowOf(other).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(other.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 1 with both location permissions granted leads to the system request to
        // enable Bluetooth, checked next.
        other.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(other).getNextStartedActivityForResult().intent.getAction());
    }
}
