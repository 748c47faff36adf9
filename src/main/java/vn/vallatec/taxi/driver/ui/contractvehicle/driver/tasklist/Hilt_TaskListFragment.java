/*
 * Empty abstract class over BaseFragment that adds no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_TaskListFragment extends BaseFragment {
}
