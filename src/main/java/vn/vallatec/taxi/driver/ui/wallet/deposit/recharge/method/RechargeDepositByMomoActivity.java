/*
 * Runs a MoMo deposit top-up. onCreate asks the presenter to create an order for the amount, and
 * showDataTopUp stores the order id and merchant data, draws a QR code and starts polling the
 * order status through a main-thread handler. Tapping confirm hands the order to the MoMo app, and
 * a token returned in onActivityResult stops the polling and is sent to the presenter, whose
 * result arrives in showDataTopUpDone. The first status check runs after 10 s, and each unpaid
 * result schedules another 4 s later. When the status reads 1, a success dialog leads back to the
 * deposit home screen. Handler and runnable are cleared in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.momo.momo_partner.AppMoMoLib;

public class RechargeDepositByMomoActivity extends Hilt_RechargeDepositByMomoActivity implements RechargeDepositTopUpContract.View {
    private ImageView ivQRCode;
    /**
     * Filled only in showDataTopUp; orderId stays null until then, which the guard in
     * requestPayment relies on.
     */
    private String merchantName, merchantCode, orderId;
    private double amount;
    @Inject
    RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> mPresenter;

    /**
     * Sent with every status check and raised by one after each unpaid result, so the first check
     * sends 1, the second 2, and so on.
     */
    int retry_num = 1;

    /**
     * Both are nulled in onDestroy, and every use checks them for null, so callbacks arriving
     * after destruction post nothing.
     */
    private Handler handler;
    private Runnable runnable;

    public static Intent newIntent(Context context, double amount) {
        Intent intent = new Intent(context, RechargeDepositByMomoActivity.class);
        intent.putExtra("amount", amount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any payment request, since requestPayment configures the same singleton.
        AppMoMoLib.getInstance().setEnvironment(AppMoMoLib.ENVIRONMENT.PRODUCTION);
        // Attached before the first presenter call, which createTopupMomo makes at the end of
        // onCreate.
        mPresenter.onAttach(this);

        handler = new Handler(Looper.getMainLooper());
        // A single shared runnable lets removeCallbacks cancel exactly the pending poll.
        runnable = this::checkStatusTopup;

        setContentView(R.layout.activity_recharge_deposit_by_momo);

        setTitleHeader("Thanh toa\u0301n qua vi\u0301 MoMo");

        amount = getIntent().getDoubleExtra("amount", 0);

        ((TextView) findViewById(R.id.tvAmount)).setText(VindotcomUtils.getFormatCurrency(amount));

        ivQRCode = findViewById(R.id.ivQRCode);

        findViewById(R.id.btConfirm).setOnClickListener(v -> requestPayment());

        createTopupMomo();
    }


    private void requestPayment() {

        // Blocks payment until the order has been created; a tap before then does nothing.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        AppMoMoLib.getInstance().setAction(AppMoMoLib.ACTION.PAYMENT);
        AppMoMoLib.getInstance().setActionType(AppMoMoLib.ACTION_TYPE.GET_TOKEN);

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("merchantname", merchantName);
        eventValue.put("merchantcode", merchantCode);
        // The amount is truncated to an int, so 50000.9 becomes 50000.
        eventValue.put("amount", (int) amount);

        eventValue.put("orderId", orderId);
        eventValue.put("orderLabel", "Mã đơn hàng");

        eventValue.put("merchantnamelabel", "Na\u0323p ti\u00ea\u0300n v\u00f4 vi\u0301");
        eventValue.put("fee", 0);
        eventValue.put("description", "Nạp tiền ký quỹ qua Momo");
        // The current time in milliseconds makes each tap build a different request id.
        eventValue.put("requestId", merchantCode + "merchant_billId_" + System.currentTimeMillis());

        eventValue.put("partnerCode", merchantCode);
        eventValue.put("extra", "");
        // The MoMo app's answer comes back through onActivityResult.
        AppMoMoLib.getInstance().requestMoMoCallBack(this, eventValue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result code is ignored without a message.
        if (requestCode == AppMoMoLib.getInstance().REQUEST_CODE_MOMO && resultCode == -1) {
            String message = null;

            if (data != null) {
                // Only a status of 0 with a non-empty token goes on, and other statuses and empty
                // tokens show the same failure text. Null data leaves message null, so no dialog
                // is shown.
                if (data.getIntExtra("status", -1) == 0) {

                    String token = data.getStringExtra("data");
                    String phoneNumber = data.getStringExtra("phonenumber");
                    if (token != null && !token.equals("")) {
                        // Returns early so the failure dialog below is skipped.
                        requestMomoAppPay(phoneNumber, token, amount, orderId);
                        return;
                    } else {
                        message = "Thanh toa\u0301n kh\u00f4ng tha\u0300nh c\u00f4ng";
                    }

                } else {

                    message = "Thanh toa\u0301n kh\u00f4ng tha\u0300nh c\u00f4ng";
                }
            }

            if (!StringUtils.isEmpty(message)) {
                showDialogMessage(message);
            }
        }
    }

    @Override
    public void showErrorTopUp(String _msg) {
        // Retry creates the order again, and cancel closes the screen.
        hideProgressDialog();

        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                (v) -> {
                    createTopupMomo();
                }, (v) -> {
                    finish();
                });
    }

    @Override
    public void showDataTopUp(TopUpDepositModel _data) {
        hideProgressDialog();

        // These values make the confirm button's requestPayment and the poll's checkTopUp usable.
        orderId = _data.getOrderId();
        merchantCode = _data.getMerchantCode();
        merchantName = _data.getMerchantName();
        if (handler != null && runnable != null) {
            // The first status check runs 10 s after the order exists; later checks are scheduled
            // from showDataCheckTopUp.
            handler.postDelayed(runnable, 10000);
        }

        // The QR bitmap is as wide as the screen, with the momo drawable passed as its logo. An
        // encoding failure leaves the image empty and only prints the trace.
        int size = VindotcomUtils.widthScreen(this);
        Bitmap context;
        try {
            Bitmap logo = BitmapFactory.decodeResource(RechargeDepositByMomoActivity.this.getResources(), R.drawable.momo);
            context = VindotcomUtils.encodeAsBitmap(_data.getQrcode(), BarcodeFormat.QR_CODE, size, logo);
            ivQRCode.setImageBitmap(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDataCheckTopUp(CheckTopUp _data) {
        // A null result or any status other than 1 counts as unpaid and schedules the next check
        // in 4 s, so polling has no upper limit while the screen lives.
        if (_data == null || _data.getPaymentStatus() != 1) {

            retry_num++;

            if (handler != null && runnable != null) {
                handler.postDelayed(runnable, 4000);
            }
        } else {

            // This branch schedules nothing, so polling stops once payment is seen.
            new MaterialDialog.Builder(this)
                    .content("Na\u0323p ti\u00ea\u0300n tha\u0300nh c\u00f4ng")
                    .positiveText(R.string.ok)
                    .onPositive((dialog, which) -> {
                        // CLEAR_TOP returns to an existing deposit home screen instead of opening
                        // another on top of it.
                        Intent intent = new Intent(RechargeDepositByMomoActivity.this, HomeDepositActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    })
                    .show();
        }
    }

    private void createTopupMomo() {
        showProgressDialog();
        // 11: create a MoMo top-up order
        mPresenter.loadData(11, amount);
    }

    @Override
    public void showDataTopUpDone(DataParser<?> dataParser) {
        hideProgressDialog();
        if (dataParser == null || !dataParser.isNotError()) {
            // A null parser means no response; otherwise the server's own message is shown.
            String msg = dataParser == null ? getString(R.string.error_network) : dataParser.getMessage();
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        } else {
            showDialogMessage("Na\u0323p ti\u00ea\u0300n tha\u0300nh c\u00f4ng", (v) -> {
                Intent intent = new Intent(RechargeDepositByMomoActivity.this, HomeDepositActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
        }
    }

    /**
     * The first parameter receives the phone number returned by MoMo. Removing the pending poll
     * ends polling for good, since only a status result posts the next check.
     */
    private void requestMomoAppPay(String bankAccountNumber, String responseFromMomoApp, double amount, String orderId) {
        showProgressDialog();

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        // Passes the stored merchantCode along with the MoMo token, amount and order id.
        mPresenter.requestMomoAppPay(bankAccountNumber, responseFromMomoApp, amount, orderId, merchantCode);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        // Removing the pending poll and nulling both fields means a late status result cannot
        // schedule another checkTopUp.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        runnable = null;
        handler = null;

        super.onDestroy();

    }

    private void checkStatusTopup() {
        // orderId is already set here, since only showDataTopUp schedules this runnable the first
        // time.
        mPresenter.checkTopUp(orderId, retry_num);
    }
}
