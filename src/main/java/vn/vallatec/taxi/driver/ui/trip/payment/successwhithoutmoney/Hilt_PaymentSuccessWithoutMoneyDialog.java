/*
 * Abstract BaseDialogFragment subclass that declares nothing of its own.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_PaymentSuccessWithoutMoneyDialog extends BaseDialogFragment {
}
