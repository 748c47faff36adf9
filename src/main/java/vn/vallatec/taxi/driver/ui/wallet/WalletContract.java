package vn.vallatec.taxi.driver.ui.wallet;

import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WalletContract {

    public interface View extends MVPView {

        void showData(WalletModel wallet);

        /**
         * message may be null or empty; the deposit screen then shows the network error text.
         */
        void showError(String message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData();
    }
}
