/*
 * Declares the injection entry point that fills a ReportListLeaderActivity's dependencies.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

public interface ReportListLeaderActivity_GeneratedInjector {
  void injectReportListLeaderActivity(ReportListLeaderActivity reportListLeaderActivity);
}
