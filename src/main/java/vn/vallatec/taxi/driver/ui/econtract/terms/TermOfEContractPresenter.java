/*
 * Fetches the terms sections for a trip through getTermOfEContract on the io scheduler and returns
 * them to the view on the ui scheduler.
 */
package vn.vallatec.taxi.driver.ui.econtract.terms;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Loads the terms of a trip's e-contract (e-contract/terms-of) for the view.
 */
public class TermOfEContractPresenter<V extends TermsOfEContract.View> extends BasePresenter<V>
        implements TermsOfEContract.Presenter<V> {

    @Inject
    public TermOfEContractPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(String tripId) {
        // The subscription goes into the shared CompositeDisposable, which holds it along with the
        // presenter's other subscriptions.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getTermOfEContract(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        // A success with null data becomes an empty list, so null stays reserved
                        // for failure.
                        getMvpView().showData(parser.getData() != null ? parser.getData() : new java.util.ArrayList<>(), null);
                    } else {
                        // Both failure cases pass a null list. A server error passes
                        // parser.getMessage(); a thrown error passes null for both arguments.
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null)));
    }
}
