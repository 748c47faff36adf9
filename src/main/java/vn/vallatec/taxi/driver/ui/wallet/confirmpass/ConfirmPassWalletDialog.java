/*
 * Shows a bottom sheet where the driver re-enters the wallet password, then reports the outcome to
 * the hosting activity. Confirm shows a progress bar and passes the typed text to the injected
 * presenter, which answers through showData or showError on the UI thread. On success the host
 * receives the hashed password through OnDialogClickListener and the sheet closes. If the password
 * is rejected or the request fails, the sheet stays open with a message. The presenter is attached
 * in onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.AndroidEntryPoint;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.md5;

@AndroidEntryPoint
public class ConfirmPassWalletDialog extends BottomSheetDialogFragment implements View.OnClickListener, ConfirmPassWalletContract.View {
    /**
     * Injected while the fragment attaches, before onCreate first uses it; no null check guards
     * any use of it.
     */
    @Inject
    ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> mPresenter;

    private EditText etPassword;
    private SmoothProgressBar pbProgress;
    private TextView tvMessage;

    /**
     * Stays null when the host activity does not implement OnDialogClickListener, so both callback
     * sites check it before calling.
     */
    private OnDialogClickListener listener;
    /**
     * Null when the host is not a BaseActivity; it is then passed as is to the keyboard helper.
     */
    private BaseActivity baseActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnDialogClickListener) {
            listener = (OnDialogClickListener) context;
        }
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-sheet theme; setStyle only takes effect when called before the dialog
        // is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogBottomSheetStyle);
        mPresenter.onAttach(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Once the dialog is shown, the sheet is forced to the expanded state, so the whole form
        // is visible rather than only the collapsed peek height. If the sheet frame is not found,
        // the default state stays.
        dialog.setOnShowListener(di -> {
            if (di instanceof BottomSheetDialog) {
                FrameLayout bottomSheet = ((BottomSheetDialog) di).findViewById(vn.vallatec.taxi.driver.R.id.design_bottom_sheet);
                if (bottomSheet != null)
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * The bundle is empty and nothing reads the arguments, so every instance starts out the same.
     */
    public static ConfirmPassWalletDialog newInstance() {
        ConfirmPassWalletDialog fragment = new ConfirmPassWalletDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View rootView = inflater.inflate(R.layout.dialog_confirm_password_wallet, container, false);
        etPassword = rootView.findViewById(R.id.etPassword);
        KeyboardUtils.showKeyboard(etPassword, baseActivity);
        pbProgress = rootView.findViewById(R.id.pbProgress);
        tvMessage = rootView.findViewById(R.id.tvMessage);
        android.view.View btConfirm = rootView.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(this);
        // Tints the confirm button with the colour held in the presenter's cached data model.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, mPresenter.getCacheDataModel().getColorButtonDefault());
        rootView.findViewById(R.id.btCancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btCancel:
                KeyboardUtils.hideKeyboard(etPassword, getActivity());
                // 8 tells the host that password entry was cancelled
                if (listener != null)
                    listener.onDataReceiverDialog(8, "");
                dismissAllowingStateLoss();
                break;
            case R.id.btConfirm:
                checkPassword();
                break;
        }
    }

    private void checkPassword() {
        // The progress bar stays visible until showData or showError hides it. An empty password
        // is still sent, which leaves the server to reject it.
        pbProgress.setVisibility(android.view.View.VISIBLE);
        mPresenter.checkPass(etPassword.getText().toString());
    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(android.view.View.GONE);
        // A null or empty message falls back to the generic network error text. The presenter
        // passes null on every request failure, so failures always show this text.
        tvMessage.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }

    @Override
    public void showData(DataParser<?> _data) {
        // Either flag counts as success. For example, a reply where isNotError() is false but the
        // result code is 1 still closes the sheet.
        if (_data.isNotError() || _data.getResult() == 1) {
            KeyboardUtils.hideKeyboard(etPassword, getActivity());
            // 7 hands the confirmed password, MD5-hashed, back to the host
            if (listener != null)
                listener.onDataReceiverDialog(7, md5.encodeMd5(etPassword.getText().toString()));
            dismissAllowingStateLoss();
        } else {
            pbProgress.setVisibility(android.view.View.GONE);
            // A rejected password keeps the sheet open and shows the server's message, so the
            // driver can correct it and press confirm again.
            tvMessage.setText(_data.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter from this view while the fragment is destroyed, mirroring the
        // attach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Adds the sheet with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. The transaction can then be lost if the host's state is restored.
     */
    public void showDialogFragment(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
