/*
 * Factory for the terms-of-e-contract presenter binding. get() first asks the presenter provider
 * for a concrete TermOfEContractPresenter. It then passes that presenter through the module's
 * binding method, which returns it typed as the Presenter interface. The static create and
 * providerTermOfEContractPresenter methods let callers build the factory or run the binding
 * without holding a factory instance.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.econtract.terms.TermOfEContractPresenter;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContract;

public final class EContractModule_ProviderTermOfEContractPresenterFactory implements Factory<TermsOfEContract.Presenter<TermsOfEContract.View>> {
  private final EContractModule module;

  private final Provider<TermOfEContractPresenter<TermsOfEContract.View>> presenterProvider;

  public EContractModule_ProviderTermOfEContractPresenterFactory(EContractModule module,
      Provider<TermOfEContractPresenter<TermsOfEContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TermsOfEContract.Presenter<TermsOfEContract.View> get() {
    // The factory keeps no presenter of its own; whether repeated calls share one instance depends
    // only on the injected provider.
    return providerTermOfEContractPresenter(module, presenterProvider.get());
  }

  public static EContractModule_ProviderTermOfEContractPresenterFactory create(EContractModule module,
      Provider<TermOfEContractPresenter<TermsOfEContract.View>> presenterProvider) {
    return new EContractModule_ProviderTermOfEContractPresenterFactory(module, presenterProvider);
  }

  public static TermsOfEContract.Presenter<TermsOfEContract.View> providerTermOfEContractPresenter(EContractModule instance,
      TermOfEContractPresenter<TermsOfEContract.View> presenter) {
    // Fails fast with an exception if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerTermOfEContractPresenter(presenter));
  }
}
