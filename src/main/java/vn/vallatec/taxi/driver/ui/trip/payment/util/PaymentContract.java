/*
 * Defines the contract between a trip payment screen and its presenter, covering the start and end
 * of a smart POS payment, cash, QR code, tokenization and client payment requests, plus view hooks
 * for progress and a retry dialog.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import android.content.Intent;

import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;

public class PaymentContract {
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Takes the activity result fields together with the request id and surcharge of the
         * payment in progress.
         */
        void onActivityResultSmartPos(int requestCode, int resultCode, Intent data, String requestId, double surcharge);

        void paymentSmartPosStart(String carNumber, int billingId, double moneyFinal, double moneyTotal, String description, String driverLicense);

        boolean checkPaymentSmartPosEnd(String json, Intent data);

        void paymentSmartPosEnd(boolean isRetry, String requestId, int billingId, double surcharge, String carNumber, String merchantCode, Intent data);

        void onPaymentListener(PaymentListener paymentListener);

        void checkPaymentMemberAppWithCP(int billingId, String carNumber, Intent data);

        void generateQRCode(String requestId, double surcharge, double moneyTotal, String status, int billingId);

        void paymentByCash(String requestId, double surcharge, double moneyTotal, String status, int billingId);

        void paymentTokenization(String requestId, double surcharge, String code, int billingId);

        void requestPaymentToClient(String requestId, double surcharge, double moneyTotal, double moneyFinal, double surchargeInsurance, double descPartner, String code, int billingId);
    }

    public interface View extends MVPView {
        /**
         * The listener type is fully qualified because this contract's own View interface shadows
         * android.view.View inside the file.
         */
        void onPaymentShowDialog(String msg, android.view.View.OnClickListener onRetryPayment);

        void onPaymentShowProgress();

        void onPaymentHideProgress();
    }
}
