/*
 * Empty abstract class over BaseFragment; subclasses inherit only that base's behavior.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_HomeTasksFragment extends BaseFragment {
}
