/*
 * Presenter for the withdraw check step. It makes two API calls through the DataManager's service:
 * one loads wallet settings and one checks a requested amount. Each call subscribes on the io
 * scheduler, delivers on the ui scheduler and is added to the CompositeDisposable held by
 * BasePresenter. Every outcome, success or failure, is passed back to the attached view.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WithdrawRevenueCheckPresenter<V extends WithdrawRevenueCheckContract.View> extends BasePresenter<V>
        implements WithdrawRevenueCheckContract.Presenter<V> {

    @Inject
    public WithdrawRevenueCheckPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    // =========================================================================
    // == BASE
    // =========================================================================

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    // =========================================================================
    // == NETWORK
    // =========================================================================

    @Override
    public void loadSetting() {
        getCompositeDisposable().add(getDataManager().getApiService().getSettingsWallet()
                                             .subscribeOn(getSchedulerProvider().io())
                                             .observeOn(getSchedulerProvider().ui())
                                             .subscribe(settingsParser -> {
                                                 // Settings reach the view only when the response has
                                                 // no error and non-empty data. Otherwise the
                                                 // server's message, which may be empty, goes to
                                                 // showError, and the view falls back to a generic
                                                 // text.
                                                 if (settingsParser.isNotError() && settingsParser.isDataNotEmpty()) {
                                                     getMvpView().showData(settingsParser.getData());

                                                 } else {
                                                     getMvpView().showError(settingsParser.getMessage());
                                                 }
                                             }, throwable -> {
                                                 // A failed request passes null, so the view shows
                                                 // its generic network error.
                                                 getMvpView().showError(null);
                                             }));
    }

    @Override
    public void checkMoneyWithdraw(long money) {
        // Sends the amount as entered, together with a fixed second argument of 2.
        getCompositeDisposable().add(getDataManager().getApiService().checkMoneyWithdraw(money, 2)
                                             .subscribeOn(getSchedulerProvider().io())
                                             .observeOn(getSchedulerProvider().ui())
                                             .subscribe(resp -> {
                                                 // Passes the whole response on; the view decides
                                                 // success from its error code.
                                                 getMvpView().showDataCheckMoney(resp);
                                             }, throwable -> {
                                                 // Failures become null, which the view treats as a
                                                 // network error.
                                                 getMvpView().showDataCheckMoney(null);
                                             }));
    }
}
