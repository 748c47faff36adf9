package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryContract;

/**
 * The deposit history contract, with the revenue filter: pending 0 all / 1 in / 2 withdrawals, type 0 all /
 * 1 plus / 2 minus / 3 rejected, month "MM/yyyy" or "" for all.
 */
public class RevenueHistoryContract {

    public interface View extends DepositHistoryContract.View {
    }

    public interface Presenter<V extends View> extends DepositHistoryContract.Presenter<V> {

        void setFilter(int incomePending, int incomeType, String incomeMonth);
    }
}
