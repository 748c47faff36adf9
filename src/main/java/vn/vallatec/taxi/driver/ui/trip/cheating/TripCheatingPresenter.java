/*
 * Presenter for the trip report screen, built on BasePresenter's data manager, schedulers and
 * composite disposable. createCheating sends the report through the API service on the io
 * scheduler and delivers either the parsed reply or null to the view on the UI scheduler.
 * cancelTrip emits a socket "cancel" event for the cached request id. When that event is
 * acknowledged with error 0, cancelTrip clears the local chat and current request before telling
 * the view.
 */
package vn.vallatec.taxi.driver.ui.trip.cheating;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class TripCheatingPresenter<V extends TripCheatingContract.View> extends BasePresenter<V>
        implements TripCheatingContract.Presenter<V> {
    @Inject
    public TripCheatingPresenter(DataManager dataManager,
                                 SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void createCheating(double lat, double lng, String totalMoney, String distance,
                               String distanceMoney, int waitingTime, String waitingTimeMoney,
                               String startTime, String tripIdBox) {
        // End time is taken when the request is built, in the same server format as the start time
        // the view passes.
        String endTime = Constants.spDateFormatServer.format(new Date());
        // The same distance value fills both distance parameters. Box identity, taxi serial,
        // Bluetooth name and firmware version come from the cache model. Any error becomes
        // onShowDataCheating(null), which the view treats as a network failure.
        getCompositeDisposable().add(getDataManager().getApiService().smartBoxCheatingRequest(
                lat, lng, getCacheDataModel().getBoxId(), totalMoney,
                distance, distance, distanceMoney, waitingTime, waitingTimeMoney,
                startTime, endTime, tripIdBox,
                getCacheDataModel().getSmartBoxId(), getCacheDataModel().getTaxiSerial(),
                getCacheDataModel().getBluetoothName(), getCacheDataModel().getBoxFWVersion())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().onShowDataCheating(dataParser),
                        throwable -> getMvpView().onShowDataCheating(null)));
    }

    @Override
    public void cancelTrip() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", 4);
            jsonObject.put("messageid", getCacheDataModel().getRequestId());
            VindotcomUtils.buildSocketParams(jsonObject, getCacheDataModel());
            // Uses local time in the device's default locale, unlike the server format used for
            // report times.
            jsonObject.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            jsonObject.put("reason", "Hủy chuyến vì trong box có 1 chuyến");
            // The acknowledgement decides the outcome. No arguments or a non-zero error is a
            // failure, and a missing error field defaults to 1, so it also counts as a failure.
            SocketManager.getInstance().getSocket().emit("cancel", jsonObject, (Ack) args -> {
                try {
                    if (args == null || args.length == 0) {
                        getMvpView().onShowDataCancel(null, true);
                        return;
                    }
                    int err = StringUtils.optInt((JSONObject) args[0], "error", 1);
                    if (err == 0) {
                        // Chat cleanup starts asynchronously before the request is cleared, and
                        // then the view is told the cancel succeeded.
                        deleteChat();
                        getCacheDataModel().clearCurrentRequest();
                        getMvpView().onShowDataCancel(null, false);
                    } else {
                        getMvpView().onShowDataCancel(null, true);
                    }
                } catch (Exception e) {
                    // Reached when the reply cannot be read, for example when args[0] is not a
                    // JSONObject.
                    getMvpView().onShowDataCancel(null, true);
                }
            });
        } catch (JSONException e) {
            // Building the payload failed, so nothing was emitted; the failure is reported
            // synchronously on the caller's thread.
            getMvpView().onShowDataCancel(null, true);
        }
    }

    /**
     * Deletes all stored chat messages, then resets the unread counter for the current request id
     * to 0. concatWith runs the second step only after the first completes, and both run on the io
     * scheduler.
     */
    private void deleteChat() {
        getCompositeDisposable().add(getDataManager().getDBStore().deleteAllMessage().concatWith(
                Observable.fromCallable(() -> {
                    getDataManager().getPreferStore().setChatUnreadNum(getCacheDataModel().getRequestId(), 0);
                    return true;
                })
        ).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe());
    }
}
