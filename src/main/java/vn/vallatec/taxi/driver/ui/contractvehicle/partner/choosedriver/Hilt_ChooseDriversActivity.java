/*
 * Empty abstract class over BaseActivity that adds no fields or methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_ChooseDriversActivity extends BaseActivity {
}
