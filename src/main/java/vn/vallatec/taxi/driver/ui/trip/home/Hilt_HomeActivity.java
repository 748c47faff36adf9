package vn.vallatec.taxi.driver.ui.trip.home;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_HomeActivity extends BaseActivity {
}
