/*
 * Empty abstract base; subclasses get BaseFragment's behaviour with nothing added.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_ForgotCheckOTPFragment extends BaseFragment {
}
