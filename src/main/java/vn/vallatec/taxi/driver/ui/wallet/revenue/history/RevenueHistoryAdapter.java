package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryAdapter;

/**
 * Revenue-wallet entries are drawn as deposit entries (month headers, amount, note, balance).
 */
public class RevenueHistoryAdapter extends DepositHistoryAdapter {
}
