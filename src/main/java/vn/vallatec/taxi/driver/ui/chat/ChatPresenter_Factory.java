/*
 * Builds ChatPresenter instances from three providers. Each get() fetches the data manager,
 * scheduler provider and disposable container again and constructs a new presenter, so the factory
 * itself keeps no presenter.
 */
package vn.vallatec.taxi.driver.ui.chat;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ChatPresenter_Factory<V extends ChatContract.View> implements Factory<ChatPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ChatPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChatPresenter<V> get() {
    // All three dependencies are fetched on every call; if their providers are unscoped, each
    // presenter gets its own CompositeDisposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * The type parameter is inferred at the call site, so one factory shape serves any
   * ChatContract.View subtype.
   */
  public static <V extends ChatContract.View> ChatPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ChatPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Constructs a presenter directly from ready dependencies, without going through providers.
   */
  public static <V extends ChatContract.View> ChatPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ChatPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
