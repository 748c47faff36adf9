/*
 * Empty abstract subclass of BaseActivity that adds no behaviour of its own.
 */
package vn.vallatec.taxi.driver.ui.search;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_SearchDataActivity extends BaseActivity {
}
