/*
 * Relays GPS events from EventBus to the view and runs two API calls. Each call subscribes on the
 * io scheduler and delivers on the ui scheduler. Registration lasts from onAttach to onDetach, and
 * subscriptions go into the shared composite disposable. Results, errors and addresses all reach
 * the view through the contract methods.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class AliMapsPresenter<V extends AliMapsContract.View> extends BasePresenter<V>
    implements AliMapsContract.Presenter<V> {
  @Inject
  public AliMapsPresenter(DataManager dataManager,
                          SchedulerProvider schedulerProvider,
                          CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
    // Register after super.onAttach so the view is already set when the first event arrives.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetach() {
    // Unregister before super.onDetach so no event reaches a detached view.
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  /**
   * MAIN thread mode lets the view update widgets and the map directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGPSDetectEvent(GPSDetectEvent event) {
    getMvpView().onGPSDetectEvent(event);
  }

  @Override
  public void insertAliMap(double latitude, double longitude, String addressGoogle, String acronymAddress, String dtt, String phone) {
    // A successful response goes to showData, and a server error goes to showError with its
    // message. A thrown error passes null, so the view falls back to its network error text.
    getCompositeDisposable().add(getDataManager().getApiService().insertAliMap(latitude, longitude, addressGoogle, acronymAddress, dtt, phone)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(data -> {
                      if (data.isNotError()) {
                          getMvpView().showData(data);
                      } else {
                          getMvpView().showError(data.getMessage());
                      }
                  },
                    throwable -> getMvpView().showError(null)));
  }

  @Override
  public void loadAddress(double latitude, double longitude) {
    // The position is sent as one "lat,lng" string, for example 10.5 and 106.7 become
    // "10.5,106.7". Only the first result's address is used, and a null result or an error sends
    // null, which clears the field.
    getCompositeDisposable().add(getDataManager().getApiService().getAddressFromLocation(latitude + "," + longitude, "2", getCacheDataModel().getPackageName())
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(data -> {
                if (data != null) {
                    getMvpView().showDataAddress(data.get(0).getAddress());
                } else {
                    getMvpView().showDataAddress(null);
                }
            }, throwable -> getMvpView().showDataAddress(null)));
  }

}
