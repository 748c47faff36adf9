/*
 * Pairs a view that either shows a tokenization result or an error with a presenter that starts
 * one tokenization payment request from a request id, amount, pin and billing id.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WaitingTokenizationContract {

    public interface View extends MVPView{
        void showData(PaymentTokenizationModel _data);
        /**
         * isErrorNetwork selects between a generic network notice and showing _msg with the given
         * dialogType.
         */
        void showError(String _msg, int dialogType, boolean isErrorNetwork);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void paymentTokenization(String requestId, double money, String pin, int billingId);
    }
}
