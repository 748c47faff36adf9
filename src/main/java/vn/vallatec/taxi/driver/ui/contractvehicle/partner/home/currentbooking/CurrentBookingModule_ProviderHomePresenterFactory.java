/*
 * Dagger factory for the module's home presenter binding. get obtains a HomePresenter from its
 * provider and passes it through the module method. create and the static providerHomePresenter
 * let generated components build the factory or call the binding directly.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home.HomeContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home.HomePresenter;

public final class CurrentBookingModule_ProviderHomePresenterFactory implements Factory<HomeContract.Presenter<HomeContract.View>> {
  private final CurrentBookingModule module;

  private final Provider<HomePresenter<HomeContract.View>> presenterProvider;

  public CurrentBookingModule_ProviderHomePresenterFactory(CurrentBookingModule module,
      Provider<HomePresenter<HomeContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeContract.Presenter<HomeContract.View> get() {
    // Asks the provider for a value on every call; whether that value is a new presenter depends
    // on how that provider is scoped.
    return providerHomePresenter(module, presenterProvider.get());
  }

  public static CurrentBookingModule_ProviderHomePresenterFactory create(CurrentBookingModule module,
      Provider<HomePresenter<HomeContract.View>> presenterProvider) {
    return new CurrentBookingModule_ProviderHomePresenterFactory(module, presenterProvider);
  }

  public static HomeContract.Presenter<HomeContract.View> providerHomePresenter(
      CurrentBookingModule instance, HomePresenter<HomeContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providerHomePresenter(presenter));
  }
}
