/*
 * Empty abstract subclass of BaseActivity that adds no behaviour of its own.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_ReportActivity extends BaseActivity {
}
