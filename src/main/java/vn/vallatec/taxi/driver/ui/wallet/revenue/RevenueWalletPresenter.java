/*
 * Loads wallet revenue and the withdrawal banks from the API service for the attached view. Each
 * call runs on the io scheduler, delivers on the ui scheduler and adds its subscription to the
 * shared composite disposable. Results reach the view through getMvpView.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RevenueWalletPresenter<V extends RevenueWalletContract.View> extends BasePresenter<V> implements RevenueWalletContract.Presenter<V> {

    @Inject
    public RevenueWalletPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData() {
        getCompositeDisposable().add(getDataManager().getApiService().getRevenue()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Only the first wallet of a successful, non-empty response is shown. An error
                    // flag or an empty list passes the server message to showError, and a thrown
                    // error sends null.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData().get(0));
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }

    @Override
    public void loadBanks() {
        getCompositeDisposable().add(getDataManager().getApiService().getBanksForWithdraw()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Passes the parser on unchecked and leaves the success and emptiness checks
                    // to the view; a thrown error sends null instead.
                    getMvpView().showDataBanks(parser);
                }, e -> getMvpView().showDataBanks(null)));
    }

}
