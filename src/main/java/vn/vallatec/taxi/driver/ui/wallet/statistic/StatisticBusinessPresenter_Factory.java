/*
 * Builds StatisticBusinessPresenter instances for Dagger's Factory interface. The three providers
 * are stored when the factory is built and are only queried in get(), which passes their values to
 * newInstance. Each get() therefore returns a new presenter, and the presenters share dependencies
 * only if the providers return the same objects. create and newInstance are static entry points
 * that build the factory or a presenter directly.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
  "rawtypes",
  "unchecked"
})
public final class StatisticBusinessPresenter_Factory<V extends StatisticBusinessContract.View> implements Factory<StatisticBusinessPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  // The providers are stored without being called, so no dependency is created until get() runs.
  public StatisticBusinessPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StatisticBusinessPresenter<V> get() {
    // Arguments follow the presenter constructor's order: data manager, scheduler provider,
    // composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StatisticBusinessContract.View> StatisticBusinessPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StatisticBusinessPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends StatisticBusinessContract.View> StatisticBusinessPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider provider,
      CompositeDisposable compositeDisposable) {
    return new StatisticBusinessPresenter<V>(dataManager, provider, compositeDisposable);
  }
}
