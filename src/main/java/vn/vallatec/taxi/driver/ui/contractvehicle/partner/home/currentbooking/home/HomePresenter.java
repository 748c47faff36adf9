/*
 * Fetches current bookings through getApiXHDService off the main thread and reports one of three
 * outcomes to the view. A success gives a list, which may be empty. A server error gives a null
 * list with the server message, and a thrown error gives a null list with no message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Loads the partner's current bookings on the io scheduler and returns them on the ui scheduler.
 */
public class HomePresenter<V extends HomeContract.View> extends BasePresenter<V> implements HomeContract.Presenter<V> {

    @Inject
    public HomePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData() {
        // The subscription joins the shared CompositeDisposable. Results arrive on the ui
        // scheduler, so showData runs on the thread that may touch views.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getCurrentBookings()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData() != null ? parser.getData() : new java.util.ArrayList<>(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null)));
    }
}
