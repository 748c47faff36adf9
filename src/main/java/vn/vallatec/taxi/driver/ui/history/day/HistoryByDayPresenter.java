/*
 * Loads one day's history for the attached view. The revenue summary and the trip list are fetched
 * together, and the pair becomes a single showError or showData call on the UI scheduler. Each
 * subscription is added to the presenter's CompositeDisposable. onAttach and onDetach only defer
 * to BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HistoryByDayPresenter<V extends HistoryByDayContract.View> extends BasePresenter<V> implements HistoryByDayContract.Presenter<V> {

    @Inject
    public HistoryByDayPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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

        // zipWith produces a pair only after both requests emit, and a failure in either one goes
        // to the throwable branch. The revenue call gets the same date for both of its arguments.
        // The history call uses the fixed arguments 1 and 50, and no further history request
        // follows it here.
        getCompositeDisposable().add(
                getDataManager().getApiService().getRevenueByDay(date, date)
                        .zipWith(getDataManager().getApiService().getHistoriesByDay(date, 1, 50), (revenueParser, historyParser) -> new Object[]{revenueParser, historyParser})
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(result -> {
                            DataParser<ArrayList<HistoryRevenueSummaryByDay>> revenueParser = (DataParser<ArrayList<HistoryRevenueSummaryByDay>>) (result)[0];
                            DataParser<ArrayList<HistoryByDayModel>> historyBydayParser = (DataParser<ArrayList<HistoryByDayModel>>) (result)[1];
                            // The revenue error is checked first, so when both requests fail only
                            // the revenue message reaches the view. Only the first revenue row is
                            // used; when there are no rows the view gets a null summary.
                            if (!revenueParser.isNotError()) {
                                getMvpView().showError(revenueParser.getMessage());
                            } else if (!historyBydayParser.isNotError()) {
                                getMvpView().showError(historyBydayParser.getMessage());
                            } else {
                                getMvpView().showData((revenueParser.isDataNotEmpty()) ? revenueParser.getData().get(0) : null, historyBydayParser.getData());
                            }
                        }, throwable -> {
                            // A null message makes the fragment fall back to its generic network
                            // error text.
                            getMvpView().showError(null);
                        }));
    }
}
