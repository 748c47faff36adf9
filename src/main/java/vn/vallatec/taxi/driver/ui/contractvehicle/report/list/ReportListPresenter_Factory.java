/*
 * Builds ReportListPresenter instances for Dagger. The factory holds three providers, and on each
 * get() it pulls a DataManager, a SchedulerProvider and a CompositeDisposable from them. It passes
 * these to the presenter constructor through newInstance. The type parameter V only carries the
 * view type through, and nothing in the factory depends on it.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ReportListPresenter_Factory<V extends ReportListContract.View> implements Factory<ReportListPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ReportListPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ReportListPresenter<V> get() {
    // Every call asks each provider again, so whether instances are shared depends on how those
    // providers are scoped, not on this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ReportListContract.View> ReportListPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ReportListPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a presenter without going
   * through providers.
   */
  public static <V extends ReportListContract.View> ReportListPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ReportListPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
