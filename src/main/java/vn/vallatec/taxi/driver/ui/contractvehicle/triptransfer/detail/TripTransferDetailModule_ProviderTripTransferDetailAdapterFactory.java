/*
 * Produces the adapter by calling the module's provider method on every get, so each request
 * yields a new adapter. A null return from that method fails at once in checkNotNullFromProvides.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripTransferDetailModule_ProviderTripTransferDetailAdapterFactory implements Factory<TripTransferDetailAdapter> {
  private final TripTransferDetailModule module;

  public TripTransferDetailModule_ProviderTripTransferDetailAdapterFactory(
      TripTransferDetailModule module) {
    this.module = module;
  }

  @Override
  public TripTransferDetailAdapter get() {
    return providerTripTransferDetailAdapter(module);
  }

  public static TripTransferDetailModule_ProviderTripTransferDetailAdapterFactory create(
      TripTransferDetailModule module) {
    return new TripTransferDetailModule_ProviderTripTransferDetailAdapterFactory(module);
  }

  /**
   * Builds an adapter from a module without needing a factory instance.
   */
  public static TripTransferDetailAdapter providerTripTransferDetailAdapter(
      TripTransferDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerTripTransferDetailAdapter());
  }
}
