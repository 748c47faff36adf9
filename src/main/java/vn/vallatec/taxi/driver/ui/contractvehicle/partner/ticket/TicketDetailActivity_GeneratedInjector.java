/*
 * Interface through which Hilt injects members into a TicketDetailActivity instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

public interface TicketDetailActivity_GeneratedInjector {
  void injectTicketDetailActivity(TicketDetailActivity ticketDetailActivity);
}
