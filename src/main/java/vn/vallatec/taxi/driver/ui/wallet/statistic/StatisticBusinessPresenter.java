/*
 * Loads the two data sets the statistics screen needs: the billing list, and the statistics for a
 * billing id and date range. Each load runs its API request on the io scheduler, delivers the
 * result on the ui scheduler, and adds the subscription to the CompositeDisposable passed in at
 * construction. Results and errors go to the view returned by getMvpView, so a view must be
 * attached when a response arrives.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Statistic Business Presenter
 */
public class StatisticBusinessPresenter<V extends StatisticBusinessContract.View> extends BasePresenter<V> implements StatisticBusinessContract.Presenter<V> {

    @Inject
    public StatisticBusinessPresenter(DataManager dataManager, SchedulerProvider provider, CompositeDisposable compositeDisposable) {
        super(dataManager, provider, compositeDisposable);
    }

    //gắn view
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void loadBilling() {
        getCompositeDisposable().add(getDataManager().getApiService().getBillingsOfStatisticBusiness()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // A response counts as success only with no error flag and non-empty data.
                    // Anything else sends the server's message to showErrorBilling.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showDataBilling(parser.getData());
                    } else {
                        getMvpView().showErrorBilling(parser.getMessage());
                    }
                }, throwable -> {
                    // A thrown error has no server message, so null is passed to the view.
                    getMvpView().showErrorBilling(null);
                }));
    }

    @Override
    public void loadData(String fromDate, String toDate, int billingId) {
        getCompositeDisposable().add(getDataManager().getApiService().getDataOfStatisticBusiness(fromDate, toDate, billingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        // Only the first element of the returned list is shown, and any further
                        // elements are ignored.
                        getMvpView().showData(parser.getData().get(0));
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, throwable -> {
                    // As with billings, a thrown error reaches the view with a null message.
                    getMvpView().showError(null);
                }));
    }

}
