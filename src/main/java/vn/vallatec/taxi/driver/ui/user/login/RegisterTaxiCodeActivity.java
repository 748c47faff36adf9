/*
 * Screen where a driver enters a taxi code to log in. A tap on the assign button rejects empty
 * input, shows a loading dialog and hands the code to the presenter. The presenter answers through
 * showError or gotoIntent, and both hide the dialog first.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RegisterTaxiCodeActivity extends Hilt_RegisterTaxiCodeActivity implements LoginContract.View {
    @Inject
    LoginContract.Presenter<LoginContract.View> mPresenter;
    private EditText atTaxiCode;
    private TextView mTvError;
    /**
     * Holds the current loading dialog, so a second show call while it is visible does nothing and
     * hide can cancel it.
     */
    protected ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_register_taxicode_name);
        setContentView(R.layout.register_taxicode_dialog);
        // Attached before the button listener exists, so any callback finds a view. It is detached
        // again in onDestroy.
        mPresenter.onAttach(this);
        atTaxiCode = findViewById(R.id.atTaxiCode);
        atTaxiCode.requestFocus();
        mTvError = findViewById(R.id.tvError);
        final Button btnAssign = findViewById(R.id.btnAssign);
        btnAssign.setOnClickListener(v -> {
            String taxiCode = atTaxiCode.getText().toString();
            // Only a zero-length string is rejected, so whitespace-only input still reaches the
            // presenter.
            if (taxiCode.length() == 0) {
                Toast.makeText(this, R.string.error_input_taxicode_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            showProgressDialog();
            mPresenter.loginByTaxiCode(taxiCode);
        });
        // The button background takes its colour from the cached data model.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnAssign, mPresenter.getCacheDataModel().getColorButtonDefault());
    }

    @Override
    public void showError(String _msg) {
        hideProgressDialog();
        mTvError.setVisibility(View.VISIBLE);
        // A null or empty message, as sent on a network failure, shows the generic network error
        // text instead.
        mTvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }

    @Override
    public void gotoIntent(Intent intent) {
        hideProgressDialog();
        // A null Intent just closes the screen. The activity always finishes after this call.
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    public void showProgressDialog() {
        try {
            if (isFinishing())
                return;
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return;
            }
            mProgressDialog = VindotcomUtils.showLoadingDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        try {
            // Nothing is cancelled while finishing. gotoIntent hides the dialog before calling
            // finish, so that path still dismisses it.
            if (isFinishing()) return;
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
