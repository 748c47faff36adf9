/*
 * Abstract, empty superclass that adds nothing to BaseActivity's behaviour.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_AliMapsActivity extends BaseActivity {
}
