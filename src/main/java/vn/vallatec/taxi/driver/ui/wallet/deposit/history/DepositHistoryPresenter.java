/*
 * Requests one page of deposit history through the API service and passes it to the attached view.
 * The request runs on the io scheduler and the callbacks run on the ui scheduler. Each
 * subscription is added to the composite disposable given to the constructor. The view decides
 * what each result means for paging, based on the page it last asked for.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class DepositHistoryPresenter<V extends DepositHistoryContract.View> extends BasePresenter<V>
        implements DepositHistoryContract.Presenter<V> {

    @Inject
    public DepositHistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
        // Ten entries per page, so page 3 asks the server for entries 21 to 30.
        getCompositeDisposable().add(getDataManager().getApiService().getDepositsHistory(page, 10)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Any non-null list counts as success, including an empty one. The view takes
                    // an empty list as the end of the history.
                    if (parser.isNotError() && parser.getData() != null) {
                        getMvpView().showData(parser.getData());
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> {
                    // A thrown error passes null, and the view then falls back to its generic
                    // network error text.
                    getMvpView().showError(null);
                }));
    }
}
