/*
 * Binds the invoice screen's dependencies for Dagger so that consumers depend only on the Contract
 * interfaces. Each contract-typed presenter request is met by the concrete presenter Dagger
 * supplies, which is returned unchanged. The voucher adapter is built directly by the module.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.Provides;

import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoiceContract;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoicePresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentPresenter;

@dagger.Module
public class InvoiceModule {

    /**
     * The method has no scope annotation, so every injection receives a separately constructed
     * adapter.
     */
    @Provides
    VoucherAdapter providerVoucherAdapter() {
        return new VoucherAdapter();
    }

    @Provides
    InvoiceContract.Presenter<InvoiceContract.View> providerInvoicePresenter(
            InvoicePresenter<InvoiceContract.View> presenter) {
        return presenter;
    }

    @Provides
    PaymentContract.Presenter<PaymentContract.View> providerPaymentPresenter(
            PaymentPresenter<PaymentContract.View> presenter) {
        return presenter;
    }

    @Provides
    UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> providerUploadMccInvoicePresenter(
            UploadMccInvoicePresenter<UploadMccInvoiceContract.View> presenter) {
        return presenter;
    }
}
