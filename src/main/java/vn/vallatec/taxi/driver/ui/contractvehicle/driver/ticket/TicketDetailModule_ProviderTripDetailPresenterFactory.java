/*
 * Dagger factory for the contract-typed presenter. get() obtains a TicketDetailPresenter from its
 * provider and hands it to TicketDetailModule.providerTripDetailPresenter, which returns the same
 * object typed as TicketDetailContract.Presenter. The module instance is kept only so that binding
 * method can be called.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketDetailModule_ProviderTripDetailPresenterFactory implements Factory<TicketDetailContract.Presenter<TicketDetailContract.View>> {
  private final TicketDetailModule module;

  private final Provider<TicketDetailPresenter<TicketDetailContract.View>> presenterProvider;

  public TicketDetailModule_ProviderTripDetailPresenterFactory(
      TicketDetailModule module,
      Provider<TicketDetailPresenter<TicketDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TicketDetailContract.Presenter<TicketDetailContract.View> get() {
    // The module method returns its argument unchanged, so whether successive calls give the same
    // presenter depends entirely on presenterProvider.
    return providerTripDetailPresenter(module, presenterProvider.get());
  }

  public static TicketDetailModule_ProviderTripDetailPresenterFactory create(
      TicketDetailModule module,
      Provider<TicketDetailPresenter<TicketDetailContract.View>> presenterProvider) {
    return new TicketDetailModule_ProviderTripDetailPresenterFactory(module, presenterProvider);
  }

  public static TicketDetailContract.Presenter<TicketDetailContract.View> providerTripDetailPresenter(
      TicketDetailModule instance,
      TicketDetailPresenter<TicketDetailContract.View> presenter) {
    // A null from the module method is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providerTripDetailPresenter(presenter));
  }
}
