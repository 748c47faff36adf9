/*
 * Shows a full-screen dialog that waits for a card swipe, reads the card's track 1 data and asks
 * the presenter for a trace id to start a card payment. onCreate reads the request id, final
 * amount and surcharge from the arguments, then attaches the presenter and calls its
 * loadInterval(0). onCreateView connects the Sunmi pay SDK, and its connect callback starts card
 * detection through the v2 reader if there is one, else through v1. Each detected card or error is
 * handled on the UI thread: missing or malformed track data restarts detection, while valid data
 * cancels detection and calls the presenter, whose reply arrives in showDataTraceIdMCCSwipeCard.
 * onDestroy detaches the presenter, cancels detection and releases the SDK.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.readcard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidl.bean.CardInfo;
import com.sunmi.pay.hardware.aidl.readcard.ReadCardCallback;
import com.sunmi.pay.hardware.aidl.readcard.ReadCardOpt;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.util.ArrayList;

import javax.inject.Inject;

import sunmi.paylib.SunmiPayKernel;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class WaitingReadCardFragment extends Hilt_WaitingReadCardFragment implements View.OnClickListener, CheckPaymentContract.View {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The listener returns true for the back key, which consumes it so Back cannot close the
        // dialog; any other key returns false and gets default handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    private String requestId;
    /**
     * These amounts are passed unchanged to getTraceIdMCCSwipeCard, and both default to 0 when the
     * argument is absent.
     */
    private long moneyFinal;
    private long surcharge;
    @Inject
    CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter;

    /**
     * The inputs are stored in the arguments bundle so they survive recreation; onCreate reads
     * them back under these same keys.
     */
    public static WaitingReadCardFragment getInstance(String requestId, long moneyFinal, long surcharge) {
        WaitingReadCardFragment fragment = new WaitingReadCardFragment();
        Bundle args = new Bundle();
        args.putString("request_id", requestId);
        args.putLong("money_final", moneyFinal);
        args.putLong("surcharge", surcharge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            requestId = bundle.getString("request_id");
            moneyFinal = bundle.getLong("money_final", 0);
            surcharge = bundle.getLong("surcharge", 0);
        }
        // The presenter must be attached and given the request id before loadInterval runs, and
        // mPresenter must already have been injected by this point.
        mPresenter.onAttach(this);
        mPresenter.setRequestId(requestId);
        mPresenter.loadInterval(0);
    }

    private ImageView ivClose;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.dialog_waiting_read_card, container, false);
        // Any SDK connection held from an earlier view of this fragment is released before a new
        // one is opened.
        if (mSMPayKernel != null) {
            mSMPayKernel.destroyPaySDK();
        }
        mSMPayKernel = SunmiPayKernel.getInstance();
        // Card detection does not start here; it starts only once mConnectCallback.onConnectPaySDK
        // runs.
        mSMPayKernel.initPaySDK(mContext, mConnectCallback);
        ivClose = layout.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        tvMessage = layout.findViewById(R.id.tvMessage);
        tvMessage.setText("\u0110ang k\u00ea\u0301t n\u00f4\u0301i thi\u00ea\u0301t bi\u0323");
        return layout;
    }
    private SunmiPayKernel mSMPayKernel;//Sunmi SDK
    private ReadCardOpt mReadCardOpt;//AIDL API v1
    private ReadCardOptV2 mReadCardOptV2;//AIDL API v2
    private TextView tvMessage;

    @Override
    public void onClick(View v) {
        // The state-loss variant lets the close button dismiss the dialog even after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        cancelCheckCard();
        if (mSMPayKernel != null) {
            mSMPayKernel.destroyPaySDK();
        }
        super.onDestroy();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    private final SunmiPayKernel.ConnectCallback mConnectCallback = new SunmiPayKernel.ConnectCallback () {
        @Override
        public void onConnectPaySDK() {
            try {
                tvMessage.setText("K\u00ea\u0301t n\u00f4\u0301i tha\u0300nh c\u00f4ng");
                // Both readers are taken from the kernel. checkCard and cancelCheckCard use v2 and
                // fall back to v1 only when v2 is null.
                mReadCardOptV2 = mSMPayKernel.mReadCardOptV2;
                mReadCardOpt = mSMPayKernel.mReadCardOpt;
                checkCard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnectPaySDK() {
        }
    };
    /**
     * Check Card,includes magnetic card、Contact card、non-contact card.
     * V1 API
     */
    private final ReadCardCallback mReadCardCallback = new ReadCardCallback.Stub() {

        @Override
        public void onCardDetected(CardInfo cardInfo) {
            // The v1 path delivers a CardInfo, which handleResultV1 reads track1 from.
            handleResultV1(cardInfo);
        }

        @Override
        public void onError(int code, String message) {
            // Passing null makes handleResult show the failure message and restart detection.
            handleResult(null);
        }

        @Override
        public void onStartCheckCard() {
        }
    };

    /**
     * Check Card,includes magnetic card、Contact card、non-contact card.
     * V2 API
     */
    private final CheckCardCallbackV2 mCheckCardCallbackV2 = new CheckCardCallbackV2.Stub() {

        @Override
        public void findMagCard(Bundle info) {
            // A magnetic swipe delivers a bundle, and handleResult reads its "TRACK1" entry.
            handleResult(info);
        }

        @Override
        public void findICCard(String atr) {
            // IC and RF detections are only logged, so no payment starts and detection is not
            // restarted from here.
            AppLogger.e("findICCard", atr);
        }

        @Override
        public void findRFCard(String uuid) {
            AppLogger.e("findICCard", uuid);
        }

        @Override
        public void onError(int code, String message) {
            handleResult(null);
        }

    };

    private void checkCard() {
        try {
            tvMessage.setText("Vui lo\u0300ng que\u0323t the\u0309 MCC");
            if (null == mReadCardOptV2) {
                // The magnetic, NFC and IC type flags are OR-ed into one mask so a single check
                // accepts any of them; 60 is passed as the timeout argument.
                int cardType = AidlConstants.CardType.MAGNETIC.getValue() | AidlConstants.CardType.NFC.getValue() | AidlConstants.CardType.IC.getValue();
                mReadCardOpt.checkCard(cardType, mReadCardCallback, 60);
            } else {
                int cardType = AidlConstants.CardType.MAGNETIC.getValue() | AidlConstants.CardType.NFC.getValue() | AidlConstants.CardType.IC.getValue();
                mReadCardOptV2.checkCard(cardType, mCheckCardCallbackV2, 60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelCheckCard() {
        try {
            if (null == mReadCardOptV2) {
                mReadCardOpt.cancelCheckCard();
            } else {
                mReadCardOptV2.cancelCheckCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reader callbacks arrive on a binder thread, so all view changes and the presenter call are
     * posted to the UI thread.
     */
    private void handleResultV1(CardInfo data) {
        mContext.runOnUiThread(() -> {
            if (data != null) {
                String result = data.track1;
                // Track 1 fields are separated by '^': card number, holder name, expiry date
                if (TextUtils.isEmpty(result)) {
                    // Detection is restarted before the failure message is shown, so the driver
                    // can simply swipe again.
                    checkCard();
                    tvMessage.setText("Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng");
                } else {
                    tvMessage.setText("\u0110ang th\u01b0\u0323c hi\u00ea\u0323n giao di\u0323ch");
                    ivClose.setVisibility(View.GONE);
                    String[] arr = result.split("\\^");
                    // Example: "B123^NAME^ABCD99" splits into three parts, giving an expiry of
                    // "ABCD". Fewer than three parts, or a third part shorter than 4 characters,
                    // shows the close button again and restarts detection.
                    if (arr.length < 3 || arr[2].length() < 4) {
                        ivClose.setVisibility(View.VISIBLE);
                        checkCard();
                        tvMessage.setText("Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng");
                        return;
                    }
                    String cardNumber = arr[0];
                    String cardName = arr[1];
                    // Only the first four characters of the third field are kept as the expiry.
                    String expirationDate = arr[2].substring(0, 4);

                    createPaymentMCC(cardNumber, cardName, expirationDate);
                }
            } else {
                checkCard();
                tvMessage.setText("Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng");
            }
        });
    }

    /**
     * Works the same way as handleResultV1, but the track text comes from the bundle's "TRACK1"
     * key.
     */
    private void handleResult(Bundle data) {
        mContext.runOnUiThread(() -> {
            if (data != null) {
                String result = data.getString("TRACK1");
                // Track 1 fields are separated by '^': card number, holder name, expiry date
                if (TextUtils.isEmpty(result)) {
                    checkCard();
                    tvMessage.setText("Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng");
                } else {
                    tvMessage.setText("\u0110ang th\u01b0\u0323c hi\u00ea\u0323n giao di\u0323ch. Vui lo\u0300ng ch\u01a1\u0300 k\u00ea\u0301t qua\u0309 trong gi\u00e2y la\u0301t.");
                    ivClose.setVisibility(View.GONE);
                    String[] arr = result.split("\\^");
                    if (arr.length < 3 || arr[2].length() < 4) {
                        ivClose.setVisibility(View.VISIBLE);
                        checkCard();
                        tvMessage.setText("Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng");
                        return;
                    }
                    String cardNumber = arr[0];
                    String cardName = arr[1];
                    String expirationDate = arr[2].substring(0, 4);

                    createPaymentMCC(cardNumber, cardName, expirationDate);
                }
            } else {
                checkCard();
                tvMessage.setText("Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng");
            }
        });
    }

    @Override
    public void showDataCheckPaymentStatus(CheckPaymentStatus data, int requestType, String message, boolean showMessage) {

    }

    @Override
    public void showDataQRCodeMCC(DataParser<?> _data, boolean _isMCC) {

    }

    @Override
    public void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> _data) {
        // A null reply shows a server error, makes the close button visible again and restarts
        // detection, because createPaymentMCC had cancelled it.
        if (_data == null) {
            Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_LONG).show();
            ivClose.setVisibility(View.VISIBLE);
            checkCard();
        } else {
            if (_data.isNotError() && _data.isDataNotEmpty()) {
                // Only the first item's trace id is used. The close button stays hidden while the
                // presenter continues with that id.
                mPresenter.setPayRequestId(_data.getData().get(0).getTraceId());
                tvMessage.setText("\u0110ang th\u01b0\u0323c hi\u00ea\u0323n giao di\u0323ch. Vui lo\u0300ng ch\u01a1\u0300 k\u00ea\u0301t qua\u0309 trong gi\u00e2y la\u0301t.");
            } else {
                // An empty server message falls back to the generic network error text.
                String msg = StringUtils.isEmpty(_data.getMessage()) ? getString(R.string.error_network) : _data.getMessage();
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                ivClose.setVisibility(View.VISIBLE);
                checkCard();
            }
        }
    }

    /**
     * Detection is cancelled first so that no further card event can send a second request while
     * this one is pending; each failure path in showDataTraceIdMCCSwipeCard starts detection
     * again.
     */
    private void createPaymentMCC(String cardNumber, String cardName, String expirationDate) {
        cancelCheckCard();
        mPresenter.getTraceIdMCCSwipeCard(surcharge, moneyFinal, expirationDate, cardName, cardNumber);
    }
}
