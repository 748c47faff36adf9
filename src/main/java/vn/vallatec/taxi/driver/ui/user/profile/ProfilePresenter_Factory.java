/*
 * Builds ProfilePresenter instances from four providers, one for each constructor argument. get()
 * reads every provider again and constructs a new presenter on each call. create wraps a set of
 * providers into a factory. newInstance builds a presenter directly from concrete values, so both
 * paths end in the same constructor.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ProfilePresenter_Factory<V extends ProfileContract.View> implements Factory<ProfilePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Context> contextProvider;

  public ProfilePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfilePresenter<V> get() {
    // The provider values must be passed in the order of the ProfilePresenter constructor: data
    // manager, scheduler provider, disposable container, then context. Swapping the two
    // non-Context providers of different types would not compile, but the order still has to
    // follow that signature.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that takes the place of the constructor. V stays generic, so one factory
   * shape serves any ProfileContract.View.
   */
  public static <V extends ProfileContract.View> ProfilePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    return new ProfilePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, contextProvider);
  }

  /**
   * Constructs the presenter without providers, for callers that already hold the four
   * dependencies.
   */
  public static <V extends ProfileContract.View> ProfilePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable, Context context) {
    return new ProfilePresenter<V>(dataManager, schedulerProvider, compositeDisposable, context);
  }
}
