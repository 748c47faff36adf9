/*
 * Presenter behind the support screen that runs its two API calls on the io scheduler and delivers
 * the results on the ui scheduler. Each subscription is added to the CompositeDisposable handed to
 * BasePresenter. Every outcome, success or failure, is routed to a method of the attached view.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WalletSupportPresenter<V extends WalletSupportContract.View> extends BasePresenter<V> implements WalletSupportContract.Presenter<V> {
    @Inject
    public WalletSupportPresenter(DataManager dataManager,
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
        // Success needs both the no-error flag and non-empty data; otherwise the server message
        // goes to showError, and a thrown error passes null so the view shows its network text.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getWalletSupportsData()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                        getMvpView().showData(dataParser.getData());
                    } else {
                        getMvpView().showError(dataParser.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }

    @Override
    public void createSupport(int type, String supportTypeID, String subject, String content, String idHistory, String withdrawId, String idHistoryWallet) {
        // Type 1 picks the income endpoint with the income and withdraw ids; every other type uses
        // the deposit endpoint with the wallet id. Any throwable becomes showDataSubmit(null).
        getCompositeDisposable().add((type == 1 ? getDataManager().getApiService()
                .createSupportIncome(subject, supportTypeID, content, idHistory, withdrawId) :
                getDataManager().getApiService()
                        .createSupportDeposit(subject, supportTypeID, content, idHistoryWallet))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataSubmit(dataParser), throwable -> getMvpView().showDataSubmit(null)));
    }
}
