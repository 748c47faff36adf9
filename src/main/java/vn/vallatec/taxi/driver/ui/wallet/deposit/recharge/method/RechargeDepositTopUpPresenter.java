/*
 * Implements the top-up presenter by turning each request into a server call whose subscription is
 * added to the shared CompositeDisposable, runs on the io scheduler and delivers on the ui
 * scheduler. A successful response with data passes its first element to the view. Empty responses
 * and errors become an error message or null, so views must accept null in showDataCheckTopUp and
 * showDataTopUpDone.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RechargeDepositTopUpPresenter<V extends RechargeDepositTopUpContract.View> extends BasePresenter<V> implements RechargeDepositTopUpContract.Presenter<V>{

    @Inject
    public RechargeDepositTopUpPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int type, double amount) {
        // Example: loadData(5, 50000) calls createTopUpZaloPay(50000), while loadData(4, 50000),
        // like any type other than 5, calls createTopUpMoMo.
        getCompositeDisposable().add((type == 5 ? getDataManager().getApiService().createTopUpZaloPay(amount) : getDataManager().getApiService().createTopUpMoMo(amount))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(topUpGlobalModelDataParser -> {
                    // An empty response forwards the server's message, while a failed call sends
                    // null, which the activity shows as a network error.
                    if (topUpGlobalModelDataParser.isDataNotEmpty())
                        getMvpView().showDataTopUp(topUpGlobalModelDataParser.getData().get(0));
                    else
                        getMvpView().showErrorTopUp(topUpGlobalModelDataParser.getMessage());
                }, e->{
                    getMvpView().showErrorTopUp(null);
                }));
    }

    @Override
    public void checkTopUp(String orderId, int retry_num) {
        getCompositeDisposable().add(getDataManager().getApiService().checkStatusTopUp(orderId, retry_num)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(checkTopUpDataParser -> {
            // Empty and failed checks both report null, which the activity treats as unpaid and
            // retries.
            if(checkTopUpDataParser.isDataNotEmpty())
                getMvpView().showDataCheckTopUp(checkTopUpDataParser.getData().get(0));
            else getMvpView().showDataCheckTopUp(null);
        }, e->{
            getMvpView().showDataCheckTopUp(null);
        }));
    }

    @Override
    public void requestMomoAppPay(String mPhone, String dataEncode, double mAmount, String orderID, String merchantCode) {
        // Driver code, driver phone, taxi code and taxi serial come from the cached data model
        // rather than from the caller.
        getCompositeDisposable().add(getDataManager().getApiService().requestTopupMomo(getCacheDataModel().getDriverCode(),
                getCacheDataModel().getDriverPhone(), getCacheDataModel().getTaxiCode(), getCacheDataModel().getTaxiSerial(),
                mAmount, mPhone, merchantCode, "0", dataEncode, orderID)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(dataParser -> {
            getMvpView().showDataTopUpDone(dataParser);
        }, e->{
            getMvpView().showDataTopUpDone(null);
        }));
    }

    @Override
    public void topUpFromIncome(int type, double amount, String topupToken) {
        // The service takes the amount, then the token, then the type, which is a different order
        // from this method's parameters.
        getCompositeDisposable().add(getDataManager().getApiService().createTopUpIncome(amount,topupToken, type)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(dataParser -> {
            getMvpView().showDataTopUpDone(dataParser);
        }, e-> {
            getMvpView().showDataTopUpDone(null);
        }));
    }
}
