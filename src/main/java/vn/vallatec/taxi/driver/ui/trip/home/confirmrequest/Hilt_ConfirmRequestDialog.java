/*
 * Empty abstract base over BaseDialogFragment that declares nothing of its own.
 */
package vn.vallatec.taxi.driver.ui.trip.home.confirmrequest;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_ConfirmRequestDialog extends BaseDialogFragment {
}
