package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

public interface RevenueHistoryActivity_GeneratedInjector {
  void injectRevenueHistoryActivity(RevenueHistoryActivity revenueHistoryActivity);
}
