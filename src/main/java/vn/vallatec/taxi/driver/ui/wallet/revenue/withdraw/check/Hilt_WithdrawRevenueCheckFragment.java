package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_WithdrawRevenueCheckFragment extends BaseFragment {
}
