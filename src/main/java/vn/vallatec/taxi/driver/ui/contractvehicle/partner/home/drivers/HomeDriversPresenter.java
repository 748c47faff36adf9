/*
 * Fetches one page of drivers from the API service on the IO scheduler and delivers the result to
 * the attached view on the UI scheduler. A successful response passes its data with no message,
 * and an error response passes null data with the server message. A stream failure passes null for
 * both, so the view shows its own network-error text. Each subscription is added to the composite
 * disposable held by the base presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HomeDriversPresenter<V extends HomeDriversContract.View> extends BasePresenter<V> implements HomeDriversContract.Presenter<V> {

    @Inject
    public HomeDriversPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int page) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().getDrivers(page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Only the parser's error flag is checked; a success with null data reaches
                    // showData as null data and is shown as an error.
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, error -> {
                    // The exception is dropped; passing null for both arguments signals a failure
                    // with no server message.
                    getMvpView().showData(null, null);
                }));
    }
}
