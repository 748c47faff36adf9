/*
 * Declares the method through which Hilt injects PartnerInboxActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

public interface PartnerInboxActivity_GeneratedInjector {
  void injectPartnerInboxActivity(PartnerInboxActivity partnerInboxActivity);
}
