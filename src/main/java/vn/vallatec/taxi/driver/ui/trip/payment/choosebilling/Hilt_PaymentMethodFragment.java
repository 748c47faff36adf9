/*
 * Adds nothing to BaseDialogFragment, so a subclass gets the base behaviour unchanged.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_PaymentMethodFragment extends BaseDialogFragment {
}
