/*
 * Hilt entry point installed in ActivityComponent, declaring the method through which that
 * component injects the fields of a ReportListActivity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReportListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReportListActivity_GeneratedInjector {
  void injectReportListActivity(ReportListActivity reportListActivity);
}
