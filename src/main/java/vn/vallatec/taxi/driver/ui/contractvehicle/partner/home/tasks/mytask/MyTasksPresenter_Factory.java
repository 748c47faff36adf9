/*
 * Builds MyTasksPresenter instances for the dependency graph from providers of the data manager,
 * the scheduler provider and the composite disposable. get reads the current value of all three
 * providers on every call and passes them to newInstance, so each call returns a new presenter.
 * create wraps a set of providers in a factory.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask;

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
    "rawtypes"
})
public final class MyTasksPresenter_Factory<V extends MyTasksContract.View> implements Factory<MyTasksPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MyTasksPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MyTasksPresenter<V> get() {
    // Providers are read in constructor order: data manager, schedulers, then the disposable
    // container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends MyTasksContract.View> MyTasksPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MyTasksPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Static, so a caller that already has the dependencies can build a presenter without a factory;
  // V is inferred from the call site.
  public static <V extends MyTasksContract.View> MyTasksPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MyTasksPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
