/*
 * Empty abstract class over BaseDialogFragment that adds no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_FullImageReportDialog extends BaseDialogFragment {
}
