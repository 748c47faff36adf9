/*
 * Wraps the module's adapter method as a Factory. Each get() calls providerTripTransferListAdapter
 * on the stored module, so every call yields a new adapter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripTransferListModule_ProviderTripTransferListAdapterFactory implements Factory<TripTransferListAdapter> {
  private final TripTransferListModule module;

  public TripTransferListModule_ProviderTripTransferListAdapterFactory(
      TripTransferListModule module) {
    this.module = module;
  }

  @Override
  public TripTransferListAdapter get() {
    return providerTripTransferListAdapter(module);
  }

  public static TripTransferListModule_ProviderTripTransferListAdapterFactory create(
      TripTransferListModule module) {
    return new TripTransferListModule_ProviderTripTransferListAdapterFactory(module);
  }

  public static TripTransferListAdapter providerTripTransferListAdapter(
      TripTransferListModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // the injected field.
    return Preconditions.checkNotNullFromProvides(instance.providerTripTransferListAdapter());
  }
}
