/*
 * Lets a driver file a support request about a revenue record (type 1) or a deposit record (type
 * 2); for company id 2 it shows a separate layout with a call button instead. onCreate reads the
 * record ids from the launching Intent, attaches the injected presenter and asks it for the
 * support types. showData fills the spinner, send checks the form and calls createSupport, and
 * showDataSubmit closes the screen on success. The presenter is attached in onCreate before any
 * call to it and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSupportModel;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class WalletSupportActivity extends Hilt_WalletSupportActivity implements WalletSupportContract.View {
    private EditText etSubject, etContent;
    private Spinner spType;
    private ArrayList<WalletSupportModel> data;
    /**
     * Only the ids for the current type are filled from the Intent; the others stay empty strings
     * and are still passed to the presenter.
     */
    private String historyIncomeId = "", withdrawId = "", historyWalletId = "";
    /**
     * Request kind from the Intent extra, 1 for revenue and 2 for deposit; it is forwarded to
     * createSupport to choose the endpoint.
     */
    private int type;


    @Inject
    WalletSupportContract.Presenter<WalletSupportContract.View> mPresenter;

    /**
     * The wallet id is put as a string extra because onCreate reads every id with getStringExtra.
     */
    public static Intent newIntentDeposit(Context context, int walletId) {
        Intent intent = new Intent(context, WalletSupportActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("wallet_id", String.valueOf(walletId));
        return intent;
    }

    public static Intent newIntentRevenue(Context context, String incomeId, String withdrawId) {
        Intent intent = new Intent(context, WalletSupportActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("income_id", incomeId);
        intent.putExtra("withdraw_id", withdrawId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching comes before getCacheDataModel and loadData, which both go through the
        // presenter.
        mPresenter.onAttach(this);
        int companyId = mPresenter.getCacheDataModel().getCompanyId();
        setTitleHeader(getString(R.string.activity_support));
        // Company id 2 skips the form: the input fields stay null and no support types are loaded.
        if (companyId == 2) {
            setContentView(R.layout.activity_mlo_support);
            View btCallMLO = findViewById(R.id.btCallMLO);
            if (btCallMLO != null) {
                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btCallMLO, mPresenter.getCacheDataModel().getColorButtonDefault());
                btCallMLO.setOnClickListener(v -> VindotcomUtils.callPhone(this, "0900000000"));
            }
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extra gives -1, which falls to the else branch and finishes the
                // activity before any layout is set.
                type = intent.getIntExtra("type", -1);
                if (type == 1) {
                    historyIncomeId = intent.getStringExtra("income_id");
                    withdrawId = intent.getStringExtra("withdraw_id");
                } else if (type == 2) {
                    historyWalletId = intent.getStringExtra("wallet_id");
                } else {
                    finish();
                    return;
                }
            }
            setContentView(R.layout.activity_wallet_support);
            this.etSubject = findViewById(R.id.etSubject);
            this.etContent = findViewById(R.id.etContent);
            this.spType = findViewById(R.id.spType);
            etContent.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            });
            Button btSend = findViewById(R.id.btSend);
            btSend.setOnClickListener(v -> send());
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSend, mPresenter.getCacheDataModel().getColorButtonDefault());
            data = new ArrayList<>();
            loadData();
        }
    }

    private void send() {
        // Subject and content each need at least 5 characters; if either fails, the same
        // enter_subject toast is shown and nothing is sent.
        if (StringUtils.isEmpty(etSubject.getText().toString()) || etSubject.getText().length() < 5) {
            Toast.makeText(this, R.string.enter_subject, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(etContent.getText().toString()) || etContent.getText().length() < 5) {
            Toast.makeText(this, R.string.enter_subject, Toast.LENGTH_SHORT).show();
            return;
        }
        // Covers the time before showData has filled data, or any invalid selection; send then
        // returns without a message.
        if (spType.getSelectedItemPosition() < 0 || spType.getSelectedItemPosition() >= data.size())
            return;
        // This local holds the chosen support type id and shadows the field; this.type below is
        // still the request kind.
        String type = data.get(spType.getSelectedItemPosition()).getId();
        showProgressDialog();
        mPresenter.createSupport(this.type, type, etSubject.getText().toString(), etContent.getText().toString(), historyIncomeId, withdrawId, historyWalletId);
    }

    @Override
    public void showError(String error) {
        // A blank error falls back to the network message; retry reloads the support types and the
        // other button closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(error) ? getString(R.string.error_network) : error, view -> {
            loadData();
        }, view -> finish());
    }

    @Override
    public void showData(ArrayList<WalletSupportModel> data) {
        // Appends to the list created in onCreate, the same list send indexes, so spinner
        // positions map directly to entries.
        this.data.addAll(data);
        ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner_item, this.data);
        adapter.setDropDownViewResource(R.layout.simple_spinner_item);
        spType.setAdapter(adapter);
    }

    @Override
    public void showDataSubmit(DataParser<?> dataParser) {
        hideProgressDialog();
        // Null is what the presenter delivers when the request throws.
        if (dataParser == null) {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
        } else if (dataParser.isNotError()) {
            Toast.makeText(getApplicationContext(), "Gửi yêu cầu thành công", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String msg = !StringUtils.isEmpty(dataParser.getMessage()) ? dataParser.getMessage() : getString(R.string.error_network);
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadData() {
        mPresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter attached in onCreate; this also runs after the early finish in
        // onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
