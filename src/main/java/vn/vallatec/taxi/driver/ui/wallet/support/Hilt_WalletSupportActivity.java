package vn.vallatec.taxi.driver.ui.wallet.support;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_WalletSupportActivity extends BaseActivity {
}
