/*
 * Abstract BaseActivity subclass that declares no members and only inserts a type.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_UploadMCCInvoiceActivity extends BaseActivity {
}
