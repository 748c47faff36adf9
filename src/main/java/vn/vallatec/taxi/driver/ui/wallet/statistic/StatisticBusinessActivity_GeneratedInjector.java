package vn.vallatec.taxi.driver.ui.wallet.statistic;

public interface StatisticBusinessActivity_GeneratedInjector {
  void injectStatisticBusinessActivity(StatisticBusinessActivity statisticBusinessActivity);
}
