package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import vn.vallatec.taxi.driver.data.models.BillingModel;

/**
 * Màn hình chứa PaymentMethodFragment nhận phương thức thanh toán đã chọn
 */
public interface OnPaymentMethodSelectListener {
    /**
     * Called with the method the driver picked.
     */
    void onPaymentMethodSelect(BillingModel billingModel);
}
