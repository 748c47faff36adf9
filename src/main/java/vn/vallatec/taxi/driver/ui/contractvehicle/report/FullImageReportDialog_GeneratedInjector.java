/*
 * Declares the entry point that fills a FullImageReportDialog's injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report;

public interface FullImageReportDialog_GeneratedInjector {
  void injectFullImageReportDialog(FullImageReportDialog fullImageReportDialog);
}
