/*
 * Runs the three server requests of the transfer detail screen on the io scheduler and delivers
 * each result to the attached view on the ui scheduler. Every subscription is added to the
 * CompositeDisposable held by the base presenter. Each request maps an ok reply to data with a
 * null message and a reply flagged as an error to null data with the server message. A thrown
 * error becomes null data and a null message, which the view turns into its network error text.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripTransferDetailPresenter<V extends TripTransferDetailContract.View>
        extends BasePresenter<V> implements TripTransferDetailContract.Presenter<V> {

    @Inject
    public TripTransferDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * onAttach and onDetach only forward to the base class.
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
    public void loadData(String id) {
        getCompositeDisposable().add(
                getDataManager().getApiXHDService().getTripTransfersDetail(id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                            if (parser.isNotError()) //backend trả về ok
                                getMvpView().showData(parser.getData(), null);
                            else //loi khac
                                getMvpView().showData(null, parser.getMessage());
                        }, e -> {
                            // Any error from the request stream ends up here with no message.
                            getMvpView().showData(null, null);
                        })
        );
    }

    /**
     * Only the id is sent, as text. The id and client name are echoed into showDataShipping on
     * every path, so the view can build the popup without keeping its own state.
     */
    @Override
    public void getShippingStatus(int request_transfer_id, String clientName) {
        getCompositeDisposable().add(
                getDataManager().getApiXHDService().getShippingStatusTransfer(String.valueOf(request_transfer_id))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                            if (parser.isNotError()) //backend trả về ok
                                getMvpView().showDataShipping(parser.getData(), null, request_transfer_id, clientName);
                            else //loi khac
                                getMvpView().showDataShipping(null, parser.getMessage(), request_transfer_id, clientName);
                        }, e -> {
                            getMvpView().showDataShipping(null, null, request_transfer_id, clientName);
                        })
        );
    }

    @Override
    public void updateShipping(int request_transfer_id, String status_id, String status_name
            , String status_note) {
        getCompositeDisposable().add(
                getDataManager().getApiXHDService()
                        .updateShippingTransfer(String.valueOf(request_transfer_id), status_id, status_name, status_note)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                            // On success the whole reply is passed on, and the view checks
                            // isNotError again before reloading.
                            if (parser.isNotError()) //backend trả về ok
                                getMvpView().showDataUpdateShipping(parser, null);
                            else //loi khac
                                getMvpView().showDataUpdateShipping(null, parser.getMessage());
                        }, e -> {
                            getMvpView().showDataUpdateShipping(null, null);
                        })
        );
    }



}
