/*
 * Empty abstract BaseFragment subclass that declares no members of its own.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_HomeNotificationFragment extends BaseFragment {
}
