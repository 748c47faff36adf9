/*
 * Empty abstract class over BaseFragment that adds no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_BuyTasksFragment extends BaseFragment {
}
