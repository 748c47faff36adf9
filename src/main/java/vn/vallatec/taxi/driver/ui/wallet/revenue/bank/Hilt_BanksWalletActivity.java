package vn.vallatec.taxi.driver.ui.wallet.revenue.bank;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_BanksWalletActivity extends BaseActivity {
}
