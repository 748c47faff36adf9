/*
 * Collects the account password during sign-up, checks it locally, and asks the presenter to
 * create the registration. The request uses the phone and invitation code from the fragment
 * arguments and the province from SignUpActivity. The presenter answers through
 * showCreatePassData, which stores the returned registration on the activity and moves on to the
 * invitation-code step, or shows an error dialog. The fragment must be hosted by a SignUpActivity
 * and given arguments with "phone" and "invitation_code".
 */
package vn.vallatec.taxi.driver.ui.user.signup.pass;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Sign-up form after the OTP: the account password; the created registration goes on to the
 * invitation-code step.
 */
public class SignUpPasswordFragment extends BaseFragment implements SignUpPasswordContract.View {
    @Inject
    SignUpPasswordContract.Presenter<SignUpPasswordContract.View> mPresenter;
    private SignUpActivity parent;
    private EditText etPassword;
    private EditText etRePassword;
    private TextView tvError;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        parent = (SignUpActivity) context;
        // The presenter is attached here and detached only in onDestroy.
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPassword = view.findViewById(R.id.etPassword);
        etRePassword = view.findViewById(R.id.etRePassword);
        tvError = view.findViewById(R.id.tvError);
        View btRegister = view.findViewById(R.id.btRegister);
        BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btRegister);
        btRegister.setOnClickListener(v -> createPass());
        CheckBox cbShow = view.findViewById(R.id.cbShow);
        cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Both fields switch together between visible and masked text.
            int input = isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            etPassword.setInputType(input);
            etRePassword.setInputType(input);
        });
    }

    @Override
    public void onResume() {
        parent.setCurrentFragment(this);
        super.onResume();
        parent.setTitle(getString(R.string.sign_up_create_password));
    }

    private void createPass() {
        // Trimmed, so leading and trailing spaces do not count; "  abc12  " has 5 characters left
        // and fails the length check.
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            tvError.setText(R.string.error_password_empty);
            return;
        }
        // At least 6 characters after trimming. The checks run in order, so only the first failing
        // one is shown.
        if (password.length() < 6) {
            tvError.setText(R.string.error_password_less_then_six);
            return;
        }
        if (!password.equals(etRePassword.getText().toString().trim())) {
            tvError.setText(R.string.pass_not_match);
            return;
        }
        // Clears any earlier error before the request starts.
        tvError.setText("");
        parent.showProgressDialog();
        mPresenter.createPass(getArguments().getString("phone"), password, parent.getProvinceId(), getArguments().getString("invitation_code"));
    }

    @Override
    public void showCreatePassData(DataParser<RegistrationInfoModel> parser) {
        parent.hideProgressDialog();
        // Success needs a non-null parser with no error and non-null data. Anything else shows the
        // server message, or the network error when there is none.
        if (parser != null && parser.isNotError() && parser.getData() != null) {
            parent.setDriverRegistration(parser.getData());
            // The bundle is empty; the registration travels through setDriverRegistration on the
            // activity instead.
            parent.getNavController().navigate(R.id.action_signUpFormFragment_to_signUpInvitedCodeFragment, new Bundle());
        } else {
            parent.showDialogMessage(parser != null && !StringUtils.isEmpty(parser.getMessage()) ? parser.getMessage() : getString(R.string.error_network));
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
