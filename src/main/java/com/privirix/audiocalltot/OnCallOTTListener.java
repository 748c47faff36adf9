/*
 * Callback for call alerts, each carrying a title, message and integer type.
 */
package com.privirix.audiocalltot;

public interface OnCallOTTListener {
    void onCallOTTAlertReceiver(String title, String message, int type);
}
