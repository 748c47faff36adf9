/*
 * Fetches the stats dashboard from the API and passes the outcome to the attached view: the
 * request runs on the io scheduler, its result is delivered on the ui scheduler, and the
 * subscription is kept in the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.stats;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class StatsDashboardPresenter <V extends StatsDashboardContract.View> extends BasePresenter<V>
        implements StatsDashboardContract.Presenter<V>{

    @Inject
    public StatsDashboardPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
        // Needs onAttach first, because both callbacks call getMvpView().
        getCompositeDisposable().add(getDataManager().getApiService().getStatsDashboard()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // Only the first element of the returned list is shown; an error flag or empty
                    // data sends the server message to showError instead.
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                        getMvpView().showData(dataParser.getData().get(0));
                    } else {
                        getMvpView().showError(dataParser.getMessage());
                    }
                }, throwable -> {
                    // A thrown error passes null rather than the throwable's text, so no exception
                    // detail reaches the view.
                    getMvpView().showError(null);
                }));
    }
}
