/*
 * Builds TaxiFinishPresenter instances for injection. Each get call reads all three providers and
 * passes the values to newInstance, so every call yields a new presenter. create wraps a set of
 * providers into a factory, and newInstance lets a caller build the presenter directly from
 * dependencies it already holds.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiFinishPresenter_Factory<V extends TaxiFinishContract.View> implements Factory<TaxiFinishPresenter<V>> {
  // The three provider fields are read in constructor order: data manager, scheduler provider,
  // then composite disposable.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TaxiFinishPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TaxiFinishPresenter<V> get() {
    // No caching here, so two get calls produce two presenters, each holding whatever disposable
    // its provider returns.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // The view type V is only a compile-time choice; one factory can be declared for any
  // TaxiFinishContract.View subtype.
  public static <V extends TaxiFinishContract.View> TaxiFinishPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TaxiFinishPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Forwards the three dependencies to the presenter constructor, which passes them all on to
  // BasePresenter.
  public static <V extends TaxiFinishContract.View> TaxiFinishPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TaxiFinishPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
