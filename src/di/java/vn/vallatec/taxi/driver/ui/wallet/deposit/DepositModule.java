/*
 * Binds the deposit home, deposit history, history detail and recharge screens. Each presenter
 * contract resolves to its concrete presenter class, and each adapter is built with no arguments.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryAdapter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailAdapter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.PaymentRechargeAdapter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositPresenter;

/** Binds the presenters and adapters of these screens: no module was checked in for them, so Dagger's pass builds it. */
@Module
public class DepositModule {

    @Provides
    HomeDepositContract.Presenter<HomeDepositContract.View> providerHomeDepositPresenter(HomeDepositPresenter<HomeDepositContract.View> presenter) {
        // Returns the argument unchanged, so requesting the contract type yields exactly the
        // concrete presenter Dagger built. There is no scope, so every request gets a new
        // presenter.
        return presenter;
    }

    @Provides
    DepositHistoryContract.Presenter<DepositHistoryContract.View> providerDepositHistoryPresenter(DepositHistoryPresenter<DepositHistoryContract.View> presenter) {
        return presenter;
    }

    /**
     * Unscoped, so each injection point gets its own adapter; the two adapter providers below work
     * the same way.
     */
    @Provides
    DepositHistoryAdapter providerDepositHistoryAdapter() {
        return new DepositHistoryAdapter();
    }

    @Provides
    DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View> providerDepositHistoryDetailPresenter(DepositHistoryDetailPresenter<DepositHistoryDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    DepositHistoryDetailAdapter providerDepositHistoryDetailAdapter() {
        return new DepositHistoryDetailAdapter();
    }

    @Provides
    RechargeDepositContract.Presenter<RechargeDepositContract.View> providerRechargeDepositPresenter(RechargeDepositPresenter<RechargeDepositContract.View> presenter) {
        return presenter;
    }

    @Provides
    PaymentRechargeAdapter providerPaymentRechargeAdapter() {
        return new PaymentRechargeAdapter();
    }
}
