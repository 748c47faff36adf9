/*
 * Supplies a SearchAddressAdapter by calling the module's adapter method on every get(), so each
 * request gets whatever that method returns, here a new adapter. No provider is stored because the
 * method takes no arguments.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiServingModule_ProviderSearchAddressAdapterFactory implements Factory<SearchAddressAdapter> {
  private final TaxiServingModule module;

  public TaxiServingModule_ProviderSearchAddressAdapterFactory(TaxiServingModule module) {
    this.module = module;
  }

  @Override
  public SearchAddressAdapter get() {
    return providerSearchAddressAdapter(module);
  }

  public static TaxiServingModule_ProviderSearchAddressAdapterFactory create(
      TaxiServingModule module) {
    return new TaxiServingModule_ProviderSearchAddressAdapterFactory(module);
  }

  public static SearchAddressAdapter providerSearchAddressAdapter(TaxiServingModule instance) {
    // A null from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providerSearchAddressAdapter());
  }
}
