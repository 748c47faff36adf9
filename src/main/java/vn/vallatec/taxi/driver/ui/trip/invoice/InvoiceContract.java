/*
 * Defines the MVP pair for the invoice screen. The Presenter takes trip actions: loading the
 * invoice, adding a surcharge, switching the default payment method, applying a voucher and
 * re-estimating the fare. The View receives each result through a matching show method. Server
 * replies reach the view wrapped in DataParser, and loaded invoices arrive as InvoiceModel.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.data.models.Voucher;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class InvoiceContract {
    public interface View extends MVPView {
        void showDataInvoice(InvoiceModel model, boolean isUpdate, String tripId,
                boolean canChangePayment, String payTypeDefault, String paymentMethod,
                boolean showVoucher);

        void showDataAddSurcharge(DataParser<?> dataParser);

        void showDataChangePaymentDefault(InvoiceModel invoiceModel, boolean libre, String s);

        void showDataApplyVoucher(DataParser<?> dataParser);

        void showDataUpdateMoneyEstimate(DataParser<?> dataParser, double money, boolean show);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String tripId, boolean isUpdate, String payTpeDefault, String voucherDefault,
                boolean freeTrip);

        void addSurcharge(String tripId, double surcharge, String note);

        void changePaymentDefault(String paymentMethod);

        void applyVoucher(String voucherId, ArrayList<Voucher> vouchers);

        /**
         * Every address, coordinate and distance argument is a String, so callers must format
         * numeric values before making this call.
         */
        void callUpdateMoneyEstimate(String tripId, double cost, String payType, String voucherCode,
                String pickupAddress, String destination, String pickupLat, String pickupLng,
                String destLat, String destLng, String distance, boolean isFixedServices,
                int serviceTypeFixed, int fixedGroup);
    }
}
