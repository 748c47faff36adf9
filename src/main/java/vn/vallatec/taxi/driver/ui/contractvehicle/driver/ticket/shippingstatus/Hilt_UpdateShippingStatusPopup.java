/*
 * Empty abstract class extending BaseDialogFragment; it declares no fields or methods of its own.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_UpdateShippingStatusPopup extends BaseDialogFragment {
}
