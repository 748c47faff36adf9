/*
 * Dagger factory that gets a SeatAdapter by calling the module's provider method on every get,
 * with no caching.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketDetailModule_ProviderSeatAdapterFactory implements Factory<SeatAdapter> {
  private final TicketDetailModule module;

  public TicketDetailModule_ProviderSeatAdapterFactory(TicketDetailModule module) {
    this.module = module;
  }

  @Override
  public SeatAdapter get() {
    return providerSeatAdapter(module);
  }

  public static TicketDetailModule_ProviderSeatAdapterFactory create(TicketDetailModule module) {
    return new TicketDetailModule_ProviderSeatAdapterFactory(module);
  }

  public static SeatAdapter providerSeatAdapter(TicketDetailModule instance) {
    // Throws when the module method returns null, instead of handing null to the activity.
    return Preconditions.checkNotNullFromProvides(instance.providerSeatAdapter());
  }
}
