/*
 * Presenter for the continue-trip screen that turns the view's accept and decline actions into
 * work. Accept calls the API on the io scheduler and delivers the parsed reply, or null on error,
 * to the view on the ui scheduler. Decline sends a socket message and tells the view at once.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class TripsContinuePresenter<V extends TripsContinueContract.View> extends BasePresenter<V> implements
        TripsContinueContract.Presenter<V> {
    @Inject
    public TripsContinuePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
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
    public void acceptTrip(long _requestId) {
        // Both the success and error paths call showDataAcceptTrip, so the view always gets a
        // reply and can hide its loading dialog; an error arrives as null.
        getCompositeDisposable().add(
                getDataManager().getApiService().acceptTripContinue(_requestId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                parser -> getMvpView().showDataAcceptTrip(parser, _requestId),
                                error -> getMvpView().showDataAcceptTrip(null, _requestId)
                        )
        );
    }

    @Override
    public void deleteTrip(long _requestId) {
        // The decline is reported to the view without waiting for any socket acknowledgement.
        SocketManager.getInstance().sendReceived(_requestId, null, "Tai xe ko nhan chuyen", "2");
        getMvpView().showDataDeleteTrip(_requestId);
    }
}
