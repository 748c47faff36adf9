/*
 * Presenter for the trip detail screen. Each of its two operations calls the API on the io
 * scheduler, observes on the UI scheduler and reports to the attached view. Every subscription is
 * added to the composite disposable passed in at construction.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripContinueDetailPresenter<V extends TripContinueDetailContract.View> extends BasePresenter<V> implements TripContinueDetailContract.Presenter<V> {
    @Inject
    public TripContinueDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(long _requestId) {
        // Success needs both a non-error flag and a non-empty data list, and only the first item
        // is shown. Otherwise the server message goes to showError. A thrown error passes null,
        // which the view replaces with the network error text.
        getCompositeDisposable().add(getDataManager().getApiService().requestDetailContinue(_requestId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.isNotError() && response.isDataNotEmpty())
                        getMvpView().showData(response.getData().get(0));
                    else
                        getMvpView().showError(response.getMessage());
                }, throwable -> getMvpView().showError(null)));
    }

    @Override
    public void cancelTrip(long _requestId) {
        // Passes the raw response to the view without checking it. A thrown error passes null, so
        // the view can tell a failed request from a rejected one.
        getCompositeDisposable().add(getDataManager().getApiService().cancelTripContinue(_requestId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getMvpView().showMessageCancel(response);
                }, throwable -> {
                    getMvpView().showMessageCancel(null);
                }));
    }
}
