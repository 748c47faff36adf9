/*
 * Collects a wallet payment for one trip. When the pay button is pressed, the extras from
 * newIntent go to the presenter's requestPostPay together with the scanned code and the PIN. The
 * camera button fills the code field from a photo decoded by ScanVoucherActivity.decodeQRCode.
 * showData takes the presenter's reply, hides the progress dialog and then shows an error or
 * finishes with RESULT_OK. The presenter is attached in onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Tài xế quét mã QR ví của khách (mã thẻ), nhập PIN nếu có, rồi thu tiền cuốc từ ví; thành công thì trả
 * RESULT_OK về màn hình hóa đơn.
 */
@AndroidEntryPoint
public class ScanQRCodeActivity extends Hilt_ScanQRCodeActivity implements ScanQRCodeContract.View {
    private static final int REQUEST_CAMERA = 1;

    /**
     * Assigned directly by ScanQRCodeActivity_MembersInjector, so it can't be private.
     */
    @Inject
    ScanQRCodeContract.Presenter<ScanQRCodeContract.View> mPresenter;

    /**
     * Kept as a field because onActivityResult writes the decoded code into it.
     */
    private EditText etCode;

    public static Intent newIntent(Context context, String requestId, String clientPhone, double moneyFinal) {
        Intent intent = new Intent(context, ScanQRCodeActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("client_phone", clientPhone);
        intent.putExtra("money_final", moneyFinal);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        setTitleHeader(getString(R.string.scan_wallet_title));
        mPresenter.onAttach(this);
        String requestId = getIntent().getStringExtra("request_id");
        double moneyFinal = getIntent().getDoubleExtra("money_final", 0);
        etCode = findViewById(R.id.etScanCode);
        EditText etPhone = findViewById(R.id.etScanPhone);
        EditText etPin = findViewById(R.id.etScanPin);
        etPhone.setText(getIntent().getStringExtra("client_phone"));
        findViewById(R.id.btScanCamera).setOnClickListener(v -> {
            try {
                // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the
                // "data" extra; when no app handles the capture, the catch shows a toast instead.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.scan_not_found, Toast.LENGTH_SHORT).show();
            }
        });
        Button btPay = findViewById(R.id.btScanPay);
        btPay.setText(getString(R.string.scan_wallet_pay, VindotcomUtils.getFormatCurrency(moneyFinal)));
        btPay.setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // Only the code is required; an empty phone or PIN is sent as an empty string, and the
            // promotion code is always null.
            if (StringUtils.isEmpty(code)) {
                etCode.setError(getString(R.string.scan_wallet_code));
                return;
            }
            // Hidden again only in showData, so the presenter must call showData on every outcome.
            showProgressDialog();
            mPresenter.requestPostPay(requestId, etPhone.getText().toString().trim(), moneyFinal, code, etPin.getText().toString().trim(), null);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled captures and results without extras.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String code = ScanVoucherActivity.decodeQRCode((Bitmap) data.getExtras().get("data"));
            // A null result counts as no code found; otherwise any typed code is replaced.
            if (code == null) Toast.makeText(this, R.string.scan_not_found, Toast.LENGTH_SHORT).show();
            else etCode.setText(code);
        }
    }

    @Override
    public void showData(DataParser<ArrayList<QRCodeModel>> data) {
        hideProgressDialog();
        // Null means the request failed; an error reply shows the server message, or the network
        // error when that message is empty.
        if (data == null) {
            showDialogMessage(getString(R.string.error_network));
        } else if (!data.isNotError()) {
            showDialogMessage(StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network) : data.getMessage());
        } else {
            // On success the returned list isn't read; setResult comes before finish so the caller
            // receives RESULT_OK.
            if (!StringUtils.isEmpty(data.getMessage())) Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
