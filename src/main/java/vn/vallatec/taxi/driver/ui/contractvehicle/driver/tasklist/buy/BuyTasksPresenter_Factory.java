/*
 * Builds BuyTasksPresenter instances from providers of the data manager, scheduler provider and
 * composite disposable. Each call to get asks every provider again and constructs a new presenter.
 * create and newInstance are static entry points for wiring that has no factory instance yet.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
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
    // Providers are read in constructor parameter order: data manager, schedulers, then
    // disposables.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Generic over the view type, so one factory class serves any BuyTasksContract.View; the
  // providers are stored and not called until get runs.
  public static <V extends BuyTasksContract.View> BuyTasksPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BuyTasksPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends BuyTasksContract.View> BuyTasksPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new BuyTasksPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
