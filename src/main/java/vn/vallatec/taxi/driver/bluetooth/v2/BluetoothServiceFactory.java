/*
 * Lazily created singleton that owns at most one static BluetoothService and the static listener
 * list that service walks to deliver state and data events. connect chooses the BLE or classic
 * implementation, replacing the current service only when the kind changes, and then forwards the
 * connect. The other methods forward to the current service and fall back to defaults when there
 * is none or it is not connected.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.DataManager;

public class BluetoothServiceFactory {
    private static BluetoothServiceFactory instance = null;
    private static BluetoothService bluetoothService = null;
    /**
     * Static and shared by every caller. addListener skips a listener already present by equals.
     */
    private static final ArrayList<BluetoothEventListener> listeners = new ArrayList<>();

    public void addListener(BluetoothEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BluetoothEventListener listener) {
        listeners.remove(listener);
    }


    public static BluetoothServiceFactory getInstance() {
        if (instance == null) {
            instance = new BluetoothServiceFactory();
        }
        return instance;

    }

    private BluetoothServiceFactory() {

    }

    /**
     * A service of the requested kind is reused as is, so a new DataManager is ignored in that
     * case. A service of the other kind is stopped before it is replaced.
     */
    private void init(boolean isBle, DataManager _dataManager) {

        if (isBle) {
            if (bluetoothService != null) {
                if (bluetoothService instanceof BluetoothClassicService) {
                    bluetoothService.stop();
                    bluetoothService = null;
                    bluetoothService = new BluetoothBLEService(_dataManager);
                }
            } else {
                bluetoothService = new BluetoothBLEService(_dataManager);
            }
        } else {
            if (bluetoothService != null) {
                if (bluetoothService instanceof BluetoothBLEService) {
                    bluetoothService.stop();
                    bluetoothService = null;
                    bluetoothService = new BluetoothClassicService(_dataManager);
                }
            } else {
                bluetoothService = new BluetoothClassicService(_dataManager);
            }
        }
    }

    public void connect(boolean isBle, BluetoothDevice device, boolean _force, DataManager _dataManager) {
        // Dual-mode or LE devices force BLE; the caller's isBle only decides for other device
        // types.
        if(device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL||device.getType() == BluetoothDevice.DEVICE_TYPE_LE){
         isBle = true;
        }
        init(isBle, _dataManager);
        if (bluetoothService != null) {
            bluetoothService.connect(device, _force);
        }
    }

    public void stopNotifyUI() {
        if (bluetoothService != null) {
            bluetoothService.stopNotifyUI();
        }
    }

    public void stop() {
        // Clearing the listeners means every listener must register again after stop.
        listeners.clear();
        if (bluetoothService != null) {
            bluetoothService.stop();
        }
    }

    public void release() {
        if (bluetoothService != null) {
            bluetoothService.release();
        }
        // After release, getState reports NONE and the send methods do nothing. lookCreateNewTrip
        // and unLookCreateNewTrip do nothing as well.
        bluetoothService = null;
    }

    public BluetoothState getState() {
        if (bluetoothService != null) {
            return bluetoothService.getState();
        }
        return BluetoothState.NONE;
    }

    public boolean isConnected() {
        return getState() == BluetoothState.CONNECTED;
    }

    public boolean isProcessSuccess() {
        // Returns false whenever the link is not CONNECTED, whatever the service's own flag holds.
        if (isConnected()) {
            return bluetoothService.isProcessSuccess();
        }

        return false;
    }

    public void sendData(String _data) {
        if (bluetoothService != null) {
            bluetoothService.sendData(_data);
        }
    }

    public void sendData(byte[] _data) {
        if (bluetoothService != null) {
            bluetoothService.sendData(_data);
        }
    }

    public boolean isLookCreateNewTrip() {
        if (isConnected()) {
            return bluetoothService.isLookCreateNewTrip();
        }

        // When not connected this reports true, the opposite of the service's own default false.
        return true;
    }

    public void lookCreateNewTrip() {
        if (bluetoothService != null) {
            bluetoothService.setLookCreateNewTrip(true);
        }
    }

    public void unLookCreateNewTrip() {
        if (bluetoothService != null) {
            bluetoothService.setLookCreateNewTrip(false);
        }
    }

    public String getBluetoothName() {
        if (bluetoothService != null) {
            String bluetoothName = bluetoothService.getBluetoothName();
            if (bluetoothName != null) {
                // Returns the trimmed name, or "" when there is no service or no name.
                return bluetoothName.trim();
            }
        }
        return "";
    }

    public boolean isBluetoothBLE() {
        return bluetoothService instanceof BluetoothBLEService;
    }

    public ArrayList<BluetoothEventListener> getListeners() {
        // Returns the live list itself, so changes made by a caller reach the services' event
        // loops.
        return listeners;
    }
}
