/*
 * Abstract, empty superclass that adds nothing to BaseActivity's behaviour.
 */
package vn.vallatec.taxi.driver.ui.chat;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_ChatActivity extends BaseActivity {
}
