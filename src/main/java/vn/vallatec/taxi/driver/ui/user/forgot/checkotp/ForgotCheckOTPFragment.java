/*
 * Lets the user enter a 4-digit OTP sent to the activity's phone number, either on the on-screen
 * keypad or from an SMS read through the SMS User Consent API, and passes it to the presenter for
 * checking. Opening the view requests a code at once, and a successful request starts a two-minute
 * countdown that ends by showing the resend link. Each request that reaches the presenter shows
 * the host's progress dialog, and both presenter callbacks hide it. A verified code leads to the
 * new-password screen with the code under the "otp" key; otherwise the server's message or a
 * fallback string is shown.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ForgotPassModel;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.smsreceiver.SmsBroadcastReceiver;
import vn.vallatec.taxi.driver.widget.CSKeyBoardNumberView;
import vn.vallatec.taxi.driver.widget.CSOTPView;

@AndroidEntryPoint
public class ForgotCheckOTPFragment extends Hilt_ForgotCheckOTPFragment implements View.OnClickListener, ForgotCheckOTPContract.View {
    private ForgotPassActivity parent;
    private TextView tvResendOTP, tvResentTime;
    @Inject
    ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> mPresenter;
    private CSOTPView otp_view;
    private Button btConfirm;
    private SmsBroadcastReceiver smsReceiver;
    /**
     * Records the confirm button's current look so enableButtonNext only restyles it when the
     * state actually changes.
     */
    private boolean enableNext;

    public ForgotCheckOTPFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Relies on mPresenter being injected by the time super.onAttach returns; the cast below
        // throws ClassCastException if the host is not a ForgotPassActivity.
        mPresenter.onAttach(this);
        parent = (ForgotPassActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_otp, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btConfirm = view.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(this);
        tvResendOTP = view.findViewById(R.id.tvResendOTP);
        tvResendOTP.setOnClickListener(this);
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);
        tvResentTime = view.findViewById(R.id.tvResentTime);
        otp_view = view.findViewById(R.id.otp_view);
        CSKeyBoardNumberView keyboard = view.findViewById(R.id.keyboard);
        // Filling every box enables the button and submits the code at once, so the user need not
        // press Confirm.
        otp_view.setOnFillCompleteListener(strings -> {
            enableButtonNext(true);
            checkOTP();
        });
        keyboard.setOnKeyClickListener(new CSKeyBoardNumberView.OnKeyClickListener() {
            @Override
            public void onKeyClick(View view, int val) {
                otp_view.setValueOneStep(String.valueOf(val));
            }

            @Override
            public void onClearClick(View view) {
                otp_view.clearAll();
                // After a clear or backspace the code is incomplete, so the button is styled as
                // disabled.
                enableButtonNext(false);
            }

            @Override
            public void onBackSpaceClick(View view) {
                otp_view.deleteBack();
                enableButtonNext(false);
            }
        });

        TextView tvDescription = view.findViewById(R.id.tvDescription);
        tvDescription.setText("Vui lòng nhập mã gồm 4 ký tự được gửi đến số điện thoại " + parent.getPhoneNumber());
        otp_view.clearAll();

        // enableNext starts false, so this first call changes nothing and the button keeps its
        // layout background until the code is complete.
        enableButtonNext(false);
        generateOTP();
    }

    /**
     * Only restyles when value differs from enableNext; for example, two calls with true in a row
     * apply the enabled style once. The enabled colour comes from the register theme or from the
     * cached model's default button colour.
     */
    private void enableButtonNext(boolean value) {
        if (!value) {
            if (enableNext) {
                enableNext = false;
                btConfirm.setBackground(ContextCompat.getDrawable(parent, R.drawable.background_border_radius));
            }
        } else {
            if (!enableNext) {
                enableNext = true;
                if (parent.isDriverRegister()) {
                    BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btConfirm);
                } else {
                    BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, mPresenter.getCacheDataModel().getColorButtonDefault());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btConfirm:
                checkOTP();
                break;
            case R.id.tvResendOTP:
                generateOTP();
                break;
        }
    }

    private void countdownOTP() {
        // Clears any code typed so far before the countdown starts.
        otp_view.clearAll();
        // 2 minutes, ticking every second
        CountDownTimer countDownTimer = new CountDownTimer(120000L, 1000L) {
            @Override
            public void onTick(long l) {
                // The cast applies to l before the division; for example, l = 75500 gives 75
                // seconds, which is 1 minute and 15 seconds, shown as "01:15".
                int timeLeft = (int) l / 1000;
                int minutesLeft = timeLeft / 60;
                int secondsLeft = timeLeft - minutesLeft * 60;
                tvResentTime.setText("Gửi lại mã OTP (" + (minutesLeft > 9 ? String.valueOf(minutesLeft) : "0" + minutesLeft) + ":"
                        + (secondsLeft > 9 ? String.valueOf(secondsLeft) : "0" + secondsLeft) + ")");

            }

            @Override
            public void onFinish() {
                tvResendOTP.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        parent.setTitle("Xác nhận OTP");
        // Registering here pairs with unregistering in onPause, so the receiver only listens while
        // the screen is in front.
        startSMSListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is null once the SMS listener has already unregistered the receiver, which
        // avoids unregistering it twice.
        if (smsReceiver != null) {
            parent.unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy so the presenter stops referring to this view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showGenerateOTPData(String _msg, boolean isError) {
        // On success, any message is shown as a toast before the countdown starts. On error
        // without a message, the user can retry or close the activity; on error with a message,
        // only the toast is shown.
        parent.hideProgressDialog();
        if (!isError) {
            if (!StringUtils.isEmpty(_msg))
                Toast.makeText(parent, _msg, Toast.LENGTH_LONG).show();

            countdownOTP();
        } else {
            if (StringUtils.isEmpty(_msg)) {
                parent.showDialogMessageRetry(getString(R.string.required_failed_please_try_again), view -> {
                    generateOTP();
                }, view -> parent.finish());
            } else {
                Toast.makeText(parent, _msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void generateOTP() {
        parent.showProgressDialog();
        mPresenter.generateOTP(parent.isDriverRegister(), parent.getPhoneNumber());
    }

    private void checkOTP() {
        // Codes that are not exactly 4 characters are rejected before the progress dialog, so a
        // partial code never reaches the presenter.
        if (otp_view.getValues().length() != 4) {
            Toast.makeText(parent, "Vui lòng nhập mã OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        parent.showProgressDialog();
        mPresenter.checkOTP(parent.isDriverRegister(), parent.getPhoneNumber(), otp_view.getValues());
    }

    @Override
    public void showVerifyOTPData(DataParser<?> _data, boolean err) {
        parent.hideProgressDialog();
        // Null data means the request itself did not complete.
        if (_data == null) {
            parent.showDialogMessage(getString(R.string.error_network));
        } else if (parent.isDriverRegister()) {
            if (_data.isNotError()) {
                Bundle bundle = new Bundle();
                bundle.putString("otp", otp_view.getValues());
                parent.getNavController().navigate(R.id.action_forgotCheckOTPFragment_to_forgotNewPasswordFragment, bundle);
            } else {
                String msg = _data.getMessage();
                if (StringUtils.isEmpty(msg)) {
                    msg = getString(R.string.error_network);
                }
                parent.showDialogMessage(msg, view -> {
                });
            }
        } else if (_data.isNotError() && _data.isDataNotEmpty()) {
            // Unchecked cast: on this path the data must be an ArrayList of ForgotPassModel.
            ArrayList<ForgotPassModel> datas = (ArrayList<ForgotPassModel>) _data.getData();
            if (datas.get(0).getResult() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("otp", otp_view.getValues());
                parent.getNavController().navigate(R.id.action_forgotCheckOTPFragment_to_forgotNewPasswordFragment, bundle);
            } else {
                String msg = datas.get(0).getMessage();
                if (StringUtils.isEmpty(msg)) {
                    msg = getString(R.string.error_server);
                }
                parent.showDialogMessage(msg, view -> {
                });
            }
        } else {
            String msg = _data.getMessage();
            if (StringUtils.isEmpty(msg)) {
                msg = getString(R.string.error_server);
            }
            parent.showDialogMessage(msg, view -> {
            });
        }
    }

    private void startSMSListener() {
        try {
            // A new receiver is made on each resume; its listener receives the consent intent and
            // launches it with request code 100, which onActivityResult checks for.
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.setOTPListener(intent -> {
                try {
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After the first SMS the receiver unhooks itself and clears the field, so onPause
                // skips unregistering it.
                if (smsReceiver != null) {
                    smsReceiver.setOTPListener(null);
                    parent.unregisterReceiver(smsReceiver);
                    smsReceiver = null;
                }
            });

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // SEND_PERMISSION limits delivery to broadcasters that hold the Play services
            // permission.
            parent.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

            // Asks Play services to show the consent prompt for the next incoming SMS from the
            // sender passed in.
            Task<Void> task = SmsRetriever.getClient(parent).startSmsUserConsent("SENDERNAME");

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                }
            });
        } catch (Exception ex) {
            // Any failure while setting up the listener is only printed, which leaves manual entry
            // on the keypad.
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent result with RESULT_OK and non-null data is handled; declining the
        // prompt leaves the boxes untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {

            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

            String otp = parseOneTimeCode(message);
            // Each box gets one character; parsed codes of any other length are ignored.
            if (otp.length() == 4) {
                otp_view.setTextZero("" + otp.charAt(0));
                otp_view.setTextOne("" + otp.charAt(1));
                otp_view.setTextTwo("" + otp.charAt(2));
                otp_view.setTextThree("" + otp.charAt(3));
            }
        }
    }

    // The code is taken as the last 4 characters of the SMS
    private String parseOneTimeCode(String message) {
        // Requires a non-null message of at least 4 characters, otherwise substring throws.
        return message.substring(message.length() - 4);
    }
}
