/*
 * Empty abstract base over BaseActivity that adds nothing of its own.
 */
package vn.vallatec.taxi.driver.ui.trip.cheating;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_TripCheatingActivity extends BaseActivity {
}
