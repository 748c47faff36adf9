/*
 * Builds ReportListLeaderPresenter instances for Dagger. The instance method get resolves a
 * DataManager, a SchedulerProvider and a CompositeDisposable from its three providers and hands
 * them to newInstance, which calls the presenter's constructor. The static create wires the
 * providers into a new factory, and newInstance lets callers build a presenter without providers.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ReportListLeaderPresenter_Factory<V extends ReportListLeaderContract.View> implements Factory<ReportListLeaderPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ReportListLeaderPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ReportListLeaderPresenter<V> get() {
    // Each call asks every provider again. Whether presenters share a DataManager or
    // CompositeDisposable therefore depends on how those providers are scoped, not on this
    // factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ReportListLeaderContract.View> ReportListLeaderPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ReportListLeaderPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends ReportListLeaderContract.View> ReportListLeaderPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ReportListLeaderPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
