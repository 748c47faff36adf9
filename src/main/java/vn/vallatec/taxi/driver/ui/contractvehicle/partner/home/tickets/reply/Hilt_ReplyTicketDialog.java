/*
 * Empty abstract class over BaseDialogFragment; subclasses inherit only that base's behavior.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_ReplyTicketDialog extends BaseDialogFragment {
}
