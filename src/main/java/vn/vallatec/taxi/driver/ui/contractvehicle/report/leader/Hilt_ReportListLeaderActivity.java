/*
 * Empty abstract class over BaseActivity that adds no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_ReportListLeaderActivity extends BaseActivity {
}
