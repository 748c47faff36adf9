/*
 * Defines the two-way contract for the recharge screen: the presenter loads wallet settings,
 * revenue and billing methods and requests a top-up link, and it reports back through the view's
 * three callbacks.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RechargeDepositContract {

    public interface View extends MVPView {
        void showError(String msg);

        void showData(WalletSettingModel.WalletSettingItem _setting, WalletModel _wallet, ArrayList<BillingModel> _billings);

        /**
         * Receives null when the top-up request fails outright, so implementations must handle a
         * missing result as well as an error flag.
         */
        void showDataVnPayTopUp(DataParser<ArrayList<TopUpDepositModel>> _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();

        /**
         * The amount is sent as given, and the calling screen validates it before this is called.
         */
        void createTopUpVnPay(double moneyInput);
    }
}
