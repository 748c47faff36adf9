/*
 * Pairs the view callbacks a top-up screen receives with the operations its presenter offers. The
 * presenter reports creation results through showDataTopUp or showErrorTopUp, status polls through
 * showDataCheckTopUp and payment completions through showDataTopUpDone.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RechargeDepositTopUpContract {
    public interface View extends MVPView {
        void showDataTopUp(TopUpDepositModel model);
        void showDataTopUpDone(DataParser<?> dataParser);
        void showDataCheckTopUp(CheckTopUp checkTopUp);
        void showErrorTopUp(String msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * A type of 5 selects ZaloPay in the presenter; any other value creates a MoMo top-up.
         */
        public void loadData(int type, double amount);
        public void checkTopUp(String orderId, int retry_num);
        public void requestMomoAppPay(String mPhone, String dataEncode, double mAmount, String orderID, String merchantCode);
        public void topUpFromIncome(int type, double amount, String topupToken);
    }
}
