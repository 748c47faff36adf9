package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RevenueHistoryPresenter<V extends RevenueHistoryContract.View> extends BasePresenter<V>
        implements RevenueHistoryContract.Presenter<V> {

    private static final int PAGE_SIZE = 10;

    @Inject
    public RevenueHistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(int page, int incomeType, int incomePending, String incomeMonth) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getRevenuesHistory(page, PAGE_SIZE, incomeType, incomePending, incomeMonth)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.getData() != null) {
                        getMvpView().showData(parser.getData());
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }
}
