/*
 * Collects a new password twice on the last step of a password reset and sends it to an injected
 * presenter, along with the phone number from the host activity and an OTP taken from the fragment
 * arguments. Each edit in either field re-checks the input and restyles the submit button. A click
 * validates again, shows a progress dialog and calls updatePass. The presenter answers through
 * showData, which hides the dialog and either finishes the activity or shows a message. The host
 * must be a ForgotPassActivity, because onAttach casts the context to it.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ForgotPassModel;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class ForgotNewPasswordFragment extends Hilt_ForgotNewPasswordFragment
    implements TextWatcher, ForgotNewPassContract.View {
  /**
   * Set in onAttach and used for dialogs, the title, the isDriverRegister branch and the phone
   * number.
   */
  private ForgotPassActivity parent;
  private EditText etPassword;
  private EditText etRePassword;
  private Button btRegister;
  private TextView tvError;
  /**
   * Records which style the button currently has, so its background changes only when validity
   * flips. It starts false, so the first valid input applies the enabled style.
   */
  private boolean enableNext;
  private String otp;

  @Inject ForgotNewPassContract.Presenter<ForgotNewPassContract.View> mPresenter;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    parent = (ForgotPassActivity) context;
    // The presenter is attached here and detached in onDestroy.
    mPresenter.onAttach(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sign_up_password, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    btRegister = view.findViewById(R.id.btRegister);
    btRegister.setOnClickListener(v -> callRegister());

    etPassword = view.findViewById(R.id.etPassword);
    etPassword.addTextChangedListener(this);
    etRePassword = view.findViewById(R.id.etRePassword);
    etRePassword.addTextChangedListener(this);

    // The arguments must be set and carry "otp", which is kept for callRegister.
    otp = getArguments().getString("otp");
    CheckBox cbShow = view.findViewById(R.id.cbShow);
    cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
      int input =
          isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
              : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
      etPassword.setInputType(input);
      etRePassword.setInputType(input);
      // Only the first field's cursor is moved to the end after the input type changes.
      etPassword.setSelection(etPassword.length());
    });

    tvError = view.findViewById(R.id.tvError);

    // Initial sync: with both fields empty, required is false and enableNext is already false, so
    // nothing changes.
    enableButtonNext();
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    enableButtonNext();
  }

  private void enableButtonNext() {
    // Both values are trimmed before checking, so " abc123" and "abc123 " count as a match of
    // length 6, while "abc12" fails. Only styling follows from this; the button stays clickable.
    boolean required = etPassword.getText().toString().trim().length() >= 6
        && etPassword.getText().toString().trim().equals(etRePassword.getText().toString().trim());
    if (required) {
      if (!enableNext) {
        enableNext = true;
        // Driver registration uses a fixed style; otherwise the colour comes from the presenter's
        // cached data model.
        if (parent.isDriverRegister()) {
          BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btRegister);
        } else {
          BackgroundManager.updateDefaultBackgroundButtonWithRadius(btRegister,
              mPresenter.getCacheDataModel().getColorButtonDefault());
        }
      }
    } else {
      if (enableNext) {
        enableNext = false;
        btRegister.setBackground(
            ContextCompat.getDrawable(parent, R.drawable.background_border_radius));
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    parent.setTitle(getString(R.string.forgot_password));
  }

  @Override
  public void onDestroy() {
    mPresenter.onDetach();
    super.onDestroy();
  }

  @Override
  public void showData(DataParser<?> data, boolean hasError) {
    parent.hideProgressDialog();
    // A null result is reported as a network error.
    if (data == null) {
      Toast.makeText(parent, R.string.error_network, Toast.LENGTH_SHORT).show();
    } else {
      // On the driver-register path, success depends only on isNotError. The other path expects a
      // list of ForgotPassModel and needs result 1 on its first item.
      if (parent.isDriverRegister()) {
        if (data.isNotError()) {
          Toast.makeText(parent, getString(R.string.change_password_success), Toast.LENGTH_LONG).show();
          parent.finish();
        } else {
          parent.showDialogMessage(
              StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network) : data.getMessage());
        }
      } else if (data.isNotError() && data.isDataNotEmpty()) {
        ArrayList<ForgotPassModel> models = (ArrayList<ForgotPassModel>) data.getData();
        if (models.get(0).getResult() == 1) {
          Toast.makeText(parent, getString(R.string.change_password_success), Toast.LENGTH_LONG).show();
          parent.finish();
        } else {
          // A result other than 1 shows that item's own message.
          parent.showDialogMessage(models.get(0).getMessage());
        }
      } else {
        parent.showDialogMessage(
            StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network)
                : data.getMessage());
      }
    }
  }

  /**
   * Checks run in order (empty, shorter than 6, mismatch), and the first failure writes tvError
   * and stops. tvError is not cleared when the input passes.
   */
  private void callRegister() {
    String password = etPassword.getText().toString().trim();
    if (StringUtils.isEmpty(password)) {
      tvError.setText(R.string.error_password_empty);
      return;
    }
    if (password.length() < 6) {
      tvError.setText(R.string.error_password_less_then_six);
      return;
    }
    if (!password.equals(etRePassword.getText().toString().trim())) {
      tvError.setText(R.string.pass_not_match);
      return;
    }
    parent.showProgressDialog();
    // The trimmed password is what gets sent.
    mPresenter.updatePass(parent.isDriverRegister(), parent.getPhoneNumber(), otp, password);
  }
}
