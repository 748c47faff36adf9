/*
 * Creates BuyTasksPresenter instances for Dagger. get() pulls a DataManager, a SchedulerProvider
 * and a CompositeDisposable from their providers and calls the injected constructor through
 * newInstance. The type parameter V passes through unchanged, so one factory serves any view type
 * extending BuyTasksContract.View. No presenter is kept here; each get() builds a new one.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class BuyTasksPresenter_Factory<V extends BuyTasksContract.View> implements Factory<BuyTasksPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BuyTasksPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BuyTasksPresenter<V> get() {
    // Providers are read in constructor order: data manager, schedulers, then disposables. Whether
    // each presenter gets its own CompositeDisposable depends on what that provider returns.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends BuyTasksContract.View> BuyTasksPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BuyTasksPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends BuyTasksContract.View> BuyTasksPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new BuyTasksPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
