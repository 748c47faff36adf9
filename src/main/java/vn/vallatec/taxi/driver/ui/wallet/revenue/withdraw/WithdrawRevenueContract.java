package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw;

import vn.vallatec.taxi.driver.data.models.wallet.CallWithdrawModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WithdrawRevenueContract {

    public interface View extends MVPView {

        void showDataWithdraw(CallWithdrawModel data);

        void showError(String message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        /**
         * Sends the withdrawal to the chosen bank account; password is the md5 of the wallet
         * password.
         */
        void callWithdrawRevenue(double money, int feeType, int bankId, String password);
    }
}
