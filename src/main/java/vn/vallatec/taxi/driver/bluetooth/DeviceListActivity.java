/*
 * Shows a list of Bluetooth devices, starting with bonded ones and adding any found by a discovery
 * the user starts, and returns the chosen device's address and name as the activity result.
 * mDevices and the adapter rows stay in step, with row i showing mDevices[i]; the one exception is
 * a single placeholder row when nothing is found. A broadcast receiver registered in onCreate and
 * unregistered in onDestroy feeds discovery results into the same list.
 */
package vn.vallatec.taxi.driver.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Set;

import vn.vallatec.taxi.driver.R;

/**
 * Chọn thiết bị bluetooth (đã ghép đôi hoặc tìm mới); trả về địa chỉ MAC và tên qua Intent.
 */
@SuppressLint("MissingPermission")
public class DeviceListActivity extends Activity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_DEVICE_NAME = "device_name";

    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<String> mDevicesAdapter;
    private final ArrayList<BluetoothDevice> mDevices = new ArrayList<>();
    private Button btScan;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Discovery can report a device that is already listed, such as a bonded one, so
                // duplicates are skipped.
                if (device != null && !mDevices.contains(device)) {
                    addDevice(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setTitle(R.string.select_device);
                btScan.setEnabled(true);
                // The placeholder is added only when no device was found, and it has no entry in
                // mDevices.
                if (mDevices.isEmpty()) {
                    mDevicesAdapter.add(getString(R.string.none_found));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        // Cancelled is set first, so leaving by back or by the early finish below returns no
        // device.
        setResult(Activity.RESULT_CANCELED);
        setTitle(R.string.select_device);

        mDevicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView lvDevices = findViewById(R.id.lvDevices);
        lvDevices.setAdapter(mDevicesAdapter);
        lvDevices.setOnItemClickListener((parent, view, position, id) -> {
            // A tap on the placeholder row lies past the end of mDevices and is ignored.
            if (position >= mDevices.size()) {
                return;
            }
            // Discovery is an adapter-wide scan that outlives the activity, so it is stopped
            // before the result is returned.
            mBtAdapter.cancelDiscovery();
            BluetoothDevice device = mDevices.get(position);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
            intent.putExtra(EXTRA_DEVICE_NAME, device.getName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        btScan = findViewById(R.id.btScan);
        btScan.setOnClickListener(v -> doDiscovery());

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before the adapter check, so onDestroy can unregister it on every path,
        // including the early finish.
        registerReceiver(mReceiver, filter);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) {
            finish();
            return;
        }
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        if (pairedDevices != null) {
            for (BluetoothDevice device : pairedDevices) {
                addDevice(device);
            }
        }
    }

    private void addDevice(BluetoothDevice device) {
        // The first real device clears the list, which removes a placeholder left by an earlier
        // scan.
        if (mDevices.isEmpty()) {
            mDevicesAdapter.clear();
        }
        mDevices.add(device);
        mDevicesAdapter.add((device.getName() == null ? "" : device.getName()) + "\n" + device.getAddress());
    }

    private void doDiscovery() {
        setTitle(R.string.scanning);
        btScan.setEnabled(false);
        // A scan that is already running is cancelled and started again.
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        unregisterReceiver(mReceiver);
    }
}
