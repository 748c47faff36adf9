/*
 * A dialog collects a customer name and email for an electronic receipt, prefilled from the
 * arguments set in newInstant. onAttach keeps the host as the listener only if the host implements
 * OnSendEReceiptListener. The Send button checks the trimmed email. Only a valid email reaches
 * that listener together with the name, and the dialog then closes. Cancel closes it without any
 * callback.
 */
package vn.vallatec.taxi.driver.ui.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Nhập tên và email khách để gửi biên lai điện tử; màn hình chứa nhận kết quả qua OnSendEReceiptListener.
 */
public class SendEReceiptDialog extends BaseDialogFragment {
    public interface OnSendEReceiptListener {
        /**
         * Arguments are email first, then name, both trimmed, and this runs only after the email
         * passed validation.
         */
        void onSenEReceiptClick(String email, String name);
    }

    /**
     * Null when the host context does not implement the interface; Send then just closes the
     * dialog.
     */
    private OnSendEReceiptListener listener;

    /**
     * Stores name and email under the keys read back in onCreateView; a null value shows as an
     * empty field because those reads default to "".
     */
    public static SendEReceiptDialog newInstant(String name, String email) {
        SendEReceiptDialog dialog = new SendEReceiptDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("email", email);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnSendEReceiptListener) {
            listener = (OnSendEReceiptListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_ereceipt, container, false);
        EditText etName = view.findViewById(R.id.etReceiptName);
        EditText etEmail = view.findViewById(R.id.etReceiptEmail);
        Bundle bundle = getArguments();
        if (bundle != null) {
            etName.setText(bundle.getString("name", ""));
            etEmail.setText(bundle.getString("email", ""));
        }
        view.findViewById(R.id.btReceiptCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.btReceiptSend).setOnClickListener(v -> {
            String email = etEmail.getText().toString().trim();
            // An invalid email keeps the dialog open with a toast so the driver can correct it;
            // the name is never checked and may be empty.
            if (!VindotcomUtils.emailValidate(email)) {
                Toast.makeText(getContext(), R.string.ereceipt_invalid_email, Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onSenEReceiptClick(email, etName.getText().toString().trim());
            }
            // dismissAllowingStateLoss lets the dialog close even if the host has already saved
            // its state.
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
