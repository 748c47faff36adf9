/*
 * Dagger factory for the presenter interface. Each get first resolves a TicketDetailPresenter from
 * presenterProvider, then passes it through the module's binding method, which returns it
 * unchanged under the interface type. Whether repeated gets return one presenter or new ones
 * depends on presenterProvider.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketDetailModule_ProviderTicketDetailPresenterFactory implements Factory<TicketDetailContract.Presenter<TicketDetailContract.View>> {
  private final TicketDetailModule module;

  private final Provider<TicketDetailPresenter<TicketDetailContract.View>> presenterProvider;

  public TicketDetailModule_ProviderTicketDetailPresenterFactory(TicketDetailModule module,
      Provider<TicketDetailPresenter<TicketDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TicketDetailContract.Presenter<TicketDetailContract.View> get() {
    // The concrete presenter is resolved on each call, not once in the constructor.
    return providerTicketDetailPresenter(module, presenterProvider.get());
  }

  public static TicketDetailModule_ProviderTicketDetailPresenterFactory create(
      TicketDetailModule module,
      Provider<TicketDetailPresenter<TicketDetailContract.View>> presenterProvider) {
    return new TicketDetailModule_ProviderTicketDetailPresenterFactory(module, presenterProvider);
  }

  public static TicketDetailContract.Presenter<TicketDetailContract.View> providerTicketDetailPresenter(
      TicketDetailModule instance,
      TicketDetailPresenter<TicketDetailContract.View> presenter) {
    // Throws if the binding returns null, so injection fails early rather than leaving mPresenter
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providerTicketDetailPresenter(presenter));
  }
}
