/*
 * Builds quote task presenters from three providers. It supplies a data manager, a scheduler
 * provider and a composite disposable. The static create wraps the providers. The static
 * newInstance builds a presenter straight from concrete values.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class QuoteTaskPresenter_Factory<V extends QuoteTaskContract.View> implements Factory<QuoteTaskPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public QuoteTaskPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public QuoteTaskPresenter<V> get() {
    // This reads each provider again on every call and returns a new presenter, so two calls never
    // share one instance through this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * The view type parameter is only carried through the generics; it does not change which
   * dependencies are used.
   */
  public static <V extends QuoteTaskContract.View> QuoteTaskPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new QuoteTaskPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends QuoteTaskContract.View> QuoteTaskPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new QuoteTaskPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
