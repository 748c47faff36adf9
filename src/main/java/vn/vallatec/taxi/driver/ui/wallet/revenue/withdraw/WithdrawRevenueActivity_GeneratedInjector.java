package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw;

public interface WithdrawRevenueActivity_GeneratedInjector {
  void injectWithdrawRevenueActivity(WithdrawRevenueActivity withdrawRevenueActivity);
}
