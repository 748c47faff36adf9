/*
 * Loads a trip's route entries for the route screen. loadData asks the XHD API service for the
 * routes of one booking request, runs the call on the io scheduler, delivers the result on the ui
 * scheduler, and reports to the view through showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RouteTripPresenter<V extends RouteTripContract.View> extends BasePresenter<V> implements RouteTripContract.Presenter<V> {

    @Inject
    public RouteTripPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable compositeDisposable) {
        super(mDataManager, mSchedulerProvider, compositeDisposable);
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
    public void loadData(String requestBookingId) {
        // The subscription joins the shared CompositeDisposable, so its lifetime follows that
        // container. A response flagged not-error passes its data with a null message. An error
        // response passes null data with the server's message. A thrown error passes null for
        // both, which the view turns into its generic network error text.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getRoutesTour(requestBookingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null)));
    }
}
