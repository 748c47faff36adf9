/*
 * Supplies the contract-typed presenter to Dagger. get takes a PartnerInboxPresenter from its
 * provider and passes it to the module, which returns the same object typed as the contract
 * interface. No presenter is built here; this factory only casts it to the contract type.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerInboxModule_ProviderPartnerInboxPresenterFactory implements Factory<PartnerInboxContract.Presenter<PartnerInboxContract.View>> {
  private final PartnerInboxModule module;

  private final Provider<PartnerInboxPresenter<PartnerInboxContract.View>> presenterProvider;

  public PartnerInboxModule_ProviderPartnerInboxPresenterFactory(PartnerInboxModule module,
      Provider<PartnerInboxPresenter<PartnerInboxContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PartnerInboxContract.Presenter<PartnerInboxContract.View> get() {
    return providerPartnerInboxPresenter(module, presenterProvider.get());
  }

  public static PartnerInboxModule_ProviderPartnerInboxPresenterFactory create(
      PartnerInboxModule module,
      Provider<PartnerInboxPresenter<PartnerInboxContract.View>> presenterProvider) {
    return new PartnerInboxModule_ProviderPartnerInboxPresenterFactory(module, presenterProvider);
  }

  public static PartnerInboxContract.Presenter<PartnerInboxContract.View> providerPartnerInboxPresenter(
      PartnerInboxModule instance,
      PartnerInboxPresenter<PartnerInboxContract.View> presenter) {
    // If the module's method returns null, checkNotNullFromProvides throws, so consumers never
    // receive null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.providerPartnerInboxPresenter(presenter));
  }
}
