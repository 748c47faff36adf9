package vn.vallatec.taxi.driver.ui.wallet.revenue;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_RevenueWalletActivity extends BaseActivity {
}
