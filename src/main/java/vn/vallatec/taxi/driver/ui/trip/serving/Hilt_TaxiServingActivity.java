/*
 * Empty abstract base; subclasses get BaseBluetoothActivity's behaviour with nothing added.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import vn.vallatec.taxi.driver.ui.trip.BaseBluetoothActivity;

public abstract class Hilt_TaxiServingActivity extends BaseBluetoothActivity {
}
