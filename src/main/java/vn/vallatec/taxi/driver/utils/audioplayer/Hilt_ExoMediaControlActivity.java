package vn.vallatec.taxi.driver.utils.audioplayer;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_ExoMediaControlActivity extends BaseActivity {
}
