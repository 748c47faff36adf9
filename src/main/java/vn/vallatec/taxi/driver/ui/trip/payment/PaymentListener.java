package vn.vallatec.taxi.driver.ui.trip.payment;

/**
 * Kết quả thanh toán chuyến, báo về màn hình đang thanh toán
 */
public interface PaymentListener {
    void onPaymentSuccessfully(String message);

    void onPaymentFail(String message);

    /**
     * Called when a waiting screen closes without a result; the type identifies which one.
     */
    void onPaymentCancel(int type);
}
