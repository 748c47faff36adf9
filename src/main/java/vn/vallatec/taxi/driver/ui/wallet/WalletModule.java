package vn.vallatec.taxi.driver.ui.wallet;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryAdapter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailAdapter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenuePresenter;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessAdapter;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessContract;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessPresenter;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportContract;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportPresenter;

/**
 * Binds each wallet screen's contract presenter to its implementation. Without a binding here,
 * injecting that contract type fails at compile time.
 */
@Module
public class WalletModule {

    /**
     * This method has no scope and caches nothing; it returns whatever instance Dagger builds for
     * the presenter.
     */
    @Provides
    WalletContract.Presenter<WalletContract.View> providerWalletPresenter(WalletPresenter<WalletContract.View> presenter) {
        return presenter;
    }

    /**
     * The View type argument must match the injected field exactly, since Dagger keys bindings on
     * the full generic type.
     */
    @Provides
    RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> providerRechargeDepositTopUpPresenter(
            RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View> presenter) {
        return presenter;
    }

    @Provides
    RevenueWalletContract.Presenter<RevenueWalletContract.View> providerRevenueWalletPresenter(RevenueWalletPresenter<RevenueWalletContract.View> presenter) {
        return presenter;
    }

    @Provides
    RevenueHistoryContract.Presenter<RevenueHistoryContract.View> providerRevenueHistoryPresenter(RevenueHistoryPresenter<RevenueHistoryContract.View> presenter) {
        return presenter;
    }

    /**
     * Builds a new adapter on every injection, so two screens never share one adapter's state.
     */
    @Provides
    RevenueHistoryAdapter providerRevenueHistoryAdapter() {
        return new RevenueHistoryAdapter();
    }

    @Provides
    RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> providerRevenueHistoryDetailPresenter(
            RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View> presenter) {
        return presenter;
    }

    /**
     * The adapters are built with no arguments and get no dependencies from this module.
     */
    @Provides
    RevenueHistoryDetailAdapter providerRevenueHistoryDetailAdapter() {
        return new RevenueHistoryDetailAdapter();
    }

    @Provides
    WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View> providerWithdrawRevenuePresenter(WithdrawRevenuePresenter<WithdrawRevenueContract.View> presenter) {
        return presenter;
    }

    @Provides
    StatisticBusinessContract.Presenter<StatisticBusinessContract.View> providerStatisticBusinessPresenter(
            StatisticBusinessPresenter<StatisticBusinessContract.View> presenter) {
        return presenter;
    }

    @Provides
    StatisticBusinessAdapter providerStatisticBusinessAdapter() {
        return new StatisticBusinessAdapter();
    }

    @Provides
    WalletSupportContract.Presenter<WalletSupportContract.View> providerWalletSupportPresenter(WalletSupportPresenter<WalletSupportContract.View> presenter) {
        return presenter;
    }
}
