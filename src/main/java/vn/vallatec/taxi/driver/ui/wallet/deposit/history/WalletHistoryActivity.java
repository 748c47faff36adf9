package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

/**
 * The deposit history screen (paging, month headers, sync) fed by another wallet's presenter and adapter.
 */
public abstract class WalletHistoryActivity extends DepositHistoryActivity {

    /** Call before onCreate (from an @Inject method, which runs after the field injection). */
    protected void use(DepositHistoryContract.Presenter<DepositHistoryContract.View> presenter, DepositHistoryAdapter adapter) {
        mPresenter = presenter;
        this.adapter = adapter;
    }
}
