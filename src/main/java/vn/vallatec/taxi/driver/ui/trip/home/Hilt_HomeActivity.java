/*
 * Empty abstract base over BaseBluetoothActivity that adds no members.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import vn.vallatec.taxi.driver.ui.trip.BaseBluetoothActivity;

public abstract class Hilt_HomeActivity extends BaseBluetoothActivity {
}
