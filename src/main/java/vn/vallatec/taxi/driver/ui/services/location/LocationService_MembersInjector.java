/*
 * Fills the presenter, composite disposable and scheduler provider fields of an already
 * constructed LocationService by direct assignment. injectMembers asks each provider for one value
 * and stores it through the three static setters, presenter first. The setters can also be called
 * on their own with values the caller already holds.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<LocationServiceContract.Presenter<LocationServiceContract.View>> mPresenterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LocationService_MembersInjector(
      Provider<LocationServiceContract.Presenter<LocationServiceContract.View>> mPresenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; no provider is called until
   * injectMembers runs.
   */
  public static MembersInjector<LocationService> create(
      Provider<LocationServiceContract.Presenter<LocationServiceContract.View>> mPresenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LocationService_MembersInjector(mPresenterProvider, compositeDisposableProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    // Each provider is queried on every injection, so two services share a presenter only if the
    // provider returns the same one.
    injectMPresenter(instance, mPresenterProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectMPresenter(LocationService instance,
      LocationServiceContract.Presenter<LocationServiceContract.View> mPresenter) {
    // Writes straight to the field, which therefore must be accessible from this package rather
    // than private.
    instance.mPresenter = mPresenter;
  }

  public static void injectCompositeDisposable(LocationService instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  public static void injectSchedulerProvider(LocationService instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
