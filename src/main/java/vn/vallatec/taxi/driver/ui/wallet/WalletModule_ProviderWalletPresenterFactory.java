/*
 * Binds WalletContract.Presenter for injection by passing the concrete WalletPresenter from
 * presenterProvider through WalletModule's provider method on each get(). The static helper
 * performs the module call and throws on a null result, so the contract binding is never null.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProviderWalletPresenterFactory implements Factory<WalletContract.Presenter<WalletContract.View>> {
  private final WalletModule module;

  private final Provider<WalletPresenter<WalletContract.View>> presenterProvider;

  public WalletModule_ProviderWalletPresenterFactory(WalletModule module,
      Provider<WalletPresenter<WalletContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WalletContract.Presenter<WalletContract.View> get() {
    // The concrete presenter comes from the provider on every call, so sharing between callers
    // depends on that provider's scope.
    return providerWalletPresenter(module, presenterProvider.get());
  }

  public static WalletModule_ProviderWalletPresenterFactory create(WalletModule module,
      Provider<WalletPresenter<WalletContract.View>> presenterProvider) {
    return new WalletModule_ProviderWalletPresenterFactory(module, presenterProvider);
  }

  public static WalletContract.Presenter<WalletContract.View> providerWalletPresenter(
      WalletModule instance, WalletPresenter<WalletContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerWalletPresenter(presenter));
  }
}
