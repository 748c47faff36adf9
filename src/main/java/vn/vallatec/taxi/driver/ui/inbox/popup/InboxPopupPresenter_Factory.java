/*
 * Creates InboxPopupPresenter instances for dependency injection. get takes a data manager,
 * scheduler provider and composite disposable from the three providers and passes them to
 * newInstance, building a new presenter on every call.
 */
package vn.vallatec.taxi.driver.ui.inbox.popup;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Typed to any view that satisfies the popup contract, matching the presenter's own type
 * parameter.
 */
public final class InboxPopupPresenter_Factory<V extends InboxPopupContract.View> implements Factory<InboxPopupPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InboxPopupPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InboxPopupPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static creation method that wraps the three providers in a new factory.
   */
  public static <V extends InboxPopupContract.View> InboxPopupPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InboxPopupPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static constructor call, used by get and by callers that already hold the three dependencies.
   */
  public static <V extends InboxPopupContract.View> InboxPopupPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new InboxPopupPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
