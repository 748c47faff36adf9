/*
 * Dagger factory for the module's start-trip presenter binding. get asks the provider for a
 * StartTripPresenter and routes it through the module method, which exposes it as the contract
 * interface. The static create and providerStartTripPresenter give generated components a way to
 * build the factory or run the binding without an instance of this class.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking.StartTripContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking.StartTripPresenter;

public final class CurrentBookingModule_ProviderStartTripPresenterFactory implements Factory<StartTripContract.Presenter<StartTripContract.View>> {
  private final CurrentBookingModule module;

  private final Provider<StartTripPresenter<StartTripContract.View>> presenterProvider;

  public CurrentBookingModule_ProviderStartTripPresenterFactory(CurrentBookingModule module,
      Provider<StartTripPresenter<StartTripContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StartTripContract.Presenter<StartTripContract.View> get() {
    // Asks the provider for a value on every call, so any reuse of the presenter comes from that
    // provider's scoping, not from this factory.
    return providerStartTripPresenter(module, presenterProvider.get());
  }

  public static CurrentBookingModule_ProviderStartTripPresenterFactory create(
      CurrentBookingModule module,
      Provider<StartTripPresenter<StartTripContract.View>> presenterProvider) {
    return new CurrentBookingModule_ProviderStartTripPresenterFactory(module, presenterProvider);
  }

  public static StartTripContract.Presenter<StartTripContract.View> providerStartTripPresenter(
      CurrentBookingModule instance, StartTripPresenter<StartTripContract.View> presenter) {
    // A null return from the module method fails here with NullPointerException rather than
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providerStartTripPresenter(presenter));
  }
}
