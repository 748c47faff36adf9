/*
 * Empty abstract base; subclasses get BaseDialogFragment's behaviour with nothing added.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_WaitingTokenizationDialog extends BaseDialogFragment {
}
