/*
 * Dagger MembersInjector that fills ReplyTicketDialog's mPresenter field with a presenter taken
 * from mPresenterProvider.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyTicketDialog_MembersInjector implements MembersInjector<ReplyTicketDialog> {
  private final Provider<ReplyTicketContract.Presenter<ReplyTicketContract.View>> mPresenterProvider;

  public ReplyTicketDialog_MembersInjector(
      Provider<ReplyTicketContract.Presenter<ReplyTicketContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReplyTicketDialog> create(
      Provider<ReplyTicketContract.Presenter<ReplyTicketContract.View>> mPresenterProvider) {
    return new ReplyTicketDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyTicketDialog instance) {
    // Reads the provider afresh on each injection; the field has no access modifier, so this class
    // in the same package can assign it directly.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReplyTicketDialog instance,
      ReplyTicketContract.Presenter<ReplyTicketContract.View> mPresenter) {
    // Static, so an injector can set the field with an already resolved presenter and bypass the
    // provider.
    instance.mPresenter = mPresenter;
  }
}
