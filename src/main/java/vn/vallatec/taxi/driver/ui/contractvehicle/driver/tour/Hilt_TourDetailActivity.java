/*
 * Empty abstract class over BaseActivity that adds no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_TourDetailActivity extends BaseActivity {
}
