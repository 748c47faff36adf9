package vn.vallatec.taxi.driver.ui.base.dialog;

/**
 * Base for the payment and invoice dialogs; the window handling is BaseDialogFragment's.
 */
public abstract class BaseDialog extends BaseDialogFragment {
}
