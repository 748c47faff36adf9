/*
 * Abstract base extending BaseActivity, with an empty body.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_TaxiFinishActivity extends BaseActivity {
}
