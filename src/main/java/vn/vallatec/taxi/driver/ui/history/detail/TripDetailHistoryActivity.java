/*
 * Shows the full record of one past trip, fetched by the presenter from the trip id passed in the
 * launching intent, and lets the driver act on it. onCreate reads the id, asks the presenter for
 * data, and the presenter answers through showData or showError. updateContent then fills the
 * header, stores the trip in the shared data field and, for status 3 only, builds the payment
 * panel and the printable bill. Click handlers read that field to reprint a bill (Bluetooth box or
 * smart POS bitmap), start a refund in an external app whose reply comes back through
 * onActivityResult, or start the return-trip flow. That flow runs check, confirm, create pickup,
 * then open the serving screen.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.PickupModel;
import vn.vallatec.taxi.driver.data.models.RequestVNPaySmartPosMCCModel;
import vn.vallatec.taxi.driver.data.models.TripDetailHistory;
import vn.vallatec.taxi.driver.data.models.TripRevenueModel;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.PosUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

@AndroidEntryPoint
public class TripDetailHistoryActivity extends Hilt_TripDetailHistoryActivity implements View.OnClickListener,
        TripDetailHistoryContract.View {
    /**
     * Trip id taken from the "trip_id" extra; every presenter request and printed invoice number
     * uses it as a string.
     */
    private long requestId;
    View svContent;
    TextView tvTripId, tv2WayStatus, tvTime;
    TextView tvFrom, tvStart, tvEnd, tvCarType, btSupport, tvStatus;
    ProgressBar pbLoading;
    /**
     * Last trip received in updateContent; null until the first successful load, so handlers that
     * run earlier must not rely on it.
     */
    private TripDetailHistory data;
    /**
     * Printer helper for smart POS devices; connected in onCreate and disconnected in onDestroy,
     * and left null when onCreate exits early.
     */
    private PosUtil posUtil;
    /**
     * Debounce flag for the print button, set on a press and cleared 5 seconds later on the main
     * looper.
     */
    private boolean isPrinting = false;


    /**
     * Builds the launching intent; the id is stored under the same "trip_id" key that onCreate
     * reads back with getLong.
     */
    public static Intent newIntent(Context packageContext, long requestId) {
        Intent intent = new Intent(packageContext, TripDetailHistoryActivity.class);
        intent.putExtra("trip_id", requestId);
        return intent;
    }

    /**
     * Injected by Hilt during super.onCreate, so it is usable from the line after that call.
     */
    @Inject
    TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View> mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail_history);
        // A missing extras bundle leaves requestId at 0, which the next check treats as invalid.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestId = bundle.getLong("trip_id");
        }
        // Without a positive id there is nothing to load, so the screen closes before the
        // presenter is attached or any view is wired.
        if (requestId <= 0) {
            onBackPressed();
            return;
        }
        mPresenter.onAttach(this);
        posUtil = new PosUtil(this);
        findViewById(R.id.ivBackMenu).setOnClickListener(this);
        tvTime = findViewById(R.id.tvTime);
        tvTripId = findViewById(R.id.tvTripId);
        tv2WayStatus = findViewById(R.id.tv2WayStatus);
        btSupport = findViewById(R.id.btSupport);
        svContent = findViewById(R.id.svContent);
        tvCarType = findViewById(R.id.tvCarType);
        tvFrom = findViewById(R.id.tvFrom);
        tvStart = findViewById(R.id.tvStart);
        tvEnd = findViewById(R.id.tvEnd);
        tvStatus = findViewById(R.id.tvStatus);
        pbLoading = findViewById(R.id.pbLoading);

        // The primary color from the cached configuration tints the three header labels so they
        // match the app theme.
        int colorPrimary = mPresenter.getCacheDataModel().getColorPrimary();
        tvTime.setBackgroundColor(colorPrimary);
        tvTripId.setBackgroundColor(colorPrimary);
        tvStatus.setBackgroundColor(colorPrimary);

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSupport, mPresenter.getCacheDataModel().getColorButtonDefault(), 5);
        btSupport.setOnClickListener(this);


        // The printer service connects here so a smart POS device is ready by the time a bill is
        // printed.
        if (posUtil != null) {
            posUtil.connectPrinterService();
        }
        // false shows the spinner and hides the content until showData or showError arrives.
        loadData(false);
    }

    @Override
    public void onClick(View view) {
        // tvRefund and tvTripReturn exist only inside the payment panel inflated by updateContent,
        // so those cases can only fire after a completed trip has loaded.
        switch (view.getId()) {
            case R.id.ivBackMenu:
                finish();
                break;
            case R.id.btSupport:
                startActivity(FeedbackActivity.newIntent(this, requestId,
                        data.getAddressStart(),
                        data.getAddressEnd(),
                        data.getLatStart(),
                        data.getLngStart(),
                        data.getLatEnd(),
                        data.getLngEnd()));
                break;
            case R.id.tvTripReturn:
                // Value 1 is the only one for which updateContent shows this button; other values
                // leave it hidden.
                if (data.getEnableTripReturn() == 1) {
                    sendTripReturn();
                }
                break;
            case R.id.tvRefund:
                if (data == null) {
                    return;
                }
                // Thực hiện trả lại tiền cho khách
                if (data.getEnableRefundMCC() == 1) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        // Distance is shown in km with one decimal from 1 km up, otherwise in
                        // whole metres; for example 12.46 becomes "12.5 km" and 0.75 becomes "750
                        // m".
                        String mustStr = data.getDistance() >= 1 ? String.format(Locale.US, "%.1f", data.getDistance()) + " km" : String.format(Locale.US, "%.0f", data.getDistance() * 1000) + " m";
                        // Extra receipt data for the external app: branch, trip id, driver, taxi
                        // serial, the addresses as currently shown on screen, and the distance
                        // text.
                        RequestVNPaySmartPosMCCModel.AdditionalDataSPos additionalDataSPos = new RequestVNPaySmartPosMCCModel.AdditionalDataSPos(mPresenter.getDataManager().getPreferStore().getBranchName(),
                                mPresenter.getDataManager().getPreferStore().getBranchAddress(),
                                String.valueOf(requestId),
                                mPresenter.getCacheDataModel().getDriverCode(),
                                mPresenter.getCacheDataModel().getDriverName(),
                                mPresenter.getCacheDataModel().getTaxiSerial(),
                                tvStart.getText().toString(),
                                tvEnd.getText().toString(),
                                mustStr);
                        // The trip id is passed twice, as two separate fields of the refund
                        // request, after the bill-number prefix from preferences.
                        RequestVNPaySmartPosMCCModel.VNPaySPosMCCRefundModel refundModel = new RequestVNPaySmartPosMCCModel.VNPaySPosMCCRefundModel(
                                mPresenter.getDataManager().getPreferStore().getPrefixBillNumber(),
                                String.valueOf(requestId),
                                String.valueOf(requestId),
                                mPresenter.getCacheDataModel().getDriverCode(),
                                mPresenter.getCacheDataModel().getTaxiSerial()
                                , additionalDataSPos);
                        // The refund model is serialized to JSON with HTML escaping off so
                        // characters in the addresses are sent unchanged.
                        RequestVNPaySmartPosMCCModel postPaidMCC = new RequestVNPaySmartPosMCCModel(RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.REFUND,
                                gson.toJson(refundModel));

                        // Implicit intent aimed at the external app's merchant action; the local
                        // Uri named data hides the trip field inside this block only.
                        Intent intent = new Intent("com.brarador.memberapp.MerchantAction");
                        Uri data = Uri.parse("memberapp://vntaxi.g7.driver");
                        intent.setData(data);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("action", postPaidMCC.getAction().getValue());
                        intent.putExtra("merchant_request_data", postPaidMCC.getMerchantRequestData());

                        // Request code 6 is the value onActivityResult matches to pick up the
                        // refund reply.
                        startActivityForResult(intent, 6);
                    } catch (Exception anfe) {
                        Toast.makeText(this, R.string.message_not_install_mcc_member_app, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                //Thực hiện in bill
                if (isPrinting) {
                    return;
                }
                isPrinting = true;
                new Handler(Looper.getMainLooper()).postDelayed(() -> isPrinting = false, 5000);

                callPrintBill();
                break;
        }
    }

    /**
     * flagShow true keeps the content visible while the reload runs; false swaps it for the
     * spinner.
     */
    private void loadData(boolean flagShow) {
        swipeShowView(flagShow);
        mPresenter.loadData(String.valueOf(requestId));
    }

    /**
     * Toggles content against the spinner; the support button is hidden in both branches.
     */
    private void swipeShowView(boolean flagShow) {
        btSupport.setVisibility(View.GONE);
        if (flagShow) {
            svContent.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvTripId.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        } else {
            svContent.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvTripId.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the trip into the shared field first, because the refund, return-trip and print paths
     * all read that field later.
     */
    private void updateContent(TripDetailHistory trip) {
        data = trip;
        int status = trip.getStatus();
        tvTime.setText(trip.getTimeClientRequest());
        tvTripId.setText("#" + trip.getRequestId());
        tvCarType.setText(StringUtils.isEmpty(trip.getServiceName()) ? "" : trip.getServiceName());
        tvFrom.setText(StringUtils.isEmpty(trip.getSourceName()) ? "" : "Nguồn khách: " + trip.getSourceName());
        tvStart.setText(StringUtils.isEmpty(trip.getAddressStart())
                ? ""
                : trip.getAddressStart());
        tvEnd.setText(StringUtils.isEmpty(trip.getAddressEnd())
                ? ""
                : trip.getAddressEnd());

        // Statuses 1 and 2 share the serving label; 8 and the default case reuse the driver-cancel
        // color with their own text.
        switch (status) {
            case 1:
            case 2:
                tvStatus.setText(R.string.activity_servingrequest_name_title);
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_serving));
                break;
            case 3:
                tvStatus.setText(R.string.success);
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_success));
                break;
            case 4:
                tvStatus.setText(R.string.customer_cancel);
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_customer_cancel));
                break;
            case 5:
                tvStatus.setText(R.string.timeout);
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_timeout));
                break;
            case 6:
                tvStatus.setText(R.string.driver_cancel);
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_driver_cancel));
                break;
            case 8:
                tvStatus.setText(R.string.agency_cancel);
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_driver_cancel));
                break;
            case 9:
                tvStatus.setText(R.string.location_nocar);
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_no_car));
                break;
            default:
                tvStatus.setText(R.string.na);
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trip_status_driver_cancel));
                break;
        }
        // split thanh toán
        if (status == 3) {
            FrameLayout flPayment = findViewById(R.id.flPayment);
            // Old children are removed first, so each reload rebuilds the panel instead of
            // stacking another copy.
            if (flPayment != null) {
                flPayment.removeAllViews();
            }
            // With attachToRoot true the inflater returns flPayment itself, so the lookups below
            // search the freshly attached children.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_trip_history_detail, flPayment, true);

            LinearLayout llRevenue = view.findViewById(R.id.llRevenue);

            // The earnings breakdown is built only when the server sent a non-empty list.
            if (llRevenue != null && trip.getRevenueDetail() != null && !trip.getRevenueDetail().isEmpty()) {
                initRevenueDetail(llRevenue, trip.getRevenueDetail());
            }

            TextView tvSurchargeTitle = view.findViewById(R.id.tvSurchargeTitle);
            String title_1 = getString(R.string.surcharge_title1);
            String title_2 = getString(R.string.surcharge_title2);
            // The label is two lines: the first title, a line separator, then the second title
            // followed by two spaces.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(title_1 + System.getProperty("line.separator") + title_2 + "  ");
            // Italic and 0.8 size run from index title_1.length() + 1 to the end; with a
            // one-character separator that index is the first character of the second title.
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), title_1.length() + 1, spannable.length(), 0);
            spannable.setSpan(new RelativeSizeSpan(0.8f), title_1.length() + 1, spannable.length(), 0);
            tvSurchargeTitle.setText(spannable);

            TextView tvPaymentStatus = view.findViewById(R.id.tvPaymentStatus);
            TextView tvPayGuest = view.findViewById(R.id.tvPayGuest);
            TextView tvPromotion = view.findViewById(R.id.tvPromotion);
            TextView tvSurcharge = view.findViewById(R.id.tvSurcharge);
            TextView tvAmount = view.findViewById(R.id.tvAmount);
            TextView tvPaymentType = view.findViewById(R.id.tvPaymentType);
            TextView tvRefund = view.findViewById(R.id.tvRefund);
            tvRefund.setOnClickListener(this);
            TextView tvTripReturn = view.findViewById(R.id.tvTripReturn);
            tvTripReturn.setOnClickListener(this);
            TextView tvPromotion2Way = view.findViewById(R.id.tvPromotion2Way);
            TextView tvPromotion2WayTitle = findViewById(R.id.tvPromotion2WayTitle);
            TextView tvMoneyBonusTitle = view.findViewById(R.id.tvMoneyBonusTitle);
            TextView tvMoneyBonus = view.findViewById(R.id.tvMoneyBonus);
            TextView tvEvoucherTitle = view.findViewById(R.id.tvEvoucherTitle);
            TextView tvEvoucher = view.findViewById(R.id.tvEvoucher);

            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvRefund, ContextCompat.getColor(this, R.color.green_ready), 5);
            // Refund takes priority over plain reprint; with neither flag equal to 1 the button is
            // removed.
            if (trip.getEnableRefundMCC() == 1) {
                tvRefund.setVisibility(View.VISIBLE);
                tvRefund.setText(R.string.refund_reprint);
            } else if (trip.getEnableReprint() == 1) {
                tvRefund.setVisibility(View.VISIBLE);
                tvRefund.setText(getString(R.string.reprint));
            } else {
                tvRefund.setVisibility(View.GONE);
            }

            // Return-trip flag: 0 or below hides both views, 1 shows the action button, and any
            // other value shows the server's title as a plain status label instead.
            if (data.getEnableTripReturn() <= 0) {
                tvTripReturn.setVisibility(View.GONE);
                tv2WayStatus.setVisibility(View.GONE);
            } else if (data.getEnableTripReturn() == 1) {
                tv2WayStatus.setVisibility(View.GONE);
                tvTripReturn.setVisibility(View.VISIBLE);
                tvTripReturn.setText(data.getBtnTitle2way());
                tvTripReturn.setTextColor(mPresenter.getCacheDataModel().getColorPrimary());
                BackgroundManager.updateBackgroundBorderButtonWithRadius(tvTripReturn, mPresenter.getCacheDataModel().getColorButtonDefault());
            } else {
                tvTripReturn.setVisibility(View.GONE);
                tv2WayStatus.setText(data.getBtnTitle2way());
                tv2WayStatus.setVisibility(View.VISIBLE);
            }
            // hiển thị trạng thái duyệt thanh toán
            if (VindotcomUtils.isContainsModuleList(mPresenter.getCacheDataModel().getModuleList(), "11")) {
                // incomeStatus 0 gets the pending drawable, 1 the accept drawable, -1 hides the
                // badge, and any other value gets the cancel drawable.
                if (trip.getIncomeStatus() == 0) {
                    tvPaymentStatus.setText("\u0110ang duy\u00ea\u0323t");
                    tvPaymentStatus.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
                } else if (trip.getIncomeStatus() == 1) {
                    tvPaymentStatus.setText("\u0110a\u0303 duy\u00ea\u0323t");
                    tvPaymentStatus.setBackgroundResource(R.drawable.drawable_trip_status_accept);
                } else if (trip.getIncomeStatus() == -1) {
                    tvPaymentStatus.setVisibility(View.GONE);
                } else {
                    tvPaymentStatus.setText("T\u01b0\u0300 ch\u00f4\u0301i");
                    tvPaymentStatus.setBackgroundResource(R.drawable.drawable_trip_status_cancel);
                }
            } else {
                tvPaymentStatus.setVisibility(View.INVISIBLE);
            }

            tvPayGuest.setText(VindotcomUtils.getFormatCurrency(trip.getMoneyFinal()));
            tvPromotion.setText(VindotcomUtils.getFormatCurrency(trip.getMoneyPromote()));
            tvSurcharge.setText("+ " + VindotcomUtils.getFormatCurrency(trip.getSurcharge()));
            tvAmount.setText(VindotcomUtils.getFormatCurrency(trip.getMoneyRevenue()));
            // The return-trip discount row shows only when the discount is positive and the
            // return-trip flag is exactly 4.
            if (trip.getMoneyDiscount2way() > 0 && trip.getEnableTripReturn() == 4) {
                tvPromotion2Way.setVisibility(View.VISIBLE);
                tvPromotion2WayTitle.setVisibility(View.VISIBLE);
                tvPromotion2Way.setText("- " + VindotcomUtils.getFormatCurrency(trip.getMoneyDiscount2way()));
            } else {
                tvPromotion2Way.setVisibility(View.GONE);
                tvPromotion2WayTitle.setVisibility(View.GONE);
            }
            if (trip.getMoneyBonus() > 0) {
                tvMoneyBonus.setVisibility(View.VISIBLE);
                tvMoneyBonusTitle.setVisibility(View.VISIBLE);
                tvMoneyBonus.setText("+ " + VindotcomUtils.getFormatCurrency(trip.getMoneyBonus()));
            } else {
                tvMoneyBonus.setVisibility(View.GONE);
                tvMoneyBonusTitle.setVisibility(View.GONE);
            }
            if (trip.getMoneyEvoucher() > 0) {
                tvEvoucher.setVisibility(View.VISIBLE);
                tvEvoucherTitle.setVisibility(View.VISIBLE);
                tvEvoucher.setText("- " + VindotcomUtils.getFormatCurrency(trip.getMoneyEvoucher()));
            } else {
                tvEvoucher.setVisibility(View.GONE);
                tvEvoucherTitle.setVisibility(View.GONE);
            }
            tvPaymentType.setText(trip.getPaymentName());
            // Because of the enclosing check this is always true here; the bill is built only on
            // smart POS builds.
            if (status == 3) {
                if (getResources().getBoolean(R.bool.is_smart_pos)) {
                    // The bill layout is added once; later reloads find clRootPrint already
                    // present and only refresh its text.
                    if (findViewById(R.id.clRootPrint) == null) {
                        ConstraintLayout clContent = findViewById(R.id.clContent);
                        // The bill view is inflated without attaching so it can be inserted at
                        // index 0, below the other children of clContent.
                        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_bill_printer, clContent, false);
                        ConstraintSet set = new ConstraintSet();
                        // The set is cloned before the view is added, and applyTo then pins the
                        // new view's top and left edges to the parent (ConstraintSet.PARENT_ID is
                        // 0).
                        set.clone(clContent);
                        clContent.addView(view2, 0);
                        set.connect(view2.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, 0);
                        set.connect(view2.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT, 0);
                        set.applyTo(clContent);
                    }
                    // The bill is filled now so it is laid out and ready to be drawn into a bitmap
                    // by callPrintBill.
                    updateFormPrintBill();
                }
            }
        }

    }

    /**
     * Rebuilds the earnings list from scratch: a 4dp light divider, a bold 16sp heading, then one
     * row per item from the revenue layout.
     */
    private void initRevenueDetail(LinearLayout llRevenue, List<TripRevenueModel> list) {
        llRevenue.removeAllViews();
        int size = list.size();
        if (size > 0) {
            View divider = new View(this);
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VindotcomUtils.dpToPx(4, this)));
            divider.setBackgroundColor(ContextCompat.getColor(this, R.color.light));
            llRevenue.addView(divider);

            TextView title = new TextView(this);
            title.setId(View.generateViewId());
            title.setText("Tài xế thực nhận");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(params);
            title.setPadding(0, VindotcomUtils.dpToPx(10, this), 0, 0);
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(ContextCompat.getColor(this, R.color.black));
            llRevenue.addView(title);
            for (int i = 0; i < size; i++) {
                TripRevenueModel revenueItem = list.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_trip_finish_revenue_item, llRevenue, false);
                TextView tvRevenueTitle = view.findViewById(R.id.tvRevenueTitle);
                TextView tvRevenueMoney = view.findViewById(R.id.tvRevenueMoney);
                tvRevenueTitle.setText(revenueItem.getName());
                tvRevenueMoney.setText(VindotcomUtils.getFormatCurrency(revenueItem.getValue()));
                // Only the last row's amount is red, which sets that row apart from the lines
                // above it.
                if (i == size - 1) {
                    tvRevenueMoney.setTextColor(ContextCompat.getColor(this, R.color.red));
                }
                llRevenue.addView(view);
            }
        }
    }


    // Hàm cập nhật UI bill in cho thiết bị smartpos
    private void updateFormPrintBill() {
        // Fills the bill view added by updateContent; it must run after that view exists, or the
        // lookups below find nothing.
        ConstraintLayout clRootPrint = findViewById(R.id.clRootPrint);
        ImageView ivLogoPrint = clRootPrint.findViewById(R.id.ivLogoPrint);
        // The progress dialog stays up until Glide reports either outcome for the branch logo, and
        // both callbacks hide it.
        showProgressDialog();
        ImageLoader.image(this
                , mPresenter.getDataManager().getPreferStore().getBranchLogo()
                , ivLogoPrint, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hideProgressDialog();
                        // If the logo cannot load, a bundled print logo is used, so the bill never
                        // prints without one.
                        ivLogoPrint.setImageDrawable(ContextCompat.getDrawable(ivLogoPrint.getContext(), R.drawable.logo_mailinh_print));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        hideProgressDialog();
                        ivLogoPrint.setImageDrawable(resource);
                        // Returning false lets Glide carry on with its normal handling of the
                        // target as well.
                        return false;
                    }
                });
        TextView tvAddressPrint = clRootPrint.findViewById(R.id.tvAddressPrint);
        tvAddressPrint.setText(mPresenter.getDataManager().getPreferStore().getBranchAddress());
        TextView tvCompanyNamePrint = clRootPrint.findViewById(R.id.tvCompanyNamePrint);
        tvCompanyNamePrint.setText(mPresenter.getDataManager().getPreferStore().getBranchName());
        TextView tvDriverNamePrint = clRootPrint.findViewById(R.id.tvDriverNamePrint);
        tvDriverNamePrint.setText(mPresenter.getCacheDataModel().getDriverName());
        TextView tvTaxiSerialPrint = clRootPrint.findViewById(R.id.tvTaxiSerialPrint);
        tvTaxiSerialPrint.setText(mPresenter.getCacheDataModel().getTaxiSerial());

        TextView tvDateTimePrint = clRootPrint.findViewById(R.id.tvDateTimePrint);
        // The payment date is parsed with the shared server format and shown as "HH:mm
        // dd-MM-yyyy"; if parsing fails the field keeps its previous text.
        try {
            Date date = Constants.spDateFormatServer.parse(data.getCardPaymentDate());
            SimpleDateFormat sdfHHMM_DDMMYYYY = new SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.US);
            tvDateTimePrint.setText(sdfHHMM_DDMMYYYY.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvInvoiceNoPrint = clRootPrint.findViewById(R.id.tvInvoiceNoPrint);
        tvInvoiceNoPrint.setText(String.valueOf(requestId));
        TextView tvPaymentNamePrint = clRootPrint.findViewById(R.id.tvPaymentNamePrint);
        tvPaymentNamePrint.setText(data.getPaymentName());
        TextView tvMoneyFinalPrint = clRootPrint.findViewById(R.id.tvMoneyFinalPrint);
        tvMoneyFinalPrint.setText(VindotcomUtils.getFormatCurrency(data.getMoneyFinal()));
        TextView tvAddressStartPrint = clRootPrint.findViewById(R.id.tvAddressStartPrint);
        tvAddressStartPrint.setText("From/T\u01b0\u0300: " + data.getAddressStart());
        TextView tvAddressEndPrint = clRootPrint.findViewById(R.id.tvAddressEndPrint);
        tvAddressEndPrint.setText("To/\u0110\u00ea\u0301n: " + data.getAddressEnd());
        TextView tvTaxIdentificationPrint = clRootPrint.findViewById(R.id.tvTaxIdentificationPrint);
        tvTaxIdentificationPrint.setText(mPresenter.getDataManager().getPreferStore().getBranchTaxNumber());
        TextView tvDistancePrint = clRootPrint.findViewById(R.id.tvDistancePrint);
        // Same km-or-metre rule as the refund data, so the bill and the refund receipt show
        // identical distance text.
        tvDistancePrint.setText(data.getDistance() >= 1 ? String.format(Locale.US, "%.1f", data.getDistance()) + " km" : String.format(Locale.US, "%.0f", data.getDistance() * 1000) + " m");
        TextView tvDriverPhonePrint = clRootPrint.findViewById(R.id.tvDriverPhonePrint);
        tvDriverPhonePrint.setText(mPresenter.getCacheDataModel().getDriverPhone());
        TextView tvPassengerNamePrint = clRootPrint.findViewById(R.id.tvPassengerNamePrint);
        tvPassengerNamePrint.setText(data.getClientName());

        // Invalidate UI
        clRootPrint.invalidate();

        clRootPrint.requestLayout();
    }


    // Hàm in hoá đơn
    private void callPrintBill() {
        // The smart box id from the cached configuration picks the print route: id 9, smart POS
        // builds, or id 8; any other combination prints nothing.
        int smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
        // Thiết bị in là mobi In ra trực tiếp bằng bluetooth printer
        if (smartBoxId == 9) {
            // Id 9 prints by sending the full bill text to the connected Bluetooth box, or warns
            // when no box is connected.
            if (BluetoothServiceFactory.getInstance().isConnected()) {
                String distance = data.getDistance() >= 1 ? String.format(Locale.US, "%.1f", data.getDistance()) + " km" : String.format(Locale.US, "%.0f", data.getDistance() * 1000) + " m";
                String timeMobi = data.getTimeClientRequest();
                String cardPaymentMobi = data.getCardPaymentDate();
                String timeOnline = data.getTimeClientRequest();
                try {
                    // Server times in "yyyy-MM-dd HH:mm:ss" are reformatted to "HH:mm dd/MM/yyyy"
                    // for start and payment time, and the start date alone as "dd/MM/yyyy".
                    SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    SimpleDateFormat sdfDateHHMM = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US);
                    SimpleDateFormat sdfDDMMYYYY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Date startDateMobi = sdfData.parse(timeMobi);
                    timeMobi = sdfDateHHMM.format(startDateMobi);
                    Date cardPaymentMobiDate = sdfData.parse(cardPaymentMobi);
                    cardPaymentMobi = sdfDateHHMM.format(cardPaymentMobiDate);
                    timeOnline = sdfDDMMYYYY.format(startDateMobi);
                } catch (Exception e) {
                    timeMobi = data.getTimeClientRequest();
                    cardPaymentMobi = data.getCardPaymentDate();
                    timeOnline = data.getTimeClientRequest();
                }

                BlackBoxFactory
                        .cmdPrintf(smartBoxId,
                                mPresenter.getDataManager().getPreferStore().getBranchName(),
                                mPresenter.getDataManager().getPreferStore().getBranchPhone(),
                                mPresenter.getDataManager().getPreferStore().getBranchTaxNumber(),
                                String.valueOf(requestId),
                                timeOnline,
                                data.getAddressStart(),
                                timeMobi,
                                data.getAddressEnd(),
                                cardPaymentMobi,
                                distance,
                                data.getClientName(),
                                mPresenter.getCacheDataModel().getDriverName(),
                                mPresenter.getCacheDataModel().getDriverCode(),
                                mPresenter.getCacheDataModel().getTaxiSerial(),
                                mPresenter.getCacheDataModel().getTaxiCode(),
                                VindotcomUtils.getFormatCurrency(data.getMoneyEstimate()),
                                VindotcomUtils.getFormatCurrency(data.getSurcharge()),
                                VindotcomUtils.getFormatCurrency(data.getMoneyBonus()),
                                VindotcomUtils.getFormatCurrency(data.getMoneyPromote()),
                                VindotcomUtils.getFormatCurrency(data.getMoneyEvoucher()),
                                VindotcomUtils.getFormatCurrency(data.getMoneyFinal()),
                                data.getPaymentName(),
                                "Example Taxi Company",
                                "1 Example Street, Example City",
                                "0000",
                                "1");
            } else {

                Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_LONG).show();
            }
        } else if (getResources().getBoolean(R.bool.is_smart_pos)) {
            // thiết bị in là smartPOS
            if (posUtil == null) {
                return;
            }
            if (!posUtil.isConnect()) {
                Toast.makeText(this, "Ch\u01b0a k\u00ea\u0301t n\u00f4\u0301i \u0111\u01b0\u01a1\u0323c v\u01a1\u0301i ma\u0301y in", Toast.LENGTH_LONG).show();
                return;
            }
            final ConstraintLayout clRootPrint = findViewById(R.id.clRootPrint);
            if (clRootPrint == null) {
                return;
            }
            // The bill view is drawn into an ARGB_8888 bitmap at its current on-screen size, then
            // resized with the value 384 before it is sent to the printer.
            Bitmap bitmap = Bitmap.createBitmap(clRootPrint.getWidth(), clRootPrint.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            clRootPrint.draw(canvas);
            bitmap = VindotcomUtils.resizeBitmap(bitmap, 384);
            // Order matters: the printer is reset, centered alignment set, the image printed, then
            // three line feeds are added.
            posUtil.initPrinter();
            posUtil.sendRawData(PosUtil.alignCenter());
            posUtil.printBitmap(bitmap);
            posUtil.print3Line();
        } else {
            if (smartBoxId == 8) {
                // Id 8 sends only coordinates, money and distance; money goes in units of 100
                // (125000 becomes 1250) and distance in metres (3.5 becomes 3500).
                if (BluetoothServiceFactory.getInstance().isConnected()) {
                    BlackBoxFactory
                            .cmdPrintf(smartBoxId,
                                    mPresenter.getCacheDataModel().getTaxiCode(),
                                    mPresenter.getCacheDataModel().getTaxiSerial(),
                                    data.getLngStart(),
                                    data.getLatStart(),
                                    data.getLngEnd(),
                                    data.getLatEnd(),
                                    (int) data.getMoneyFinal() / 100, // donị vị là 100đ
                                    (int) (data.getDistance() * 1000));
                } else {

                    Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    // Nhận kết quả chuyển về từ activity khác
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 6, used by the refund launch, is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            if (data == null) {
                return;
            }
            // status stays "-1" unless the app returned RESULT_OK with JSON that has a "status"
            // field; a parse failure leaves it at "-1".
            int action = data.getIntExtra("action", -1);
            String status = "-1";
            String responseData = "";
            if (resultCode == RESULT_OK) {
                responseData = data.getStringExtra("member_response_data");
                try {
                    JSONObject obj = new JSONObject(responseData);
                    status = obj.getString("status");
                } catch (Exception e) {
                }
            }
            // Only a refund reply with status "00" goes to the server; every other reply is
            // dropped without a message to the driver.
            if (action == RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.REFUND.getValue()) {
                if ("00".equalsIgnoreCase(status)) {
                    updateRefund(status, responseData);
                }
            }
        }
    }


    @Override
    public void showDataRefundSmartPos(boolean error, String message, String status, String data) {
        if (error) {
            showDialogMessageRetry(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message,
                    view -> updateRefund(status, data),
                    view -> finish());
        } else {
            // On success the trip reloads with the content still visible, so the refreshed flags
            // redraw the buttons.
            loadData(true);
        }
    }

    /**
     * Shows the spinner while the server records the refund reply; the presenter answers through
     * showDataRefundSmartPos.
     */
    private void updateRefund(String status, String data) {
        swipeShowView(false);
        mPresenter.updateRefundSmartPos(String.valueOf(requestId), status, data);
    }

    @Override
    protected void onDestroy() {
        // posUtil is null when onCreate exited early for an invalid id, which is why it is checked
        // here.
        if (posUtil != null) {
            posUtil.disconnectPrinterService();
        }
        mPresenter.onDetach();
        super.onDestroy();
    }

    //Các hàm ở dưới này đều của MVPView
    @Override
    public void showError(String message) {
        // Retry reloads with the spinner; the other option closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, v -> loadData(false), v -> finish());
    }

    @Override
    public void showData(TripDetailHistory data) {
        // Content is made visible before it is filled, and the payment panel is then rebuilt from
        // the new data.
        swipeShowView(true);
        updateContent(data);
    }

    //Các hàm ở dưới này dùng cho trip return
    @Override
    public void showDataCheckUse2Way(DataParser<?> data) {
        // A null response hides the progress dialog from sendTripReturn and shows a toast.
        if (data != null) {
            // This hides the progress dialog opened by sendTripReturn, whichever way the check
            // turns out.
            hideProgressDialog();
            if (data.isNotError()) {
                popupRequestPickup();
            } else {
                showDialogMessage(!StringUtils.isEmpty(data.getMessage()) ? data.getMessage() : getString(R.string.error_network));
                // After a refused check the trip reloads, so the return-trip controls follow the
                // server's current flag.
                loadData(true);
            }
        } else {
            hideProgressDialog();
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A return trip needs a taxi code in the cached configuration; the presenter's answer arrives
     * in showDataCheckUse2Way.
     */
    private void sendTripReturn() {
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            Toast.makeText(this, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
        } else {
            showProgressDialog();
            mPresenter.checkUse2Way(String.valueOf(requestId));
        }
    }

    private void popupRequestPickup() {
        // Stops silently when the location service is not ready, since creating the pickup needs a
        // current position.
        if (!LocationService.getImReady()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .content("Bạn muốn tạo chuyến đi chiều về?")
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    int smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
                    // For box ids 1, 2, 7, 8 and 9, a Bluetooth connection and a finished box
                    // operation are required before the pickup is created.
                    if (smartBoxId == 1
                            || smartBoxId == 2
                            || smartBoxId == 8
                            || smartBoxId == 9
                            || smartBoxId == 7) {
                        if (!BluetoothServiceFactory.getInstance().isConnected()) {
                            Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!BluetoothServiceFactory.getInstance().isProcessSuccess()) {
                            Toast.makeText(this, "Box đang xử lý", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The pickup is also skipped, with no message, when the socket connection is
                    // down.
                    if (!SocketManager.getInstance().isConnected()) {
                        return;
                    }
                    createPickUp();
                })
                .show();
    }

    @Override
    public void showDataCreatePickup(DataParser<ArrayList<PickupModel>> data) {
        hideProgressDialog();
        if (data == null) {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
        } else {
            if (data.isNotError() && data.isDataNotEmpty()) {
                PickupModel item = data.getData().get(0);
                // The cached current request is replaced by the new pickup's id before the serving
                // screen opens, so that screen works on the return trip.
                mPresenter.getCacheDataModel().clearCurrentRequest();
                mPresenter.getCacheDataModel().setRequestInfo(item.getRequestId(), 2,0);
                TaxiServingModel model = new TaxiServingModel();
                model.setRequestId(item.getRequestId());
                // The serving model is marked with app calculation 0, request source 4, and a
                // two-way flag taken from the pickup's enable2way value of 1.
                model.setAppCalculate(0);
                model.setIs2Way(item.getEnable2way() == 1);
                model.setRequestFromApp(4);
                startActivity(TaxiServingActivity.newIntent(getApplicationContext(), model));
            } else {
                Toast.makeText(this,
                        StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network) : data.getMessage()
                        , Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The driver's last known position becomes the pickup point, sent with the original trip id;
     * without a position the driver is asked to try again.
     */
    private void createPickUp() {
        Location location = LocationService.getLastLocation();
        if (location == null) {
            Toast.makeText(this, "Chưa lấy được vị trí vui lòng thử lại.", Toast.LENGTH_LONG).show();
            return;
        }
        showProgressDialog();
        mPresenter.createPickup(location.getLatitude(), location.getLongitude(), String.valueOf(requestId));
    }
}
