/*
 * Defines the two sides of the scan-and-pay screen: the view gets the payment reply in showData,
 * and the presenter starts the payment with requestPostPay.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ScanQRCodeContract {
    public interface View extends MVPView {
        /**
         * data is null when the request failed.
         */
        void showData(DataParser<ArrayList<QRCodeModel>> data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * ScanQRCodeActivity passes a trimmed, possibly empty PIN and null as the last argument.
         */
        void requestPostPay(String requestId, String clientPhoneWallet, double moneyFinal, String cardToken, String cardPin, String paymentWalletPromotionSafeCode);
    }
}
