/*
 * Pairs the view and presenter interfaces for the support screen: the presenter loads support
 * types and submits requests, and reports back through showData, showError and showDataSubmit.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSupportModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WalletSupportContract {
    public interface View extends MVPView {
        void showError(String error);

        void showData(ArrayList<WalletSupportModel> data);

        void showDataSubmit(DataParser<?> data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();

        /**
         * Type 1 uses idHistory and withdrawId; any other value uses idHistoryWallet.
         */
        void createSupport(int type, String supportTypeID, String subject, String content, String idHistory, String withdrawId, String idHistoryWallet);
    }
}
