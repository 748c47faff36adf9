/*
 * Factory that hands out an EContractAdapter by calling the module's provider method, which
 * creates a new adapter every time get() is called.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vn.vallatec.taxi.driver.ui.econtract.contract.EContractAdapter;

public final class EContractModule_ProviderEContractAdapterFactory implements Factory<EContractAdapter> {
  private final EContractModule module;

  public EContractModule_ProviderEContractAdapterFactory(EContractModule module) {
    this.module = module;
  }

  @Override
  public EContractAdapter get() {
    return providerEContractAdapter(module);
  }

  public static EContractModule_ProviderEContractAdapterFactory create(EContractModule module) {
    return new EContractModule_ProviderEContractAdapterFactory(module);
  }

  public static EContractAdapter providerEContractAdapter(EContractModule instance) {
    // Throws instead of letting a null return from the module method reach an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providerEContractAdapter());
  }
}
