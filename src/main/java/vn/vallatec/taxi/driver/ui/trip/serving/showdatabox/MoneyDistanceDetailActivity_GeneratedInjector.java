/*
 * Declares one method that sets the injected members of a given activity instance.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

public interface MoneyDistanceDetailActivity_GeneratedInjector {
  void injectMoneyDistanceDetailActivity(MoneyDistanceDetailActivity moneyDistanceDetailActivity);
}
