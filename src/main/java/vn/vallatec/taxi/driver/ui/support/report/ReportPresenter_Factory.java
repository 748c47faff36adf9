/*
 * Creates ReportPresenter instances for dependency injection from three providers: the data
 * manager, the scheduler provider and the composite disposable. create wraps the providers in a
 * factory. get asks each provider for a value at the time of the call and passes the results to
 * newInstance, which calls the injectable constructor. Each call to get builds a new presenter.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportPresenter_Factory<V extends ReportContract.View> implements Factory<ReportPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ReportPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ReportPresenter<V> get() {
    // A new presenter on each call; whether its dependencies are shared depends on the providers
    // given.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ReportContract.View> ReportPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ReportPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Lets callers build a presenter from ready values without going through providers.
  public static <V extends ReportContract.View> ReportPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ReportPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
