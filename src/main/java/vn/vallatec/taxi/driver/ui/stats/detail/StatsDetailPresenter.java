/*
 * Loads the level list and single-level details from the API for the attached view. Both requests
 * run on the io scheduler, deliver on the ui scheduler, and are added to the shared
 * CompositeDisposable; each maps a successful, non-empty response to a data callback and anything
 * else to an error callback.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class StatsDetailPresenter <V extends StatsDetailContract.View> extends BasePresenter<V>
        implements StatsDetailContract.Presenter<V>{

    @Inject
    public StatsDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void getStatsDetail(int _id) {
        getCompositeDisposable().add(getDataManager().getApiService().getLevelStatDetail(_id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                        // Only the first element of the response is shown as the detail.
                        getMvpView().showDataDetail(dataParser.getData().get(0));
                    } else {
                        getMvpView().showErrorDetail(dataParser.getMessage(), _id);
                    }
                }, throwable -> {
                    getMvpView().showErrorDetail(null, _id);
                }));
    }

    @Override
    public void loadData() {
        getCompositeDisposable().add(getDataManager().getApiService().getLevelStats()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                        // Unlike getStatsDetail, the whole list goes to the view.
                        getMvpView().showData(dataParser.getData());
                    } else {
                        getMvpView().showError(dataParser.getMessage());
                    }
                }, throwable -> {
                    // StatsDetailActivity turns this null into its network error string.
                    getMvpView().showError(null);
                }));
    }
}
