package vn.vallatec.taxi.driver.ui.base;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

/**
 * Base for the language dialog; the window handling is BaseDialogFragment's.
 */
public abstract class BaseDialog extends BaseDialogFragment {
}
