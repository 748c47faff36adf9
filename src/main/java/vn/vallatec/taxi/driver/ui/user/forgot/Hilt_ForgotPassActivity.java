/*
 * Empty abstract base; subclasses get BaseActivity's behaviour with nothing added.
 */
package vn.vallatec.taxi.driver.ui.user.forgot;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_ForgotPassActivity extends BaseActivity {
}
