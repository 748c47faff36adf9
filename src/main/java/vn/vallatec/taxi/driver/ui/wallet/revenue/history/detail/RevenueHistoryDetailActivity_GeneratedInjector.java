/*
 * Declares the hook that injects a RevenueHistoryDetailActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

public interface RevenueHistoryDetailActivity_GeneratedInjector {
  void injectRevenueHistoryDetailActivity(RevenueHistoryDetailActivity revenueHistoryDetailActivity);
}
