/*
 * Declares the single hook that fills an AddReportActivity's injected members.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.add;

public interface AddReportActivity_GeneratedInjector {
  void injectAddReportActivity(AddReportActivity addReportActivity);
}
