/*
 * Declares the injection entry point that fills a FilterReportDialog's dependencies.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

public interface FilterReportDialog_GeneratedInjector {
  void injectFilterReportDialog(FilterReportDialog filterReportDialog);
}
