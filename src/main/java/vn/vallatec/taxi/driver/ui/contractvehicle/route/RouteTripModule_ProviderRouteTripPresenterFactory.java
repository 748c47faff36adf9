/*
 * Dagger factory for the presenter binding. get() obtains a RouteTripPresenter from its provider
 * and passes it through RouteTripModule.providerRouteTripPresenter, which returns it as the
 * contract type. The result is checked with checkNotNullFromProvides before it is handed out.
 * Whether the same presenter is reused across calls depends on how presenterProvider is scoped,
 * not on this class.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouteTripModule_ProviderRouteTripPresenterFactory implements Factory<RouteTripContract.Presenter<RouteTripContract.View>> {
  private final RouteTripModule module;

  private final Provider<RouteTripPresenter<RouteTripContract.View>> presenterProvider;

  public RouteTripModule_ProviderRouteTripPresenterFactory(RouteTripModule module,
      Provider<RouteTripPresenter<RouteTripContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RouteTripContract.Presenter<RouteTripContract.View> get() {
    return providerRouteTripPresenter(module, presenterProvider.get());
  }

  public static RouteTripModule_ProviderRouteTripPresenterFactory create(
      RouteTripModule module,
      Provider<RouteTripPresenter<RouteTripContract.View>> presenterProvider) {
    return new RouteTripModule_ProviderRouteTripPresenterFactory(module, presenterProvider);
  }

  /**
   * Static form of the binding, usable with an existing module instance and presenter without
   * building a factory.
   */
  public static RouteTripContract.Presenter<RouteTripContract.View> providerRouteTripPresenter(
      RouteTripModule instance, RouteTripPresenter<RouteTripContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerRouteTripPresenter(presenter));
  }
}
