/*
 * Fetches one shift-off record by id from the API service and routes the result to the attached
 * view. The request runs on the io scheduler and delivers on the ui scheduler, so view callbacks
 * happen on the main thread. Each subscription is added to the CompositeDisposable held by the
 * base presenter. onAttach and onDetach only delegate to the base.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ShiftOffHistoryDetailPresenter<V extends ShiftOffHistoryDetailContract.View> extends BasePresenter<V> implements ShiftOffHistoryDetailContract.Presenter<V> {

    @Inject
    public ShiftOffHistoryDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(String _id) {
        // A response that passes isNotError goes to showData. A server-side error goes to
        // showError with the server's message. A failed request goes to showError(null), which the
        // view turns into its network error text.
        getCompositeDisposable().add(getDataManager().getApiService().detailHistoryShiftOff(_id).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser);
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                },
                e -> getMvpView().showError(null)
        ));
    }
}
