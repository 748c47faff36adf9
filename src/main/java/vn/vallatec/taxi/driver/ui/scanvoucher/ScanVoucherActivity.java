/*
 * The driver gets a voucher code either by photographing a QR code or by typing it, with an
 * optional PIN. The code is checked through the injected presenter for the request id passed to
 * newIntent. A camera result is decoded with ZXing into the code field. The Check button shows
 * progress and calls checkVoucher, and the presenter answers through showDataCheckVoucher. That
 * method either shows an error or returns the voucher list as result extra "vouchers" and
 * finishes. The presenter is attached in onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.Voucher;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Quét (hoặc nhập) mã voucher của khách, kiểm tra với server; voucher hợp lệ được trả về màn hình hóa đơn
 * (extra "vouchers").
 */
@AndroidEntryPoint
public class ScanVoucherActivity extends Hilt_ScanVoucherActivity implements ScanVoucherContract.View {
    /**
     * Request code matched in onActivityResult to recognise the camera capture.
     */
    private static final int REQUEST_CAMERA = 1;

    @Inject
    ScanVoucherContract.Presenter<ScanVoucherContract.View> mPresenter;

    private EditText etCode;
    private EditText etPin;
    /**
     * Read from the "request_id" extra; null if the activity was started without it, and passed
     * unchanged to checkVoucher.
     */
    private String requestId;

    public static Intent newIntent(Context context, String requestId) {
        Intent intent = new Intent(context, ScanVoucherActivity.class);
        intent.putExtra("request_id", requestId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_voucher);
        setTitleHeader(getString(R.string.scan_voucher_title));
        requestId = getIntent().getStringExtra("request_id");
        mPresenter.onAttach(this);
        etCode = findViewById(R.id.etVoucherCode);
        etPin = findViewById(R.id.etVoucherPin);
        findViewById(R.id.btVoucherScan).setOnClickListener(v -> {
            try {
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail bitmap
                // in the "data" extra, which is what decodeQRCode receives.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.scan_not_found, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btVoucherCheck).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // An empty code stops here with an error on the field, so no progress dialog or
            // request starts.
            if (StringUtils.isEmpty(code)) {
                etCode.setError(getString(R.string.scan_voucher_code));
                return;
            }
            // The progress dialog is hidden again only in showDataCheckVoucher, so it stays up
            // until the presenter calls back.
            showProgressDialog();
            mPresenter.checkVoucher(code, etPin.getText().toString().trim(), requestId);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled capture, or a result without extras are ignored.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String code = decodeQRCode((Bitmap) data.getExtras().get("data"));
            if (code == null) Toast.makeText(this, R.string.scan_not_found, Toast.LENGTH_SHORT).show();
            else etCode.setText(code);
        }
    }

    /** Nội dung mã QR trong ảnh chụp, hoặc null. */
    public static String decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Copies ARGB pixels row by row (stride w) into one array of w*h ints, the layout
        // RGBLuminanceSource expects; e.g. a 160x120 thumbnail gives 19200 entries.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void showDataCheckVoucher(DataParser<ArrayList<Voucher>> data, String voucherCode) {
        hideProgressDialog();
        // Null data means the request itself failed, as the View contract states.
        if (data == null) {
            showDialogMessage(getString(R.string.error_network));
        } else if (!data.isNotError() || !data.isDataNotEmpty()) {
            // A server error or an empty voucher list shows the server message, falling back to
            // the network error text when that message is empty.
            showDialogMessage(StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network) : data.getMessage());
        } else {
            // The ArrayList goes in as a Serializable extra, so the calling screen reads
            // "vouchers" back with getSerializableExtra.
            setResult(RESULT_OK, new Intent().putExtra("vouchers", data.getData()));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
