package vn.vallatec.taxi.driver.ui.services.location;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.ChatModel;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.data.models.events.LocationServiceEvent;
import vn.vallatec.taxi.driver.data.models.events.MakeCallOTTEvent;
import vn.vallatec.taxi.driver.data.models.events.SentLogBoxV2Event;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.network.RetryWithDelay;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.inbox.popup.InboxPopupActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Runs network and logging work on behalf of the location service and forwards bus events to the
 * attached view. All subscriptions go into the shared CompositeDisposable.
 */
public class LocationServicePresenter<V extends LocationServiceContract.View> extends BasePresenter<V>
        implements LocationServiceContract.Presenter<V> {

    /**
     * Counts consecutive failures to parse the trip end time reported by the box. It is reset to
     * zero once an end time is sent.
     */
    private int retry = 0;

    private final Context context;

    @Inject
    public LocationServicePresenter(Context context, DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        // Registering here and unregistering in onDetach limits event delivery to the time a view
        // is attached.
        EventBus.getDefault().register(this);

        // Kiểm tra vị trí mỗi 30s
        getCompositeDisposable().add(Observable.interval(30, TimeUnit.SECONDS)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(integer -> getMvpView().onCheckLocation(),
                        error -> getMvpView().onCheckLocation()));
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * BACKGROUND delivery means the view callback can run off the main thread, so the view must
     * not touch UI directly here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLocationServiceEvent(LocationServiceEvent locationServiceEvent) {
        AppLogger.d("Send-Ready", "Nhan du lieu o Observerable: ");
        getMvpView().onLocationServiceEvent(locationServiceEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSentLogEvent(SentLogEvent sentLogEvent) {
        sendLog(sentLogEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMakeCallOTTEvent(MakeCallOTTEvent makeCallOTTEvent) {
        makeCallBeowulf(makeCallOTTEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSentLogBoxV2Event(SentLogBoxV2Event sentLogBoxV2Event) {
        sendLogBoxV2(sentLogBoxV2Event);
    }

    /**
     * Only the first entry of "data" is kept, with the hesoxung field added. An empty array throws
     * inside the try and nothing is cached.
     */
    @Override
    public void getPriceConfig(int _hsxung) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getPriceConfig(getCacheDataModel().getTaxiCode())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(get_priceConfig -> {
                    try {
                        JSONObject obj_priceConfig = new JSONObject(get_priceConfig.toString());
                        JSONArray arr_priceConfig = obj_priceConfig.getJSONArray("data");

                        JSONObject newConfig = arr_priceConfig.getJSONObject(0);
                        newConfig.put("hesoxung", _hsxung);

                        getCacheDataModel().setDataUpdateTaxiFareToBox(newConfig.toString());

                        int smartBoxType = getCacheDataModel().getSmartBoxId();
                        // A fare update event is posted only for these smart box ids. For other
                        // ids the config is cached without any notification.
                        if (smartBoxType == 1 ||
                                smartBoxType == 2 ||
                                smartBoxType == 8 ||
                                smartBoxType == 9 ||
                                smartBoxType == 3 ||
                                smartBoxType == 7) {
                            EventBus.getDefault().post(new UpdateFareEvent());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> e.printStackTrace()));
    }

    @Override
    public void getChatMessagesHistory(long request_id) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getChatMessageHistory(String.valueOf(getCacheDataModel().getRequestId()))
                .flatMap(chatResponseParser -> {
                    List<ChatMessageModel> list = new ArrayList<>();
                    for (ChatModel chatModel : chatResponseParser.getData()) {
                        list.add(chatModel.convert());
                    }

                    // An empty history skips the database insert but still completes with a value.
                    if (list.size() > 0) {
                        ChatMessageModel[] array = new ChatMessageModel[list.size()];
                        array = list.toArray(array);
                        return getDataManager().getDBStore()
                                .insert(array);
                    }

                    return Observable.fromCallable(() -> true);
                }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(o -> { }, e -> e.printStackTrace()));
    }

    private void sendLog(SentLogEvent sentLogEvent) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .writeLog(getCacheDataModel().getRequestId(),
                        sentLogEvent.getCmd(),
                        sentLogEvent.getNotes())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(o -> { }, e -> e.printStackTrace()));
    }

    private void makeCallBeowulf(MakeCallOTTEvent makeCallOTTEvent) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .makeCallBeowulf(getCacheDataModel().getRequestId(),
                        makeCallOTTEvent.getAlert())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(o -> { }, e -> e.printStackTrace()));
    }

    /**
     * Any parse or JSON failure in cases 1 to 3 is caught at the bottom of the method, so that log
     * is dropped without being sent. Types outside 1 to 4 do nothing.
     */
    private void sendLogBoxV2(SentLogBoxV2Event sentLogBoxV2Event) {

        try {

            switch (sentLogBoxV2Event.getType()) {
                case 1: // Box_DisConnect
                    // Box timestamps arrive as "yy/MM/dd/HH/mm/ss" and are reformatted to the
                    // server format before upload.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd/HH/mm/ss", Locale.US);

                    String disconnect_at = Constants.spDateFormatServer.format(simpleDateFormat.parse(sentLogBoxV2Event.getData().getString("disconnect_at")));
                    String reconnect_at = Constants.spDateFormatServer.format(simpleDateFormat.parse(sentLogBoxV2Event.getData().getString("reconnect_at")));

                    getCompositeDisposable().add(getDataManager().getApiService()
                            .logBoxDisconnect(getCacheDataModel().getBoxId(),
                                    disconnect_at,
                                    reconnect_at)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(o -> { }, e -> e.printStackTrace()));

                    break;
                case 2: // Power loss
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yy/MM/dd/HH/mm/ss", Locale.US);

                    String power_loss_at = Constants.spDateFormatServer.format(simpleDateFormat2.parse(sentLogBoxV2Event.getData().getString("power_loss_at")));
                    String power_back_on_at = Constants.spDateFormatServer.format(simpleDateFormat2.parse(sentLogBoxV2Event.getData().getString("power_back_on_at")));

                    getCompositeDisposable().add(getDataManager().getApiService()
                            .logBoxPowerLoss(getCacheDataModel().getBoxId(),
                                    power_loss_at,
                                    power_back_on_at)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(o -> { }, e -> e.printStackTrace()));
                    break;
                case 3: // Box error
                    getCompositeDisposable().add(getDataManager().getApiService()
                            .logBoxError(getCacheDataModel().getBoxId(),
                                    sentLogBoxV2Event.getMessage(),
                                    1)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(o -> { }, e -> e.printStackTrace()));
                    break;
                case 4: // Trip end time from the box

                    // With no box id there is nothing to report, so the pending end-time flag is
                    // cleared and the method returns.
                    if (StringUtils.isEmpty(getCacheDataModel().getBoxId())) {
                        getCacheDataModel().setUpdateEndTimeBox(false);
                        return;
                    }

                    String end_time;
                    try {

                        // The flag is raised before parsing and cleared on each early exit or when
                        // the upload completes.
                        getCacheDataModel().setUpdateEndTimeBox(true);

                        // For example, "24-05-01 13:45:10" parses to 13:45:10 on 1 May 2024 and is
                        // then reformatted for the server.
                        Date date = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.US).parse(sentLogBoxV2Event.getMessage());
                        end_time = Constants.spDateFormatServer.format(date);

                    } catch (Exception e) {
                        e.printStackTrace();

                        // The first two bad values are dropped. The third consecutive one uses the
                        // current time as the end time and also reports the raw value as a box
                        // error.
                        retry++;

                        if (retry <= 2) {
                            getCacheDataModel().setUpdateEndTimeBox(false);
                            return;
                        }

                        end_time = Constants.spDateFormatServer.format(new Date());

                        getCompositeDisposable().add(getDataManager().getApiService()
                                .logBoxError(getCacheDataModel().getBoxId(),
                                        "Thời gian kết thúc cuốc " + getCacheDataModel().getRequestId() + " bị lỗi. endtime_box = " + sentLogBoxV2Event.getMessage(),
                                        1)
                                .subscribeOn(getSchedulerProvider().io())
                                .observeOn(getSchedulerProvider().ui())
                                .subscribe(o -> { }, throwable -> throwable.printStackTrace()));
                    }

                    retry = 0;

                    // A copy of end_time is taken because the lambda needs an effectively final
                    // variable and end_time is assigned in two branches.
                    final String finalEnd_time = end_time;
                    getCompositeDisposable().add(getDataManager().getApiService()
                            .smartBoxEnd(String.valueOf(getCacheDataModel().getRequestId()),
                                    end_time,
                                    getCacheDataModel().getTripIdBox(),
                                    getCacheDataModel().getBoxId(),
                                    getCacheDataModel().getBluetoothName(),
                                    getCacheDataModel().getBoxFWVersion())
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(getRequestResponseParser -> {
                                getCacheDataModel().setEndTimeBox(finalEnd_time);
                            }, error -> {

                            }, () -> {
                                // The flag is cleared only on completion. An error leaves it set
                                // and stores no end time.
                                getCacheDataModel().setUpdateEndTimeBox(false);
                            }));

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void sendMissingRequest(long _requestId, int _queueOrder, int _statusType) {
        AppLogger.e("Troi_cuoc", "request_id: " + _requestId + "  type: " + _statusType);

        getCompositeDisposable().add(getDataManager().getApiService()
                .missingRequest(_requestId, _queueOrder, _statusType)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(o -> { }, e -> e.printStackTrace()));
    }

    @Override
    public void sendLogReady(boolean _ready) {

        AppLogger.d("Send-Ready", "Call API Send Log Ready = " + _ready);

        // Sends 1 for ready and 0 for not ready. The retry arguments are passed to RetryWithDelay
        // as they stand.
        getCompositeDisposable().add(getDataManager().getApiService()
                .sendLogReady(_ready ? 1 : 0)
                .retryWhen(new RetryWithDelay(10000L, 2))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(o -> { }, e -> e.printStackTrace()));

    }

    @Override
    public void loadUnReadInbox() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .loadUnreadInbox(1)
                .flatMap(inboxResponseParser -> {

                    ArrayList<String> data = new ArrayList<>();
                    for (InboxModel inboxModel : inboxResponseParser.getData()) {
                        data.add(String.valueOf(inboxModel.getId()));
                    }

                    // Only the ids are passed on. The popup opens only when at least one unread
                    // item exists, and errors are ignored.
                    return Observable.just(data);
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (!data.isEmpty()) {
                        // Starting an activity from the injected context, not from an activity,
                        // may require FLAG_ACTIVITY_NEW_TASK on the intent.
                        context.startActivity(InboxPopupActivity.newIntent(context, data));
                    }
                }, error -> {

                }));
    }

    @Override
    public void sendFCMToClient(String topic, String message) {
    }
}
