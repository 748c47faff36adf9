/*
 * Supplies the presenter contract by pulling a LocationServicePresenter from its provider and
 * passing it through the module's binding method. get delegates to the static helper below. That
 * helper calls the module and rejects a null result with Preconditions.checkNotNullFromProvides.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationServiceModule_ProviderLocationServicePresenterFactory implements Factory<LocationServiceContract.Presenter<LocationServiceContract.View>> {
  private final LocationServiceModule module;

  private final Provider<LocationServicePresenter<LocationServiceContract.View>> presenterProvider;

  public LocationServiceModule_ProviderLocationServicePresenterFactory(LocationServiceModule module,
      Provider<LocationServicePresenter<LocationServiceContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LocationServiceContract.Presenter<LocationServiceContract.View> get() {
    // The presenter provider is queried on each get, so callers share a presenter only if that
    // provider hands back the same one.
    return providerLocationServicePresenter(module, presenterProvider.get());
  }

  public static LocationServiceModule_ProviderLocationServicePresenterFactory create(
      LocationServiceModule module,
      Provider<LocationServicePresenter<LocationServiceContract.View>> presenterProvider) {
    return new LocationServiceModule_ProviderLocationServicePresenterFactory(module, presenterProvider);
  }

  public static LocationServiceContract.Presenter<LocationServiceContract.View> providerLocationServicePresenter(
      LocationServiceModule instance,
      LocationServicePresenter<LocationServiceContract.View> presenter) {
    // A null from the module's method throws here instead of being returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providerLocationServicePresenter(presenter));
  }
}
