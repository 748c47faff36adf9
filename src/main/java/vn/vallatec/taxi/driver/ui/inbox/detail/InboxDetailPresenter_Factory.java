/*
 * Creates InboxDetailPresenter instances for dependency injection. get takes a fresh data manager,
 * scheduler provider and composite disposable from the three providers and passes them to
 * newInstance. Whether those objects are shared between presenters depends only on how the
 * providers are bound.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class InboxDetailPresenter_Factory<V extends InboxDetailContract.View> implements Factory<InboxDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InboxDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Each call builds a new presenter; this factory does not cache one.
   */
  @Override
  public InboxDetailPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static creation method, typed to any view that satisfies the detail contract.
   */
  public static <V extends InboxDetailContract.View> InboxDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InboxDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static constructor call, used by get and by callers that already hold the three dependencies.
   */
  public static <V extends InboxDetailContract.View> InboxDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new InboxDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
