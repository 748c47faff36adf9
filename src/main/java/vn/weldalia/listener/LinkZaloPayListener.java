/*
 * Callback for a linking request: success, or failure with an error code and a message.
 */
package vn.weldalia.listener;

import vn.weldalia.sdk.ZaloPayErrorCode;

public interface LinkZaloPayListener extends ZPAbstractListener {

    void onLinkSuccessfully();

    void onLinkFailed(ZaloPayErrorCode errorCode, String message);
}
