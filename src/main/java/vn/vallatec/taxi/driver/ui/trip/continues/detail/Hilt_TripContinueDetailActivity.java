/*
 * Empty abstract base over BaseActivity with no members of its own.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_TripContinueDetailActivity extends BaseActivity {
}
