/*
 * Dagger factory for SeatDiagramAdapter: each get calls the module's provider method again, so
 * every request gets the module's fresh instance and nothing is cached here.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketDetailModule_ProviderSeatDiagramAdapterFactory implements Factory<SeatDiagramAdapter> {
  private final TicketDetailModule module;

  public TicketDetailModule_ProviderSeatDiagramAdapterFactory(TicketDetailModule module) {
    this.module = module;
  }

  @Override
  public SeatDiagramAdapter get() {
    return providerSeatDiagramAdapter(module);
  }

  public static TicketDetailModule_ProviderSeatDiagramAdapterFactory create(
      TicketDetailModule module) {
    return new TicketDetailModule_ProviderSeatDiagramAdapterFactory(module);
  }

  public static SeatDiagramAdapter providerSeatDiagramAdapter(TicketDetailModule instance) {
    // Fails right away with an exception if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerSeatDiagramAdapter());
  }
}
