/*
 * Empty abstract class over BaseDialogFragment; it adds no members of its own.
 */
package vn.vallatec.taxi.driver.ui.chat.dialog;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_AddMessageTemplateFragment extends BaseDialogFragment {
}
