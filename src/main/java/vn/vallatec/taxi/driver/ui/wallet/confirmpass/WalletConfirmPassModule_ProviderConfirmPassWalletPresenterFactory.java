/*
 * Supplies the presenter interface by passing a ConfirmPassWalletPresenter from its provider
 * through the module's provides method. get() fetches a presenter on each call and returns
 * whatever the module hands back.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletConfirmPassModule_ProviderConfirmPassWalletPresenterFactory implements Factory<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> {
  private final WalletConfirmPassModule module;

  private final Provider<ConfirmPassWalletPresenter<ConfirmPassWalletContract.View>> presenterProvider;

  public WalletConfirmPassModule_ProviderConfirmPassWalletPresenterFactory(
      WalletConfirmPassModule module,
      Provider<ConfirmPassWalletPresenter<ConfirmPassWalletContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> get() {
    return providerConfirmPassWalletPresenter(module, presenterProvider.get());
  }

  /**
   * Pairs one module instance with the presenter provider; the same module is reused for every
   * get().
   */
  public static WalletConfirmPassModule_ProviderConfirmPassWalletPresenterFactory create(
      WalletConfirmPassModule module,
      Provider<ConfirmPassWalletPresenter<ConfirmPassWalletContract.View>> presenterProvider) {
    return new WalletConfirmPassModule_ProviderConfirmPassWalletPresenterFactory(module, presenterProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a null binding fails at
   * the point of injection rather than later.
   */
  public static ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> providerConfirmPassWalletPresenter(
      WalletConfirmPassModule instance,
      ConfirmPassWalletPresenter<ConfirmPassWalletContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerConfirmPassWalletPresenter(presenter));
  }
}
