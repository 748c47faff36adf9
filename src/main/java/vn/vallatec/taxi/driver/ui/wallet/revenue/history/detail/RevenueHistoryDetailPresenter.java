/*
 * Fetches one revenue transaction detail by id from the API on the io scheduler, delivers it on
 * the ui scheduler and adds the subscription to the shared disposable set. A response counts as
 * success only when it reports no error and carries data, and then only its first element is
 * shown. Any other response passes its message to showError, and a failed call passes null so the
 * view uses its generic message.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RevenueHistoryDetailPresenter<V extends RevenueHistoryDetailContract.View> extends BasePresenter<V> implements RevenueHistoryDetailContract.Presenter<V> {

    @Inject
    public RevenueHistoryDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int id) {
        getCompositeDisposable().add(getDataManager().getApiService().getRevenuesHistoryDetail(id).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(parser -> {
            if (parser.isNotError() && parser.isDataNotEmpty()) {
                getMvpView().showData(parser.getData().get(0));
            } else {
                getMvpView().showError(parser.getMessage());
            }
        }, e -> getMvpView().showError(null)));
    }
}
