/*
 * Dagger factory that builds TaxiServingPresenter instances from three providers: a DataManager, a
 * SchedulerProvider and a CompositeDisposable. An instance holds the providers and builds a
 * presenter through get. The static create wraps providers in a factory. The static newInstance
 * builds a presenter straight from values already in hand.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TaxiServingPresenter_Factory<V extends TaxiServingContract.View> implements Factory<TaxiServingPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TaxiServingPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TaxiServingPresenter<V> get() {
    // Each call reads all three providers and builds a fresh presenter. Whether the data manager
    // or the disposable is shared between presenters depends on the providers, not on this
    // factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TaxiServingContract.View> TaxiServingPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TaxiServingPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * get builds through this method, and it can also be called without any providers; the type
   * argument V is only carried through to the presenter.
   */
  public static <V extends TaxiServingContract.View> TaxiServingPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TaxiServingPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
