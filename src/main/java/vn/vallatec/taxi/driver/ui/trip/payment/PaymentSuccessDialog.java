/*
 * Shows a non-cancelable dialog with an HTML-formatted payment message and one or two buttons. The
 * close button works only when the socket is connected: it shows a spinner for eight seconds and
 * reports code 22 to the host's OnDialogClickListener, and while the spinner is visible further
 * taps are ignored. The print button appears only on smart POS devices or smart box 8 or 9. It
 * asks the host InvoiceActivity to print and then dismisses. The message comes from the arguments
 * written by newInstance.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class PaymentSuccessDialog extends Hilt_PaymentSuccessDialog {

    @Inject
    DataManager dataManager;

    /**
     * Set only when the dialog attaches to an InvoiceActivity; when null, the print button just
     * dismisses.
     */
    private InvoiceActivity activity;
    private OnDialogClickListener listener;

    /**
     * Doubles as a busy flag: while it is visible, taps on the close button are ignored.
     */
    private ProgressBar pbLoading;

    /**
     * onCreateView reads the message back from the "message" key; setCancelable(false) keeps back
     * presses and outside taps from closing the dialog.
     */
    public static PaymentSuccessDialog newInstance(String msg){
        PaymentSuccessDialog fragment = new PaymentSuccessDialog();
        fragment.setCancelable(false);

        Bundle bundle = new Bundle();
        bundle.putString("message", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof InvoiceActivity)
            activity = (InvoiceActivity) context;

        if (context instanceof OnDialogClickListener)
            this.listener = (OnDialogClickListener) context;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_success, container, false);

        TextView tvMessage = view.findViewById(R.id.tvMessage);

        Button btnClose = view.findViewById(R.id.ivClose);
        btnClose.setOnClickListener(v -> {
            // pbLoading is assigned further down in this method, but the lambda runs only on a
            // tap, after onCreateView has returned.
            if (pbLoading.getVisibility() == View.VISIBLE)
                return;

            // When offline, a toast is shown and the method returns before the spinner starts, so
            // the driver can retry at once.
            if (!SocketManager.getInstance().isConnected()){
                Toast.makeText(v.getContext(), getString(R.string.please_try_again_network), Toast.LENGTH_SHORT).show();
                return;
            }

            showProgress();
            if (listener != null)
                listener.onDataReceiverDialog(22);
        });

        pbLoading = view.findViewById(R.id.pbLoading);

        View btnPrint = view.findViewById(R.id.btPrint);
        btnPrint.setOnClickListener(v -> {
            if (activity != null)
                activity.print();

            dismissAllowingStateLoss();
        });

        // Smart box models 8 and 9 also have a printer
        int smartBoxId = dataManager.getCacheDataModel().getSmartBoxId();
        // On printer-capable devices, print becomes the highlighted button and close turns gray
        // with black text; otherwise close gets the default button color and white text.
        if (dataManager.getCacheDataModel().isSmartPos()
                || smartBoxId == 8
                || smartBoxId == 9){
            btnPrint.setVisibility(View.VISIBLE);
            btnClose.setTextColor(ContextCompat.getColor(btnClose.getContext(), R.color.black));
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnClose, ContextCompat.getColor(btnClose.getContext(),R.color.gray_30));
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnPrint, dataManager.getCacheDataModel().getColorButtonDefault());
        }else {
            btnClose.setTextColor(ContextCompat.getColor(btnClose.getContext(), R.color.white));
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnClose, dataManager.getCacheDataModel().getColorButtonDefault());
            btnPrint.setVisibility(View.GONE);
        }

        Bundle bundle = getArguments();
        // With no arguments the layout's own text stays; a missing key falls back to an empty
        // string.
        if (bundle != null){
            String message = bundle.getString("message", "");
            // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices
            // use the single-argument form.
            tvMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(message));
        }

        return view;
    }

    /**
     * The Handler binds to the calling thread's looper, the main thread here since this runs from
     * a click; after 8000 ms the spinner hides and the close button accepts taps again.
     */
    private void showProgress(){
        pbLoading.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> pbLoading.setVisibility(View.GONE),  8000L);
    }
}
