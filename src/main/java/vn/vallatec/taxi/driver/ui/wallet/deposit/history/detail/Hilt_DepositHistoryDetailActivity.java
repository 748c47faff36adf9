package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_DepositHistoryDetailActivity extends BaseActivity {
}
