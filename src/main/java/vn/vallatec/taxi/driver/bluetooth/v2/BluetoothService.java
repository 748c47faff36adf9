/*
 * Base class for a Bluetooth link to an in-car box. Subclasses supply connect, write, sendData and
 * stop, and feed state changes into updateBluetoothStateToUI and received frames into
 * updateBluetoothDataToUI. Frames queued with addDataSending are written one at a time, 1.5 s
 * apart. Each received frame is parsed by a parser chosen from smartBoxId. Depending on the cached
 * request and payment status, it either notifies the factory's listeners or issues start-trip or
 * end-trip commands through the factory singleton. Timers on the shared handler watch for silence
 * from the box and poll it with check-connect and info requests, and recheckSmartBox checks
 * response prefixes against the configured box type.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.util.Calendar;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxHBXParsing;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxInfraredParsing;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.events.SentLogBoxV2Event;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.beep.BeepPlayURIManager;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Quản lý bluetooth Class và BLE
 */
public abstract class BluetoothService {
    public static final String TAG = "BluetoothService";
    protected final Object lock = new Object();
    /**
     * SmartBox đã sẳn sàng để nhận event tạo chuyến?
     */
    private boolean isLookCreateNewTrip = false;
    /**
     * Lần kết nối này đã xác nhận được xe đang kêt nối code đúng với smartbox của công ty hay không ?
     */
    private boolean isProcessSuccess = false;
    /**
     * Counts responses whose prefix names a box type other than the configured one.
     * recheckSmartBox raises the warning once it passes 5, and setProcessSuccess resets it to 0.
     */
    private int countErrorProcess = 0;
    /**
     * Handler() binds to the looper of the thread that builds the instance, so every delayed
     * runnable below runs on that thread.
     */
    protected Handler handler = new Handler();
    protected String macAddress;
    protected String bluetoothName;
    /**
     * FIFO of frames waiting for checkSendData. A frame whose content equals one still waiting is
     * not added again.
     */
    protected LinkedList<byte[]> mDataSend = new LinkedList<>();
    /**
     * Static, so the flag is shared by every instance. It is set true on CONNECTED and by
     * runnable.
     */
    public static boolean isSend = true;
    /**
     * True from a write until 1500 ms later; while it is set, checkSendData leaves the queue
     * alone.
     */
    private boolean isSendingBox = false;
    protected final Object lockSender = new Object();
    protected String _msgError;
    private final BlackBoxFactory blackBoxFactory = new BlackBoxFactory();
    /**
     * Set on CONNECTED so that only the first accepted frame after connecting runs the one-time
     * setup in updateBluetoothDataToUI.
     */
    private boolean isCheckTimeSmartTaxi = false;
    protected DataManager dataManager;
    protected int smartBoxId;
    protected BluetoothState mState;
    protected final BluetoothAdapter mAdapter;
    protected boolean force;
    /**
     * Time of the last frame passed in while a driver is ready, whatever its checksum. It stays 0
     * until the first such frame.
     */
    private long lastTimeReceiverBox = 0;
    /**
     * A 3-second debounce: while it is set, repeated frames do not resend start-trip or end-trip
     * commands.
     */
    private boolean isSendingEnd = false;


    /**
     * smartBoxId is read from the cache once here, so a later change to the cached id is not seen
     * unless a subclass reassigns the field.
     */
    protected BluetoothService(DataManager dataManager) {
        this.dataManager = dataManager;
        smartBoxId = dataManager.getCacheDataModel().getSmartBoxId();
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = BluetoothState.NONE;
    }

    /**
     * The queue is checked before the lock is taken. A frame already written has left the queue,
     * so the same bytes can be queued again later.
     */
    public void addDataSending(byte[] _data) {
        if (!isSendContains(_data)) {
            mDataSend.add(_data);
        }
        synchronized (lockSender) {
            checkSendData();
        }

    }

    private boolean isSendContains(byte[] _sendData) {
        // Frames are compared as Strings decoded with the default charset, not byte by byte.
        String sendData = new String(_sendData);
        int size = mDataSend.size();
        for (int i = 0; i < size; i++) {
            if (sendData.equals(new String(mDataSend.get(i)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls the queue head, writes it, then blocks further writes for 1500 ms before draining the
     * next frame. For example, three frames queued at t=0 go out at 0 s, 1.5 s and 3 s.
     */
    private synchronized void checkSendData() {
        if (isSendingBox) {
            return;
        }
        if (mDataSend.size() > 0) {
            byte[] data = mDataSend.poll();
            write(data);
            isSendingBox = true;
            // The delayed callback re-enters without lockSender; the method's own monitor on this
            // still serialises it.
            handler.postDelayed(() -> {
                isSendingBox = false;
                checkSendData();
            }, 1500);
        }
    }

    /*Đảm bảo chí gọi trên main thread*/
    protected synchronized void updateBluetoothStateToUI() {
        // CONNECT_FAIL and DISCONNECT have no case here; they only reach the listener loop below.
        switch (mState) {
            case CONNECTED:
                isCheckTimeSmartTaxi = true;
                isSend = true;
                handler.removeCallbacks(runnableDisconnectBluetooth);
                // Arms the 30 s silence watchdog. Each accepted frame in updateBluetoothDataToUI
                // re-arms it.
                handler.postDelayed(runnableDisconnectBluetooth, 30000);
                if (LocationService.getImReady() && smartBoxId == 7) {
                    try {
                        // The sound is only played when a driver is ready and smartBoxId is 7; any
                        // failure while playing is printed and ignored.
                        Uri notification = Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/2131886083");
                        new BeepPlayURIManager(notification).playBeepSoundAndVibrate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case NONE:
                handler.removeCallbacks(runnableDisconnectBluetooth);
                // On NONE, both timers are cancelled and the cached box data is cleared.
                dataManager.getCacheDataModel().clearCacheSmartBox();
                handler.removeCallbacks(runnableCheckConnect);
                if (LocationService.getImReady() && smartBoxId == 7) {
                    try {
                        Uri notification = Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/2131886080");
                        new BeepPlayURIManager(notification).playBeepSoundAndVibrate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Every state change, with any pending error text, goes to every registered listener. The
        // text is then cleared so it is reported only once.
        for (BluetoothEventListener listener : BluetoothServiceFactory.getInstance().getListeners()) {
            listener.onBluetoothStateEvent(mState, _msgError);
        }
        _msgError = null;
    }

    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Re-opens the static isSend flag whenever this runnable is run.
            isSend = true;
        }
    };
    /**
     * Fires 30 s after the last arming. It warns only if nothing at all arrived in the last 20 s,
     * and calls stopNotifyUI in either case. For example, if frames with a bad checksum keep
     * arriving, they refresh lastTimeReceiverBox without re-arming the timer: the warning is
     * skipped but stopNotifyUI still runs.
     */
    Runnable runnableDisconnectBluetooth = () -> {
        if (getState() == BluetoothState.CONNECTED) {
            // nếu 20 không nhận data từ box
            if (System.currentTimeMillis() - lastTimeReceiverBox > 20000) {
                Context context = MainApp.getInstance().getApplicationContext();
                String msgWarning = "Thiết bị bạn đang kết nối không phải là smartbox hoặc đã bị lỗi, vui lòng liên hệ tổng đài hỗ trợ để được hướng dẫn xử lý!";
                Intent service = ChatHeadService.newIntent(context, 3, null, msgWarning);
                VindotcomUtils.startService(context, service);
                EventBus.getDefault().post(SentLogBoxV2Event.genericBoxError(msgWarning));
            }

            stopNotifyUI(); // không nên ngặt bluetooth
        }
    };

    /**
     * This loop is started 7.5 s after the first accepted frame when smartBoxId is 9. Commands go
     * straight to sendData and bypass the 1.5 s queue.
     */
    Runnable runnableCheckConnect = () -> {
        if (getState() == BluetoothState.CONNECTED) {
            //Giá trị trả về: [Tên công ty];[Mã số công ty];[trạng thái code];[timeExpire];[Tên khách hàng]
            sendData(BlackBoxHBXParsing.cmdCheckConnect());
            // Reschedules itself 59.5 s later. Once the state leaves CONNECTED nothing is
            // rescheduled, so the loop ends.
            sendCheckConnect();
            // The box id and firmware version are requested only while the cache has no value for
            // them.
            if (StringUtils.isEmpty(dataManager.getCacheDataModel().getBoxId())) {
                sendData(BlackBoxHBXParsing.cmdGetBoxId());
            }

            if (StringUtils.isEmpty(dataManager.getCacheDataModel().getBoxFWVersion())) {
                sendData(BlackBoxHBXParsing.cmdBoxVersion());
            }

        }
    };

    /**
     * Có dữ liệu từ box gửi đến
     */
    protected void updateBluetoothDataToUI(byte[] data) {
        // nếu không có ma lái thì chuyện gì cũng không xảy ra
        if (!LocationService.getImReady()) {
            // Without a ready driver, the frame is dropped and the watchdog cancelled, so no
            // silence warning can fire.
            handler.removeCallbacks(runnableDisconnectBluetooth);
            return;
        }
        // The parser is picked per frame from smartBoxId and writes its results into the cache
        // model.
        BlackBoxParsing parsing = blackBoxFactory.getBlackBoxParsing(smartBoxId);
        parsing.parsing(data, dataManager.getCacheDataModel());
        lastTimeReceiverBox = System.currentTimeMillis();

        if (parsing.isCheckSumOK()) {
            if (StringUtils.isEmpty(parsing.getStatusCard())) {
                // A frame with an empty status card leaves early: it refreshes lastTimeReceiverBox
                // but does not re-arm the watchdog.
                return;
            }
            if (isCheckTimeSmartTaxi) {
                isCheckTimeSmartTaxi = false;
                if (parsing.getTimeSystem() != null) {
                    Calendar calendarNow = Calendar.getInstance();
                    // Example: box clock 90 s behind gives 90000 ms, which is over 60000, so a
                    // time-update frame is queued; 30 s behind does nothing.
                    long diffTime = Math.abs(calendarNow.getTimeInMillis() - BlackBoxFactory.convertTimeBox(parsing.getTimeSystem()));
                    if (diffTime > 60 * 1000L) { // nếu chênh lệch hơn 1 phút sẽ tiến hành sửa giờ box
                        addDataSending(BlackBoxFactory.cmdUpdateTime(smartBoxId, calendarNow));
                    }
                }

                if (smartBoxId == 9) {
                    addDataSending(BlackBoxHBXParsing.cmdGetBoxId().getBytes());
                    addDataSending(BlackBoxHBXParsing.cmdBoxVersion().getBytes());

                    // The infrared check is queued only at speed 5 or below while the status card
                    // is not "1".
                    if (parsing.getSpeed() <= 5 && !parsing.getStatusCard().equals("1")) {
                        addDataSending(BlackBoxHBXParsing.cmdCheckIR().getBytes());
                    }
                    handler.removeCallbacks(runnableCheckConnect);
                    handler.postDelayed(runnableCheckConnect, 7500);
                }

                if (smartBoxId == 5) {
                    // Starts one polling thread per connection, because isCheckTimeSmartTaxi is
                    // cleared just above.
                    sendData2BlackBox(); // gửi mà nhận tốc độ liên tục đối với blackbox upviet
                }
            }
            handler.removeCallbacks(runnableDisconnectBluetooth);
            handler.postDelayed(runnableDisconnectBluetooth, 30000); // 20 không nhận data từ box sẽ disconnect
            // Everything after here branches on the cached requestStatus (0 to 3), on the payment
            // status and on the frame's status card.
            int requestStatus = dataManager.getCacheDataModel().getRequestStatus();
            if (parsing.getStatusCard().equals("1")) {
                if (smartBoxId == 9) { /** bắt đầu chuyến đi khi chuyến đang chờ */
                    if (requestStatus == 0) {
                        for (BluetoothEventListener listener : BluetoothServiceFactory.getInstance().getListeners()) {
                            // With status 0 the listeners get true and a zero time. With status 1
                            // they get false and the box's start time converted by convertTimeBox.
                            listener.startTripToServer(true, 0, parsing);
                        }
                    } else if (requestStatus == 1) {
                        long waitingTime = BlackBoxFactory.convertTimeBox(parsing.getTimeStart());
                        for (BluetoothEventListener listener : BluetoothServiceFactory.getInstance().getListeners()) {
                            listener.startTripToServer(false, waitingTime, parsing);
                        }
                    }

                    // lấy endTime
                    if (requestStatus == 3) {
                        // Asks once for the trip end time when a box trip id exists and no end
                        // time is cached. If the flag is still set after 5 s it is cleared, so a
                        // later frame can ask again.
                        if (dataManager.getCacheDataModel().getTripIdBox() != null && StringUtils.isEmpty(dataManager.getCacheDataModel().getEndTimeBox())) {
                            if (!dataManager.getCacheDataModel().isUpdateEndTimeBox()) {
                                dataManager.getCacheDataModel().setUpdateEndTimeBox(true);
                                BluetoothServiceFactory.getInstance().sendData(BlackBoxHBXParsing.cmdGetEndTimeTrip());
                                handler.postDelayed(() -> {
                                    if (dataManager.getCacheDataModel().isUpdateEndTimeBox()) {
                                        dataManager.getCacheDataModel().setUpdateEndTimeBox(false);
                                    }
                                }, 5000);  // sau 5 giây reser lại

                            }
                        }
                    }

                }

                if (requestStatus == 2) {
                    for (BluetoothEventListener listener : BluetoothServiceFactory.getInstance().getListeners()) {
                        listener.onBluetoothReadDataEvent(parsing);
                    }
                }
                // && binds tighter than ||, so this reads: 3, or payment 1, or (not box 9 and not
                // status 2). Example: smartBoxId 5 with status 0 qualifies.
                if (requestStatus == 3 || dataManager.getCacheDataModel().getRequestPaymentStatus() == 1 || smartBoxId != 9 && requestStatus != 2) {
                    // The end command is sent only when no trip id is cached or the cached id
                    // equals the frame's.
                    if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTripIdBox()) || dataManager.getCacheDataModel().getTripIdBox().equals(parsing.getTripIdBox())) {

                        if (isSendingEnd) {
                            return;
                        }
                        isSendingEnd = true;
                        // Clearing the flag after 3 s lets the next frame try again if the command
                        // had no effect.
                        handler.postDelayed(() -> isSendingEnd = false, 3000);
                        BlackBoxFactory.cmdEndTrip(smartBoxId, BluetoothServiceFactory.getInstance(), dataManager);
                    }
                }
            } else {
                if (smartBoxId == 9) {
                    // Same one-shot end-time request as above, here for a card other than "1" with
                    // status 3 or payment 1.
                    if (requestStatus == 3 || dataManager.getCacheDataModel().getRequestPaymentStatus() == 1) {
                        if (dataManager.getCacheDataModel().getTripIdBox() != null && StringUtils.isEmpty(dataManager.getCacheDataModel().getEndTimeBox())) {
                            if (!dataManager.getCacheDataModel().isUpdateEndTimeBox()) {
                                dataManager.getCacheDataModel().setUpdateEndTimeBox(true);
                                BluetoothServiceFactory.getInstance().sendData(BlackBoxHBXParsing.cmdGetEndTimeTrip());
                                handler.postDelayed(() -> {
                                    if (dataManager.getCacheDataModel().isUpdateEndTimeBox()) {
                                        dataManager.getCacheDataModel().setUpdateEndTimeBox(false);
                                    }
                                }, 5000);  // sau 5 giây reser lại

                            }
                        }

                    }

                    if (!(parsing instanceof BlackBoxInfraredParsing)) {
                        // A start trip is sent only for status 2 with payment not 1 while the
                        // socket is connected; infrared parsers never trigger it.
                        if (requestStatus == 2 && dataManager.getCacheDataModel().getRequestPaymentStatus() != 1 && SocketManager.getInstance().isConnected()) {

                            if (isSendingEnd) {
                                return;
                            }
                            isSendingEnd = true;
                            handler.postDelayed(() -> isSendingEnd = false, 3000);
                            BlackBoxFactory.cmdStartTrip(smartBoxId, BluetoothServiceFactory.getInstance(), dataManager);
                        }

                    }
                } else if (!(parsing instanceof BlackBoxInfraredParsing) && dataManager.getCacheDataModel().getAppCalculator() != 1) {
                    if (requestStatus == 2 && dataManager.getCacheDataModel().getRequestPaymentStatus() != 1 && SocketManager.getInstance().isConnected()) {

                        if (isSendingEnd) {
                            return;
                        }
                        isSendingEnd = true;
                        handler.postDelayed(() -> isSendingEnd = false, 3000);
                        BlackBoxFactory.cmdStartTrip(smartBoxId, BluetoothServiceFactory.getInstance(), dataManager);
                    }

                }
            }

        }
    }

    private void sendCheckConnect() {
        handler.removeCallbacks(runnableCheckConnect);
        handler.postDelayed(runnableCheckConnect, 59500);

    }

    /**
     * Kêt nối vào device bị lỗi
     */
    protected void connectionFailed() {
        // Listeners see CONNECT_FAIL before stop() runs.
        mState = BluetoothState.CONNECT_FAIL;
        updateBluetoothStateToUI();
        stop();
        if (force) {
            // Uses the first comma-separated cached address. An empty cache splits to an empty
            // string and fails the isEmpty check.
            String mac = dataManager.getCacheDataModel().getBluetoothAddress().split(",")[0];
            if (dataManager.getCacheDataModel().isUseClock() && !StringUtils.isEmpty(mac) && getState() != BluetoothState.CONNECTED && getState() != BluetoothState.CONNECTING && BluetoothAdapter.checkBluetoothAddress(mac)) {
                // The retry is made with isForce false.
                connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), false);
            }
        }
    }

    /**
     * Bị rớt kết nối
     */
    protected void connectionLost() {
        mState = BluetoothState.DISCONNECT;
        updateBluetoothStateToUI();
        // Shift-off data is reset before stop() so the next connection starts clean.
        dataShiftOff = "";
        enableShiftOff = false;
        stop();

    }

    /**
     * Ngắt bluetoth khỏi thiết bị
     */
    public abstract void stop();

    /**
     * Ngắt UI khỏi bluetooth
     */
    public abstract void stopNotifyUI();

    /**
     * Connect bluetooth
     */
    public abstract void connect(BluetoothDevice device, boolean isForce);

    /**
     * Tên bluetooth đang kết nối
     */
    public String getBluetoothName() {
        // Lazily falls back to the name stored in the cache when none is set yet.
        if (StringUtils.isEmpty(bluetoothName)) {
            bluetoothName = dataManager.getCacheDataModel().getBluetoothName();
        }
        return bluetoothName;
    }

    /**
     * Gửi data đến bluetooth
     */
    public abstract void sendData(String data);

    /**
     * Gửi data đến bluetooth
     */
    public abstract void sendData(byte[] data);

    protected String dataShiftOff = "";
    protected boolean enableShiftOff = false;

    /**
     * Ghi data đến bluetooth
     */
    protected abstract void write(byte[] data);

    /**
     * Trạng thái kết nối bluetooth
     */
    public BluetoothState getState() {
        return mState;
    }

    /**
     * A background thread sends the poll frame every 1 s. It exits at its first check after the
     * state leaves CONNECTED; interrupts are printed and ignored.
     */
    private void sendData2BlackBox() {
        // gửi data để nhận tốc độ liên tục BlackBox UpViet
        new Thread(() -> {
            while (getState() == BluetoothState.CONNECTED) {
                sendData("TXG01#".getBytes());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    public int getCountErrorProcess() {
        return countErrorProcess;
    }

    public boolean isProcessSuccess() {
        return isProcessSuccess;
    }

    /**
     * SmartBox đã nhận được sự kiện tạo chuyến?
     */
    public boolean isLookCreateNewTrip() {
        return isLookCreateNewTrip;
    }

    /**
     * set SmartBox đã nhận được sự kiện tạo chuyến?
     */
    public void setLookCreateNewTrip(boolean lookCreateNewTrip) {
        isLookCreateNewTrip = lookCreateNewTrip;
    }

    public void incrementErrorProcess() {
        countErrorProcess++;
    }

    /**
     * Any call resets the error count. Passing false also clears the create-trip flag.
     */
    public void setProcessSuccess(boolean isProcessSuccess) {
        this.isProcessSuccess = isProcessSuccess;
        countErrorProcess = 0;

        if (isProcessSuccess) {
            updateBluetoothNameToServer();
        } else {
            setLookCreateNewTrip(false);
        }

    }

    private void updateBluetoothNameToServer() {
        // Only fills bluetoothName from the cache; nothing is sent from this method.
        if (StringUtils.isEmpty(bluetoothName)) {
            bluetoothName = dataManager.getCacheDataModel().getBluetoothName();
        }
    }

    /**
     * Runs until the box is verified, and only while fewer than 6 errors are counted. Responses
     * shorter than 4 bytes or with an unknown prefix change nothing.
     */
    protected void recheckSmartBox(byte[] _data, int _smartBoxId) {
        if (!isProcessSuccess() && getCountErrorProcess() < 6) {
            int smartBoxExplain = -1;
            if (_data.length >= 4) {
                String dataResponse = new String(_data);

                if (dataResponse.startsWith("SB")) { // SmartTaxi
                    smartBoxExplain = 7;
                } else if (dataResponse.startsWith("TOT")) { // Totoro
                    smartBoxExplain = 8;
                } else if (dataResponse.startsWith("TTHD")) { // Mã lái
                    smartBoxExplain = 1;
                }

                // A box that answers with prefix 8 is also accepted when 9 is configured.
                if (smartBoxExplain == 8 && _smartBoxId == 9) {
                    setProcessSuccess(true);

                } else if (smartBoxExplain == _smartBoxId) {
                    // thành công
                    setProcessSuccess(true);
                } else if (smartBoxExplain > 0) {
                    // Sai box
                    incrementErrorProcess();
                }
            }

            // Example: with 7 configured, six "TOT…" responses bring the count to 6, so the
            // warning is shown and stopNotifyUI runs. setProcessSuccess(false) then resets the
            // count to 0, so checking resumes.
            if (getCountErrorProcess() > 5) {
                setProcessSuccess(false);
                Context context = MainApp.getInstance().getApplicationContext();
                String msgWarning;

                // The generic warning is used when the detected type has no display name;
                // otherwise the message names both boxes.
                if (VindotcomUtils.getSmartBoxName(smartBoxExplain) == null) {
                    msgWarning = "Thiết bị bạn đang kết nối không phải là smartbox hoặc đã bị lỗi, vui lòng liên hệ tổng đài hỗ trợ để được hướng dẫn xử lý!";
                } else {
                    msgWarning = "Xe đang cấu hình " + VindotcomUtils.getSmartBoxName(_smartBoxId) + " nhưng bạn đang kết nối với " + VindotcomUtils.getSmartBoxName(smartBoxExplain);
                }
                /*Log hệ thống*/
                EventBus.getDefault().post(new SentLogEvent("box_error", msgWarning));

                Intent service = ChatHeadService.newIntent(context, 2, null, msgWarning);
                VindotcomUtils.startService(context, service);

                stopNotifyUI();
            }
        }

    }

    public String getMacAddress() {
        return macAddress;
    }

    public abstract void release();
}
