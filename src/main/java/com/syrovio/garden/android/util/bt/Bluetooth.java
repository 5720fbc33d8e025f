/*
 * Manages one device's Bluetooth links for a page. It lists bonded and scanned devices, runs a
 * timed LE scan, and opens an RFCOMM serial socket on a worker thread. It also keeps a GATT
 * connection whose service and characteristic list the caller selects. send prefers the serial
 * stream and falls back to a writable characteristic of the selected service. The GATT steps must
 * run in order: connectGatt, wait for service discovery, then getService, then getCharacteristics
 * or startNotifications. close and closeSocket reset the shared connection fields.
 */
package com.syrovio.garden.android.util.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The score page's link to a Bluetooth instrument, over the platform's Bluetooth: the paired
 * devices (and those a scan found), a classic serial (SPP) connection that messages are written
 * to, and a GATT connection whose service, characteristics and notifications the page picks.
 */
@SuppressLint("MissingPermission")
public class Bluetooth {

    private static final String TAG = "Bluetooth";
    /** Serial port profile: the classic connection messages go over. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Client characteristic configuration: the descriptor that turns notifications on. */
    private static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Length of one scan, in milliseconds.
     */
    private static final long SCAN_PERIOD_MS = 3000;

    private final Context context;
    private final BluetoothAdapter adapter;
    /**
     * Posts the end of a scan to the main thread, so onDone always runs there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Collects results from every scan and is never cleared here; the set keeps first-seen order
     * and drops repeats.
     */
    private final Set<BluetoothDevice> scannedDevices = new LinkedHashSet<>();
    /**
     * Set only by the connect thread after the socket is connected; cleared by closeSocket.
     */
    private BluetoothSocket socket;
    /**
     * Non-null exactly while a serial connection is open; send uses it to choose the serial path.
     */
    private OutputStream outputStream;
    private BluetoothGatt gatt;
    private BluetoothGattService service;
    /**
     * An empty list rather than null, so send, getCharacteristics and startNotifications work
     * before a service is picked.
     */
    private List<BluetoothGattCharacteristic> characteristics = Collections.emptyList();

    public Bluetooth(Context context) {
        // Keeps the application context rather than the caller's, so this object does not hold on
        // to the caller itself.
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Without a BluetoothManager the adapter is null; every method checks for that before
        // using it.
        adapter = manager == null ? null : manager.getAdapter();
    }

    /**
     * The bonded devices, then those the last scan found.
     */
    public List<BluetoothDevice> getPairedDevices() {
        Set<BluetoothDevice> devices = new LinkedHashSet<>();
        // getBondedDevices is checked for null before its result is added.
        if (adapter != null && adapter.getBondedDevices() != null) {
            devices.addAll(adapter.getBondedDevices());
        }
        // Bonded devices come first; a scanned device that is also bonded appears only once.
        devices.addAll(scannedDevices);
        return new ArrayList<>(devices);
    }

    /**
     * Looks for devices offering the given service for a few seconds, then runs onDone on the main
     * thread; without a scanner onDone runs at once.
     */
    public void scan(Runnable onDone, String uuid) {
        // A missing or disabled adapter gives no scanner, so the early path below is taken.
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            // onDone is posted rather than called, so it runs on the main thread and after scan
            // returns, just as after a real scan.
            mainHandler.post(onDone);
            return;
        }
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                scannedDevices.add(result.getDevice());
            }
        };
        List<ScanFilter> filters = new ArrayList<>();
        // Without a UUID no filter is set, and every advertising device found is collected.
        if (uuid != null && !uuid.isEmpty()) {
            // ParcelUuid.fromString throws IllegalArgumentException for text that isn't a UUID.
            filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(uuid)).build());
        }
        scanner.startScan(filters, new ScanSettings.Builder().build(), callback);
        // After SCAN_PERIOD_MS the same callback is stopped and onDone runs; a second scan started
        // meanwhile runs alongside with its own callback.
        mainHandler.postDelayed(() -> {
            scanner.stopScan(callback);
            onDone.run();
        }, SCAN_PERIOD_MS);
    }

    /**
     * Opens the serial connection to the device of this address, or of this name among the paired
     * ones.
     */
    public void connect(String address) {
        // The argument may be a MAC address or a device name; findDevice resolves either.
        BluetoothDevice device = findDevice(address);
        if (device != null) {
            connect(device);
        } else {
            Log.w(TAG, "no device " + address);
        }
    }

    public void connect(BluetoothDevice device) {
        // Any earlier socket is closed first, so at most one serial connection is kept.
        closeSocket();
        // BluetoothSocket.connect blocks, so the connection is made off the calling thread and
        // this method returns at once.
        new Thread(() -> {
            try {
                BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                if (adapter != null) {
                    // An ongoing discovery slows the connection down, so it is cancelled first.
                    adapter.cancelDiscovery();
                }
                newSocket.connect();
                // The fields are set only after connect succeeds; until then send takes the GATT
                // path or does nothing.
                socket = newSocket;
                outputStream = newSocket.getOutputStream();
            } catch (IOException e) {
                // On failure socket and outputStream stay null, and the caller is not told.
                Log.w(TAG, "connect failed", e);
            }
        }, "Bluetooth-connect").start();
    }

    /**
     * Writes the message over the serial connection, else to the first writable characteristic
     * of the chosen GATT service.
     */
    public void send(String message) {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        // The serial connection takes priority over GATT whenever it is open.
        if (outputStream != null) {
            try {
                outputStream.write(bytes);
                outputStream.flush();
            } catch (IOException e) {
                Log.w(TAG, "send failed", e);
            }
            // It returns even after a failed write, so a serial error never falls back to GATT.
            return;
        }
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            int properties = characteristic.getProperties();
            // Takes the first characteristic that allows writing with or without a response, in
            // the order getService stored them.
            if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                characteristic.setValue(bytes);
                // characteristics is non-empty only after getService succeeded with a live gatt,
                // so gatt is set here.
                gatt.writeCharacteristic(characteristic);
                return;
            }
        }
    }

    public boolean connectGatt(String address) {
        BluetoothDevice device = findDevice(address);
        // false when the address or name matches no device.
        return device != null && connectGatt(device);
    }

    /**
     * Connects to the device's GATT server; its services are discovered once connected.
     */
    public boolean connectGatt(BluetoothDevice device) {
        // Only one GATT connection is kept: the old one is closed, and the service choice is reset
        // with it.
        if (gatt != null) {
            gatt.close();
        }
        service = null;
        characteristics = Collections.emptyList();
        // autoConnect is false, so the platform tries a direct connection now rather than waiting
        // for the device to show up.
        gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Services are discovered only after connecting, and getService finds nothing
                    // until discovery finishes; no callback reports that moment.
                    g.discoverServices();
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                // Notified values are only logged; they are not handed to the caller.
                Log.i(TAG, "notified " + characteristic.getUuid());
            }
        });
        // true means only that the platform returned a GATT object; the connection itself
        // completes later, in the callback.
        return gatt != null;
    }

    /**
     * Picks the GATT service of this UUID; false when the connected device has none.
     */
    public boolean getService(String uuid) {
        if (gatt == null) {
            return false;
        }
        // UUID.fromString throws IllegalArgumentException for malformed text.
        service = gatt.getService(UUID.fromString(uuid));
        // Keeps the service's characteristics in order; their positions are the indexes
        // startNotifications takes.
        characteristics = service == null ? Collections.emptyList() : service.getCharacteristics();
        return service != null;
    }

    /**
     * The number of characteristics of the chosen service.
     */
    public int getCharacteristics() {
        return characteristics.size();
    }

    /**
     * Turns on notifications of the characteristic at this index of the chosen service.
     */
    public boolean startNotifications(int index) {
        // An index outside 0 to size - 1, or no GATT connection, gives false.
        if (gatt == null || index < 0 || index >= characteristics.size()) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = characteristics.get(index);
        // This enables delivery only on the phone's side; the device sends nothing until the
        // descriptor below is written.
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_UUID);
        // A characteristic without the configuration descriptor still returns true, with only the
        // local side enabled.
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        return true;
    }

    /**
     * Ends both connections.
     */
    public void close() {
        closeSocket();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        service = null;
        characteristics = Collections.emptyList();
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
        }
        // The fields are cleared even when close threw, so send will no longer use the stream.
        socket = null;
        outputStream = null;
    }

    private BluetoothDevice findDevice(String addressOrName) {
        if (adapter == null || addressOrName == null) {
            return null;
        }
        // A string in valid MAC form is resolved directly by the adapter, even for a device that
        // is neither paired nor scanned.
        if (BluetoothAdapter.checkBluetoothAddress(addressOrName)) {
            return adapter.getRemoteDevice(addressOrName);
        }
        // Otherwise the name must match exactly, case-sensitively; the first match in
        // bonded-then-scanned order wins.
        for (BluetoothDevice device : getPairedDevices()) {
            if (addressOrName.equals(device.getName())) {
                return device;
            }
        }
        return null;
    }
}
