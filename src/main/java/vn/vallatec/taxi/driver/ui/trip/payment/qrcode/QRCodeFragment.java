/*
 * Shows a payment QR code in a non-cancelable dialog and closes itself once the presenter reports
 * the payment as complete. onCreate reads the arguments, derives the zoom paddings from the screen
 * width, attaches the presenter and starts status polling. onCreateView then gets the image in one
 * of three ways: it asks the presenter to create a code, which comes back through
 * showDataQRCodeMCC and re-enters generateQRCode; it loads a URL; or it encodes the string locally
 * off the UI thread. For billing id 17 it also shows a countdown, and closing waits for a cancel
 * response from the presenter. onDetach stops the timer, the presenter and the pending work.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.qrcode;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings("deprecation")
@AndroidEntryPoint
public class QRCodeFragment extends Hilt_QRCodeFragment implements CheckPaymentContract.View {
    /**
     * qrCode is either an image URL or the raw payload to encode, and null or empty means the code
     * must first be created through the presenter. requestId goes to the presenter for polling and
     * cancelling, and expiredAt is parsed only by the countdown.
     */
    private String qrCode, requestId, expiredAt;
    private ImageView ivContent;
    private Button btClose;
    private ProgressBar pbLoading;
    private TextView tvDescription;
    private PaymentListener listener;
    /**
     * billingId picks the branches: 17 gets the countdown and a cancel request on close, 4, 11 and
     * 5 get a logo in locally encoded codes, and 11 also forces https strings to be encoded rather
     * than loaded.
     */
    private int billingId = 0, zoomInPadding, zoomOutPadding;
    private boolean isGenCode = false, isZoom = false;
    private CountDownTimer cdTimer;

    @Inject
    SchedulerProvider schedulerProvider;
    @Inject
    CompositeDisposable compositeDisposable;

    @Inject
    CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter;
   
    /**
     * With no url, qrCode stays null, so onCreateView asks the presenter to create the code, and
     * billingId stays 0.
     */
    public static QRCodeFragment newInstance() {
        QRCodeFragment fragment = new QRCodeFragment();
        fragment.setArguments(new Bundle());
        fragment.setCancelable(false);
        return fragment;
    }

    public static QRCodeFragment newInstance(String url) {
        QRCodeFragment fragment = new QRCodeFragment();
        fragment.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * expiredAt must parse with Constants.spDateFormatServer; otherwise the countdown falls back
     * to 60 seconds.
     */
    public static QRCodeFragment newInstance(String url, int billingId, String requestId, String expiredAt, boolean isGenCode) {
        QRCodeFragment fragment = new QRCodeFragment();
        fragment.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("billing_id", billingId);
        bundle.putString("request_id", requestId);
        bundle.putString("expired_at", expiredAt);
        bundle.putBoolean("is_gen_code", isGenCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement PaymentListener, so onPause checks
        // it.
        if (context instanceof PaymentListener)
            listener = (PaymentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            qrCode = bundle.getString("url", null);
            billingId = bundle.getInt("billing_id", 0);
            requestId = bundle.getString("request_id", "");
            expiredAt = bundle.getString("expired_at", "");
            isGenCode = bundle.getBoolean("is_gen_code", false);
        }

        // Example: a phone 1080 px wide gives size 900 and zoomOutPadding 150; a tablet 1200 px
        // wide gives 800 and, with integer division, 133.
        int size = VindotcomUtils.isTabletDevice(mContext) ? VindotcomUtils.widthScreen(mContext) * 2 / 3
                : VindotcomUtils.widthScreen(mContext) * 5 / 6;
        zoomInPadding = 0;
        zoomOutPadding = size / 6;

        // Polling starts here, before any view exists; showDataCheckPaymentStatus only dismisses,
        // so it needs no views.
        mPresenter.onAttach(this);
        mPresenter.setRequestId(requestId);
        mPresenter.loadInterval(0);//Kiem tra trang thai payment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code, container, false);
        ivContent = view.findViewById(R.id.ivContent);

        isZoom = false;
        // isZoom is reset along with the padding, so each new view starts zoomed out with the flag
        // matching it.
        ivContent.setPadding(zoomOutPadding, zoomOutPadding, zoomOutPadding, zoomOutPadding);
        ivContent.setOnClickListener(v -> {
            isZoom = !isZoom; //true: zoom in ||false : zoom out
            animation();
        });
        btClose = view.findViewById(R.id.btClose);
        pbLoading = view.findViewById(R.id.pbLoading);
        pbLoading.setVisibility(View.GONE);

        btClose.setOnClickListener(v -> cancelQRMCC());

        // Must run after ivContent and pbLoading are bound, because every branch of generateQRCode
        // or generateImage uses them.
        generateQRCode();

        tvDescription = view.findViewById(R.id.tvDescription);
        if (billingId == 17) { //MCC
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            startCountDownTimer();
        } else
            tvDescription.setVisibility(View.GONE);

        return view;
    }

    private void animation() {
        // The animation starts from the current padding (all four sides are equal), so a tap
        // during a running animation reverses it from where it is, for example from 150 toward 0
        // over 200 ms.
        int padding = isZoom ? zoomInPadding : zoomOutPadding;
        ValueAnimator anim = ValueAnimator.ofInt(ivContent.getPaddingRight(), padding);
        anim.addUpdateListener(valueAnimator -> ivContent.setPadding(
                (Integer) valueAnimator.getAnimatedValue(),
                (Integer) valueAnimator.getAnimatedValue(),
                (Integer) valueAnimator.getAnimatedValue(),
                (Integer) valueAnimator.getAnimatedValue()));
        anim.setDuration(200);
        anim.start();
    }

    private void generateQRCode() {
        // Checks run in order: empty goes to the presenter; isGenCode forces local encoding even
        // for a URL; http is always loaded; https is loaded unless billingId is 11. Example: an
        // https string with billingId 11 falls through and is encoded as a QR payload.
        if (StringUtils.isEmpty(qrCode))
            mPresenter.createQRCodeMCC();//MCC
        else if (isGenCode) { //Tự chuyển qrCode thành hình ảnh
            generateImage();
        } else if (qrCode.startsWith("http://") || (qrCode.startsWith("https://") && !(billingId == 11))) {
            // If loading fails, the callback shows a network toast and closes the dialog, unless
            // the fragment is already detached.
            ImageLoader.imageQRCode(mContext, qrCode, ivContent, pbLoading, view -> {
                if (!isDetached()) {
                    Toast.makeText(mContext, R.string.please_try_again_network, Toast.LENGTH_SHORT).show();
                    dismissAllowingStateLoss();
                }
            });
        } else {//Tự chuyển qrCode thành hình ảnh
            generateImage();
        }
    }

    private void generateImage() {
        // The spinner stays visible until the bitmap is delivered on the UI scheduler.
        pbLoading.setVisibility(View.VISIBLE);
        // Encoding runs on the computation scheduler and is added to compositeDisposable so
        // onDetach can dispose it. A null returned from the catch is emitted as an error in RxJava
        // 2, so any encoding failure ends in the error branch and closes the dialog.
        compositeDisposable.add(Observable.fromCallable(() -> {
            try {
                int size = VindotcomUtils.widthScreen(mContext);
                if (billingId == 4) //VNPAY
                    return VindotcomUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, size,
                            BitmapFactory.decodeResource(getResources(), R.drawable.ic_vnpay));
                else if (billingId == 11) //MOMO
                    return VindotcomUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, size,
                            BitmapFactory.decodeResource(getResources(), R.drawable.momo));
                else if (billingId == 5) //ZALOPAY
                    return VindotcomUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, size,
                            BitmapFactory.decodeResource(getResources(), R.drawable.zalo_pay));
                else
                    return VindotcomUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, size);
            } catch (Exception e) {
                return null;
            }
        })
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe(bitmap -> {
                            ivContent.setImageBitmap(bitmap);
                            pbLoading.setVisibility(View.GONE);
                        },
                        throwable -> dismissAllowingStateLoss()
                )
        );
    }

    private void startCountDownTimer() {
        // Falls back to 60 seconds when expiredAt fails to parse or is already past. Example: an
        // expiry 90 s ahead gives 90000 ms, one 10 s ago gives 60000, and an empty string throws
        // and keeps 60000.
        long countDown = 60 * 1000;
        try {
            Date expireDate = Constants.spDateFormatServer.parse(expiredAt);
            Date now = new Date();
            countDown = expireDate.getTime() - now.getTime();
            if (countDown <= 0)
                countDown = 60 * 1000;
        } catch (Exception ignored) {
        }

        tvDescription.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        cdTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = DateUtil.getTimeMediaFromDuration(millisUntilFinished);
                // start and end bracket only the appended time, so only the time is colored green.
                StringBuilder builder = new StringBuilder("Mã hết hiệu lực sau ");
                int start = builder.length();
                builder.append(time);
                int end = builder.length();
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(builder);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.green)), start, end, 0);
                tvDescription.setText(spannable);
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero it switches to red and shows the expired text;
                // the code itself stays on screen.
                tvDescription.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                tvDescription.setText("Mã đã hết hạn");
            }
        }.start();
    }

    @Override
    public void showDataCheckPaymentStatus(CheckPaymentStatus _data, int _error, String msg, boolean isClose) {
        // Any other status, or a null result, leaves the dialog open.
        if (_data != null && "1".equals(_data.getPaymentStatus()) && !isDetached())//Đã hoàn tất payment
            dismissAllowingStateLoss();//Đóng QR
    }

    /**
     * Not used by this view.
     */
    @Override
    public void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> _data) {
    }

    @Override
    public void showDataQRCodeMCC(DataParser<?> _data, boolean _isCancel) {
        // _isCancel separates a reply to cancelQRCodeMCC, which always closes the dialog, from a
        // reply to createQRCodeMCC.
        if (!_isCancel) {
            if (_data == null) {
                Toast.makeText(mContext, R.string.please_try_again_network, Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            } else if (_data.isNotError() && _data.isDataNotEmpty()) {
                // The payload is cast to QRCodeModel; because qrCode is now set, generateQRCode
                // takes the URL or the local-encoding branch instead of asking again.
                QRCodeModel model = (QRCodeModel) _data.getData();
                qrCode = model.getQr();
                generateQRCode();
            } else {
                // The server message is shown when present; otherwise a fixed string is used.
                Toast.makeText(mContext, !StringUtils.isEmpty(_data.getMessage()) ? _data.getMessage()
                        : getString(R.string.image_not_found), Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            }
        } else {
            // Hides the spinner shown by cancelQRMCC; the network toast appears only when there is
            // no response at all.
            pbLoading.setVisibility(View.GONE);
            if (_data == null)
                Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }
    }

    public void cancelQRMCC() {
        // For 17, closing waits for the presenter's cancel reply, and the button is disabled so it
        // cannot send a second request while one is pending.
        if (billingId == 17) {
            pbLoading.setVisibility(View.VISIBLE);
            btClose.setEnabled(false);
            mPresenter.cancelQRCodeMCC(requestId, qrCode, billingId);
        } else
            dismissAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports onPaymentCancel(0) on every pause, whatever caused it, including a pause during
        // dismissal after a completed payment.
        if (listener != null)
            listener.onPaymentCancel(0);
    }

    @Override
    public void onDetach() {
        // Stops the countdown before the presenter and disposables are torn down, so no further
        // ticks write to tvDescription.
        if (cdTimer != null)
            cdTimer.cancel();
        mPresenter.onDetach();
        // Disposing cancels any encoding still in progress, so its result is never delivered to
        // the views.
        compositeDisposable.dispose();
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            // Sets full screen brightness while the dialog is visible, to help the code scan.
            WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
            params.screenBrightness = 1.0f;
            getDialog().getWindow().setAttributes(params);
        }
    }
}
