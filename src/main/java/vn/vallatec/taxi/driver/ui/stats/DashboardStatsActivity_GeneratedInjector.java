/*
 * Declares the entry point that injects a DashboardStatsActivity instance.
 */
package vn.vallatec.taxi.driver.ui.stats;

public interface DashboardStatsActivity_GeneratedInjector {
  void injectDashboardStatsActivity(DashboardStatsActivity dashboardStatsActivity);
}
