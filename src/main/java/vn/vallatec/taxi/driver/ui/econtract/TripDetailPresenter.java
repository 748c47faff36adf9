/*
 * Loads one trip's details from the API service on the io scheduler and delivers the result to the
 * attached view on the ui scheduler. The subscription is added to the CompositeDisposable held by
 * BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripDetailPresenter<V extends TripDetailContract.View> extends BasePresenter<V>
        implements TripDetailContract.Presenter<V> {

    @Inject
    public TripDetailPresenter(DataManager dataManager,
                               SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
        // Besides the trip id, the request carries the smart box id from the cached data model.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getTripDetailInTrip(requestId, getCacheDataModel().getSmartBoxId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        // A successful response shows only the first entry of the returned data
                        // list.
                        getMvpView().showData(parser.getData().get(0));
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }
}
