/*
 * Runs the finish-screen network requests through the data manager's API service, subscribing on
 * the io scheduler and delivering results on the ui scheduler. Every subscription goes into the
 * CompositeDisposable held by the base presenter. Each request reports both success and failure to
 * the attached view through one callback, with null standing for failure, so the view must handle
 * null arguments.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TaxiFinishPresenter<V extends TaxiFinishContract.View> extends BasePresenter<V>
        implements TaxiFinishContract.Presenter<V> {

    @Inject
    public TaxiFinishPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Only delegates to the base presenter; getMvpView in the callbacks depends on the view
     * attached here.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void sendEReceipt(long stamId, String name, String email) {
        // The stamp id is sent as text, so 42 becomes "42". An error is delivered as
        // showDataSendEReceipt(null) instead of reaching the caller.
        getCompositeDisposable().add(
                getDataManager().getApiService().sendEReceipt(String.valueOf(stamId), name, email)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataSendEReceipt(dataParser), e -> getMvpView().showDataSendEReceipt(null))
        );
    }

    @Override
    public void sendFinishForContinue(long id) {
        // The numeric id is passed unchanged; a failure shows up as showDataFinishContinue(null).
        getCompositeDisposable().add(
            getDataManager().getApiService().finishTripForContinue(id)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(dataParser -> getMvpView().showDataFinishContinue(dataParser), e -> getMvpView().showDataFinishContinue(null))
        );
    }

    @Override
    public void loadRevenue(String requestId) {
        getCompositeDisposable().add(
                getDataManager().getApiService().getRevenueDetailOfTrip(requestId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                            // isNotError separates a server-side error, reported with its message,
                            // from a successful response, reported with the parsed revenue list.
                            if (parser.isNotError()) {
                                getMvpView().showDataRevenue(parser.getData(), null);
                            } else {
                                getMvpView().showDataRevenue(null, parser.getMessage());
                            }
                        }, e -> getMvpView().showDataRevenue(null, null))
        );
    }
}
