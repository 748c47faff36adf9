/*
 * Empty abstract BaseDialogFragment subclass that declares no members of its own.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_FormInputStartTourDialog extends BaseDialogFragment {
}
