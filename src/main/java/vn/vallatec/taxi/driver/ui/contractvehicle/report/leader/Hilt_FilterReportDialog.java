/*
 * Empty abstract BaseDialogFragment subclass that declares no members of its own.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_FilterReportDialog extends BaseDialogFragment {
}
