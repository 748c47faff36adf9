/*
 * Defines the two sides of the withdraw amount check step. The view shows settings, errors and the
 * check result. The presenter loads settings and sends an amount to be checked.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import vn.vallatec.taxi.driver.data.models.wallet.CheckMoneyWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WithdrawRevenueCheckContract {
    public interface View extends MVPView {

        void showError(String _msg);

        void showData(WalletSettingModel _settings);

        void showDataCheckMoney(CheckMoneyWithdrawModel value);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadSetting();

        void checkMoneyWithdraw(long money);
    }
}
