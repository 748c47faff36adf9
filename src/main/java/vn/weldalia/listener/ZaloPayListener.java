/*
 * Payment callback: success with a transaction id and token, or failure with an enum code, a
 * numeric payment code and the token.
 */
package vn.weldalia.listener;

import vn.weldalia.sdk.ZaloPayErrorCode;

public interface ZaloPayListener extends ZPAbstractListener {

    void onPaymentSucceeded(String transactionId, String zpTransToken);

    void onPaymentError(ZaloPayErrorCode errorCode, int paymentErrorCode, String zpTransToken);
}
