/*
 * Empty abstract class over BaseDialogFragment that adds no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_ReplyTourDialog extends BaseDialogFragment {
}
