package vn.vallatec.taxi.driver.ui.user.login;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

/**
 * Empty abstract base; subclasses get BaseActivity's behaviour with nothing added.
 */
public abstract class Hilt_LoginUserActivity extends BaseActivity {
}
