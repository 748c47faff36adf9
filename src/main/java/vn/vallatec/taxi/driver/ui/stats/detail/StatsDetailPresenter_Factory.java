/*
 * Builds StatsDetailPresenter instances for injection: the constructor keeps three Providers, and
 * each get() takes one value from each and hands them, in constructor order, to newInstance.
 * create is a static equivalent of the constructor, and newInstance builds a presenter straight
 * from values the caller already has. V only fixes the presenter's view type and changes nothing
 * at runtime.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatsDetailPresenter_Factory<V extends StatsDetailContract.View> implements Factory<StatsDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StatsDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StatsDetailPresenter<V> get() {
    // Each call queries all three providers again, so presenters share a DataManager or
    // CompositeDisposable only if those providers hand back the same object.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StatsDetailContract.View> StatsDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StatsDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends StatsDetailContract.View> StatsDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new StatsDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
