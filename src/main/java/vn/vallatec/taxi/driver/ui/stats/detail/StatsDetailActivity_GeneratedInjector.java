/*
 * Declares the single method that injects dependencies into StatsDetailActivity.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

public interface StatsDetailActivity_GeneratedInjector {
  void injectStatsDetailActivity(StatsDetailActivity statsDetailActivity);
}
