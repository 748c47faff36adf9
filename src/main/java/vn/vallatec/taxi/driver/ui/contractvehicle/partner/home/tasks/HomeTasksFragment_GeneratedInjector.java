/*
 * Declares the hook through which the generated component injects a HomeTasksFragment.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

public interface HomeTasksFragment_GeneratedInjector {
  void injectHomeTasksFragment(HomeTasksFragment homeTasksFragment);
}
