/*
 * Finishes a cancelled trip and reports back through the view's showData. For a continuing trip,
 * it deletes the cached continue trip and confirms over the API. The call runs on the io scheduler
 * and its result arrives on the UI scheduler, with the subscription held in the composite
 * disposable. Otherwise it emits driver:finish on the socket, clears the current request and
 * reports success. If the socket is disconnected, it reports an error and clears nothing.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class CancelTripPresenter<V extends CancelTripContract.View> extends BasePresenter<V> implements CancelTripContract.Presenter<V> {
    @Inject
    public CancelTripPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void gotoHome(boolean isTripContinue, long requestId) {
        if(isTripContinue){
            // Cleared before the request, so the cached continue trip is deleted even when the
            // confirmation fails.
            getCacheDataModel().deleteTripContinue();
            getCompositeDisposable().add(getDataManager()
                    .getApiService()
                    .confirmCancelTripContinue(requestId)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(dataParser -> {
                        // The error flag is the inverse of isNotError.
                        getMvpView().showData(dataParser, dataParser.isNotError() ? false : true , isTripContinue);
                    }, throwable -> {
                        // A thrown error sends null data, so the view falls back to its
                        // network-error text.
                        getMvpView().showData(null, true, isTripContinue);
                    }));
        }else{
            if(!SocketManager.getInstance().isConnected()){
                // Nothing is emitted or cleared in this case.
                getMvpView().showData(null, true, isTripContinue);
                return;
            }

            try{
                JSONObject params = new JSONObject();
                params.put("messageid", requestId);
                // The status is always sent as 1.
                params.put("status", 1);
                VindotcomUtils.buildSocketParams(params,getCacheDataModel());

                SocketManager.getInstance()
                        .getSocket()
                        .emit("driver:finish", params);
            }catch (Exception e){
                // An emit failure is only printed; the request is still cleared and success is
                // still reported.
                e.printStackTrace();
            }

            getCacheDataModel().clearCurrentRequest();
            getMvpView().showData(null, false, isTripContinue);
        }
    }
}
