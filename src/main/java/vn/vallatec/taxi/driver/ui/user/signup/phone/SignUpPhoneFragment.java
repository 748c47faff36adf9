/*
 * Runs the first sign-up step. onViewCreated requests the province list under a progress dialog,
 * and showProvinces fills the spinner or offers a retry. checkPhone validates the fields and asks
 * the server about the phone, and showCheckPhoneData moves to the OTP step on success. The chosen
 * province is stored on the host SignUpActivity, while phone and invitation code travel in the
 * navigation bundle.
 */
package vn.vallatec.taxi.driver.ui.user.signup.phone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.ProvinceModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * First sign-up step: the phone, the province and an optional invitation code; a phone the server
 * accepts goes on to the OTP step.
 */
public class SignUpPhoneFragment extends BaseFragment implements SignUpPhoneContract.View {
    @Inject
    SignUpPhoneContract.Presenter<SignUpPhoneContract.View> mPresenter;
    private SignUpActivity parent;
    private EditText etPhone;
    private EditText etInviteCode;
    private Spinner spProvince;
    private TextView tvError;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parent = (SignUpActivity) context;
        // Attached here, before onViewCreated starts loadProvinces, and detached in onDestroy.
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone = view.findViewById(R.id.etPhone);
        etInviteCode = view.findViewById(R.id.etInviteCode);
        spProvince = view.findViewById(R.id.spProvince);
        tvError = view.findViewById(R.id.tvError);
        View btNext = view.findViewById(R.id.btNext);
        BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btNext);
        btNext.setOnClickListener(v -> checkPhone());
        // The host's progress dialog stays up until showProvinces hides it.
        parent.showProgressDialog();
        mPresenter.loadProvinces();
    }

    @Override
    public void onResume() {
        parent.setCurrentFragment(this);
        super.onResume();
        parent.showTabLayout(false);
        parent.setTitle(getString(R.string.sign_up_title));
    }

    private void checkPhone() {
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            tvError.setText(R.string.error_input_empty);
            return;
        }
        // The selection is null while the spinner has no adapter or no items, for example after
        // the province request failed.
        if (spProvince.getSelectedItem() == null) {
            tvError.setText(R.string.sign_up_choose_province);
            return;
        }
        // Clearing the label keeps an old error from showing during a new attempt.
        tvError.setText("");
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);
        // The province is stored on the host first and read back for the request, so later steps
        // see the same value.
        parent.setProvinceId(((ProvinceModel) spProvince.getSelectedItem()).getId());
        parent.showProgressDialog();
        mPresenter.checkPhone(phone, parent.getProvinceId());
    }

    @Override
    public void showProvinces(DataParser<ArrayList<ProvinceModel>> parser) {
        parent.hideProgressDialog();
        // A null parser (failed request) and an empty province list are handled alike: the spinner
        // stays empty and a retry dialog appears.
        if (parser != null && parser.isDataNotEmpty()) {
            spProvince.setAdapter(new ArrayAdapter<>(parent, android.R.layout.simple_spinner_dropdown_item, parser.getData()));
        } else {
            // The server's message wins when non-empty, otherwise the network error text is used.
            // Retry asks for the provinces again; the other button closes the whole sign-up
            // activity.
            parent.showDialogMessageRetry(parser != null && !StringUtils.isEmpty(parser.getMessage()) ? parser.getMessage() : getString(R.string.error_network),
                    v -> mPresenter.loadProvinces(), v -> parent.finish());
        }
    }

    @Override
    public void showCheckPhoneData(DataParser<?> parser) {
        parent.hideProgressDialog();
        if (parser != null && parser.isNotError()) {
            Bundle bundle = new Bundle();
            // The phone is read from the field again when the reply arrives, trimmed as it was for
            // the request.
            bundle.putString("phone", etPhone.getText().toString().trim());
            String code = etInviteCode.getText().toString().trim();
            // An empty code is stored as null rather than "".
            bundle.putString("invitation_code", code.isEmpty() ? null : code);
            parent.getNavController().navigate(R.id.action_signUpPhoneFragment_to_signUpCheckOTPFragment, bundle);
        } else {
            // On failure the flow stays on this step and shows the reason in the error label.
            tvError.setText(parser != null && !StringUtils.isEmpty(parser.getMessage()) ? parser.getMessage() : getString(R.string.error_network));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the onAttach in onAttach(Context).
        mPresenter.onDetach();
        super.onDestroy();
    }
}
