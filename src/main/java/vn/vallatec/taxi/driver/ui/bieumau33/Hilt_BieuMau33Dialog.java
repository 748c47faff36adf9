/*
 * Abstract, empty DialogFragment subclass that adds no behaviour of its own.
 */
package vn.vallatec.taxi.driver.ui.bieumau33;

import androidx.fragment.app.DialogFragment;

public abstract class Hilt_BieuMau33Dialog extends DialogFragment {
}
