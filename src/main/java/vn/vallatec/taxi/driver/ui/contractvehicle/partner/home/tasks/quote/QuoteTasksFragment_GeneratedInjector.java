/*
 * Declares the single hook that injects a QuoteTasksFragment's members.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote;

public interface QuoteTasksFragment_GeneratedInjector {
  void injectQuoteTasksFragment(QuoteTasksFragment quoteTasksFragment);
}
