package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_RechargeListActivity extends BaseActivity {
}
