/*
 * Declares the hook through which the injection component fills a HistoryByWeekFragment's fields.
 */
package vn.vallatec.taxi.driver.ui.history.week;

public interface HistoryByWeekFragment_GeneratedInjector {
  void injectHistoryByWeekFragment(HistoryByWeekFragment historyByWeekFragment);
}
