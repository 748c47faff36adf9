/*
 * Defines the contract between the payment status screen and its presenter: the view calls the
 * Presenter methods to poll payment status and to create, cancel or trace card and QR payments,
 * and each result comes back through one of the View callbacks.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CheckPaymentContract {
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void deleteInterval();

        /**
         * The presenter passes isFinish back unchanged to showDataCheckPaymentStatus, so the view
         * can tell which kind of request a result answers.
         */
        void checkPaymentStatus(boolean isFinish);

        /**
         * Lấy dữ liệu mes liên tục
         * @param time thời gian lấy liên tục
         */
        void loadInterval(int time);

        void createQRCodeMCC();

        void cancelQRCodeMCC(String traceId, String requestId, int billingId);

        void getTraceIdMCCSwipeCard(double totalMoney, double money_final, String code, String trackCode1, String trackCode2);

        void setV2(boolean isV2);

        void setRequestId(String requestId);

        void setPayRequestId(String requestId);
    }

    public interface View extends MVPView {
        void showDataCheckPaymentStatus(CheckPaymentStatus data, int err, String msg, boolean isFinish);

        /**
         * isCancel is false for the answer to createQRCodeMCC and true for cancelQRCodeMCC.
         */
        void showDataQRCodeMCC(DataParser<?> data, boolean isCancel);

        void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> data);
    }
}
