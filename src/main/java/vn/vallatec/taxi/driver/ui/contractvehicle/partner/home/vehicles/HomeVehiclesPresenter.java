/*
 * Fetches one page of vehicles through the data manager's API service on the I/O scheduler and
 * delivers the outcome to the attached view on the UI scheduler. A successful response passes its
 * data list. An error response passes null data with its message. A thrown error passes null for
 * both, leaving the view to pick a default message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HomeVehiclesPresenter<V extends HomeVehiclesContract.View> extends BasePresenter <V>  implements HomeVehiclesContract.Presenter<V> {

    @Inject
    public HomeVehiclesPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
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
        // The subscription is added to the composite disposable, so it can be disposed together
        // with the presenter's other subscriptions.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getVehicles(page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError())
                        getMvpView().showData(parser.getData(),null);
                    else
                        getMvpView().showData(null, parser.getMessage());
                }, e -> {
                    getMvpView().showData(null, null);
                }));
    }
}
