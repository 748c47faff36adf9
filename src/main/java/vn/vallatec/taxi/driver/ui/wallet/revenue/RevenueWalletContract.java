/*
 * Pairs the revenue wallet view, which receives wallet data, errors or the bank result, with a
 * presenter bound to such a view that starts both loads.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RevenueWalletContract {

    public interface View extends MVPView {
        void showError(String _msg);
        void showData(WalletModel data);
        /**
         * Receives null when the bank request itself threw an error.
         */
        void showDataBanks(DataParser<ArrayList<BankModel>> _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();
        void loadBanks();
    }

}
