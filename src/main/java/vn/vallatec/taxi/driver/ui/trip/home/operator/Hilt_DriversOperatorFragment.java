/*
 * Abstract base extending BaseDialogFragment, with an empty body.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_DriversOperatorFragment extends BaseDialogFragment {
}
