/*
 * Declares the single method through which the popup's injected fields are filled.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

public interface UpdateShippingStatusPopup_GeneratedInjector {
  void injectUpdateShippingStatusPopup(UpdateShippingStatusPopup updateShippingStatusPopup);
}
