/*
 * Empty abstract layer over BaseDialogFragment; it declares no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_PaymentSuccessDialog extends BaseDialogFragment {
}
