/*
 * Hilt entry point installed in the fragment component. It declares the method Hilt calls to
 * inject WithdrawRevenueCheckFragment's fields, here its presenter.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WithdrawRevenueCheckFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WithdrawRevenueCheckFragment_GeneratedInjector {
  void injectWithdrawRevenueCheckFragment(WithdrawRevenueCheckFragment withdrawRevenueCheckFragment);
}
