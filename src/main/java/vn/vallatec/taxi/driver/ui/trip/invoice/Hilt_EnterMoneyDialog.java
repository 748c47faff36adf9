/*
 * Empty abstract base over BaseDialogFragment that adds no members.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_EnterMoneyDialog extends BaseDialogFragment {
}
