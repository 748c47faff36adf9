/*
 * Empty abstract BaseActivity subclass that declares no members of its own.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_TripTransferDetailActivity extends BaseActivity {
}
