/*
 * Shows and hides the soft keyboard through the system InputMethodManager.
 */
package vn.vallatec.taxi.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

public class KeyboardUtils {
    /**
     * Uses the given view's window token, or the activity's focused view when none is passed; if
     * the activity has no focused view, the resulting exception is caught and printed.
     */
    public static void hideKeyboard(@Nullable final View focusingView, Activity context) {
        final InputMethodManager imm;

        try {
            imm = (InputMethodManager)context.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            if (focusingView != null) {
                imm.hideSoftInputFromWindow(focusingView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(final View focusingView, Context context) {
        // Focus is requested first so the keyboard has a view to attach to.
        focusingView.requestFocus();

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusingView, InputMethodManager.SHOW_IMPLICIT);
    }

}
