/*
 * Fetches wallet settings, revenue wallets and billing methods as one combined request and hands
 * them to the view, or hands it a single error message. It also requests a top-up result for a
 * given amount. Each subscription runs on the io scheduler, delivers on the ui scheduler and is
 * added to the presenter's CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RechargeDepositPresenter<V extends RechargeDepositContract.View> extends BasePresenter<V>
        implements RechargeDepositContract.Presenter<V> {

    @Inject
    public RechargeDepositPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
        // zip waits for all three requests and emits once with the three results packed into an
        // Object array. If any request fails, only the error callback runs and no partial data
        // reaches the view.
        getCompositeDisposable().add(Observable.zip(getDataManager().getApiService().getSettingsWallet(), getDataManager().getApiService().getRevenue(),
                        getDataManager().getApiService().getBillingDeposit(),
                (parser, parser2, parser3) -> new Object[]{parser, parser2, parser3}).
                subscribeOn(getSchedulerProvider().io()).
                observeOn(getSchedulerProvider().ui()).
                subscribe(objects -> {
                    // These casts are unchecked, and the array order must match the zip arguments:
                    // settings, revenue, then billing methods.
                    DataParser<WalletSettingModel> parser = (DataParser<WalletSettingModel>) objects[0];
                    DataParser<ArrayList<WalletModel>> parser2 = (DataParser<ArrayList<WalletModel>>) objects[1];
                    DataParser<ArrayList<BillingModel>> parser3 = (DataParser<ArrayList<BillingModel>>) objects[2];
                    // The checks run in order and stop at the first failure, so the view gets only
                    // one error message per load.
                    if (!parser.isNotError()) {
                        getMvpView().showError(parser.getMessage());
                        return;
                    }
                    if (!parser2.isNotError()) {
                        getMvpView().showError(parser2.getMessage());
                        return;
                    }
                    // Billing methods are checked with isDataNotEmpty rather than isNotError, so
                    // an empty method list is also reported as an error.
                    if (!parser3.isDataNotEmpty()) {
                        getMvpView().showError(parser3.getMessage());
                        return;
                    }
                    // Only the first revenue wallet is passed on, and get(0) requires the revenue
                    // list to hold at least one entry.
                    getMvpView().showData(parser.getData().getWallet(), parser2.getData().get(0), parser3.getData());
                }, throwable -> {
                    // A null message lets the view fall back to its generic network error text.
                    getMvpView().showError(null);
                }));
    }

    @Override
    public void createTopUpVnPay(double moneyInput) {
        getCompositeDisposable().add(getDataManager().getApiService().createTopUpVnPay(moneyInput)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showDataVnPayTopUp(parser),
                        throwable -> getMvpView().showDataVnPayTopUp(null)));
    }
}
