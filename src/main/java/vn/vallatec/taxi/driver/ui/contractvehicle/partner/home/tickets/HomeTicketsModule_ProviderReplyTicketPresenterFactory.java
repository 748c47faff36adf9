/*
 * Adapts a ReplyTicketPresenter into the ReplyTicketContract.Presenter binding through
 * HomeTicketsModule. get() pulls a presenter from presenterProvider, hands it to the module's
 * providerReplyTicketPresenter method, and returns the result after a null check.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketPresenter;

public final class HomeTicketsModule_ProviderReplyTicketPresenterFactory implements Factory<ReplyTicketContract.Presenter<ReplyTicketContract.View>> {
  /**
   * The module instance whose method performs the conversion; every get() call reuses it.
   */
  private final HomeTicketsModule module;

  private final Provider<ReplyTicketPresenter<ReplyTicketContract.View>> presenterProvider;

  public HomeTicketsModule_ProviderReplyTicketPresenterFactory(HomeTicketsModule module,
      Provider<ReplyTicketPresenter<ReplyTicketContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReplyTicketContract.Presenter<ReplyTicketContract.View> get() {
    // Each call asks presenterProvider again, so whether callers share one presenter depends on
    // that provider's scoping.
    return providerReplyTicketPresenter(module, presenterProvider.get());
  }

  public static HomeTicketsModule_ProviderReplyTicketPresenterFactory create(
      HomeTicketsModule module,
      Provider<ReplyTicketPresenter<ReplyTicketContract.View>> presenterProvider) {
    return new HomeTicketsModule_ProviderReplyTicketPresenterFactory(module, presenterProvider);
  }

  public static ReplyTicketContract.Presenter<ReplyTicketContract.View> providerReplyTicketPresenter(
      HomeTicketsModule instance,
      ReplyTicketPresenter<ReplyTicketContract.View> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null presenter reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providerReplyTicketPresenter(presenter));
  }
}
