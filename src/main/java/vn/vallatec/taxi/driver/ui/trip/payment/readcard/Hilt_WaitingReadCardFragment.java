/*
 * Abstract BaseDialogFragment subclass with no members; subclasses inherit the base unchanged.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.readcard;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_WaitingReadCardFragment extends BaseDialogFragment {
}
