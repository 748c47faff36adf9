package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

/**
 * Empty abstract base; subclasses get BaseFragment's behaviour with nothing added.
 */
public abstract class Hilt_ForgotNewPasswordFragment extends BaseFragment {
}
