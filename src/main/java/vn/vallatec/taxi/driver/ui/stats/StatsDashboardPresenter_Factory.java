/*
 * Builds StatsDashboardPresenter instances for injection: the three Providers are stored at
 * construction, and each get() asks every one of them for a value and passes the results, in
 * constructor order, to newInstance. create is a static equivalent of the constructor, and
 * newInstance builds a presenter from values already in hand. The view type V only carries through
 * to the presenter's type and changes no runtime behaviour.
 */
package vn.vallatec.taxi.driver.ui.stats;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatsDashboardPresenter_Factory<V extends StatsDashboardContract.View> implements Factory<StatsDashboardPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StatsDashboardPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StatsDashboardPresenter<V> get() {
    // The providers are queried on each call, so two presenters share dependencies only if those
    // providers return the same objects.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StatsDashboardContract.View> StatsDashboardPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StatsDashboardPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends StatsDashboardContract.View> StatsDashboardPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new StatsDashboardPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
