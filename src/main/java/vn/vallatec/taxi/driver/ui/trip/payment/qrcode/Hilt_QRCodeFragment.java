/*
 * Empty abstract step over BaseDialogFragment that adds no state or behaviour.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.qrcode;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_QRCodeFragment extends BaseDialogFragment {
}
