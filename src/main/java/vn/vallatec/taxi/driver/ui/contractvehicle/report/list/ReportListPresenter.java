/*
 * Presenter for the report list screen. loadData requests one booking's reports from the service
 * returned by getApiXHDService and reports the outcome to the attached view through showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ReportListPresenter<V extends ReportListContract.View> extends BasePresenter<V>
        implements ReportListContract.Presenter<V> {

    @Inject
    public ReportListPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(String bookingId) {
        // The request runs on the io scheduler and its result arrives on the ui scheduler. The
        // subscription joins the shared CompositeDisposable so it can be disposed with the
        // presenter's other subscriptions.
        getCompositeDisposable().add(getDataManager()
                .getApiXHDService()
                .getReportList(bookingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // A response that passes isNotError delivers its list with no message.
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        // A response flagged as an error sends only its message with a null list,
                        // so the view shows a failure.
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, throwable -> {
                    // A thrown error sends neither list nor message, which the view turns into its
                    // generic network error text.
                    getMvpView().showData(null, null);
                }));
    }
}
