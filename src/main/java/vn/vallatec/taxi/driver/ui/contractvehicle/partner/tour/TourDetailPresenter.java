/*
 * Drives the tour detail screen. Each public action starts one request through the DataManager's
 * XHD API service, runs it on the io scheduler, delivers the result on the ui scheduler, and
 * passes it to the attached view. Every subscription is added to the CompositeDisposable obtained
 * from BasePresenter. A response flagged as an error, or a thrown failure, reaches the view with
 * null data. The server's message comes through only when a response arrived; a thrown failure
 * gives null for both arguments.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TourDetailPresenter<V extends TourDetailContract.View> extends BasePresenter<V> implements TourDetailContract.Presenter<V> {

    @Inject
    public TourDetailPresenter(DataManager dataManager,
                               SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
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
    public void loadData(String bookingId, String _msg) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().getTourDetailNew(bookingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (data.isNotError()) {
                        // Only the first tour in the returned list goes to the view, together with
                        // the caller's message passed through unchanged.
                        getMvpView().showData(data.getData().get(0), _msg);
                    } else {
                        // On an error response the caller's message is replaced by the server's
                        // message.
                        getMvpView().showData(null, data.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null)));
    }

    @Override
    public void assignDriver(String id, String driverId) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().assignDriverOfTour(id, driverId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // On success the whole response goes to the view with a null message, so the
                    // view tells success from failure by whether data is null.
                    if (data.isNotError()) {
                        getMvpView().showDataAssign(data, null);
                    } else {
                        getMvpView().showDataAssign(null, data.getMessage());
                    }
                }, throwable -> getMvpView().showDataAssign(null, null)));
    }

    @Override
    public void assignVehicle(String id, String vehicleId) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().assignVehicleOfTour(id, vehicleId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // Same handling as assignDriver: the full response on success, or null data
                    // with the server's message on an error response.
                    if (data.isNotError()) {
                        getMvpView().showDataAssign(data, null);
                    } else {
                        getMvpView().showDataAssign(null, data.getMessage());
                    }
                }, throwable -> getMvpView().showDataAssign(null, null)));
    }
}
