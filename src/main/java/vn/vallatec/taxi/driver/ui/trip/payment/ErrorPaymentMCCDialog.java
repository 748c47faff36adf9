/*
 * Non-cancelable dialog that shows an HTML payment error message with a back button and, for
 * dialog type 1, a second button that sends code 2 to the host activity. newInstant puts the
 * message and type in the arguments bundle, and onCreateView reads them there. The injected
 * DataManager supplies the default button colour, so it must be set before onCreateView runs.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

@AndroidEntryPoint
public class ErrorPaymentMCCDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Set by ErrorPaymentMCCDialog_MembersInjector, which assigns it directly; that is why the
     * field is package-private.
     */
    @Inject
    DataManager dataManager;

    public static ErrorPaymentMCCDialog newInstant(String _message, int _dialogType) {
        ErrorPaymentMCCDialog errorPaymentMCCDialog = new ErrorPaymentMCCDialog();
        // Stops the dialog from being dismissed by a back press or by touching outside it.
        errorPaymentMCCDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("message", _message);
        bundle.putInt("dialog_type", _dialogType);
        errorPaymentMCCDialog.setArguments(bundle);
        return errorPaymentMCCDialog;
    }

    public ErrorPaymentMCCDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error_payment_mcc, container, false);
        Bundle bundle = getArguments();
        // The default "" also covers a null message passed to newInstant, because Bundle.getString
        // returns the default when the stored value is null.
        String _message = bundle.getString("message", "");
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        // API 24 and newer use the compact HTML mode; older releases only offer the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) tvMessage.setText(Html.fromHtml(_message, Html.FROM_HTML_MODE_COMPACT));
        else tvMessage.setText(Html.fromHtml(_message));
        // A missing type counts as 1; only 1 shows the change button, so a type of 2 leaves the
        // back button alone.
        int _dialogType = bundle.getInt("dialog_type", 1);
        Button btChange = view.findViewById(R.id.btChange);
        if (_dialogType == 1) {
            btChange.setVisibility(View.VISIBLE);
            btChange.setOnClickListener(this);
        } else {
            btChange.setVisibility(View.GONE);
        }
        Button btBack = view.findViewById(R.id.btBack);
        btBack.setOnClickListener(this);
        // Runs for both dialog types; when btChange is GONE the styling has no visible effect.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btChange, dataManager.getCacheDataModel().getColorButtonDefault());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btChange:
                /*Chuyển sang thẻ khác*/
                OnDialogClickListener listener = (OnDialogClickListener) getActivity();
                // Code 2 is the only value this dialog ever sends to the activity.
                if (listener != null) listener.onDataReceiverDialog(2);
                // falls through to dismiss
            case R.id.btBack:
                dismissAllowingStateLoss();
                break;
            default:
        }
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
