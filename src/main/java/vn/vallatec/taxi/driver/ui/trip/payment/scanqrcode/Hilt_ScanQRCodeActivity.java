/*
 * Empty abstract step between BaseActivity and ScanQRCodeActivity, adding no members.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_ScanQRCodeActivity extends BaseActivity {
}
