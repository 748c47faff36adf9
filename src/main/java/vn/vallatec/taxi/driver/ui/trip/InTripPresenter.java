/*
 * Loads one trip's detail for the attached in-trip screen and uses the trip's status and the
 * caller's type to decide whether to start the Serving or Finish screen. The injected Activity is
 * where new screens start, and it is also the screen that gets finished, so it must be the screen
 * whose view is attached. While attached, the presenter also listens on the default EventBus and
 * passes disconnect notices to the view on the main thread.
 */
package vn.vallatec.taxi.driver.ui.trip;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class InTripPresenter<V extends InTripContract.View> extends BasePresenter<V> implements InTripContract.Presenter<V> {
    private final Activity context;

    @Inject
    public InTripPresenter(Activity context, DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // EventBus rejects a second registration of the same subscriber, so this check lets
        // onAttach run more than once; onDetach unregisters without any check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi event) {
        if (isViewAttached()) {
            getMvpView().onNotifyDisconnectTaxi(event);
        }
    }

    @Override
    public void loadTrip(String requestId, int type) {
        // The request runs on the io scheduler and its result is handled on the ui scheduler; the
        // subscription is kept in the shared CompositeDisposable.
        getCompositeDisposable().add(getDataManager().getApiService().getTripDetailInTrip(requestId, getCacheDataModel().getSmartBoxId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // A detached view, a null reply, an error reply and an empty data list all end
                    // here; the error reaches the view only while it is attached.
                    if (!isViewAttached() || parser == null || !parser.isNotError() || !parser.isDataNotEmpty()) {
                        if (isViewAttached()) getMvpView().showErrorTripDetail();
                        return;
                    }
                    TripDataDetail tripData = parser.getData().get(0);
                    getCacheDataModel().setRequestClient(tripData.getClientId(), tripData.getCustomerName()); // the chat's passenger
                    getCacheDataModel().setTripIdBox(tripData.getTripIdBox()); // the box trip the server holds for it ("": none yet)
                    // This throws if requestId is not a decimal number; RxJava sends an exception
                    // thrown in this consumer to the error consumer below, so the view then gets
                    // showErrorTripDetail.
                    long id = Long.parseLong(requestId);
                    // 3: ended (waiting to close) -> Finish screen; 1-2 and the next trip (99) -> Serving screen
                    boolean ended = tripData.getStatus() >= 3;
                    // Worked cases: type 0 opens Finish or Serving, keeps this screen open and
                    // still shows the data. Type 99 finishes this screen and opens the next one.
                    // Type 2 with status 3 finishes this screen and opens Finish. Type 2 with
                    // status 2, and type 1, only show the data.
                    if (type == 0 || type == 99 || (type == 2 && ended)) {
                        if (type != 0) context.finish();
                        if (ended) context.startActivity(TaxiFinishActivity.newIntent(context, id, tripData));
                        else openTrip(id, tripData);
                        if (type != 0) return;
                    }
                    getMvpView().showDataTripDetail(tripData);
                }, e -> {
                    e.printStackTrace();
                    if (isViewAttached()) getMvpView().showErrorTripDetail();
                }));
    }

    /**
     * Mở màn hình đang phục vụ của chuyến đã nhận / đang chạy.
     */
    private void openTrip(long requestId, TripDataDetail tripData) {
        // Copies the fields the Serving screen needs from the trip detail; 2-way is on only when
        // enable2Way is exactly 1, and the continue-trip id comes from the shared cache, not from
        // the trip.
        TaxiServingModel model = new TaxiServingModel();
        model.setRequestId(requestId);
        model.setAddressStart(tripData.getAddressStart());
        model.setAddressEnd(tripData.getAddressEnd());
        model.setClientName(tripData.getCustomerName());
        model.setClientPhone(tripData.getCustomerPhone());
        model.setAppCalculate(tripData.getAppCalculate());
        model.setIs2Way(tripData.getEnable2Way() == 1);
        model.setLatEnd(tripData.getLatEnd());
        model.setLngEnd(tripData.getLngEnd());
        model.setPaymentStatus(tripData.getPaymentStatus());
        model.setRequestFromApp(tripData.getRequestFromApp());
        model.setPromoCode(tripData.getPromoCode());
        model.setServiceName(tripData.getTypeName());
        model.setTripIdContinue(getCacheDataModel().getTripIdContinue());
        context.startActivity(TaxiServingActivity.newIntent(context, model));
    }

    @Override
    public void deleteAllChat() {
        // Deletes every stored chat message off the main thread; the result is ignored and a
        // failure is only printed.
        getCompositeDisposable().add(getDataManager().getDBStore().deleteAllMessage()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(ok -> {
                }, Throwable::printStackTrace));
    }
}
