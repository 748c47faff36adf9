/*
 * Empty abstract dialog base; subclasses get BaseDialogFragment's behaviour with nothing added.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.tokeni;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_ConfirmPinTokeniDialog extends BaseDialogFragment {
}
