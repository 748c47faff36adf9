/*
 * Pairs the deposit screen's view, which shows one wallet or an error message, with a presenter
 * that the view asks to load data.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeDepositContract {

    public interface View extends MVPView {

        void showData(WalletModel wallet);

        void showError(String message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData();

    }
}
