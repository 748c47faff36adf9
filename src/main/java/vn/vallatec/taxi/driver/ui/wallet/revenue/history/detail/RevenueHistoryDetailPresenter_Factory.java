/*
 * Builds presenters for injection. The constructor and create only store three providers, and each
 * get call pulls values from them and constructs a new RevenueHistoryDetailPresenter through
 * newInstance.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * The type parameter only carries the view type through to the presenter; nothing in this class
 * depends on it.
 */
public final class RevenueHistoryDetailPresenter_Factory<V extends RevenueHistoryDetailContract.View> implements Factory<RevenueHistoryDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Stores the providers without calling them, so no dependency is obtained until get runs.
   */
  public RevenueHistoryDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RevenueHistoryDetailPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RevenueHistoryDetailContract.View> RevenueHistoryDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RevenueHistoryDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static shortcut used by get; it can also be called directly with ready values instead of
   * providers.
   */
  public static <V extends RevenueHistoryDetailContract.View> RevenueHistoryDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RevenueHistoryDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
