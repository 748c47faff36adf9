/*
 * Exposes the wallet support presenter under its contract type. Each get() takes a concrete
 * WalletSupportPresenter from presenterProvider and passes it to WalletModule's provider method.
 * It returns that method's result after a non-null check. create() just wraps the arguments
 * without resolving the provider.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportContract;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportPresenter;

public final class WalletModule_ProviderWalletSupportPresenterFactory implements Factory<WalletSupportContract.Presenter<WalletSupportContract.View>> {
  private final WalletModule module;

  private final Provider<WalletSupportPresenter<WalletSupportContract.View>> presenterProvider;

  public WalletModule_ProviderWalletSupportPresenterFactory(WalletModule module,
      Provider<WalletSupportPresenter<WalletSupportContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WalletSupportContract.Presenter<WalletSupportContract.View> get() {
    // The presenter is resolved lazily here, on each call, not when the factory is built.
    return providerWalletSupportPresenter(module, presenterProvider.get());
  }

  public static WalletModule_ProviderWalletSupportPresenterFactory create(WalletModule module,
      Provider<WalletSupportPresenter<WalletSupportContract.View>> presenterProvider) {
    return new WalletModule_ProviderWalletSupportPresenterFactory(module, presenterProvider);
  }

  public static WalletSupportContract.Presenter<WalletSupportContract.View> providerWalletSupportPresenter(
      WalletModule instance,
      WalletSupportPresenter<WalletSupportContract.View> presenter) {
    // A null from the module raises an exception at provision time.
    return Preconditions.checkNotNullFromProvides(instance.providerWalletSupportPresenter(presenter));
  }
}
