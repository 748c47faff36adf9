/*
 * Dagger module that binds the check-step presenter interface to WithdrawRevenueCheckPresenter by
 * returning the injected instance unchanged.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawCheckModule {

    @Provides
    WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> providerWithdrawRevenueCheckPresenter(WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View> presenter) {
        return presenter;
    }

}
