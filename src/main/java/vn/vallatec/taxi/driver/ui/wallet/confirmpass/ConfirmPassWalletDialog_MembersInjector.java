/*
 * Injects the dialog's presenter field from a provider. Each injectMembers call takes one
 * presenter and writes it straight into the package-visible field.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmPassWalletDialog_MembersInjector implements MembersInjector<ConfirmPassWalletDialog> {
  private final Provider<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> mPresenterProvider;

  public ConfirmPassWalletDialog_MembersInjector(
      Provider<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConfirmPassWalletDialog> create(
      Provider<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> mPresenterProvider) {
    return new ConfirmPassWalletDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmPassWalletDialog instance) {
    // Each call asks the provider again, so whether two dialogs share one presenter depends on how
    // the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * This static form lets a caller assign a presenter it already holds without going through a
   * provider.
   */
  public static void injectMPresenter(ConfirmPassWalletDialog instance,
      ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
