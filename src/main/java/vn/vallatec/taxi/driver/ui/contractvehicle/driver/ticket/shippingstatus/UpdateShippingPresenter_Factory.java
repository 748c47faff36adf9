/*
 * Builds UpdateShippingPresenter instances: the constructor stores three providers, and get()
 * pulls a DataManager, a SchedulerProvider and a CompositeDisposable from them, then calls
 * newInstance, which invokes the presenter constructor directly. The type parameter V is only
 * carried through to the presenter's view type; nothing here depends on it.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingContract.View;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class UpdateShippingPresenter_Factory<V extends View> implements Factory<UpdateShippingPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public UpdateShippingPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public UpdateShippingPresenter<V> get() {
    // The three dependencies are fetched in constructor order on every call, and nothing is
    // cached, so every get() builds a new presenter.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends View> UpdateShippingPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new UpdateShippingPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a presenter without going
   * through providers.
   */
  public static <V extends View> UpdateShippingPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new UpdateShippingPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
