/*
 * Empty abstract subclass of BaseFragment with no members of its own.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_SubPaymentMethodFragment extends BaseFragment {
}
