/*
 * Runs the screen's four network calls through the XHD API service from DataManager and reports
 * each outcome to the attached view. Every request subscribes on the io scheduler and delivers on
 * the ui scheduler, and its Disposable is added to the shared CompositeDisposable. Three calls
 * share one result rule: an error-free response passes its data with a null message, a server
 * error passes null data with the server message, and a thrown failure passes null for both.
 * getShortestPath skips the error check and hands over the raw JSON, or null on failure.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ShortestDirectionPresenter<V extends ShortestDirectionContract.View> extends BasePresenter<V> implements ShortestDirectionContract.Presenter<V> {
    @Inject
    public ShortestDirectionPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(String tripId) {
        // tripId is sent as given; the second argument is always 0 from this screen.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getTaskList(tripId, 0)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, e -> {
                    getMvpView().showData(null, null);
                }));
    }

    @Override
    public void getShippingStatus(final int bookingId, final int tripId, final String bookingCode) {
        // The ids are sent as strings, but the int bookingId and tripId plus bookingCode reach the
        // view in all three outcomes.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getShippingStatus(String.valueOf(bookingId), String.valueOf(tripId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.isNotError()) {
                        getMvpView().showDataShipping(response.getData(), null, bookingId, bookingCode, tripId);
                    } else {
                        getMvpView().showDataShipping(null, response.getMessage(), bookingId, bookingCode, tripId);
                    }
                }, throwable -> {
                    getMvpView().showDataShipping(null, null, bookingId, bookingCode, tripId);
                }));
    }

    @Override
    public void updateShipping(int bookingId, int tripId, String shippingStatusId, String note, String uri) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().updateShipping(String.valueOf(bookingId), String.valueOf(tripId), shippingStatusId, note, uri)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.isNotError()) {
                        // On success the whole response object is passed, not just its data; both
                        // failure paths pass null.
                        getMvpView().showDataUpdateShipping(response, null);
                    } else {
                        getMvpView().showDataUpdateShipping(null, response.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showDataUpdateShipping(null, null);
                }));
    }

    @Override
    public void getShortestPath(String startLat, String startLng, String endLat, String endLng, String points) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().getShortestPath(startLat, startLng, endLat, endLng, points)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(jsonObject -> {
                    // With no isNotError check, any JSON the service emits reaches the view, which
                    // must inspect it itself.
                    getMvpView().showDataShortestPath(jsonObject);
                }, throwable -> {
                    getMvpView().showDataShortestPath(null);
                }));
    }
}
