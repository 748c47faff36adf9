/*
 * Drives the end-of-trip invoice screen. Each load runs two requests side by side: the trip goes
 * through the in-trip presenter with type 1, which only hands the detail back for the address line
 * and printing, and the invoice goes through the invoice presenter, whose reply decides what opens
 * next. Surcharge, fare and voucher edits go to the server and end in a reload. A chosen method
 * goes through a confirmation, then pay sends it to one payment-presenter flow; success reloads
 * both, and closing the success dialog ends the trip through the in-trip presenter with type 2.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.Voucher;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.PaymentInvoiceEvent;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.invoice.alert2way.Alert2WayDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentConfirmDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentSuccessDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.OnPaymentMethodSelectListener;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.PaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.readcard.WaitingReadCardFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode.ScanQRCodeActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.utils.PosUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Hóa đơn cuối chuyến: số tiền (từ hóa đơn của server), phụ phí, cước nhập tay, voucher, cảnh báo chuyến 2
 * chiều, chọn phương thức và thanh toán. Thanh toán xong (code 22 từ PaymentSuccessDialog) thì báo server chuyến đã
 * kết thúc và sang màn hình kết thúc chuyến.
 */
@AndroidEntryPoint
public class InvoiceActivity extends Hilt_InvoiceActivity implements InvoiceContract.View, PaymentContract.View,
        InTripContract.View, PaymentListener, OnPaymentMethodSelectListener, OnDialogClickListener {
    /**
     * These are result codes that onDataReceiverDialog gets from the dialogs this screen opens;
     * the two request codes below go to onActivityResult, where 5 and 6 are already used by the
     * SmartPOS and MCC flows.
     */
    private static final int CODE_PAYMENT_CONFIRM = 1;
    private static final int CODE_CHANGE_CARD = 2;
    private static final int CODE_RELOAD = 3;
    private static final int ACTION_MONEY = 20;
    private static final int ACTION_SURCHARGE = 21;
    private static final int CODE_PAYMENT_CLOSE = 22;
    private static final int REQUEST_VOUCHER = 8;
    private static final int REQUEST_SCAN_WALLET = 9;

    @Inject
    VoucherAdapter voucherAdapter;
    @Inject
    InvoiceContract.Presenter<InvoiceContract.View> mPresenter;
    @Inject
    PaymentContract.Presenter<PaymentContract.View> paymentPresenter;
    @Inject
    InTripContract.Presenter<InTripContract.View> taxiPresenter;

    /**
     * requestId defaults to 0 when the extra is absent; paymentStatus starts from the intent and
     * is replaced by each invoice reply.
     */
    private long requestId;
    private String clientPhone;
    private int paymentStatus;
    /**
     * invoice and tripDetail stay null until their first successful reply; the money getters below
     * return 0 before that.
     */
    private InvoiceModel invoice;
    private TripDataDetail tripDetail;
    private TextView tvAddress;
    private TextView tvDetail;
    private TextView tvMoneyFinal;
    private View btAlert;
    /**
     * One-shot flags for this Activity instance: alerts open by themselves once, the success
     * dialog shows once, and the MCC upload screen starts once.
     */
    private boolean alertShown, successShown, uploadShown;
    /**
     * Created only on SmartPOS devices; a non-null value switches print to the bitmap printer
     * path.
     */
    private PosUtil posUtil;

    /**
     * The keys written here are read back in onCreate; a payment_status of 1 is treated as already
     * paid.
     */
    public static Intent newIntent(Context context, long requestId, String clientPhone, int appCalculate, int paymentStatus) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("client_phone", clientPhone);
        intent.putExtra("app_calculate", appCalculate);
        intent.putExtra("payment_status", paymentStatus);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        setTitleHeader(getString(R.string.invoice_title));
        requestId = getIntent().getLongExtra("request_id", 0);
        clientPhone = getIntent().getStringExtra("client_phone");
        paymentStatus = getIntent().getIntExtra("payment_status", 0);

        // Payment results come back through the PaymentListener methods below, registered here
        // together with the view.
        mPresenter.onAttach(this);
        paymentPresenter.onAttach(this);
        paymentPresenter.onPaymentListener(this);
        taxiPresenter.onAttach(this);

        tvAddress = findViewById(R.id.tvInvoiceAddress);
        tvDetail = findViewById(R.id.tvInvoiceDetail);
        tvMoneyFinal = findViewById(R.id.tvInvoiceMoneyFinal);
        RecyclerView rvVoucher = findViewById(R.id.rvInvoiceVoucher);
        rvVoucher.setLayoutManager(new LinearLayoutManager(this));
        // Removing a voucher only changes the local list; the remaining list is sent again as a
        // whole, and a successful reply triggers the reload.
        voucherAdapter.setListener((voucher, position) -> {
            voucherAdapter.remove(voucher);
            voucherAdapter.notifyDataSetChanged();
            showProgressDialog();
            mPresenter.applyVoucher(String.valueOf(requestId), voucherAdapter.getVouchers());
        }, paymentStatus);
        rvVoucher.setAdapter(voucherAdapter);
        // The dialog opens prefilled with the current surcharge, or 0 before the invoice has
        // loaded, and its result comes back as ACTION_SURCHARGE.
        findViewById(R.id.btInvoiceSurcharge).setOnClickListener(v ->
                EnterMoneyDialog.newInstant(ACTION_SURCHARGE, invoice == null ? 0 : invoice.getMoneySurcharge())
                        .show(getSupportFragmentManager(), "EnterMoneyDialog"));
        findViewById(R.id.btInvoiceMoney).setOnClickListener(v ->
                EnterMoneyDialog.newInstant(ACTION_MONEY, invoice == null ? 0 : invoice.getMoneyTaxi())
                        .show(getSupportFragmentManager(), "EnterMoneyDialog"));
        findViewById(R.id.btInvoiceVoucher).setOnClickListener(v ->
                startActivityForResult(ScanVoucherActivity.newIntent(this, String.valueOf(requestId)), REQUEST_VOUCHER));
        btAlert = findViewById(R.id.btInvoiceAlert);
        btAlert.setOnClickListener(v -> showAlerts());
        findViewById(R.id.btInvoicePayment).setOnClickListener(v -> openPaymentMethods());
        if (getDataManager().getCacheDataModel().isSmartPos()) {
            posUtil = new PosUtil(this);
            posUtil.connectPrinterService();
        }
        // An unpaid trip opens the payment list as soon as the invoice arrives; with status 1, the
        // first load only handles the paid state.
        loadData(paymentStatus != 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids registering twice; because onStop unregisters, a PaymentInvoiceEvent
        // sent while the screen is stopped is missed.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Server báo hóa đơn đã được thanh toán (socket "message"): tải lại hóa đơn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentInvoiceEvent(PaymentInvoiceEvent event) {
        loadData(false);
    }

    /**
     * showDataInvoice hides the progress dialog; type 1 matches none of the presenter's
     * screen-change cases, so the trip reply only reaches showDataTripDetail.
     */
    private void loadData(boolean autoShowPayment) {
        showProgressDialog();
        taxiPresenter.loadTrip(String.valueOf(requestId), 1);
        mPresenter.loadData(String.valueOf(requestId), false, null, null, autoShowPayment);
    }

    /**
     * Before the first invoice reply these return 0, so a dialog opened that early shows zero
     * amounts.
     */
    private double getMoneyFinal() {
        return invoice == null ? 0 : invoice.getMoneyFinal();
    }

    public double getSurcharge() {
        return invoice == null ? 0 : invoice.getMoneySurcharge();
    }

    /**
     * Thẻ liên kết cần PIN (ConfirmPinTokeniDialog): gửi lại yêu cầu kèm PIN, số tiền là phụ phí của hóa đơn.
     */
    public void payByTokenization(String id, String pin, int billingId) {
        // The amount sent with the PIN is the surcharge, the same as the first tokenization call
        // in pay.
        paymentPresenter.paymentTokenization(id, getSurcharge(), pin, billingId);
    }

    private void openPaymentMethods() {
        // Before the first invoice reply there are no billing methods to offer, so only a toast
        // shows.
        if (invoice == null || invoice.getBillingModels() == null) {
            Toast.makeText(this, R.string.invoice_not_loaded, Toast.LENGTH_SHORT).show();
            return;
        }
        PaymentMethodFragment.newInstance(getMoneyFinal(), invoice.getBillingModels())
                .showDialogFragment(getSupportFragmentManager(), "PaymentMethodFragment");
    }

    private void showAlerts() {
        if (invoice != null && invoice.getAlerts() != null && !invoice.getAlerts().isEmpty()) {
            Alert2WayDialog.newInstance(invoice.getAlerts()).show(getSupportFragmentManager(), "Alert2WayDialog");
        }
    }

    @Override
    public void showDataTripDetail(TripDataDetail tripData) {
        tripDetail = tripData;
        // A missing address leaves its line blank, so the start address is always on the first
        // line and the end address on the second.
        tvAddress.setText((StringUtils.isEmpty(tripData.getAddressStart()) ? "" : tripData.getAddressStart())
                + "\n" + (StringUtils.isEmpty(tripData.getAddressEnd()) ? "" : tripData.getAddressEnd()));
    }

    /**
     * After the error check, the reply picks at most one follow-up, in this order: paid handling,
     * printing, the first alert display, then the payment list when autoShowPayment is set.
     */
    @Override
    public void showDataInvoice(InvoiceModel model, boolean isError, String message, boolean isPrint,
                                String messageVoucher, String messagePaymentSuccess, boolean autoShowPayment) {
        hideProgressDialog();
        if (isError || model == null) {
            // On failure the previous invoice stays in place and no follow-up runs.
            showDialogMessage(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message);
            return;
        }
        invoice = model;
        paymentStatus = model.getPaymentStatus();
        voucherAdapter.updatePayment(paymentStatus);
        // The discount shown is the promo value plus the 2-way discount; the e-voucher amount is
        // listed separately.
        tvDetail.setText(getString(R.string.invoice_detail,
                VindotcomUtils.getFormatCurrency(model.getMoneyTrip()),
                VindotcomUtils.getFormatCurrency(model.getMoneySurcharge()),
                VindotcomUtils.getFormatCurrency(model.getPromoValue() + model.getMoneyDiscount2Way()),
                VindotcomUtils.getFormatCurrency(model.getMoneyEvoucher())));
        tvMoneyFinal.setText(VindotcomUtils.getFormatCurrency(model.getMoneyFinal()));
        boolean hasAlert = model.getAlerts() != null && !model.getAlerts().isEmpty();
        btAlert.setVisibility(hasAlert ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(messageVoucher)) {
            Toast.makeText(this, messageVoucher, Toast.LENGTH_SHORT).show();
        }
        // onPaymentSuccessfully reloads the trip and invoice, which brings this branch back with
        // status 1; successShown makes that second pass return early, so the cycle stops after one
        // round.
        if (model.getPaymentStatus() == 1) {
            onPaymentSuccessfully(messagePaymentSuccess);
            // Thanh toán thẻ MCC: chụp hóa đơn; thanh toán trước khi có cước đồng hồ: nhập cước
            if (model.getPaymentMethodId() == 13 && !uploadShown) {
                uploadShown = true;
                startActivity(UploadMCCInvoiceActivity.newIntent(this, String.valueOf(requestId)));
            } else if (model.getMoneyTaxi() <= 0 && getSupportFragmentManager().findFragmentByTag("PaymentSuccessWithoutMoneyDialog") == null) {
                PaymentSuccessWithoutMoneyDialog.newInstance(model.getMoneyFinal(), String.valueOf(requestId))
                        .show(getSupportFragmentManager(), "PaymentSuccessWithoutMoneyDialog");
            }
        } else if (isPrint) {
            print();
        } else if (hasAlert && !alertShown) {
            alertShown = true;
            showAlerts();
        } else if (autoShowPayment) {
            openPaymentMethods();
        }
    }

    @Override
    public void showDataAddSurcharge(DataParser<?> dataParser) {
        reloadOrShowError(dataParser);
    }

    @Override
    public void showDataChangePaymentDefault(InvoiceModel invoiceModel, boolean isError, String message) {
        hideProgressDialog();
        if (isError || invoiceModel == null) {
            showDialogMessage(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message);
            return;
        }
        invoice = invoiceModel;
        openPaymentMethods();
    }

    @Override
    public void showDataApplyVoucher(DataParser<?> dataParser) {
        if (dataParser != null && !StringUtils.isEmpty(dataParser.getMessage()) && dataParser.isNotError()) {
            Toast.makeText(this, dataParser.getMessage(), Toast.LENGTH_SHORT).show();
        }
        reloadOrShowError(dataParser);
    }

    @Override
    public void showDataUpdateMoneyEstimate(DataParser<?> dataParser, double money, boolean show) {
        reloadOrShowError(dataParser);
    }

    /**
     * A successful reply reloads both trip and invoice; otherwise the server's message shows, or a
     * network error text when the message is empty.
     */
    private void reloadOrShowError(DataParser<?> dataParser) {
        hideProgressDialog();
        if (dataParser != null && dataParser.isNotError()) {
            loadData(false);
        } else {
            showDialogMessage(dataParser == null || StringUtils.isEmpty(dataParser.getMessage()) ? getString(R.string.error_network) : dataParser.getMessage());
        }
    }

    /**
     * pay runs only from the CODE_PAYMENT_CONFIRM case of onDataReceiverDialog, which requires a
     * BillingModel and a loaded invoice.
     */
    @Override
    public void onPaymentMethodSelect(BillingModel billingModel) {
        PaymentConfirmDialog.newInstant(billingModel, getMoneyFinal()).showDialogFragment(getSupportFragmentManager(), "PaymentConfirmDialog");
    }

    /**
     * Mỗi nhóm phương thức đi qua một luồng của PaymentPresenter: nhóm 5 khách trả trên ứng dụng, nhóm 4 thẻ liên
     * kết, nhóm 7 quét mã ví của khách; MCC quẹt thẻ (-5) trên máy Sunmi, MCC cà tay (-4) và SmartPOS (6) qua ứng
     * dụng ngoài; 4, 5, 11, 17 mã QR; còn lại tiền mặt.
     */
    private void pay(BillingModel billing) {
        String id = String.valueOf(requestId);
        int billingId = billing.getId();
        // Distance is 0 until the trip detail has loaded.
        double distance = tripDetail == null ? 0 : tripDetail.getDistance();
        // The checks run in order, so group ids win over method ids: a method in group 5 with id 4
        // asks the client to pay and never reaches the QR branch.
        if (billing.getGroupId() == 5) {
            paymentPresenter.requestPaymentToClient(id, invoice.getMoneyTrip(), invoice.getPromoValue(), invoice.getMoneyDiscount2Way(),
                    getSurcharge(), getMoneyFinal(), billing.getName(), billingId);
        } else if (billing.getGroupId() == 4) {
            paymentPresenter.paymentTokenization(id, getSurcharge(), null, billingId);
        } else if (billing.getGroupId() == 7) {
            startActivityForResult(ScanQRCodeActivity.newIntent(this, id, clientPhone, getMoneyFinal()), REQUEST_SCAN_WALLET);
        } else if (billingId == -5) {
            // The long casts drop fractions; for example, 45,500.75 becomes 45,500.
            WaitingReadCardFragment.getInstance(id, (long) getMoneyFinal(), (long) getSurcharge())
                    .show(getSupportFragmentManager(), "WaitingReadCardFragment");
        } else if (billingId == -4 || billingId == 6 || billingId == 13) {
            // Method -4 is sent as 13, so both MCC routes reach the SmartPOS flow with id 13; ids
            // 6 and 13 pass through unchanged.
            paymentPresenter.paymentSmartPosStart(id, billingId == -4 ? 13 : billingId, getMoneyFinal(), distance,
                    tripDetail == null ? "" : tripDetail.getAddressStart(), tripDetail == null ? "" : tripDetail.getAddressEnd());
        } else if (billingId == 4 || billingId == 5 || billingId == 11 || billingId == 17) {
            paymentPresenter.generateQRCode(id, getMoneyFinal(), getSurcharge(), clientPhone, billingId);
        } else {
            paymentPresenter.paymentByCash(id, getMoneyFinal(), getSurcharge(), clientPhone, billingId);
        }
    }

    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        switch (resultCode) {
            case CODE_PAYMENT_CONFIRM:
                if (data.length > 0 && data[0] instanceof BillingModel && invoice != null) {
                    pay((BillingModel) data[0]);
                }
                break;
            case CODE_CHANGE_CARD:
                // The changed default card comes back through showDataChangePaymentDefault, which
                // reopens the method list.
                showProgressDialog();
                mPresenter.changePaymentDefault(String.valueOf(requestId));
                break;
            case CODE_RELOAD:
                loadData(false);
                break;
            case CODE_PAYMENT_CLOSE: // the paid trip ends as Serving ends it; Finish opens from the trip reloaded (ended)
                // The callback reloads the trip with type 2. If its status is 3 or more, the
                // presenter finishes this screen and opens Finish; otherwise only the address line
                // refreshes.
                TaxiServingActivity.sendFinish(this, requestId, getDataManager().getCacheDataModel(),
                        () -> taxiPresenter.loadTrip(String.valueOf(requestId), 2));
                break;
            case ACTION_SURCHARGE:
                // The dialog's amount must arrive as a Long; any other value is ignored and no
                // request is sent.
                if (data.length > 0 && data[0] instanceof Long) {
                    showProgressDialog();
                    mPresenter.addSurcharge(String.valueOf(requestId), (Long) data[0], "");
                }
                break;
            case ACTION_MONEY:
                if (data.length > 0 && data[0] instanceof Long) {
                    showProgressDialog();
                    // Only the fare and the box id are sent; every other argument is null, false
                    // or 0.
                    mPresenter.callUpdateMoneyEstimate(String.valueOf(requestId), (Long) data[0], null, null, null, null, null,
                            null, null, null, null, false, getDataManager().getCacheDataModel().getSmartBoxId(), 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5: SmartPOS, 6: ứng dụng MCC member
        if (requestCode == 5 || requestCode == 6) {
            // The SmartPOS result is checked against the current final amount.
            paymentPresenter.onActivityResultSmartPos(requestCode, resultCode, data, String.valueOf(requestId), getMoneyFinal());
        } else if (requestCode == REQUEST_VOUCHER && resultCode == RESULT_OK && data != null) {
            // Scanned vouchers are merged without duplicates using isContains, and the whole
            // merged list is applied again, so the server receives every voucher each time.
            @SuppressWarnings("unchecked")
            ArrayList<Voucher> vouchers = (ArrayList<Voucher>) data.getSerializableExtra("vouchers");
            if (vouchers == null) return;
            for (Voucher voucher : vouchers) {
                if (!voucherAdapter.isContains(voucher)) voucherAdapter.updateData(voucher);
            }
            voucherAdapter.notifyDataSetChanged();
            showProgressDialog();
            mPresenter.applyVoucher(String.valueOf(requestId), voucherAdapter.getVouchers());
        } else if (requestCode == REQUEST_SCAN_WALLET && resultCode == RESULT_OK) {
            loadData(false);
        }
    }

    @Override
    public void onPaymentSuccessfully(String message) {
        // Posting to the UI thread lets the payment flows call this from any thread.
        runOnUiThread(() -> {
            hideProgressDialog();
            if (successShown) return;
            successShown = true;
            PaymentSuccessDialog.newInstance(StringUtils.isEmpty(message) ? getString(R.string.payment_success) : message)
                    .showDialogFragment(getSupportFragmentManager(), "PaymentSuccessDialog");
            // số tiền đã thu, ảnh hóa đơn MCC, cước đồng hồ còn thiếu: theo hóa đơn mới; biên lai in theo chuyến đã thanh toán
            taxiPresenter.loadTrip(String.valueOf(requestId), 1);
            mPresenter.loadData(String.valueOf(requestId), false, null, null, false);
        });
    }

    @Override
    public void onPaymentFail(String message) {
        runOnUiThread(() -> {
            hideProgressDialog();
            showDialogMessage(StringUtils.isEmpty(message) ? getString(R.string.payment_fail) : message);
        });
    }

    /**
     * Màn hình chờ (mã QR, thẻ liên kết) đóng lại: xem hóa đơn đã được thanh toán chưa.
     */
    @Override
    public void onPaymentCancel(int type) {
        hideProgressDialog();
        // The reload is skipped once payment has succeeded or the screen is closing, so a cancel
        // after success does not start another reload.
        if (!successShown && !isFinishing()) loadData(false);
    }

    @Override
    public void onPaymentShowDialog(String msg, android.view.View.OnClickListener onRetryPayment) {
        hideProgressDialog();
        // Without a retry action the message shows on its own; with one, the dialog offers the
        // retry.
        if (onRetryPayment == null) {
            showDialogMessage(msg);
        } else {
            showDialogMessage(msg, onRetryPayment);
        }
    }

    @Override
    public void onPaymentShowProgress() {
        showProgressDialog();
    }

    @Override
    public void onPaymentHideProgress() {
        hideProgressDialog();
    }

    /**
     * In hóa đơn: máy SmartPOS in ảnh hóa đơn bằng máy in Sunmi; box có máy in (8, 9) đang kết nối in qua box.
     */
    public void print() {
        if (posUtil != null) {
            View content = findViewById(R.id.llInvoice);
            // The invoice view must already be laid out: a zero width or height, like a
            // disconnected printer, ends with a toast.
            if (!posUtil.isConnect() || content.getWidth() == 0 || content.getHeight() == 0) {
                Toast.makeText(this, R.string.payment_printer_not_connected, Toast.LENGTH_LONG).show();
                return;
            }
            // The view is drawn into a full-size ARGB bitmap, which is resized to 384 before
            // printing.
            Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
            content.draw(new Canvas(bitmap));
            posUtil.initPrinter();
            posUtil.sendRawData(PosUtil.alignCenter());
            posUtil.printBitmap(VindotcomUtils.resizeBitmap(bitmap, 384));
            posUtil.print3Line();
            return;
        }
        int smartBoxId = getDataManager().getCacheDataModel().getSmartBoxId();
        // Other box ids, or a trip detail that has not loaded yet, print nothing and show nothing.
        if (tripDetail == null || (smartBoxId != 8 && smartBoxId != 9)) {
            return;
        }
        // Box printing needs a live Bluetooth link; without one, only a toast shows.
        if (!BluetoothServiceFactory.getInstance().isConnected()) {
            Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_LONG).show();
            return;
        }
        TripDataDetail d = tripDetail;
        if (smartBoxId == 8) {
            // Box 8 gets the fare cast to int and then divided by 100, because the cast applies
            // before the division (25,050.0 gives 250). It gets the distance multiplied by 1000
            // and truncated (3.25 gives 3250).
            BlackBoxFactory.cmdPrintf(smartBoxId, getDataManager().getCacheDataModel().getTaxiCode(), getDataManager().getCacheDataModel().getTaxiSerial(),
                    d.getLngStart(), d.getLatStart(), d.getLngEnd(), d.getLatEnd(), (int) d.getMoneyFinal() / 100, (int) (d.getDistance() * 1000));
        } else {
            String branchName = getDataManager().getPreferStore().getBranchName();
            String branchPhone = getDataManager().getPreferStore().getBranchPhone();
            // Box 9 gets only strings, with s() turning null fields into empty text; the pickup
            // time is passed twice.
            BlackBoxFactory.cmdPrintf(smartBoxId, branchName, branchPhone, getDataManager().getPreferStore().getBranchTaxNumber(),
                    String.valueOf(requestId), s(d.getTimeUp()), s(d.getAddressStart()), s(d.getTimeUp()), s(d.getAddressEnd()), s(d.getTimeOut()),
                    String.valueOf(d.getDistance()), s(d.getCustomerName()), getDataManager().getCacheDataModel().getDriverName(),
                    getDataManager().getCacheDataModel().getDriverCode(), getDataManager().getCacheDataModel().getTaxiSerial(),
                    getDataManager().getCacheDataModel().getTaxiCode(), VindotcomUtils.getFormatCurrency(d.getMoneyEstimate()),
                    VindotcomUtils.getFormatCurrency(d.getMoneySurcharge()), VindotcomUtils.getFormatCurrency(d.getMoneyBonus()),
                    VindotcomUtils.getFormatCurrency(d.getPromoValue()), VindotcomUtils.getFormatCurrency(invoice.getMoneyEvoucher()),
                    VindotcomUtils.getFormatCurrency(d.getMoneyFinal()), s(d.getPaymentMethodName()), s(branchName), "", s(branchPhone), "1");
        }
    }

    /**
     * Null-safe text for the box print command.
     */
    private static String s(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi event) {
        // A null event counts as disconnected and shows the network error bar.
        if (event != null && event.isConnect()) hideSnackBarNetworkError();
        else showSnackBarNetworkError();
    }

    @Override
    public void onBluetoothReadDataEvent(BlackBoxParsing data) {
    }

    @Override
    public void startTripToServer(boolean isAPI, long timeStart, BlackBoxParsing data) {
    }

    @Override
    protected void onDestroy() {
        // The printer service is released only if onCreate connected it, and then all three
        // presenters are detached.
        if (posUtil != null) posUtil.disconnectPrinterService();
        mPresenter.onDetach();
        paymentPresenter.onDetach();
        taxiPresenter.onDetach();
        super.onDestroy();
    }
}
