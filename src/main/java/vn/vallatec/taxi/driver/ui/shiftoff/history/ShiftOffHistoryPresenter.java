/*
 * Fetches the shift-off print history for a date from the API service. The call runs on the io
 * scheduler and its result is handled on the ui scheduler. The subscription is added to the shared
 * CompositeDisposable. A successful response that is not an error sends its data to showData. A
 * response that is an error sends its message to showError. A failed stream calls showError with
 * null.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ShiftOffHistoryPresenter<V extends ShiftOffHistoryContract.View> extends BasePresenter<V>
        implements ShiftOffHistoryContract.Presenter<V> {

    @Inject
    public ShiftOffHistoryPresenter(DataManager dataManager,
                           SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(String date) {

        // Each call adds a new subscription; nothing here cancels earlier ones, so overlapping
        // calls each report back.
        getCompositeDisposable().add(
                getDataManager()
                        .getApiService()
                        .historyShiftOff(date)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                parser -> {
                                    if (parser.isNotError()) {
                                        getMvpView().showData(parser.getData());
                                    } else {
                                        getMvpView().showError(parser.getMessage());
                                    }
                                },
                                e -> getMvpView().showError(null)
                        )
        );
    }
}
