/*
 * Dagger factory for SearchAddressPresenter, fed by providers of the DataManager,
 * SchedulerProvider and CompositeDisposable. create wraps the providers, get builds a presenter
 * from them, and newInstance builds one from values already in hand.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class SearchAddressPresenter_Factory<V extends SearchAddressContract.View> implements Factory<SearchAddressPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SearchAddressPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SearchAddressPresenter<V> get() {
    // Reads every provider on each call, so each get returns a new presenter. Whether the three
    // dependencies are shared is decided by the providers.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SearchAddressContract.View> SearchAddressPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SearchAddressPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Used by get, and also callable without providers. V only fixes the presenter's view type.
   */
  public static <V extends SearchAddressContract.View> SearchAddressPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SearchAddressPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
