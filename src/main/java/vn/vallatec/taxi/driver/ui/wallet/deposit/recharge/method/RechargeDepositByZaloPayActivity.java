/*
 * Runs a ZaloPay wallet top-up screen. On creation it asks the presenter to create a ZaloPay
 * top-up for the amount passed in the intent, then shows the returned QR code and keeps the
 * returned order id, token and app id. The confirm button hands that token to ZaloPaySDK, and
 * alongside it a main-thread Handler polls the presenter for the order status until it reports
 * paid. Success from either the SDK listener or the poll shows a non-cancelable dialog that
 * returns to HomeDepositActivity. The SDK broadcast receiver and the polling runnable live from
 * onCreate until onDestroy.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.weldalia.listener.ZaloPayListener;
import vn.weldalia.sdk.MerchantReceiver;
import vn.weldalia.sdk.ZaloPayErrorCode;
import vn.weldalia.sdk.ZaloPaySDK;

@AndroidEntryPoint
public class RechargeDepositByZaloPayActivity
        extends Hilt_RechargeDepositByZaloPayActivity implements RechargeDepositTopUpContract.View {

    @Inject
    RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> mPresenter;

    private ImageView ivQRCode;
    private double amount;

    /**
     * Set from the top-up response in showDataTopUp and empty until then, so the confirm button
     * and status checks depend on that response arriving first.
     */
    private String zpTranstoken;
    private String orderId;
    private int appId;

    private MerchantReceiver receiver;

    /**
     * Main-looper handler that schedules runnable; both are nulled in onDestroy, and the null
     * checks elsewhere use that to stop re-posting.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Stores the amount under the key "amount", the same key onCreate reads; a caller that omits
     * it gets 0.
     */
    public static Intent newIntent(final Context _context, final double _amount) {
        Intent intent = new Intent(_context, RechargeDepositByZaloPayActivity.class);
        intent.putExtra("amount", _amount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired in
        // these callbacks.
        receiver = new MerchantReceiver();
        IntentFilter filter = new IntentFilter("vn.weldalia.sdk.ZP_ACTION");
        registerReceiver(receiver, filter);

        handler = new Handler(Looper.getMainLooper());
        // The runnable only asks the presenter for the status; the next post is scheduled when the
        // answer comes back in showDataCheckTopUp.
        runnable = this::checkStatusTopup;

        setContentView(R.layout.activity_recharge_deposit_by_zalopay);
        setTitleHeader("Thanh toa\u0301n qua vi\u0301 ZaloPay");
        // Attached before createTopupZaloPay runs, so the presenter has a view to deliver the
        // response to.
        mPresenter.onAttach(this);
        amount = getIntent().getDoubleExtra("amount", 0);
        ((TextView) findViewById(R.id.tvAmount)).setText(VindotcomUtils.getFormatCurrency(amount));
        ivQRCode = findViewById(R.id.ivQRCode);

        findViewById(R.id.btConfirm).setOnClickListener(view -> requestPayment());

        createTopupZaloPay();
    }

    private void requestPayment() {
        // Returns early only when both the order id is empty and the app id is not positive; if
        // either was set, the stored token is passed to the SDK.
        if (StringUtils.isEmpty(orderId) && appId <= 0) {
            return;
        }
        ZaloPaySDK.getInstance().payOrder(RechargeDepositByZaloPayActivity.this, zpTranstoken, new MyZaloPayListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to the SDK singleton.
        ZaloPaySDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showDataTopUp(TopUpDepositModel model) {
        hideProgressDialog();

        this.orderId = model.getOrderId();
        this.zpTranstoken = model.getToken();
        this.appId = model.getAppId();

        // The SDK is initialised with the app id from this response before the confirm button can
        // use the token.
        ZaloPaySDK.getInstance().initWithAppId(appId);

        // Start polling the top-up status
        if (handler != null && runnable != null) {
            // The first status check comes 10 seconds after the order exists; showDataCheckTopUp
            // spaces later checks 4 seconds apart.
            handler.postDelayed(runnable, 10000);
        }

        int dimensionPx = VindotcomUtils.widthScreen(this);

        // The QR bitmap is as wide as the screen, with the ZaloPay logo overlaid; if encoding
        // throws, the image stays empty but the already scheduled polling continues.
        try {
            Bitmap overlay = BitmapFactory.decodeResource(getResources(), R.drawable.zalo_pay);
            ivQRCode.setImageBitmap(VindotcomUtils.encodeAsBitmap(model.getQrcode(), BarcodeFormat.QR_CODE, dimensionPx, overlay));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDataTopUpDone(DataParser<?> dataParser) {

    }

    @Override
    public void showDataCheckTopUp(CheckTopUp checkTopUp) {
        // Only a status of 1 counts as paid and ends polling. A null (empty or failed response) or
        // any other status raises retry_num and checks again in 4 seconds; for example, the third
        // check sends retry_num 3.
        if (checkTopUp != null && checkTopUp.getPaymentStatus() == 1) {
            showDialogPaymentSuccess();
        } else {
            retry_num++;
            if (handler != null && runnable != null) {
                handler.postDelayed(runnable, 4000);
            }
        }
    }

    private void createTopupZaloPay() {
        showProgressDialog();
        mPresenter.loadData(5, amount);
    }

    /**
     * Sent with every status check, starting at 1 and raised by one after each unpaid answer.
     */
    int retry_num = 1;

    private void checkStatusTopup() {
        mPresenter.checkTopUp(orderId, retry_num);
    }

    @Override
    public void showErrorTopUp(String msg) {
        hideProgressDialog();
        // An empty message falls back to the network error string; retry creates the top-up again,
        // and the other button closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg, view -> {
                    createTopupZaloPay();
                },
                view -> {
                    finish();
                });
    }

    /**
     * Both SDK outcomes are handled on the activity; success shows the same dialog as a paid poll
     * result.
     */
    private class MyZaloPayListener implements ZaloPayListener {

        @Override
        public void onPaymentSucceeded(final String transactionId, final String zpTranstoken) {

            showDialogPaymentSuccess();
        }

        @Override
        public void onPaymentError(ZaloPayErrorCode zaloPayErrorCode, int paymentErrorCode, String zpTranstoken) {
            String msg;
            // The not-installed case gets its own message; every other error code shares one
            // generic message.
            switch (zaloPayErrorCode) {
                case ZALO_PAY_NOT_INSTALLED:
                    msg = "Ba\u0323n ch\u01b0a ca\u0300i \u0111\u0103\u0323t \u01b0\u0301ng du\u0323ng ZaloPay";
                    break;

                default:
                    msg = "Thanh toa\u0301n kh\u00f4ng tha\u0300nh c\u00f4ng";
            }
            RechargeDepositByZaloPayActivity.this.showDialogMessage(msg);
        }
    }

    private void showDialogPaymentSuccess() {
        new MaterialDialog.Builder(this).content("Na\u0323p ti\u00ea\u0300n tha\u0300nh c\u00f4ng")
                .positiveText(R.string.ok)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent(RechargeDepositByZaloPayActivity.this, HomeDepositActivity.class);
                    // CLEAR_TOP returns to a HomeDepositActivity already in the task, if there is
                    // one, and closes the activities above it, including this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }).show();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        // Pending checks are removed before the handler is nulled, so no status request fires
        // after the presenter is detached.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = null;
        handler = null;
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
