/*
 * Shows the driver's profile loaded through the presenter and sends password changes to it.
 * onCreate attaches the presenter and starts loadProfile under a progress dialog. showData fills
 * the three labels, showError offers a retry or leaving, and showUpdatePass reports the result of
 * a change. Each of the three callbacks hides the progress dialog first.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ProfileModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * The driver's profile (name, phone, taxi code) and the password change form.
 */
@AndroidEntryPoint
public class ProfileActivity extends BaseActivity implements ProfileContract.View {

    @Inject
    ProfileContract.Presenter<ProfileContract.View> mPresenter;
    private TextView tvFullName;
    private TextView tvPhone;
    private TextView tvTaxiCode;
    private EditText etOldPass;
    private EditText etNewPass;
    private EditText etConfirmPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitleHeader(getString(R.string.user_profile));
        mPresenter.onAttach(this);
        tvFullName = findViewById(R.id.tvFullName);
        tvPhone = findViewById(R.id.tvPhone);
        tvTaxiCode = findViewById(R.id.tvTaxiCode);
        etOldPass = findViewById(R.id.etOldPass);
        etNewPass = findViewById(R.id.etNewPass);
        etConfirmPass = findViewById(R.id.etConfirmPass);
        findViewById(R.id.btUpdatePass).setOnClickListener(v -> updatePass());
        // The dialog stays up until showData or showError hides it.
        showProgressDialog();
        mPresenter.loadProfile();
    }

    private void updatePass() {
        String oldPass = etOldPass.getText().toString().trim();
        String newPass = etNewPass.getText().toString().trim();
        // Old and new passwords must both be non-empty after trimming. The confirmation needs no
        // emptiness check of its own because it must equal the new one, and both are sent trimmed.
        if (oldPass.isEmpty() || newPass.isEmpty()) {
            Toast.makeText(this, R.string.error_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed values are compared, so "abc " and "abc" count as a match.
        if (!newPass.equals(etConfirmPass.getText().toString().trim())) {
            Toast.makeText(this, R.string.user_password_not_match, Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyboard is closed before the progress dialog covers the form.
        KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
        showProgressDialog();
        mPresenter.updatePass(oldPass, newPass);
    }

    @Override
    public void showData(ProfileModel profile) {
        hideProgressDialog();
        tvFullName.setText(profile.getFullName());
        tvPhone.setText(profile.getPhone());
        tvTaxiCode.setText(profile.getTaxiCode());
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        // Retry shows the dialog again and repeats loadProfile; the other choice closes the
        // screen.
        showDialogMessageRetry(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg, v -> {
            showProgressDialog();
            mPresenter.loadProfile();
        }, v -> finish());
    }

    @Override
    public void showUpdatePass(String msg) {
        hideProgressDialog();
        // All three password fields are cleared whatever the outcome, so a failed change has to be
        // typed again.
        etOldPass.setText("");
        etNewPass.setText("");
        etConfirmPass.setText("");
        // An empty message falls back to the network error text.
        showDialogMessage(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onAttach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
