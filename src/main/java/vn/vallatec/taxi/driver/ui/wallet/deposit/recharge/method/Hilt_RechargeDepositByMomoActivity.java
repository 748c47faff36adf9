package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_RechargeDepositByMomoActivity extends BaseActivity {
}
