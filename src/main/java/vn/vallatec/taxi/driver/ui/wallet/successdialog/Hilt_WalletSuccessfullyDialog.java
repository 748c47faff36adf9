package vn.vallatec.taxi.driver.ui.wallet.successdialog;

import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public abstract class Hilt_WalletSuccessfullyDialog extends BaseDialogFragment {
}
