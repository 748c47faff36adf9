/*
 * Presenter for the leader report list: loadData requests one filtered page from the API service
 * held by DataManager and reports each outcome through the view's showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ReportListLeaderPresenter<V extends ReportListLeaderContract.View> extends BasePresenter<V> implements ReportListLeaderContract.Presenter<V> {

    @Inject
    public ReportListLeaderPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int _page, String startDate, String endDate, String keyword) {
        // The request runs on the io scheduler, its result arrives on the ui scheduler, and the
        // subscription joins the composite disposable. A successful parse sends its data with no
        // message, and an error parse sends null data with its message. A thrown error sends null
        // for both.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getReportListForLeader(_page, startDate, endDate, keyword)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError())
                        getMvpView().showData(parser.getData(), null);
                    else
                        getMvpView().showData(null, parser.getMessage());
                }, throwable -> getMvpView().showData(null, null)));
    }
}
