/*
 * Empty abstract base; subclasses get BaseActivity's behaviour with nothing added.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_CompanyListActivity extends BaseActivity {
}
