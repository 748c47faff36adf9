package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WithdrawRevenuePresenter<V extends WithdrawRevenueContract.View> extends BasePresenter<V>
        implements WithdrawRevenueContract.Presenter<V> {

    @Inject
    public WithdrawRevenuePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void callWithdrawRevenue(double money, int feeType, int bankId, String password) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .callWithdrawRevenue(money, feeType, bankId, password)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.getData() != null) {
                        getMvpView().showDataWithdraw(parser.getData());
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }
}
