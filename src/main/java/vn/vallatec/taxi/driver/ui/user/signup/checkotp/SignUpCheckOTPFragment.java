/*
 * Drives the sign-up OTP screen. When its view is created it reads the phone number and an
 * optional invitation code from the arguments, clears the code cells and asks the presenter to
 * send a code. The code is typed on a custom number keypad, or filled from an SMS caught by the
 * SMS Retriever user-consent flow while the fragment is resumed. A complete four-character code is
 * verified at once. The presenter answers through showGenerateOTPData and showCheckOTPData, which
 * hide the progress dialog shown before each request. A successful check navigates to the form
 * step with the phone number and invitation code.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.smsreceiver.SmsBroadcastReceiver;
import vn.vallatec.taxi.driver.widget.CSKeyBoardNumberView;
import vn.vallatec.taxi.driver.widget.CSOTPView;

public class SignUpCheckOTPFragment extends Hilt_SignUpCheckOTPFragment implements View.OnClickListener,
        SignUpCheckOTPContract.View {
    @Inject
    SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> mPresenter;
    /**
     * Host activity, cast in onAttach, so attaching to any other activity type throws
     * ClassCastException. It is used for dialogs, navigation, the province id and receiver
     * registration.
     */
    private SignUpActivity parent;
    private CSOTPView otp_view;
    private TextView tvResentTime;
    private TextView tvResendOTP;
    private String phone;
    private String invitationCode;
    private Button btConfirm;

    private SmsBroadcastReceiver smsReceiver;

    /**
     * Mirrors which background the confirm button shows, so enableButtonNext swaps drawables only
     * on a real change. It starts false.
     */
    private boolean enableNext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parent = (SignUpActivity) context;
        // Attached here, before onViewCreated requests the first code, and detached in onDestroy,
        // so replies that arrive in between reach this view.
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_otp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required: a missing bundle throws here, and a missing phone leaves phone
        // null for every request and for the description text.
        phone = bundle.getString("phone");
        invitationCode = bundle.getString("invitation_code", null);

        btConfirm = view.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(this);

        tvResendOTP = view.findViewById(R.id.tvResendOTP);
        tvResendOTP.setOnClickListener(this);

        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);
        tvResentTime = view.findViewById(R.id.tvResentTime);
        otp_view = view.findViewById(R.id.otp_view);
        CSKeyBoardNumberView keyboard = view.findViewById(R.id.keyboard);
        // Filling the last cell both restyles the confirm button and submits the code immediately,
        // so the user need not press confirm.
        otp_view.setOnFillCompleteListener(charSequence -> {
            enableButtonNext(true);
            checkOTP();
        });

        keyboard.setOnKeyClickListener(new CSKeyBoardNumberView.OnKeyClickListener() {
            @Override
            public void onKeyClick(android.view.View v, int num) {
                otp_view.setValueOneStep(String.valueOf(num));
            }

            @Override
            public void onClearClick(android.view.View v) {
                otp_view.clearAll();

                // Clearing or deleting any digit leaves the code incomplete, so the button returns
                // to the disabled drawable.
                enableButtonNext(false);
            }

            @Override
            public void onBackSpaceClick(android.view.View v) {
                otp_view.deleteBack();
                enableButtonNext(false);
            }
        });
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        tvDescription.setText("Vui lòng nhập mã gồm 4 ký tự được gửi đến số điện thoại " + phone);

        otp_view.clearAll();
        // On a first view enableNext is still false, so this call leaves the button background as
        // inflated. It only resets a button left enabled by an earlier view of the same fragment
        // instance.
        enableButtonNext(false);
        generateOTP();

    }

    /**
     * Switches between the disabled drawable and the default register background. The enableNext
     * guard makes repeated calls with the same flag do nothing.
     */
    private void enableButtonNext(boolean isComplete) {
        if (!isComplete) {
            if (enableNext) {
                enableNext = false;
                btConfirm.setBackground(ContextCompat.getDrawable(parent, R.drawable.background_border_radius));
            }
        } else {
            if (!enableNext) {
                enableNext = true;

                BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btConfirm);
            }
        }
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btConfirm:
                checkOTP();
                break;
            case R.id.tvResendOTP:
                generateOTP();
                break;
        }
    }

    /**
     * Clears any entered code and starts a 120-second timer that ticks each second and updates the
     * resend label.
     */
    private void countdownOTP() {
        otp_view.clearAll();
        CountDownTimer timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long l) {
                // Worked example: l = 95000 ms gives i = 95, min = 1, sec = 35, shown as (01:35).
                // Values under 10 get a leading zero.
                int i = (int) l / 1000;
                int min = i / 60;
                int sec = i - (min * 60);
                tvResentTime.setText("Gửi lại mã OTP (" + (min > 9 ? String.valueOf(min) : "0" + min) + ":" + (sec > 9 ? String.valueOf(sec) : "0" + sec) + ")");
            }

            @Override
            public void onFinish() {
                // The resend link becomes visible only when the countdown ends.
                tvResendOTP.setVisibility(android.view.View.VISIBLE);
            }
        };
        timer.start();
    }

    @Override
    public void onResume() {
        // Registers as the activity's current fragment before the lifecycle super call.
        parent.setCurrentFragment(this);
        super.onResume();
        parent.setTitle("Xác nhận OTP");
        // A fresh SMS listener is registered on every resume and released in onPause.
        startSMSListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // smsReceiver is already null once a consent intent has been handled, because that path
        // unregisters it itself; this check avoids a second unregister.
        if (smsReceiver != null) {
            parent.unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void showGenerateOTPData(DataParser<?> parser) {
        parent.hideProgressDialog();
        // A null parser means the request threw, since the presenter maps errors to null.
        if (parser != null && parser.isNotError()) {
            countdownOTP();
        } else {
            // Retry sends the code again; the other action leaves the screen through navigateUp.
            // The server message is shown when present, otherwise the network error string.
            parent.showDialogMessageRetry(parser != null && !StringUtils.isEmpty(parser.getMessage()) ? parser.getMessage() : getString(R.string.error_network), view -> generateOTP(), view -> parent.getNavController().navigateUp());
        }
    }

    @Override
    public void showCheckOTPData(DataParser<?> parser) {
        parent.hideProgressDialog();
        // On success the phone number and invitation code pass to the form step. On failure only a
        // message is shown and the entered code stays for another attempt.
        if (parser != null && parser.isNotError()) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            bundle.putString("invitation_code", invitationCode);
            parent.getNavController().navigate(R.id.action_signUpCheckOTPFragment_to_signUpFormFragment, bundle);
        } else {
            parent.showDialogMessage(parser != null && !StringUtils.isEmpty(parser.getMessage()) ? parser.getMessage() : getString(R.string.error_network));
        }
    }

    private void generateOTP() {
        // Each request shows the progress dialog, and the matching show...Data callback hides it.
        parent.showProgressDialog();
        mPresenter.generateOTP(phone, parent.getProvinceId());
    }

    private void checkOTP() {
        // Only a full four-character code is sent; pressing confirm earlier just shows a toast.
        if (otp_view.getValues().length() != 4) {
            Toast.makeText(parent, "Vui lòng nhập mã OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        parent.showProgressDialog();
        mPresenter.checkOTP(phone, otp_view.getValues(), parent.getProvinceId());
    }

    private void startSMSListener() {
        try {
            // Listens for SMS_RETRIEVED_ACTION, accepting broadcasts only from senders holding
            // SmsRetriever.SEND_PERMISSION, then starts a user-consent request filtered to the
            // given sender.
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.setOTPListener(intent -> {
                try {
                    // Launches the system consent prompt; its answer arrives in onActivityResult
                    // with request code 100.
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the first consent intent per resume is handled: the listener is cleared,
                // the receiver unregistered and the field nulled, so onPause skips the unregister.
                if (smsReceiver != null) {
                    smsReceiver.setOTPListener(null);
                    parent.unregisterReceiver(smsReceiver);
                    smsReceiver = null;
                }
            });
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            parent.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

            SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(parent);
            Task<Void> task = smsRetrieverClient.startSmsUserConsent("MAILINH");

            task.addOnSuccessListener((OnSuccessListener<Void>) unused -> {

            });

            task.addOnFailureListener(e -> {

            });
        } catch (Exception ex) {
            // A failure during setup is only printed, and the keypad stays the way to enter the
            // code.
            ex.printStackTrace();
        }

    }


    /**
     * Request 100 with RESULT_OK carries the SMS body. Its last four characters are split into the
     * four code cells one by one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 100:
                if ((resultCode == Activity.RESULT_OK) && (intent != null)) {
                    String message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    String otp = parseOneTimeCode(message);
                    if (otp.length() == 4) {
                        otp_view.setTextZero(otp.charAt(0) + "");
                        otp_view.setTextOne(otp.charAt(1) + "");
                        otp_view.setTextTwo(otp.charAt(2) + "");
                        otp_view.setTextThree(otp.charAt(3) + "");
                    }
                }
                break;
        }
    }

    /**
     * Takes the last four characters of the SMS, so a body ending in 4821 yields 4821. The body
     * needs at least four characters, or substring throws StringIndexOutOfBoundsException.
     */
    private String parseOneTimeCode(String sms) {
        return sms.substring(sms.length() - 4);
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so the presenter drops this view first.
        mPresenter.onDetach();
        super.onDestroy();
    }

}
