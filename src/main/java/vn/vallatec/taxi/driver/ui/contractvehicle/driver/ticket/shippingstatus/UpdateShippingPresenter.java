/*
 * Requests a shareable tracking link for a booking and trip and reports the result to the attached
 * view. loadData converts both ids to strings, runs the call on the io scheduler, delivers the
 * result on the ui scheduler, and adds the subscription to the CompositeDisposable held by the
 * base class. Each of the three outcomes ends in exactly one showData call.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class UpdateShippingPresenter<V extends UpdateShippingContract.View> extends BasePresenter<V>
        implements UpdateShippingContract.Presenter<V> {

    @Inject
    public UpdateShippingPresenter(DataManager dataManager,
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
    public void loadData(int _bookingId, int _tripId) {
        getCompositeDisposable().add(getDataManager()
                .getApiXHDService()
                .getTrackingLink(String.valueOf(_bookingId), String.valueOf(_tripId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // On success the view gets the data and a null message. On an API error it
                    // gets null data and the server's message. If the call throws, both arguments
                    // are null, and the popup turns that into its network-error text.
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, e -> getMvpView().showData(null, null)));
    }
}
