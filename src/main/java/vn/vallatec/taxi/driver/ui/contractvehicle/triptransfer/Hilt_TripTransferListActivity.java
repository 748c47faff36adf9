/*
 * Empty abstract class over BaseActivity; subclasses inherit only that base's behavior.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_TripTransferListActivity extends BaseActivity {
}
