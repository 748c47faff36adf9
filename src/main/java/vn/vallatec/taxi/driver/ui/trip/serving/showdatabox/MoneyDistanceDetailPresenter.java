/*
 * Forwards SmartTaxiMetEvent posts from the default EventBus to the attached view. onAttach
 * subscribes and onDetach unsubscribes, and between the two each event reaches the view on the
 * main thread.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Chuyển dữ liệu đồng hồ (SmartTaxiMet) từ EventBus đến màn hình chi tiết tiền / quãng đường.
 */
public class MoneyDistanceDetailPresenter<V extends MoneyDistanceDetailContract.View> extends BasePresenter<V>
        implements MoneyDistanceDetailContract.Presenter<V> {

    @Inject
    public MoneyDistanceDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // EventBus throws if the same subscriber registers twice, so this check lets onAttach run
        // again without an onDetach in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        // Unregistering before super.onDetach means no further event is delivered once the view
        // goes away.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * MAIN delivery lets the view update widgets directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartTaxiMetEvent(SmartTaxiMetEvent event) {
        // An event that arrives while no view is attached is dropped, not queued.
        if (isViewAttached()) {
            getMvpView().onSmartTaxiMetEvent(event);
        }
    }
}
