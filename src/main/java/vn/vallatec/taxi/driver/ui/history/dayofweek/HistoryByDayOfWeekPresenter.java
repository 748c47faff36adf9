/*
 * Loads one day's trip history for the attached view. The date is reformatted, one page of trips
 * is requested from the API service, and the result reaches the view on the UI scheduler as
 * showData or showError.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HistoryByDayOfWeekPresenter<V extends HistoryByDayOfWeekContract.View> extends BasePresenter<V> implements HistoryByDayOfWeekContract.Presenter<V> {

    @Inject
    public HistoryByDayOfWeekPresenter(
            DataManager dataManager,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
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
    public void loadData(String _date) {
        // the server expects yyyy-MM-dd; an unparsable date is sent as is
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            _date = sdf.format(Constants.spDateFormatDDMMYYYY.parse(_date));
        } catch (Exception ignored) {}

        // Requests page 1 with a size of 50. The call runs on the io scheduler, and results come
        // back on the ui scheduler, where the view's widgets can be touched.
        getCompositeDisposable().add(getDataManager().getApiService().getHistoriesByDay(_date,
                1, 50)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // A reply flagged as an error forwards the server message. A thrown error
                    // passes null, which the activity replaces with its network error text.
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData());
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }
}
