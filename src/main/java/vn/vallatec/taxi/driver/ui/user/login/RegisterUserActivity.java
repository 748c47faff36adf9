/*
 * Reads a phone number, prefilled from the cache, and passes it to the login presenter. A progress
 * dialog covers the request until the presenter answers with showError or gotoIntent, and each of
 * those hides it first. The presenter is attached in onCreate before any other use and detached in
 * onDestroy.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Phone entry: asks the server which company/role the phone belongs to; the presenter then
 * routes to the login, company list or registration screen. A new driver signs up from here.
 */
@AndroidEntryPoint
public class RegisterUserActivity extends BaseActivity implements LoginContract.View {

    @Inject
    LoginContract.Presenter<LoginContract.View> mPresenter;
    private EditText etPhone;
    private TextView tvError;

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterUserActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_loginuser_name);
        setContentView(R.layout.activity_register_user);
        // Attaching happens before the getCacheDataModel calls below, which go through the
        // presenter.
        mPresenter.onAttach(this);
        etPhone = findViewById(R.id.etPhone);
        tvError = findViewById(R.id.tvError);
        Button btOk = findViewById(R.id.btOk);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());
        String phone = mPresenter.getCacheDataModel().getDriverPhone();
        // A cached phone saves the driver retyping it; with an empty one the field stays blank.
        if (!StringUtils.isEmpty(phone)) etPhone.setText(phone);
        btOk.setOnClickListener(this::onClickCheckPhone);
        findViewById(R.id.tvSignUp).setOnClickListener(v -> startActivity(SignUpActivity.newIntent(this, null, false)));
    }

    public void onClickCheckPhone(View view) {
        // Because of trimming, input made only of spaces counts as empty, gets the toast and sends
        // no request.
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, R.string.error_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Hiding the previous error keeps a stale message from showing during the new request.
        tvError.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
        showProgressDialog();
        mPresenter.checkPhone(phone, getPackageName());
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        // An empty message falls back to the generic network error text, so the label never shows
        // blank.
        tvError.setText(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoIntent(Intent intent) {
        // Ends the progress dialog started in onClickCheckPhone before leaving for the chosen
        // screen.
        hideProgressDialog();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onAttach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
