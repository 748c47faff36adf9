package vn.vallatec.taxi.driver.ui.trip.serving;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_TaxiServingActivity extends BaseActivity {
}
