/*
 * Requests a trip's e-contract sections through getApiService on the io scheduler and delivers
 * them to the view on the ui scheduler.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Loads a trip's e-contract (e-contract/detail) and hands it to the view on the UI thread.
 */
public class TripEContractPresenter<V extends TripEContractContract.View> extends BasePresenter<V>
        implements TripEContractContract.Presenter<V> {

    @Inject
    public TripEContractPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(String tripId) {
        // The subscription is added to the shared CompositeDisposable held by BasePresenter.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getEContractDetail(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        // A success with null data is turned into an empty list. That lets the
                        // view tell an empty contract from a failure, which always arrives as a
                        // null list.
                        getMvpView().showData(parser.getData() != null ? parser.getData() : new java.util.ArrayList<>(), null);
                    } else {
                        // On a server-side error the view gets a null list with the server
                        // message; a thrown error gives a null list and a null message.
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null)));
    }
}
