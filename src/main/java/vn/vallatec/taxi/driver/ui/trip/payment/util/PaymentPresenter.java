/*
 * Runs the trip payment step for a driver: cash settlement, QR code display, saved-card
 * tokenization, a payment request sent to the client, and card payments handed to an external POS
 * or member app. Each server call runs on the io scheduler, returns on the ui scheduler, toggles
 * the view's progress indicator and is added to the shared CompositeDisposable. For the external
 * apps, paymentSmartPosStart saves a "requestId,billingId" tracking value and launches the app.
 * onActivityResultSmartPos, or checkPaymentSmartPosEnd while a stored result or tracking value
 * remains, passes the app's answer to paymentSmartPosEnd. paymentSmartPosEnd reports it to the
 * server and clears the stored state. Outcomes reach the screen through the PaymentListener, which
 * must be registered with onPaymentListener before any response arrives.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.data.models.RequestVNPaySmartPosMCCModel;
import vn.vallatec.taxi.driver.data.models.RequestVNPaySmartPosModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.requestpay.WaitingConfirmPartnerDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * View access goes through getMvpView() from BasePresenter, and most of it happens inside response
 * handlers on the ui scheduler.
 */
public class PaymentPresenter<V extends PaymentContract.View> extends BasePresenter<V> implements PaymentContract.Presenter<V> {
    /**
     * Supplies the fragment manager for every dialog, the toasts, startActivityForResult and the
     * content resolver used by the payment methods.
     */
    private final AppCompatActivity context;
    /**
     * Receives success and failure callbacks and is dereferenced inside response handlers without
     * a null check, so onPaymentListener has to be called first.
     */
    private PaymentListener listener;

    @Inject
    public PaymentPresenter(Activity context, DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        // The injected Activity is cast, so building the presenter for an activity that is not an
        // AppCompatActivity throws ClassCastException.
        this.context = (AppCompatActivity) context;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void paymentByCash(String requestId, double amount, double surcharge, String phoneClient, int billingId) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().paymentByCash(
                requestId,
                amount,
                surcharge,
                billingId,
                getCacheDataModel().getTaxiCode(),
                getCacheDataModel().getDriverCode(),
                getCacheDataModel().getDriverPhone(),
                getCacheDataModel().getTaxiSerial(),
                phoneClient
        ).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(commonResponse -> {
                    getMvpView().onPaymentHideProgress();
                    if (commonResponse.isNotError()) {
                        listener.onPaymentSuccessfully(null);
                    } else {
                        // The server message is used when it is non-empty; otherwise the generic
                        // network error string is shown. The other handlers below use the same
                        // fallback.
                        String msg = !StringUtils.isEmpty(commonResponse.getMessage()) ? commonResponse.getMessage() : context.getString(R.string.error_network);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // A transport failure, with no response at all, only shows the generic network
                    // error toast.
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void generateQRCode(String requestId, double amount, double surcharge, String phoneClient, int billingId) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add((getCacheDataModel().getCompanyId() == 2
                ? getDataManager().getApiService().generateQRCode(
                        requestId,
                        amount,
                        surcharge,
                        billingId,
                        getCacheDataModel().getTaxiCode(),
                        getCacheDataModel().getDriverCode(),
                        getCacheDataModel().getDriverPhone(),
                        getCacheDataModel().getTaxiSerial(),
                        phoneClient
                )
                : getDataManager().getApiService().generateQRCodeVnDriver(
                        requestId,
                        amount,
                        surcharge,
                        billingId,
                        getCacheDataModel().getTaxiCode(),
                        getCacheDataModel().getDriverCode(),
                        getCacheDataModel().getDriverPhone(),
                        getCacheDataModel().getTaxiSerial(),
                        phoneClient
                ))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(commonResponse -> {
                    getMvpView().onPaymentHideProgress();
                    // Only the first data element is used. An empty data list is handled like a
                    // server error.
                    if (commonResponse.isNotError() && commonResponse.isDataNotEmpty()) {
                        QRCodeModel qrModel = commonResponse.getData().get(0);
                        String qrCodeType = qrModel.getQrType();
                        if (!StringUtils.isEmpty(qrModel.getQr())) {
                            // The last argument is false only when the QR type equals "url"
                            // exactly, case-sensitive. A null type or any other type gives true.
                            // The tag is the same one the other payment dialogs use.
                            QRCodeFragment.newInstance(qrModel.getQr(), billingId, requestId, qrModel.getExpiredAt(), !"url".equals(qrCodeType))
                                    .showDialogFragment(context.getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                        } else {
                            Toast.makeText(context, R.string.image_not_found, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String msg = !StringUtils.isEmpty(commonResponse.getMessage()) ? commonResponse.getMessage() : context.getString(R.string.error_network);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void paymentTokenization(String requestId, double money, String pin, int billingId) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().paymentByTokenization(requestId, money, billingId, pin)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(commonResponse -> {
                    int error = commonResponse.getError();
                    String message = commonResponse.getMessage();
                    int dialogType = commonResponse.getDialogType();
                    if (error == 0) {
                        if (commonResponse.getData() != null && !commonResponse.getData().isEmpty()) {
                            // The first item is cast. If it is not a PaymentTokenizationModel, the
                            // ClassCastException thrown inside the handler is routed to the error
                            // handler by RxJava.
                            PaymentTokenizationModel data = (PaymentTokenizationModel) commonResponse.getData().get(0);
                            int paymentConfirmRequired = data.getPaymentConfirmRequired();
                            String pinWrongMsg = data.getPinWrongMessage();
                            String confirmMessage = data.getConfirmMessage();
                            boolean isConfirm = paymentConfirmRequired == 1;
                            if (isConfirm) {
                                getMvpView().onPaymentHideProgress();
                                // The third argument is true when the server returned a wrong-PIN
                                // message, so the dialog receives both the flag and the text.
                                ConfirmPinTokeniDialog.newInstant(requestId, confirmMessage, !StringUtils.isEmpty(pinWrongMsg), pinWrongMsg, billingId)
                                        .show(context.getSupportFragmentManager(), "WaitingConfirmMCCDialog");
                            } else {
                                listener.onPaymentSuccessfully(null);
                            }
                        } else {
                            listener.onPaymentSuccessfully(null);
                        }
                    } else {
                        getMvpView().onPaymentHideProgress();
                        // Any non-zero error shows the server message in an error dialog, passing
                        // the server's dialog type along unchanged.
                        ErrorPaymentMCCDialog.newInstant(message, dialogType).showDialogFragment(context.getSupportFragmentManager(), "ErrorPaymentMCCDialog");
                    }
                }, throwable -> {
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void requestPaymentToClient(String requestId, double moneyEstimate, double moneyPromo, double moneyDiscount2Way, double moneySurcharge, double moneyFinal, String paymentMethodName, int billingId) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().requestPaymentToClient(requestId, moneyFinal, billingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(commonResponse -> {
                    getMvpView().onPaymentHideProgress();
                    if (commonResponse.getError() == 0) {
                        // Default deadlines apply when the server sends none: the countdown ends
                        // 10 minutes from now (600000 ms) and the show-cash time is 7 minutes from
                        // now (420000 ms).
                        long timeCountdown = System.currentTimeMillis() + 10 * 60 * 1000;
                        long timeShowCash = System.currentTimeMillis() + 7 * 60 * 1000;
                        if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                            // Server values replace both defaults whenever at least one data item
                            // is present.
                            timeCountdown = ((PaymentTokenizationModel) commonResponse.getData().get(0)).getTimeCountdown();
                            timeShowCash = ((PaymentTokenizationModel) commonResponse.getData().get(0)).getTimeShowCash();
                        }
                        // The timing is saved only if none is stored yet. A repeated request
                        // therefore keeps the first stored deadline, even though the dialog below
                        // receives the values just computed.
                        if (getDataManager().getPreferStore().getTimeRequestBankingApp() == null) {
                            getDataManager().getPreferStore().setTimeRequestBankingApp(timeCountdown, requestId, timeShowCash);
                        }
                        WaitingConfirmPartnerDialog.newInstant(requestId, moneyEstimate, moneyPromo, moneyDiscount2Way, moneySurcharge, moneyFinal, paymentMethodName, timeCountdown, timeShowCash)
                                .showDialogFragment(context.getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                    } else {
                        NotifyDialog.newInstance(
                                !StringUtils.isEmpty(commonResponse.getMessage()) ? commonResponse.getMessage() : context.getString(R.string.error_network),
                                "Yêu cầu không thành công",
                                true
                        ).showDialogFragment(context.getSupportFragmentManager(), "TAG_PAYMENT_DIALOG", v -> {
                            // Dismissing the failure dialog passes 3 to the listener, but only
                            // when the listener also implements OnDialogClickListener.
                            if (listener instanceof OnDialogClickListener) {
                                ((OnDialogClickListener) listener).onDataReceiverDialog(3);
                            }
                        });
                    }
                }, throwable -> {
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void paymentSmartPosStart(String requestId, int billingId, double moneyFinal, double distance, String addressStart, String addressEnd) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().paymentSmartPosStart(requestId, billingId, moneyFinal)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(commonResponse -> {
                    if (commonResponse.isNotError()) {
                        try {
                            Gson gson = new GsonBuilder()
                                    .disableHtmlEscaping()
                                    .create();
                            String distanceStr;
                            // Locale.US keeps the decimal separator a dot. For example, 2.345
                            // becomes "2.3 km" and 0.456 becomes "456 m".
                            if (distance >= 1) {
                                distanceStr = String.format(Locale.US, "%.1f", distance) + " km";
                            } else {
                                distanceStr = String.format(Locale.US, "%.0f", distance * 1000) + " m";
                            }
                            // Saved before launching in the form "requestId,billingId", for
                            // example "R123,13". onActivityResultSmartPos and
                            // checkPaymentSmartPosEnd split it on the comma to recover the billing
                            // id. It is cleared once the server accepts an end report.
                            getDataManager().getPreferStore().setTrackingStartSmartPOS(requestId + "," + billingId);
                            // With a smart box id of zero or less, the distance is dropped and
                            // sent as null.
                            if (getCacheDataModel().getSmartBoxId() <= 0) {
                                distanceStr = null;
                            }
                            if (billingId == 13) {
                                String branchName = getDataManager().getPreferStore().getBranchName();
                                String branchAddress = getDataManager().getPreferStore().getBranchAddress();
                                RequestVNPaySmartPosMCCModel.AdditionalDataSPos additionalDataSPos = new RequestVNPaySmartPosMCCModel.AdditionalDataSPos(
                                        branchName,
                                        branchAddress,
                                        requestId,
                                        getCacheDataModel().getDriverCode(),
                                        getCacheDataModel().getDriverName(),
                                        getCacheDataModel().getTaxiSerial(),
                                        addressStart,
                                        addressEnd,
                                        distanceStr);
                                RequestVNPaySmartPosMCCModel.VNPaySPosMCCSaleModel vnPaySPosMCCSaleModel = new RequestVNPaySmartPosMCCModel.VNPaySPosMCCSaleModel(
                                        getDataManager().getPreferStore().getPrefixBillNumber(),
                                        requestId,
                                        requestId,
                                        getCacheDataModel().getDriverCode(),
                                        getCacheDataModel().getTaxiSerial(),
                                        moneyFinal,
                                        0,
                                        additionalDataSPos
                                );
                                // The sale model is serialised to a JSON string and sent with the
                                // numeric SALE action value. onActivityResultSmartPos only reports
                                // results whose returned action matches SALE.
                                RequestVNPaySmartPosMCCModel rq = new RequestVNPaySmartPosMCCModel(RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.SALE, gson.toJson(vnPaySPosMCCSaleModel));
                                Intent intent = new Intent("com.brarador.memberapp.MerchantAction");
                                intent.setData(Uri.parse("memberapp://vntaxi.g7.driver"));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.putExtra("action", rq.getAction().getValue());
                                intent.putExtra("merchant_request_data", rq.getMerchantRequestData());
                                // Request code 6: result handled as MCC member app payment
                                context.startActivityForResult(intent, 6);
                            } else {
                                String branchName = getDataManager().getPreferStore().getBranchName();
                                String branchAddress = getDataManager().getPreferStore().getBranchAddress();
                                RequestVNPaySmartPosModel.AdditionalDataSP additionalDataSP = new RequestVNPaySmartPosModel.AdditionalDataSP(
                                        branchName,
                                        branchAddress,
                                        requestId,
                                        addressStart,
                                        addressEnd,
                                        distanceStr
                                );
                                RequestVNPaySmartPosModel rq = new RequestVNPaySmartPosModel(
                                        getDataManager().getPreferStore().getPrefixBillNumber(),
                                        (int) moneyFinal,
                                        requestId,
                                        requestId,
                                        additionalDataSP
                                );
                                Intent intent = new Intent();
                                intent.putExtra("data", gson.toJson(rq));
                                // Because the component is explicit, startActivityForResult throws
                                // ActivityNotFoundException when no such activity exists. That
                                // exception lands in the catch below.
                                intent.setClassName("com.brarador.Pos", "com.brarador.Pos.activities.main.MainActivity");
                                // Request code 5: result handled as SmartPOS payment
                                context.startActivityForResult(intent, 5);
                            }
                        } catch (Exception e) {
                            // Any failure while building or launching is reported with status "-1"
                            // and isShowDialogError false. An accepted response with a non-"00"
                            // status then shows the message_not_install dialog instead of failing
                            // the payment.
                            paymentSmartPosEnd(false, requestId, billingId, 0, "-1", "", null);
                        }
                    } else {
                        // On a server refusal the app is not launched, and the dialog's click
                        // handler does nothing further.
                        getMvpView().onPaymentHideProgress();
                        String msg = !StringUtils.isEmpty(commonResponse.getMessage()) ? commonResponse.getMessage() : context.getString(R.string.error_network);
                        getMvpView().onPaymentShowDialog(msg, v -> {
                        });
                    }
                }, throwable -> {
                    getMvpView().onPaymentHideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void paymentSmartPosEnd(boolean isShowDialogError, String _requestId, int billingId, double amountVNPay, String paymentStatus, String _data, Intent goIntent) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(getDataManager().getApiService().paymentSmartPosEnd(_requestId, paymentStatus, billingId, amountVNPay, _data)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(commonResponse -> {
                    // The stored raw result is cleared as soon as any server response arrives,
                    // success or not. Billing id 6 clears the POS copy, and every other id clears
                    // the member app copy.
                    if (billingId == 6) {
                        getDataManager().getPreferStore().setEndPaymentSmartPos("");
                    } else {
                        getDataManager().getPreferStore().setEndPaymentSmartPosMCC("");
                    }
                    if (goIntent != null) {
                        if (commonResponse.isNotError()) {
                            getDataManager().getPreferStore().setTrackingStartSmartPOS(null);
                            context.startActivity(goIntent);
                        } else {
                            String msg = !StringUtils.isEmpty(commonResponse.getMessage()) ? commonResponse.getMessage() : context.getString(R.string.error_network);
                            // Retries from this dialog always pass isShowDialogError true,
                            // whatever the first call passed.
                            getMvpView().onPaymentShowDialog(msg, v -> {
                                paymentSmartPosEnd(true, _requestId, billingId, amountVNPay, paymentStatus, _data, goIntent);
                            });
                        }
                    } else {
                        if (commonResponse.isNotError() && commonResponse.isDataNotEmpty()) {
                            // The server's status wins when non-empty; otherwise the passed
                            // paymentStatus is used. For example, an empty server status with
                            // paymentStatus "00" gives success, while a server "05" overrides a
                            // passed "00" and gives failure.
                            String resultStatus = !StringUtils.isEmpty(commonResponse.getData().get(0).getPaymentStatus()) ? commonResponse.getData().get(0).getPaymentStatus() : paymentStatus;
                            String msg = commonResponse.getData().get(0).getPaymentMessage();
                            getDataManager().getPreferStore().setTrackingStartSmartPOS(null);
                            if ("00".equalsIgnoreCase(resultStatus)) {
                                listener.onPaymentSuccessfully(msg);
                            } else {
                                if (isShowDialogError) {
                                    // This test reads the paymentStatus argument, not
                                    // resultStatus. A call made with "POS-Error" from
                                    // checkPaymentSmartPosEnd therefore produces no failure
                                    // callback.
                                    if (!"POS-Error".equals(paymentStatus)) {
                                        listener.onPaymentFail(null);
                                    }
                                } else {
                                    // isShowDialogError is false only for calls that begin from
                                    // the launch failure in paymentSmartPosStart, or from network
                                    // retries of those calls.
                                    int resMsg = billingId == 13 ? R.string.message_not_install_mcc_member_app : R.string.message_not_install_vnpay_smart_pos;
                                    new MaterialDialog.Builder(context)
                                            .iconRes(R.drawable.ic_error)
                                            .content(resMsg)
                                            .positiveText(R.string.close)
                                            .show();
                                }
                            }
                        } else {
                            // Without the dialog flag, a rejected report ends here silently. With
                            // the flag, the user can resend the same data.
                            if (isShowDialogError) {
                                String msg = !StringUtils.isEmpty(commonResponse.getMessage()) ? commonResponse.getMessage() : context.getString(R.string.error_network);
                                getMvpView().onPaymentShowDialog(msg, v -> {
                                    paymentSmartPosEnd(true, _requestId, billingId, amountVNPay, paymentStatus, _data, goIntent);
                                });
                            }
                        }
                    }
                }, throwable -> {
                    // A network failure retries with the caller's own isShowDialogError. Progress
                    // is hidden only in the completion handler below, so it stays visible while
                    // this retry dialog is shown.
                    getMvpView().onPaymentShowDialog(context.getString(R.string.error_network), v -> {
                        paymentSmartPosEnd(isShowDialogError, _requestId, billingId, amountVNPay, paymentStatus, _data, goIntent);
                    });
                }, () -> {
                    getMvpView().onPaymentHideProgress();
                }));
    }

    @Override
    public void onActivityResultSmartPos(int requestCode, int resultCode, Intent data, String requestId, double moneyFinal) {
        if (requestCode == 5) {
            if (data == null) {
                return;
            }
            String merchantData;
            String status;
            double amount = 0;
            // Anything other than RESULT_OK, or JSON lacking status or amount, is reported with
            // status "-1". Only a parsed result is stored, so checkPaymentSmartPosEnd can resend
            // it later.
            if (resultCode == Activity.RESULT_OK) {
                merchantData = data.getStringExtra("merchant_response_data");
                try {
                    JSONObject jsonTransaction = new JSONObject(merchantData);
                    status = jsonTransaction.getString("status");
                    amount = jsonTransaction.getDouble("amount");
                    getDataManager().getPreferStore().setEndPaymentSmartPos(merchantData);
                } catch (Exception e) {
                    status = "-1";
                    getDataManager().getPreferStore().setEndPaymentSmartPos("");
                }
            } else {
                merchantData = "";
                status = "-1";
                getDataManager().getPreferStore().setEndPaymentSmartPos("");
            }
            String trackingValue = getDataManager().getPreferStore().getTrackingStartSmartPOS();
            // Defaults to 6. The tracking value's second field replaces it when present and
            // numeric, so "R123,13" gives 13. A value with no comma or a non-number keeps 6.
            int billingId = 6;
            if (!StringUtils.isEmpty(trackingValue)) {
                String[] arr = trackingValue.split(",");
                try {
                    billingId = Integer.parseInt(arr[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            paymentSmartPosEnd(true, requestId, billingId, amount, status, merchantData, null);
        } else if (requestCode == 6) {
            if (data == null) {
                return;
            }
            // The action is -1 when the app returns none, so such a result is stored but never
            // reported.
            int action = data.getIntExtra("action", -1);
            String merchantData;
            String status;
            double amount = 0;
            if (resultCode == Activity.RESULT_OK) {
                merchantData = data.getStringExtra("member_response_data");
                try {
                    JSONObject jsonTransaction = new JSONObject(merchantData);
                    status = jsonTransaction.getString("status");
                    // The member app amount is divided by 100, so 15000000 becomes 150000. A
                    // missing amount defaults to moneyFinal times 100, so the division yields
                    // moneyFinal again.
                    amount = jsonTransaction.optDouble("amount", moneyFinal * 100) / 100;
                    getDataManager().getPreferStore().setEndPaymentSmartPosMCC(merchantData);
                } catch (Exception e) {
                    status = "-1";
                    getDataManager().getPreferStore().setEndPaymentSmartPosMCC("");
                }
            } else {
                merchantData = "";
                status = "-1";
                getDataManager().getPreferStore().setEndPaymentSmartPosMCC("");
            }
            // Results for any action other than SALE are stored above but not reported here.
            if (action == RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.SALE.getValue()) {
                paymentSmartPosEnd(true, requestId, 13, amount, status, merchantData, null);
            }
        }
    }

    @Override
    public boolean checkPaymentSmartPosEnd(String requestId, Intent goIntent) {
        String dataEnd = getDataManager().getPreferStore().getEndPaymentSmartPos();
        try {
            // A stored POS result takes precedence. When it is empty, the member app copy is read
            // and the billing id set to 13, even if that copy is empty too.
            int billingId = 6;
            if (StringUtils.isEmpty(dataEnd)) {
                dataEnd = getDataManager().getPreferStore().getEndPaymentSmartPosMCC();
                billingId = 13;
            }

            if (!StringUtils.isEmpty(dataEnd)) {
                JSONObject jsonTransaction = new JSONObject(dataEnd);
                String status = jsonTransaction.getString("status");
                double amount = jsonTransaction.optDouble("amount", 0);
                double amountVNPay = amount;
                // Same divide-by-100 rule as the member app result, so a stored 15000000 is
                // reported as 150000.
                if (billingId == 13) {
                    amountVNPay /= 100;
                }
                // The stored JSON must carry additional_data holding a trip_id, and that stored
                // trip id is reported, not the requestId argument. Any missing key throws into the
                // outer catch.
                String additionalData = jsonTransaction.getString("additional_data");
                JSONObject jsonAdditionalData = new JSONObject(additionalData);
                String requestIdStored = jsonAdditionalData.getString("trip_id");
                paymentSmartPosEnd(true, requestIdStored, billingId, amountVNPay, status, dataEnd, goIntent);
                return true;
            } else {
                String trackingValue = getDataManager().getPreferStore().getTrackingStartSmartPOS();
                if (!StringUtils.isEmpty(trackingValue)) {
                    String[] arr = trackingValue.split(",");
                    // Tracking counts only for the same trip, compared case-insensitively. A value
                    // from another trip is discarded below. A null requestId throws into the outer
                    // catch, which returns false.
                    if (arr.length >= 2 && requestId.equalsIgnoreCase(arr[0])) {
                        try {
                            billingId = Integer.parseInt(arr[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Billing id 13 asks the member app's content provider for the result.
                        // Other ids are reported as "POS-Error", which paymentSmartPosEnd does not
                        // turn into a failure callback.
                        if (billingId == 13) {
                            checkPaymentMemberAppWithCP(billingId, requestId, goIntent);
                        } else {
                            paymentSmartPosEnd(true, requestId, billingId, 0, "POS-Error", "", goIntent);
                        }
                        return true;
                    } else {
                        getDataManager().getPreferStore().setTrackingStartSmartPOS(null);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error drops both stored results, so the next call does not meet the same
            // value again.
            getDataManager().getPreferStore().setEndPaymentSmartPos(null);
            getDataManager().getPreferStore().setEndPaymentSmartPosMCC(null);
        }
        return false;
    }

    @Override
    public void checkPaymentMemberAppWithCP(int _billingId, String requestId, Intent goIntent) {
        getMvpView().onPaymentShowProgress();
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            AppLogger.e("TransVNPayService", "Start ContentProvider: ");
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("content");
            // The authority depends on the billing id: 13 queries the member app provider, and any
            // other id queries the POS provider.
            if (_billingId == 13) {
                builder.authority("com.brarador.memberapp.transaction.provider");
            } else {
                builder.authority("com.brarador.POS.transaction.provider");
            }
            builder.appendPath("transID");
            builder.appendPath(getDataManager().getPreferStore().getPrefixBillNumber() + requestId);
            Uri uri = builder.build();
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            String response = null;
            // Every row is visited, and each row with the expected column overwrites response, so
            // the last such row wins.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int index;
                    if (_billingId == 13) {
                        index = cursor.getColumnIndex("member_response_data");
                    } else {
                        index = cursor.getColumnIndex("merchant_response_data");
                    }
                    if (index >= 0) {
                        response = cursor.getString(index);
                    }
                } while (cursor.moveToNext());
                cursor.close();
                AppLogger.e("TransVNPayService", "Check ContentProvider: " + response);
                return response;
            }
            if (cursor != null) cursor.close();
            // Under RxJava 2 a callable may not return null. A null from here, or any query
            // exception, goes to the error handler, which reports status "-1" with "CP-Null".
            return null;
        })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataEndMCC -> {
                    double amountVNPay = 0;
                    String status = "-1";
                    if (dataEndMCC != null) {
                        try {
                            JSONObject jsonTransaction = new JSONObject(dataEndMCC);
                            // A response without status, or with non-JSON text, falls to the catch
                            // and is reported as "-1" with a zero amount.
                            status = jsonTransaction.getString("status");
                            double amount = jsonTransaction.optDouble("amount", 0);
                            amountVNPay = amount;
                            // For billing id 13 the amount is divided by 100, so 15000000 becomes
                            // 150000. Other ids keep the amount unchanged.
                            if (_billingId == 13) {
                                amountVNPay /= 100;
                            }
                        } catch (Exception e) {
                            // Unparsable response: report as failed with zero amount
                            status = "-1";
                            amountVNPay = 0;
                        }
                    } else {
                        dataEndMCC = "CP-Null";
                    }
                    paymentSmartPosEnd(true, requestId, _billingId, amountVNPay, status, dataEndMCC, goIntent);
                }, throwable -> {
                    paymentSmartPosEnd(true, requestId, _billingId, 0, "-1", "CP-Null", goIntent);
                }));
    }

    @Override
    public void onPaymentListener(PaymentListener listener) {
        this.listener = listener;
    }
}
