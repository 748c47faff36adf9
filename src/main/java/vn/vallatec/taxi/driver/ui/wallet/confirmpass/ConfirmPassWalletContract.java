/*
 * Pairs the password-confirmation view's callbacks (an error text or a server reply) with the
 * presenter's single request to check a wallet password.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ConfirmPassWalletContract {
    public interface View extends MVPView {
        void showError(String _msg);

        void showData(DataParser<?> _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void checkPass(String _pass);
    }
}
