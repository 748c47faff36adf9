/*
 * Connects to the box over Bluetooth Low Energy, using one notify characteristic as the receive
 * side and one write characteristic as the send side of a serial link. connect opens a GATT
 * client. The callback then asks for a larger MTU, discovers services, picks the two
 * characteristics and enables notifications through the client configuration descriptor, and only
 * after that reports CONNECTED. Incoming notifications are copied and posted to BoxReceiver on the
 * handler. Outgoing bytes are cut into payload-sized chunks and written one at a time, each
 * waiting for the previous write callback. mGatt, chunks, writing and payload are guarded by lock
 * because both the GATT callbacks and the callers touch them.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.DataManager;

/**
 * Kết nối box qua bluetooth Low Energy (cổng serial qua GATT: notify để nhận, write để gửi)
 */
@SuppressLint("MissingPermission")
public class BluetoothBLEService extends BluetoothService {
    /**
     * Preferred characteristic for both directions when the device has it; findCharacteristics
     * falls back to any characteristic with the needed properties.
     */
    private static final UUID SERIAL_CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Standard client configuration descriptor; writing ENABLE_NOTIFICATION_VALUE to it makes the
     * peripheral start sending notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mNotifyCharacteristic;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Cleared by stopNotifyUI so later notifications are dropped instead of reaching BoxReceiver;
     * set back to true on every connect.
     */
    private boolean notifyUI = true;
    /** Gói lớn hơn MTU được cắt nhỏ, gửi từng phần sau khi phần trước ghi xong */
    private final LinkedList<byte[]> chunks = new LinkedList<>();
    /**
     * True while one characteristic write is in flight; only onCharacteristicWrite or a write that
     * fails to start clears it, so chunks go out strictly one after another.
     */
    private boolean writing;
    /**
     * Maximum bytes per write: 20 fits the default 23-byte ATT MTU minus its 3-byte header.
     * onMtuChanged raises it and closeGatt resets it to 20.
     */
    private int payload = 20;

    public BluetoothBLEService(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Stores the state and refreshes the UI through the handler, so it can be called from the GATT
     * callback thread.
     */
    private void setState(BluetoothState state) {
        mState = state;
        handler.post(this::updateBluetoothStateToUI);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                // khung của box (và lệnh in) dài hơn 20 byte: xin MTU lớn trước khi dò dịch vụ
                if (!gatt.requestMtu(517)) {
                    // If the MTU request cannot be started, no onMtuChanged will follow, so
                    // discovery starts directly and writes stay at 20 bytes.
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Read before closing. Only a link that had reached CONNECTED counts as lost; one
                // still CONNECTING counts as a failed attempt, with the GATT status put in the
                // error message.
                boolean wasConnected = mState == BluetoothState.CONNECTED;
                gatt.close();
                synchronized (lock) {
                    // Clears the field only if it still points to this gatt, so a late disconnect
                    // from an old connection does not drop a newer one opened by connect.
                    if (mGatt == gatt) {
                        mGatt = null;
                    }
                }
                if (wasConnected) {
                    handler.post(BluetoothBLEService.this::connectionLost);
                } else if (mState == BluetoothState.CONNECTING) {
                    _msgError = "GATT " + status;
                    handler.post(BluetoothBLEService.this::connectionFailed);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Each ATT packet spends 3 bytes on its header, so an mtu of 517 gives a payload
                // of 514 and 185 gives 182. On failure the previous payload is kept.
                payload = mtu - 3;
            }
            // Discovery runs whether or not the MTU change succeeded.
            gatt.discoverServices();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (lock) {
                // Any write result, success or failure, releases the next queued chunk.
                writing = false;
                writeNextChunk();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Fails the connection if discovery failed or if the device lacks either a notify or a
            // write characteristic.
            if (status != BluetoothGatt.GATT_SUCCESS || !findCharacteristics(gatt)) {
                _msgError = "GATT services " + status;
                handler.post(BluetoothBLEService.this::connectionFailed);
                return;
            }
            gatt.setCharacteristicNotification(mNotifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = mNotifyCharacteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // Once the descriptor write has started, readiness waits for onDescriptorWrite.
                // Without the descriptor, or if its write cannot start, the link is declared ready
                // at once.
                if (gatt.writeDescriptor(descriptor)) {
                    return;
                }
            }
            onGattReady(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the notification descriptor completes the setup; its write status is not
            // checked.
            if (CLIENT_CONFIG.equals(descriptor.getUuid())) {
                onGattReady(gatt);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            if (notifyUI && data != null) {
                // The characteristic's value can be replaced by the next notification before the
                // posted runnable runs, so the bytes are copied first.
                byte[] copy = data.clone();
                handler.post(() -> BoxReceiver.onReceived(BluetoothBLEService.this, copy));
            }
        }
    };

    private void onGattReady(BluetoothGatt gatt) {
        BluetoothDevice device = gatt.getDevice();
        // Caches the device name and address as the box's Bluetooth info once the link is usable.
        dataManager.getCacheDataModel().setBluetoothInfo(device.getName(), device.getAddress());
        setState(BluetoothState.CONNECTED);
    }

    /**
     * Ưu tiên đặc tính serial FFE1; không có thì lấy đặc tính đầu tiên có notify / write.
     */
    private boolean findCharacteristics(BluetoothGatt gatt) {
        mNotifyCharacteristic = null;
        mWriteCharacteristic = null;
        // Scans every service. A later match replaces an earlier one only if it is FFE1, otherwise
        // the first match wins. Example: a notify characteristic A, then FFE1 with notify, ends
        // with FFE1 chosen.
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int p = c.getProperties();
                boolean preferred = SERIAL_CHARACTERISTIC.equals(c.getUuid());
                if ((p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 && (mNotifyCharacteristic == null || preferred)) {
                    mNotifyCharacteristic = c;
                }
                if ((p & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0
                        && (mWriteCharacteristic == null || preferred)) {
                    mWriteCharacteristic = c;
                }
            }
        }
        // Both directions are required; a false result fails the connection in
        // onServicesDiscovered.
        return mNotifyCharacteristic != null && mWriteCharacteristic != null;
    }

    @Override
    public void connect(BluetoothDevice device, boolean isForce) {
        force = isForce;
        // Drops any previous GATT, its characteristics and queued chunks before the new attempt.
        closeGatt();
        notifyUI = true;
        macAddress = device.getAddress();
        bluetoothName = device.getName();
        setState(BluetoothState.CONNECTING);
        synchronized (lock) {
            // autoConnect false asks for a direct connection, and TRANSPORT_LE forces LE on
            // dual-mode devices. Stored under lock because the disconnect callback compares
            // against it.
            mGatt = device.connectGatt(MainApp.getInstance().getApplicationContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        }
    }

    private void closeGatt() {
        synchronized (lock) {
            if (mGatt != null) {
                mGatt.disconnect();
                mGatt.close();
                mGatt = null;
            }
        }
        mNotifyCharacteristic = null;
        mWriteCharacteristic = null;
        // Empties the chunk queue and resets the payload, so the next connection starts with
        // 20-byte writes and nothing pending.
        synchronized (lock) {
            chunks.clear();
            writing = false;
            payload = 20;
        }
    }

    @Override
    public void stop() {
        closeGatt();
        // Also empties the pending send queue kept in the base class.
        mDataSend.clear();
        if (mState != BluetoothState.NONE) {
            setState(BluetoothState.NONE);
        }
    }

    @Override
    public void stopNotifyUI() {
        // Keeps the GATT link open but stops forwarding received data, and shows NONE.
        notifyUI = false;
        setState(BluetoothState.NONE);
    }

    @Override
    public void sendData(String data) {
        if (data != null) {
            // getBytes uses the platform default charset.
            sendData(data.getBytes());
        }
    }

    @Override
    public void sendData(byte[] data) {
        // Data is dropped unless the link is fully CONNECTED; accepted bytes go to addDataSending.
        if (data != null && mState == BluetoothState.CONNECTED) {
            addDataSending(data);
        }
    }

    @Override
    protected void write(byte[] data) {
        synchronized (lock) {
            if (mGatt == null || mWriteCharacteristic == null) {
                return;
            }
            // Splits the data into payload-sized pieces; for example, 50 bytes at payload 20
            // become 20, 20 and 10. The pieces queue behind any chunks still pending from earlier
            // data.
            for (int i = 0; i < data.length; i += payload) {
                chunks.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + payload)));
            }
            // Starts sending only if no write is already in flight.
            writeNextChunk();
        }
    }

    private void writeNextChunk() {
        // Runs under lock, both from write and from the write callback.
        if (writing || chunks.isEmpty() || mGatt == null || mWriteCharacteristic == null) {
            return;
        }
        mWriteCharacteristic.setValue(chunks.poll());
        writing = true;
        // If the write cannot even start, no callback will arrive, so the remaining queue is
        // discarded rather than left waiting forever.
        if (!mGatt.writeCharacteristic(mWriteCharacteristic)) {
            writing = false;
            chunks.clear();
        }
    }

    @Override
    public void release() {
        stop();
        // Also drops UI updates and received-data runnables still waiting on the handler.
        handler.removeCallbacksAndMessages(null);
    }
}
