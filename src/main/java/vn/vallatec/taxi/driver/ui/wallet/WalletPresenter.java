/*
 * Loads wallet data for the wallet screen. loadData requests it from the API service off the main
 * thread and hands the first record, or an error, to the attached view. The subscription is added
 * to the CompositeDisposable passed to BasePresenter, alongside the presenter's other
 * subscriptions. onAttach and onDetach only delegate to the base class.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WalletPresenter<V extends WalletContract.View> extends BasePresenter<V> implements WalletContract.Presenter<V> {

    @Inject
    public WalletPresenter(DataManager dataManager,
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
    public void loadData() {
        // The request runs on the io scheduler and its results are observed on the ui scheduler,
        // so the view callbacks below run there. A transport failure goes to the second lambda,
        // which calls showError with null, not a message.
        getCompositeDisposable().add(getDataManager().getApiService().getWallet()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Only the first element of the response data is shown. A response flagged as
                    // an error, or with empty data, goes to showError with the server's message.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData().get(0));
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }
}
