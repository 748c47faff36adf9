/*
 * Password login for a phone number supplied by the launching intent, along with its role list and
 * a register flag. The user picks a role in a grid and types a password, and onClickLogin hands
 * the trimmed phone, the MD5 of the trimmed password and the role id to the injected presenter.
 * The presenter answers through showError or gotoIntent, and both close the progress dialog that
 * login opened. The register flag decides the button and action bar styling and is passed on to
 * the forgot-password screen.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.md5;

public class LoginUserActivity extends Hilt_LoginUserActivity implements LoginContract.View {

    @Inject
    LoginContract.Presenter<LoginContract.View> mPresenter;
    private EditText etLoginPassword;
    private CheckBox chkShowPass;
    private RoleAdapter rolesAdapter;
    private String mPhone;
    private boolean isRegister;

    /**
     * The extra keys must match the ones onCreate reads, and the role list is read back there with
     * getSerializableExtra.
     */
    public static Intent newIntent(Context context, String phone, ArrayList<CheckPhoneModel.Role> role, boolean registerPage) {
        Intent intent = new Intent(context, LoginUserActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("role", role);
        intent.putExtra("is_register", registerPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_loginuser_name);
        setContentView(R.layout.login_user_activity);
        // The presenter is attached before any call to it, such as getCacheDataModel below, and
        // onDestroy detaches it.
        mPresenter.onAttach(this);
        etLoginPassword = findViewById(R.id.etLoginPassword);
        chkShowPass = findViewById(R.id.chkShowPass);
        final TextView tvForgotPass = findViewById(R.id.tvForgotPass);
        final Button button = findViewById(R.id.btOk);
        ArrayList<CheckPhoneModel.Role> list = new ArrayList<>();
        Intent intent = getIntent();
        isRegister = intent.getBooleanExtra("is_register", false);
        if (isRegister) {
            BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(button);
        } else {
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(button, mPresenter.getCacheDataModel().getColorButtonDefault());
        }
        mPhone = intent.getStringExtra("phone");
        // A missing role extra leaves the list empty, so the adapter always gets a non-null list.
        ArrayList<CheckPhoneModel.Role> roles = (ArrayList<CheckPhoneModel.Role>) intent.getSerializableExtra("role");
        if (roles != null) {
            list.addAll(roles);
        }
        rolesAdapter = new RoleAdapter(list);
        RecyclerView rolesList = findViewById(R.id.rvRoleType);
        // Tablets get a three-column grid and other devices get two.
        rolesList.setLayoutManager(VindotcomUtils.isTabletDevice(this) ? new GridLayoutManager(getApplicationContext(), 3) : new GridLayoutManager(getApplicationContext(), 2));
        rolesList.setAdapter(rolesAdapter);
        tvForgotPass.setOnClickListener(v -> startActivity(ForgotPassActivity.newIntent(this, mPhone, isRegister)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only register mode recolors the action bar, and it does so every time the screen comes
        // back to the foreground.
        if (isRegister) BackgroundManager.initColorActionBarRegister(this);
    }

    public void onClickShowPassword(View view) {
        // The checkbox switches the field between plain and masked text while keeping the text
        // class.
        if (chkShowPass.isChecked()) {
            etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the caret back at the end of the text after the input type changes.
        etLoginPassword.setSelection(etLoginPassword.getText().length());
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    public void onClickLogin(View view) {
        // An empty field stops here with a toast and sends nothing, while a password of only
        // spaces passes and is trimmed to empty before hashing.
        if (etLoginPassword.length() == 0) {
            Toast.makeText(this, R.string.error_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
        showProgressDialog();
        // The role is sent as an empty string when nothing is selected or at most one role exists.
        // For example, with three roles and one selected, the selected role id is sent as a
        // string.
        String role = (rolesAdapter == null || rolesAdapter.getPositionSelected() < 0 || rolesAdapter.getItemCount() <= 1) ? "" : String.valueOf(rolesAdapter.getRoleIdSelected());
        String loginPass = etLoginPassword.getText().toString();
        mPresenter.login(isRegister, mPhone.trim(), md5.encodeMd5(loginPass.trim()), role);
    }

    @Override
    public void showError(String _msg) {
        hideProgressDialog();
        final TextView tvError = findViewById(R.id.tvError);
        // An empty message is replaced by the generic network error text.
        tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoIntent(Intent intent) {
        hideProgressDialog();
        startActivity(intent);
        // Finishing removes the login screen, so Back does not return to it.
        finish();
    }
}
