/*
 * Callback through which a dialog returns a result code and any number of values.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

public interface OnDialogClickListener {

    void onDataReceiverDialog(int resultCode, Object... data);
}
