/*
 * Builds SupportDetailPresenter instances for Dagger. The three dependency providers are stored at
 * construction. Each get() asks them for a data manager, a scheduler provider and a
 * CompositeDisposable in that order, and passes the values to the constructor through newInstance.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportDetailPresenter_Factory<V extends SupportDetailContract.View> implements Factory<SupportDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SupportDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SupportDetailPresenter<V> get() {
    // A new presenter is built on every call. Whether its dependencies are shared with other
    // presenters depends only on what the providers return.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SupportDetailContract.View> SupportDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SupportDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // This builds the presenter from values already in hand, skipping the stored providers. V only
  // types the result.
  public static <V extends SupportDetailContract.View> SupportDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SupportDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
