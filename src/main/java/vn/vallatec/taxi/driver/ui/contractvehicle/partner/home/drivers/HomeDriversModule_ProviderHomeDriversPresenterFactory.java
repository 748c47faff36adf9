/*
 * Supplies the presenter contract by taking a HomeDriversPresenter from its provider and passing
 * it through the module's provider method. The module returns the same object, typed as the
 * contract.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeDriversModule_ProviderHomeDriversPresenterFactory implements Factory<HomeDriversContract.Presenter<HomeDriversContract.View>> {
  private final HomeDriversModule module;

  private final Provider<HomeDriversPresenter<HomeDriversContract.View>> presenterProvider;

  public HomeDriversModule_ProviderHomeDriversPresenterFactory(HomeDriversModule module,
      Provider<HomeDriversPresenter<HomeDriversContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeDriversContract.Presenter<HomeDriversContract.View> get() {
    // Takes a presenter from presenterProvider on every call, so whether two calls share one
    // presenter depends on that provider alone.
    return providerHomeDriversPresenter(module, presenterProvider.get());
  }

  public static HomeDriversModule_ProviderHomeDriversPresenterFactory create(HomeDriversModule module,
      Provider<HomeDriversPresenter<HomeDriversContract.View>> presenterProvider) {
    return new HomeDriversModule_ProviderHomeDriversPresenterFactory(module, presenterProvider);
  }

  public static HomeDriversContract.Presenter<HomeDriversContract.View> providerHomeDriversPresenter(
      HomeDriversModule instance, HomeDriversPresenter<HomeDriversContract.View> presenter) {
    // The module's result is checked for null, so a null presenter fails here and not later in the
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.providerHomeDriversPresenter(presenter));
  }
}
