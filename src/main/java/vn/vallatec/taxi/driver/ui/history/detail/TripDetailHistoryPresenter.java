/*
 * Runs the trip-detail history requests for an attached view. Each public method builds one RxJava
 * chain on the data manager's API service, subscribes on the io scheduler, observes on the ui
 * scheduler, and reports to the view. Every subscription is added to the shared
 * CompositeDisposable. Network or stream errors become view callbacks with null payloads instead
 * of being rethrown.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripDetailHistoryPresenter <V extends TripDetailHistoryContract.View> extends BasePresenter<V>
        implements TripDetailHistoryContract.Presenter<V> {

    @Inject
    public TripDetailHistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void loadData(String requestId) {
        // Success needs both no error flag and a non-empty list, and only the first element is
        // shown. Any other response passes its message to showError, while a thrown error passes
        // null, so the view must accept a null message.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getTripDetailHistory(requestId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                        getMvpView().showData(dataParser.getData().get(0));
                    } else {
                        getMvpView().showError(dataParser.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));

    }

    @Override
    public void updateRefundSmartPos(String requestId, String payment, String refId) {
        // payment and refId are echoed back in all three outcomes; a server-reported failure
        // carries the response message, and a thrown error carries null.
        getCompositeDisposable().add(getDataManager().getApiService()
                .paymentSmartPosRefund(requestId, payment, refId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(success -> {
                    if (success.isNotError()) {
                        getMvpView().showDataRefundSmartPos(false, null, payment, refId);
                    } else {
                        getMvpView().showDataRefundSmartPos(true, success.getMessage(), payment, refId);
                    }
                }, throwable -> getMvpView().showDataRefundSmartPos(true, null, payment, refId)));
    }

    @Override
    public void checkUse2Way(String requestId) {
        // The raw response is forwarded unchecked, and null marks a thrown error, so the view
        // decides what the response means.
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkUse2Way(requestId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataCheckUse2Way(dataParser), throwable -> getMvpView().showDataCheckUse2Way(null)));
    }

    @Override
    public void createPickup(double lat, double lng, String requestId) {
        // Two chained calls: reverse-geocode the coordinates, then create the pickup with the
        // first address found. For lat 21.0 and lng 105.8 the location string is "21.0,105.8". A
        // failure in either call reaches the single error handler, which reports null.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getAddressFromLocation(lat + "," + lng
                        , "2"
                        , getCacheDataModel().getPackageName())
                .flatMap(lstAddress -> {
                    // A null or empty address list does not stop the chain; the pickup is then
                    // created with an empty address.
                    String address = lstAddress != null && lstAddress.size() > 0 ? lstAddress.get(0).getAddress() : "";
                    return getDataManager().getApiService()
                            .createPickup(address
                                    , lat
                                    , lng
                                    , getDataManager().getCacheDataModel().getSmartBoxId()
                                    , requestId);
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(pickupModelDataParser -> getMvpView().showDataCreatePickup(pickupModelDataParser)
                        , throwable -> getMvpView().showDataCreatePickup(null)));

    }
}
