/*
 * Declares the one entry point through which the injector fills a HomeNotificationFragment's
 * injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HomeNotificationFragment.class
)
public interface HomeNotificationFragment_GeneratedInjector {
  void injectHomeNotificationFragment(HomeNotificationFragment homeNotificationFragment);
}
