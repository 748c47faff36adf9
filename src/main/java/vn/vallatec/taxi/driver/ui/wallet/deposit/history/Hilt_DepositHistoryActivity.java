package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_DepositHistoryActivity extends BaseActivity {
}
