/*
 * This is the shared base for activities that reach the box over Bluetooth through the
 * BluetoothServiceFactory singleton. Each activity registers itself as a listener on create and
 * resume and unregisters on destroy. connectDevice first makes sure the adapter is on, then opens
 * the device picker when no valid stored address exists, and otherwise connects. onActivityResult
 * calls connectDevice again after each system screen. State changes from the service are moved to
 * the UI thread and shown as the action bar subtitle, and the connected flag is mirrored into the
 * cache.
 */
package vn.vallatec.taxi.driver.ui.trip;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.DeviceListActivity;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothEventListener;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothState;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Màn hình có kết nối box qua bluetooth (Home, đang phục vụ): kết nối, nhận trạng thái và hiển thị.
 */
public abstract class BaseBluetoothActivity extends BaseActivity implements BluetoothEventListener {
    /**
     * Request codes told apart in onActivityResult; subclasses must not reuse them for other
     * requests.
     */
    protected static final int REQUEST_CONNECT_DEVICE = 1001;
    protected static final int REQUEST_ENABLE_BT = 1002;
    /**
     * Main-looper handler for subclasses; every pending callback on it is dropped in onDestroy.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Force flag of the last connectDevice call, kept so the retry after enabling Bluetooth or
     * picking a device uses the same value.
     */
    private boolean forceConnect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothServiceFactory.getInstance().addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BluetoothServiceFactory.stop() clears the listeners, so register again on every resume.
        BluetoothServiceFactory.getInstance().addListener(this);
        // Refreshes the subtitle from the current state, since the listener may have been cleared
        // while the screen was away.
        updateStateBluetooth(BluetoothServiceFactory.getInstance().getState());
    }

    @Override
    protected void onDestroy() {
        BluetoothServiceFactory.getInstance().removeListener(this);
        // A null token removes every pending callback and message of this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Kết nối box theo địa chỉ đã lưu (địa chỉ đầu tiên); chưa có địa chỉ thì mở màn hình chọn thiết bị.
     */
    public void connectDevice(boolean force) {
        forceConnect = force;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without Bluetooth hardware nothing happens and no screen opens.
        if (adapter == null) {
            return;
        }
        if (!adapter.isEnabled()) {
            // Asks the user to turn Bluetooth on; on success onActivityResult calls connectDevice
            // again. A SecurityException, such as a missing Bluetooth permission, just ends this
            // attempt.
            try {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            return;
        }
        BluetoothState state = BluetoothServiceFactory.getInstance().getState();
        // Avoids a second connection while one is live or in progress.
        if (state == BluetoothState.CONNECTED || state == BluetoothState.CONNECTING) {
            return;
        }
        String address = getDataManager().getPreferStore().getBluetoothAddress();
        // Only the first of a comma-separated list is tried, e.g. "AA:BB:CC:DD:EE:FF,
        // 11:22:33:44:55:66" gives "AA:BB:CC:DD:EE:FF"; a missing address becomes "".
        String mac = StringUtils.isEmpty(address) ? "" : address.split(",")[0].trim();
        // checkBluetoothAddress accepts only upper-case XX:XX:XX:XX:XX:XX, so an empty, malformed
        // or lower-case address opens the device picker instead.
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            VindotcomUtils.startScanBluetoothActivity(this, REQUEST_CONNECT_DEVICE);
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // The subtitle shows connecting before the service reports anything.
        updateStateBluetooth(BluetoothState.CONNECTING);
        BluetoothServiceFactory.getInstance().connect(false, device, force, getDataManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            connectDevice(forceConnect);
        } else if (requestCode == REQUEST_CONNECT_DEVICE && resultCode == RESULT_OK && data != null) {
            // The picked name and address go into the cache before connectDevice runs again; an
            // invalid address is ignored and nothing is retried.
            String address = data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                getDataManager().getCacheDataModel().setBluetoothInfo(data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_NAME), address);
                connectDevice(forceConnect);
            }
        }
    }

    /**
     * Hiển thị trạng thái kết nối box trên thanh tiêu đề.
     */
    public void updateStateBluetooth(BluetoothState state) {
        // The cached flag is set before the action bar check, so it stays current even on screens
        // without an action bar.
        getDataManager().getCacheDataModel().setBleConnected(state == BluetoothState.CONNECTED);
        if (getSupportActionBar() == null) {
            return;
        }
        int text;
        // DISCONNECTED and any other state fall through to the disconnected text.
        switch (state) {
            case CONNECTED:
                text = R.string.bluetooth_state_connected;
                break;
            case CONNECTING:
                text = R.string.bluetooth_state_connecting;
                break;
            case CONNECT_FAIL:
                text = R.string.bluetooth_state_connect_fail;
                break;
            default:
                text = R.string.bluetooth_state_disconnected;
                break;
        }
        if (state == BluetoothState.CONNECTED) {
            // Only the connected state appends the device name reported by the service.
            getSupportActionBar().setSubtitle(getString(text) + " " + BluetoothServiceFactory.getInstance().getBluetoothName());
        } else {
            getSupportActionBar().setSubtitle(text);
        }
    }

    /**
     * Gọi từ bluetooth service (có thể ngoài main thread).
     */
    @Override
    public void onBluetoothStateEvent(BluetoothState state, String msg) {
        // Both the subtitle update and the optional toast touch views, so they are posted to the
        // main thread; an empty message shows no toast.
        runOnUiThread(() -> {
            updateStateBluetooth(state);
            if (!StringUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
