/*
 * Empty abstract base; subclasses get BaseActivity's behaviour with nothing added.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_SearchAddressActivity extends BaseActivity {
}
