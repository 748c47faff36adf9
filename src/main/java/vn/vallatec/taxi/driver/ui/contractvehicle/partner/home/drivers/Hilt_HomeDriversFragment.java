/*
 * Empty abstract class over BaseFragment that adds no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_HomeDriversFragment extends BaseFragment {
}
