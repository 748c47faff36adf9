/*
 * Makes the trip-serving screen's server calls and relays bus events to the screen. Attaching
 * registers the presenter with the default EventBus, and detaching unregisters it, so meter, trip
 * and GPS events reach the view on the main thread. Each request method builds an RxJava chain
 * that runs on the io scheduler, delivers on the ui scheduler and is added to the presenter's
 * CompositeDisposable. Success and failure both go to the matching view callback, and null data
 * marks a failed request.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TaxiServingPresenter<V extends TaxiServingContract.View> extends BasePresenter<V> implements TaxiServingContract.Presenter<V> {
    @Inject
    public TaxiServingPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Registration comes after super.onAttach and unregistration before super.onDetach, so the
        // bus handlers run only between those two base calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartTaxiMetEvent(SmartTaxiMetEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, and the event goes to the view
        // unchanged.
        getMvpView().onSmartTaxiMetEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripServingEvent(TripServingEvent event) {
        getMvpView().onTripServingEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSDetectEvent(GPSDetectEvent event) {
        getMvpView().onGPSDetectEvent(event);
    }

    @Override
    public void callUpdateMoneyEstimate(String requestId, double money, String tripIdSmartBox, String note, String lat, String lng, String distance, String taximeter_km, String taximeter_money, String taximeter_time, String taximeter_time_money, int _smartBoxID, int _appCalculate) {
        // Two steps run in order. The first flatMap either updates the box money on the server or
        // returns a ready result. The second flatMap passes that result to
        // updateMoneyEstimateResult, which decides whether to add money to the trip.
        // Observable.just(true) only seeds the chain, so the first step also runs on the io
        // scheduler.
        getCompositeDisposable().add(
                Observable.just(true)
                        .flatMap(aBoolean -> {
                            // Only box type 9 reports the meter values to the server first
                            if (_smartBoxID == 9) {
                                // Sends the meter fields with the box id, bluetooth name and
                                // firmware version from the cached data, and the server's reply
                                // feeds the next step.
                                return getDataManager().getApiService().smartBoxUpdateMoney(requestId,
                                        String.valueOf(_smartBoxID),
                                        taximeter_km,
                                        taximeter_money,
                                        taximeter_time,
                                        taximeter_time_money,
                                        tripIdSmartBox,
                                        getCacheDataModel().getBoxId(),
                                        getCacheDataModel().getBluetoothName(),
                                        getCacheDataModel().getBoxFWVersion());
                            } else {
                                // Other box ids skip the network call. A DataParser with error 0,
                                // an empty message and data true is returned instead and goes on
                                // to the same next step.
                                DataParser<Object> tem = new DataParser<>();
                                tem.setError(0);
                                tem.setMessage("");
                                tem.setData(true);
                                return Observable.just(tem);
                            }
                        })
                        .flatMap(dataParser -> updateMoneyEstimateResult(_appCalculate, requestId, money, note, taximeter_km, taximeter_money,
                                taximeter_time, taximeter_time_money, tripIdSmartBox, lat, lng, distance, dataParser))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                result -> getMvpView().showDataUpdateMoneyEstimate(result),
                                error -> getMvpView().showDataUpdateMoneyEstimate(null))
        );
    }

    /**
     * The incoming result continues to addMoneyTrip only when it isNotError and appCalculate is
     * not 1. In every other case the incoming DataParser is returned unchanged. Example: box id 9
     * and a box reply carrying an error means addMoneyTrip is never called, and the view receives
     * that error reply whatever appCalculate is.
     */
    ObservableSource<DataParser> updateMoneyEstimateResult(int appCalculate, String requestId, double money, String note, String taximeter_km, String taximeter_money, String taximeter_time, String taximeter_time_money, String tripIdSmartBox, String lat, String lng, String distance, DataParser dataParser) throws Exception {
        if (dataParser.isNotError()) {
            // When the app calculates the fare, the trip money is not sent
            if (appCalculate != 1) {
                // The smart box id sent here is the cached number turned into text, not either of
                // the caller's int arguments.
                return getDataManager().getApiService().addMoneyTrip(
                        requestId,
                        money,
                        note,
                        String.valueOf(getCacheDataModel().getSmartBoxId()),
                        taximeter_km,
                        taximeter_money,
                        taximeter_time,
                        taximeter_time_money,
                        tripIdSmartBox,
                        lat,
                        lng,
                        distance);
            } else {
                DataParser<Boolean> tem = new DataParser<>();
                tem.setError(0);
                tem.setMessage("");
                tem.setData(true);
                return Observable.just(dataParser);
            }
        }
        return Observable.just(dataParser);
    }

    @Override
    public void updateStartTimeBoxV2(String requestId, String strTime, String tripId, String boxID) {
        // Bluetooth name and firmware version come from the cached data, and the other four values
        // come from the caller. Both outcomes pass tripId back to the view, with null data on
        // failure.
        getCompositeDisposable().add(
                getDataManager().getApiService().smartBoxStart(
                        requestId,
                        strTime,
                        tripId,
                        boxID,
                        getCacheDataModel().getBluetoothName(),
                        getCacheDataModel().getBoxFWVersion())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                dataParser -> getMvpView().onShowDataUpdateStartTimeBoxV2(dataParser, tripId),
                                error -> getMvpView().onShowDataUpdateStartTimeBoxV2(null, tripId))
        );
    }

    @Override
    public void callUpdateAddressEnd(String requestId, double currentLat, double currentLng, String currentPlace) {
        // The coordinates and place name go back to the view on both outcomes, so the view has
        // them even when the data is null after a failed request.
        getCompositeDisposable().add(
                getDataManager().getApiService().updateAddressEnd(
                        requestId,
                        currentLat,
                        currentLng,
                        currentPlace)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                dataParser -> getMvpView().showDataUpdateAddressEnd(dataParser, currentPlace, currentLat, currentLng),
                                error -> getMvpView().showDataUpdateAddressEnd(null, currentPlace, currentLat, currentLng))
        );
    }

    @Override
    public void loadInvoice(String requestId) {
        getCompositeDisposable().add(
                getDataManager().getApiService().getInvoice(requestId, null)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                            // Only the first invoice in the list is shown. An error reply or an
                            // empty list passes the server message instead.
                            if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                                getMvpView().showDataInvoice(dataParser.getData().get(0), null);
                            } else {
                                getMvpView().showDataInvoice(null, dataParser.getMessage());
                            }
                        }, throwable -> {
                            // A thrown error carries no server message, so both arguments are
                            // null.
                            getMvpView().showDataInvoice(null, null);
                        }));
    }

    @Override
    public void sendEndTrip(String phone, double finalLat, double finalLng, int paymentType, double price) {
        // Payment type 1 ends the trip without calling the server
        if (paymentType == 1) {
            // No request is made. The view gets a DataParser with error 0 and no message or data
            // set.
            DataParser<Boolean> temp = new DataParser<>();
            temp.setError(0);
            getMvpView().showDataEndTrip(temp);
        } else {
            // Otherwise two requests run in order. addMoneyTrip sends the price, the cached smart
            // box id and total km, and the final position. Only if it succeeds is paymentByCash
            // called with the cached taxi and driver details. The phone argument is the first
            // value of both calls.
            getCompositeDisposable().add(
                    getDataManager().getApiService().addMoneyTrip(
                            phone,
                            price,
                            "Update truoc khai vo invoice",
                            String.valueOf(getCacheDataModel().getSmartBoxId()),
                            null,
                            null,
                            null,
                            null,
                            "0",
                            String.valueOf(finalLat),
                            String.valueOf(finalLng),
                            String.valueOf(getCacheDataModel().getTotalKm()))
                            .flatMap((Function<DataParser, ObservableSource<DataParser>>) dataParser -> {
                                if (dataParser.isNotError()) {
                                    return getDataManager().getApiService().paymentByCash(
                                            phone,
                                            0,
                                            0,
                                            1,
                                            getCacheDataModel().getTaxiCode(),
                                            getCacheDataModel().getDriverCode(),
                                            getCacheDataModel().getDriverPhone(),
                                            getCacheDataModel().getTaxiSerial(),
                                            getCacheDataModel().getDriverPhone());
                                }
                                // When addMoneyTrip reports an error, the payment call is skipped
                                // and the view gets a DataParser with error 1 and an empty message
                                // instead of the server's reply.
                                DataParser<Boolean> temp = new DataParser<>();
                                temp.setError(1);
                                temp.setMessage("");
                                return Observable.just(temp);
                            })
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(result -> getMvpView().showDataEndTrip(result), error -> {
                                // An exception from either request gives the view a null result.
                                getMvpView().showDataEndTrip(null);
                            })
            );
        }
    }
}
