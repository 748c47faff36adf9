/*
 * Empty abstract BaseFragment subclass that declares no members of its own.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_BuyTasksFragment extends BaseFragment {
}
