/*
 * One-method interface that takes a PartnerInboxDetailActivity whose @Inject fields are to be
 * filled.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.detail;

public interface PartnerInboxDetailActivity_GeneratedInjector {
  void injectPartnerInboxDetailActivity(PartnerInboxDetailActivity partnerInboxDetailActivity);
}
