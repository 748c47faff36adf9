/*
 * Fetches one deposit detail record from the API service and passes the outcome to the attached
 * view. The request runs on the io scheduler and delivers its result on the ui scheduler. Its
 * subscription is added to the CompositeDisposable held by the base presenter.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class DepositHistoryDetailPresenter<V extends DepositHistoryDetailContract.View> extends BasePresenter<V> implements DepositHistoryDetailContract.Presenter<V> {

    @Inject
    public DepositHistoryDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Both lifecycle overrides only delegate to the base presenter.
     */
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
        // Each call starts a new request, and earlier requests are not cancelled here, so
        // overlapping calls each reach the view.
        getCompositeDisposable().add(
                getDataManager().getApiService().getDepositDetailHistory(id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                parser -> {
                                    // Only the first element of the response data is shown; an
                                    // error flag or empty data sends the server's message, which
                                    // the view replaces with the network error text when it is
                                    // empty.
                                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                                        getMvpView().showData(parser.getData().get(0));
                                    } else
                                        getMvpView().showError(parser.getMessage());
                                },
                                error -> getMvpView().showError(null)
                        )
        );
    }

}
