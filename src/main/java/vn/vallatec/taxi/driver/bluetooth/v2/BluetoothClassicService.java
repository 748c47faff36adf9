/*
 * Connects to a box over a Bluetooth Classic RFCOMM socket using two worker threads. ConnectThread
 * opens the socket off the main thread and hands it to connected(), which starts ConnectedThread
 * to read packets and send bytes. Each state change goes through setState, which posts the UI
 * update to handler. Received packets are posted on the same handler to BoxReceiver. connect() and
 * stop() cancel the running threads before changing state.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import vn.vallatec.taxi.driver.data.DataManager;

/**
 * Kết nối box qua bluetooth Classic (SPP / RFCOMM)
 */
@SuppressLint("MissingPermission")
public class BluetoothClassicService extends BluetoothService {
    /**
     * The standard Serial Port Profile UUID; the RFCOMM socket is created against the box's
     * service record for it.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    /**
     * When false, packets read by ConnectedThread are dropped instead of being posted to
     * BoxReceiver; stopNotifyUI clears it and connect sets it again.
     */
    private boolean notifyUI = true;

    public BluetoothClassicService(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * mState changes at once on the calling thread, but the UI update is posted to handler and
     * runs later on the handler's thread.
     */
    private void setState(BluetoothState state) {
        mState = state;
        handler.post(this::updateBluetoothStateToUI);
    }

    /**
     * Old threads are cancelled first, so their sockets are closed before the new ConnectThread
     * starts; CONNECTING is set only after that thread is running.
     */
    @Override
    public synchronized void connect(BluetoothDevice device, boolean isForce) {
        force = isForce;
        cancelThreads();
        notifyUI = true;
        macAddress = device.getAddress();
        bluetoothName = device.getName();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(BluetoothState.CONNECTING);
    }

    /**
     * Runs on the ConnectThread after a successful connect, locked like connect and stop; the
     * device name and address are cached before CONNECTED is posted.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        mConnectThread = null;
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        dataManager.getCacheDataModel().setBluetoothInfo(device.getName(), device.getAddress());
        setState(BluetoothState.CONNECTED);
    }

    /**
     * Closing each socket ends the blocking connect() or read() in that thread; the fields are
     * nulled so a later call finds nothing to cancel.
     */
    private synchronized void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * NONE is set only when the state differs, so repeated stop calls post no extra UI update.
     */
    @Override
    public synchronized void stop() {
        cancelThreads();
        mDataSend.clear();
        if (mState != BluetoothState.NONE) {
            setState(BluetoothState.NONE);
        }
    }

    /**
     * Unlike stop, this leaves the threads and socket open; because mState becomes NONE, sendData
     * and write drop data until the next connect.
     */
    @Override
    public void stopNotifyUI() {
        notifyUI = false;
        setState(BluetoothState.NONE);
    }

    @Override
    public void sendData(String data) {
        if (data != null) {
            sendData(data.getBytes());
        }
    }

    @Override
    public void sendData(byte[] data) {
        // Null data, or data sent while not CONNECTED, is dropped rather than kept for later.
        if (data != null && mState == BluetoothState.CONNECTED) {
            addDataSending(data);
        }
    }

    @Override
    protected void write(byte[] data) {
        ConnectedThread r;
        // The thread is read under lock and used outside it, so a slow socket write does not hold
        // lock.
        synchronized (lock) {
            if (mState != BluetoothState.CONNECTED) {
                return;
            }
            r = mConnectedThread;
        }
        if (r != null) {
            r.write(data);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post, including state updates and
     * packets queued by the threads, so none run after release.
     */
    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    private class ConnectThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;

        ConnectThread(BluetoothDevice device) {
            mmDevice = device;
            BluetoothSocket tmp = null;
            try {
                tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If socket creation failed, mmSocket is null; connect() in run then throws, and the
            // catch takes the failure path.
            mmSocket = tmp;
        }

        @Override
        public void run() {
            // Discovery is cancelled first because an ongoing scan slows the connection.
            if (mAdapter != null) {
                mAdapter.cancelDiscovery();
            }
            try {
                mmSocket.connect();
            } catch (Exception e) {
                try {
                    if (mmSocket != null) {
                        mmSocket.close();
                    }
                } catch (IOException ignored) {
                }
                // _msgError is set before connectionFailed is posted, so it holds this failure's
                // message when the post runs.
                _msgError = e.getMessage();
                handler.post(BluetoothClassicService.this::connectionFailed);
                return;
            }
            synchronized (BluetoothClassicService.this) {
                mConnectThread = null;
            }
            connected(mmSocket, mmDevice);
        }

        void cancel() {
            try {
                if (mmSocket != null) {
                    mmSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        /**
         * volatile because cancel sets it on another thread while run polls it.
         */
        private volatile boolean canceled = false;

        ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (!canceled) {
                try {
                    int bytes = mmInStream.read(buffer);
                    if (bytes <= 0) {
                        continue;
                    }
                    // The data is copied because the next read overwrites buffer before the posted
                    // lambda runs; for example, a 12-byte read posts its own 12-byte array.
                    byte[] data = Arrays.copyOf(buffer, bytes);
                    if (notifyUI) {
                        handler.post(() -> BoxReceiver.onReceived(BluetoothClassicService.this, data));
                    }
                } catch (Exception e) {
                    // A read failing after cancel comes from closing the socket, so connectionLost
                    // is posted only for a failure on a live connection.
                    if (!canceled) {
                        handler.post(BluetoothClassicService.this::connectionLost);
                    }
                    break;
                }
            }
        }

        void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * canceled is set before close so that the exception close causes in run is not reported
         * as a lost connection.
         */
        void cancel() {
            canceled = true;
            try {
                mmSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
