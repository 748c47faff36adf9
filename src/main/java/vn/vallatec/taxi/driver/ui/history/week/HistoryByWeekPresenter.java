/*
 * Loads a week's revenue rows for the attached view. loadData runs the API call on the io
 * scheduler and delivers on the ui scheduler, then routes the result. A successful result goes to
 * showData. A server-reported error goes to showError with the server's message. A thrown error
 * goes to showError with null. Attach and detach only delegate to the base presenter.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HistoryByWeekPresenter<V extends HistoryByWeekContract.View>
        extends BasePresenter<V> implements HistoryByWeekContract.Presenter<V>{
    @Inject
    public HistoryByWeekPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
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
    public void loadData(String dateFrom, String dateTo) {
        // The subscription is kept in the shared CompositeDisposable rather than dropped. Both
        // date strings are passed through as given, in the fragment's yyyy-MM-dd form.
        getCompositeDisposable().add(getDataManager().getApiService().getRevenueByDay(dateFrom,dateTo)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> {
                    if (result.isNotError()) {
                        getMvpView().showData(result.getData());
                    } else {
                        getMvpView().showError(result.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }
}
