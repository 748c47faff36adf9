/*
 * Presenter for the check-status screen. It asks the API for the user's status, and for an address
 * from a latitude/longitude pair, then passes each result or failure to the attached view. Both
 * requests run on the IO scheduler and report back on the UI scheduler. Each subscription is added
 * to the CompositeDisposable held by BasePresenter. While a view is attached, the presenter is
 * also registered on the default EventBus so that GPS detection events reach the view.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class CheckStatusPresenter<V extends CheckStatusContract.View> extends BasePresenter<V>
        implements CheckStatusContract.Presenter<V> {

    @Inject
    public CheckStatusPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Each onAttach registers and each onDetach unregisters, so attach and detach must come in
        // pairs; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSDetectEvent(GPSDetectEvent event) {
        // ThreadMode.MAIN delivers this on the Android main thread, so the view can be updated
        // directly.
        getMvpView().onGPSDetectEvent(event);
    }

    @Override
    public void loadData() {
        getCompositeDisposable().add(
                getDataManager()
                        .getApiService()
                        .checkStatus()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(userStatusResponseWrapParser -> {
                            // A response counts as success only when it reports no error and also
                            // carries data; otherwise its message goes to showError. A network or
                            // parsing failure reaches showError with null instead of a message.
                            if (!userStatusResponseWrapParser.isNotError()
                                    || !userStatusResponseWrapParser.isDataNotEmpty())
                                getMvpView().showError(userStatusResponseWrapParser.getMessage());
                            else
                                getMvpView().showData(userStatusResponseWrapParser.getData());
                        }, throwable -> getMvpView().showError(null)));
    }

    @Override
    public void loadAddress(double lat, double lng) {
        // The location is sent as "lat,lng" built by string concatenation, e.g. 10.5 and 106.7
        // give "10.5,106.7".
        getCompositeDisposable().add(
                getDataManager()
                        .getApiService()
                        .getAddressFromLocation(lat + "," + lng, "2", getCacheDataModel().getPackageName())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(addressResponses -> {
                            // Only the first address of a non-empty list is shown; a null or empty
                            // list and a failed request all go to showErrorLocation(null).
                            if (addressResponses == null || addressResponses.isEmpty())
                                getMvpView().showErrorLocation(null);
                            else
                                getMvpView().showDataLocation(addressResponses.get(0).getAddress());
                        }, throwable -> getMvpView().showErrorLocation(null)));
    }

}
