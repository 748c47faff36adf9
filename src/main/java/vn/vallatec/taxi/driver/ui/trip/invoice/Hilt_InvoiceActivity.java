/*
 * Empty abstract base over BaseActivity that declares no members.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_InvoiceActivity extends BaseActivity {
}
