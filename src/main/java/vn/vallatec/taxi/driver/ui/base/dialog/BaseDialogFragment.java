/*
 * Provides the shared behaviour of the app's dialog fragments. On attach it keeps the host
 * activity when it is a BaseActivity and notifies it, then builds a themed Dialog whose dismissal
 * follows isCancel. In onStart it sizes the window and sets its background according to
 * isFullScreen. Subclasses supply only those two flags and their content view, and the window
 * setup reads mContext, which onAttach must have set.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Host activity captured in onAttach; it stays null when the host is not a BaseActivity, yet
     * onStart and getColorStatusBar read it.
     */
    protected BaseActivity mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mContext = (BaseActivity) context;
            // Lets the host activity react to a fragment attaching, after the superclass attach
            // has run.
            mContext.onFragmentAttached();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BaseThemeDialog);
        // When isCancel is false, neither back nor an outside touch dismisses the dialog; when
        // true, only outside-touch dismissal is switched on here.
        if (!isCancel()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-full-screen dialogs on Lollipop or later draw their own status bar background in the
        // colour from getColorStatusBar; requireNonNull fails at once if the dialog or its window
        // is absent.
        if (!isFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setStatusBarColor(getColorStatusBar());
        }
    }

    /**
     * Hook for subclasses to tint the status bar; the default is the transparent colour resource.
     */
    protected int getColorStatusBar(){
        return ContextCompat.getColor(mContext, R.color.transparent);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The layout is applied in onStart because the dialog window exists by then; full
            // screen fills both dimensions on a transparent background.
            if (isFullScreen()) {
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.background_popup_corner));
                // Two thirds of the screen width on tablets and five sixths elsewhere, with
                // integer division: a width of 1080 gives 1080 * 5 / 6 = 900, and a tablet width
                // of 1200 gives 800.
                int widthDialog = VindotcomUtils.isTabletDevice(mContext) ? VindotcomUtils.widthScreen(mContext) * 2 / 3 : VindotcomUtils.widthScreen(mContext) * 5 / 6;
                dialog.getWindow().setLayout(widthDialog, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Adds this fragment under tag and commits while allowing state loss, so it can run after the
     * host has saved its state, though that add may then be lost on restore.
     */
    public void showDialogFragment(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * True lets an outside touch dismiss the dialog; false blocks both outside touch and back.
     */
    public abstract boolean isCancel();

    /**
     * True gives a transparent window filling the screen; false gives a width-limited rounded
     * popup with its own status bar colour.
     */
    public abstract boolean isFullScreen();
}
