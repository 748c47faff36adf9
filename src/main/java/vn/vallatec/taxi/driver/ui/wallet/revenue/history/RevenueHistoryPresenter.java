package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RevenueHistoryPresenter<V extends RevenueHistoryContract.View> extends BasePresenter<V>
        implements RevenueHistoryContract.Presenter<V> {

    private int incomePending;
    private int incomeType;
    private String incomeMonth = "";

    @Inject
    public RevenueHistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setFilter(int incomePending, int incomeType, String incomeMonth) {
        this.incomePending = incomePending;
        this.incomeType = incomeType;
        this.incomeMonth = incomeMonth == null ? "" : incomeMonth;
    }

    /** Ten entries a page, handed on as deposit rows; an empty page stops the paging. */
    @Override
    public void loadData(int page) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getRevenuesHistory(page, 10, incomeType, incomePending, incomeMonth)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.getData() != null) {
                        ArrayList<DepositHistoryDetail> rows = new ArrayList<>();
                        for (RevenueHistoryModel m : parser.getData()) {
                            DepositHistoryDetail d = new DepositHistoryDetail();
                            d.setWalletId(m.getWalletId());
                            d.setAmount(m.getAmount());
                            d.setBalance(m.getBalance());
                            d.setNote(m.getNote());
                            d.setWalletTime(m.getWalletTime());
                            rows.add(d);
                        }
                        getMvpView().showData(rows);
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }
}
