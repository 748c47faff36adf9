/*
 * Shows one contract-vehicle tour booking to its driver and lets the driver start or end it, open
 * reports, view route detail, call the customer or navigate. onCreate reads the booking id,
 * attaches the presenter and asks it to load the tour. The presenter answers through showData,
 * which stores the TourModel in the data field and fills the views through setData. Start and end
 * actions go either through a confirm dialog or through FormInputStartTourDialog, whose result
 * arrives in onDataReceiverDialog. Both paths end in the presenter's startEndTrip, and a
 * successful start or end reloads the tour.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.route.RouteTripDetailActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TourDetailActivity extends Hilt_TourDetailActivity implements View.OnClickListener, OnDialogClickListener, TourDetailContract.View {

    /**
     * The "booking_id" extra key must match the key onCreate reads back; without it the activity
     * finishes at once.
     */
    public static Intent newIntent(Context context, String bookingId) {
        Intent intent = new Intent(context, TourDetailActivity.class);
        intent.putExtra("booking_id", bookingId);
        return intent;
    }

    /**
     * Id sent to every presenter call: the load, the start and the end.
     */
    private String bookingId;

    /**
     * Supplied by TourDetailActivity_MembersInjector and used from onCreate on, after
     * super.onCreate has run.
     */
    @Inject
    TourDetailContract.Presenter<TourDetailContract.View> mPresenter;

    private View clRoot;
    private TextView tvWayName;
    private TextView tvPrice;
    private TextView tvStart;
    private TextView tvDestination;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private TextView tvName;
    private TextView tvCustomerName;
    private TextView tvTypeName;
    private TextView tvNote;
    private TextView tvDriverName;
    private TextView tvTaxiName;
    private TextView tvStatus;
    private Button btStartTrip;
    private Button btEndTrip;
    private Button btReport;
    private Button btRouteDetail;
    /**
     * Latest tour from the server; it stays null until the first successful showData, and the
     * click handlers read it.
     */
    private TourModel data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_tour_detail);
        // Attached before the id check, so an early finish still leaves onDestroy a matching
        // onDetach.
        mPresenter.onAttach(this);
        bookingId = getIntent().getStringExtra("booking_id");
        if (bookingId == null) {
            finish();
            return;
        }
        setTitleHeader("Chi tiết chuyến đi");

        clRoot = findViewById(R.id.clRoot);
        tvWayName = findViewById(R.id.tvWayName);
        tvName = findViewById(R.id.tvName);
        tvStart = findViewById(R.id.tvStart);
        tvTimeStart = findViewById(R.id.tvTimeStart);
        tvDestination = findViewById(R.id.tvDestination);
        tvTimeEnd = findViewById(R.id.tvTimeEnd);
        tvPrice = findViewById(R.id.tvPrice);
        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvTypeName = findViewById(R.id.tvTypeName);
        tvNote = findViewById(R.id.tvNote);
        tvDriverName = findViewById(R.id.tvDriverName);
        tvTaxiName = findViewById(R.id.tvTaxiName);
        // Tapping the customer line dials data's customer phone (see onClick).
        tvCustomerName.setOnClickListener(this);
        tvStatus = findViewById(R.id.tvStatus);
        btStartTrip = findViewById(R.id.btStartTrip);
        btEndTrip = findViewById(R.id.btEndTrip);
        btReport = findViewById(R.id.btReport);
        btRouteDetail = findViewById(R.id.btRouteDetail);
        findViewById(R.id.ivNavigation).setOnClickListener(this);

        btStartTrip.setOnClickListener(this);
        btEndTrip.setOnClickListener(this);
        btReport.setOnClickListener(this);
        btRouteDetail.setOnClickListener(this);

        // Only the report button takes the cached default button colour with rounded corners.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btReport, mPresenter.getCacheDataModel().getColorButtonDefault());

        // The result arrives asynchronously in showData or, on failure, as a toast.
        loadData();

    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Copies the data field into the views and needs data to be non-null. It first checks that the
     * cached driver id equals the booking's requesting driver id. On a mismatch it shows a toast
     * and returns before touching any view, so earlier contents and visibility stay as they were.
     */
    private void setData() {
        if (!mPresenter.getCacheDataModel().getDriverId().equals(data.getDriverIdRequestBooking())) {
            Toast.makeText(this, "Chuyến đi này không phải của bạn.", Toast.LENGTH_SHORT).show();
            return;
        }
        tvWayName.setText(data.getTimeTripName());
        tvStart.setText(data.getPickup());
        tvDestination.setText(data.getDestination());

        // The money value is formatted by VindotcomUtils.getFormatCurrency before the label is
        // prefixed.
        tvPrice.setText("Tiê\u0300n phải thu khách hàng: " + VindotcomUtils.getFormatCurrency(data.getMoney()));
        tvTimeStart.setText(data.getStartTime());
        tvTimeEnd.setText(data.getEndTime());
        tvTypeName.setText("Loại dịch vụ: " + data.getRequestTypeName());
        tvCustomerName.setText("Tên khách hàng: " + data.getCustomerName() + " (" + data.getCustomerPhone() + ")");

        // An empty note hides the whole line instead of showing a bare label.
        boolean isEmpty = StringUtils.isEmpty(data.getNote());
        if (isEmpty) {
            tvNote.setVisibility(View.GONE);
        } else {
            tvNote.setVisibility(View.VISIBLE);
            StringBuilder text = new StringBuilder();
            text.append("Ghi chú: ");
            // The label gets one colour and the note text another; with the 9-character label,
            // begin is 9 and the note spans from 9 to end.
            int begin = text.length();
            text.append(data.getNote());
            int end = text.length();
            Spannable content = new SpannableString(text);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tab_highlight)), 0, begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent)), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(content);
        }


        // Builds "#<id>   <departure> - <destination>". For id "123", departureStart is 4, so
        // indices 1 to 4 ("123") are underlined and bold.
        StringBuilder text = new StringBuilder();
        text.append("#");
        text.append(data.getRequestBookingId());
        int departureStart = text.length();
        text.append("   ");
        // Company type 7 leaves only "#<id>" and three spaces, with no area names.
        if (data.getRequestCompanyType() != 7) {
            text.append(data.getDepartureAreaName());
            text.append(" - ");
            text.append(data.getDestinationAreaName());
        }
        Spannable content = new SpannableString(text);
        // Red is applied to the whole text first; the later colour span overrides it from
        // departureStart + 1 onward, so "#<id>" stays red.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setSpan(new UnderlineSpan(), 1, departureStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, departureStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts one character into the three-space gap; for "#123   A - B" that is index 5 to the
        // end.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tab_highlight)), departureStart + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(content);

        // A driver id above 0 counts as assigned; otherwise the "not yet" text is shown in red by
        // the next line.
        if (data.getDriverId() > 0) {
            tvDriverName.setText("Tên lái xe: " + data.getDriverName() + " (" + data.getDriverPhone() + ")");
        } else {
            tvDriverName.setText("Tên lái xe: Chưa có");
        }
        tvDriverName.setTextColor(ContextCompat.getColor(this, data.getDriverId() > 0 ? R.color.tab_highlight : R.color.red));

        // Same rule as the driver line, applied to the taxi id.
        if (data.getTaxiId() > 0) {
            tvTaxiName.setText("Tên xe: " + data.getTaxiName() + " (" + data.getTaxiSerial() + ")");
        } else {
            tvTaxiName.setText("Tên xe: Chưa có");
        }
        tvTaxiName.setTextColor(ContextCompat.getColor(this, data.getTaxiId() > 0 ? R.color.tab_highlight : R.color.red));

        // Status 6 to 9 offers only start, status 1 offers only end, and any other status hides
        // both buttons.
        switch (data.getRequestBookingStatus()) {
            case 6:
            case 7:
            case 8:
            case 9:
                btEndTrip.setVisibility(View.GONE);
                btStartTrip.setVisibility(View.VISIBLE);
                break;
            case 1:
                btEndTrip.setVisibility(View.VISIBLE);
                btStartTrip.setVisibility(View.GONE);
                break;
            default:
                btEndTrip.setVisibility(View.GONE);
                btStartTrip.setVisibility(View.GONE);
                break;
        }

        // The report button shows only when the report flag is exactly 1.
        btReport.setVisibility(data.getIsReportInfo() == 1 ? View.VISIBLE : View.GONE);

        int visibility;
        // Company type 7 hides the way name, the taxi line and the route-detail button; every
        // other type shows them.
        if (data.getRequestCompanyType() == 7) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        tvWayName.setVisibility(visibility);
        tvTaxiName.setVisibility(visibility);

        if (data != null && data.getRequestCompanyType() == 7) {
            btRouteDetail.setVisibility(View.GONE);
        } else {
            btRouteDetail.setVisibility(View.VISIBLE);
        }

        // The status badge shows only when there is a message title, drawn as a rounded pill.
        if (!StringUtils.isEmpty(data.getMessageTitle())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(data.getMessageTitle());
            // 20dp converted to pixels, used as the badge corner radius.
            int px = VindotcomUtils.dpToPx(20, this);

            int color;
            GradientDrawable drawable = new GradientDrawable();
            try {
                // Color.parseColor needs a leading "#", so "FF0000" becomes "#FF0000". A null
                // colour throws on startsWith and a malformed one throws in parseColor; either
                // exception falls back to the cached primary colour.
                String msgColor = data.getMessageColor();
                if (!msgColor.startsWith("#")) {
                    msgColor = "#" + msgColor;
                }
                color = Color.parseColor(msgColor);
            } catch (Exception e) {
                color = mPresenter.getCacheDataModel().getColorPrimary();
            }
            drawable.setColor(color);
            drawable.setCornerRadius(px);
            tvStatus.setBackground(drawable);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Routes taps by view id. Every branch reads the data field, so each expects a tour to
        // have been loaded.
        if (view.getId() == R.id.tvCustomerName) {
            VindotcomUtils.callPhone(this, data.getCustomerPhone());
        } else if (view.getId() == R.id.btStartTrip) {
            // When module "28" is in the cached module list and company type is not 7, the form
            // dialog collects km, image and time and replies through onDataReceiverDialog.
            // Otherwise a plain confirm starts the trip with no image, which takes the presenter's
            // no-upload path.
            if (VindotcomUtils.isContainsModuleList(mPresenter.getCacheDataModel().getModuleList(), "28") && data.getRequestCompanyType() != 7) {
                FormInputStartTourDialog dialog = FormInputStartTourDialog.newInstance(true);
                dialog.showDialogFragment(getSupportFragmentManager(), "FormInputStartTourDialog");
            } else {
                showDialogConfirm("Bạn muốn khởi hành chuyến đi?", v -> startTrip(null, 0, null), v -> {
                });
            }
        } else if (view.getId() == R.id.btEndTrip) {
            // Same choice as start, with the form opened in end mode (false).
            if (VindotcomUtils.isContainsModuleList(mPresenter.getCacheDataModel().getModuleList(), "28") && data.getRequestCompanyType() != 7) {
                FormInputStartTourDialog dialog = FormInputStartTourDialog.newInstance(false);
                dialog.showDialogFragment(getSupportFragmentManager(), "FormInputStartTourDialog");
            } else {
                showDialogConfirm("Bạn muốn kết thúc chuyến đi?", v -> endTrip(null, 0, null), v -> {
                });
            }
        } else if (view.getId() == R.id.btReport) {
            // Passes the whole tour to the report list; the boolean flag goes to
            // ReportListActivity.newIntent.
            startActivity(ReportListActivity.newIntent(this, data, true));
        } else if (view.getId() == R.id.btRouteDetail) {
            startActivity(RouteTripDetailActivity.newIntent(this, data));
        } else if (view.getId() == R.id.ivNavigation) {
            // A latitude of exactly 0 counts as absent and sends null for that point; only
            // latitude is tested, not longitude.
            VindotcomUtils.gotoGoogleMaps(this, data.getLatitudeStart() != 0 ? new LatLng(data.getLatitudeStart(), data.getLongitudeStart()) : null, data.getLatitudeEnd() != 0 ? new LatLng(data.getLatitudeEnd(), data.getLongitudeEnd()) : null);
        }
    }

    /**
     * Does nothing once the activity is finishing. The dialog cannot be dismissed outside its
     * buttons, and both listeners receive a null view.
     */
    private void showDialogConfirm(String body, View.OnClickListener onOk, View.OnClickListener onCancel) {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .content(body)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .cancelable(false)
                    .onPositive((dialog, which1) -> onOk.onClick(null))
                    .onNegative((dialog, which) -> onCancel.onClick(null))
                    .show();
        }
    }

    @Override
    public void showData(TourModel _data, String _msg) {
        hideProgressDialog();
        if (_data != null) {
            // Makes the root visible on the first successful load.
            if (clRoot.getVisibility() != View.VISIBLE) {
                clRoot.setVisibility(View.VISIBLE);
            }
            data = _data;
            setData();

        } else {
            Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_server) : _msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDataStartEnd(DataParser _data, String _msg) {
        if (_data != null && _data.isNotError()) {
            Toast.makeText(this, _data.getMessage(), Toast.LENGTH_SHORT).show();
            loadData();
        } else {
            Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_SHORT).show();
            hideProgressDialog();
        }
    }


    private void loadData() {
        mPresenter.loadData(bookingId);
    }

    /**
     * Passes true to startEndTrip; a null image path makes the presenter call startTour directly.
     */
    private void startTrip(String _imagePath, double _km, String time) {
        showProgressDialog();
        mPresenter.startEndTrip(true, bookingId, _imagePath, _km, time);
    }

    /**
     * Same as startTrip but passes false, so the presenter calls endTour.
     */
    private void endTrip(String _imagePath, double _km, String time) {
        showProgressDialog();
        mPresenter.startEndTrip(false, bookingId, _imagePath, _km, time);
    }

    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        if (resultCode == 14) {
            // expects: isStart, km, imagePath, time
            if (data != null && data.length >= 4) {
                // The casts need the values in the exact order and boxed types shown; a wrong type
                // throws ClassCastException.
                boolean isStart = (boolean) data[0];
                double km = (double) data[1];
                String imagePath = (String) data[2];
                String time = (String) data[3];
                if (isStart) {
                    startTrip(imagePath, km, time);
                } else {
                    endTrip(imagePath, km, time);
                }
            }
        }
    }
}
