/*
 * Shows one tour booking and lets the user reassign its driver or vehicle. The screen starts
 * either from a serialized TourModel in the intent, which it renders at once, or from a booking id
 * alone, in which case the presenter loads the tour and showData renders it. The edit icons open
 * picker activities through result launchers. A picked driver or vehicle is sent to the presenter,
 * and on success the activity sets RESULT_OK and reloads the tour. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver.ChooseDriversActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle.ChooseVehiclesActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.route.RouteTripDetailActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.RoundedBackgroundSpan;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TourDetailActivity extends Hilt_TourDetailActivity implements View.OnClickListener, TourDetailContract.View {

    /**
     * Puts the model, its booking id and the edit flag under the keys onCreate reads; "id" is
     * stored so a reload can work from the id alone.
     */
    public static Intent newIntent(Context _context, TourModel _tourModel, boolean _enableEdit) {
        Intent intent = new Intent(_context, TourDetailActivity.class);
        intent.putExtra("data", _tourModel);
        intent.putExtra("id", _tourModel.getRequestBookingId());
        intent.putExtra("enable_edit", _enableEdit);
        return intent;
    }
    /**
     * Without an "enable_edit" extra, onCreate falls back to true, so this variant opens with the
     * edit icons shown.
     */
    public static Intent newIntent(Context _context, TourModel _tourModel) {
        Intent intent = new Intent(_context, TourDetailActivity.class);
        intent.putExtra("data", _tourModel);
        intent.putExtra("id", _tourModel.getRequestBookingId());
        return intent;
    }
    /**
     * Carries only the id, so onCreate finds no model and loads the tour through the presenter
     * before anything is rendered.
     */
    public static Intent newIntent(Context _context, String _bookingRequestId) {
        Intent intent = new Intent(_context, TourDetailActivity.class);
        intent.putExtra("id", _bookingRequestId);
        return intent;
    }

    /**
     * Filled by injection; onCreate calls it right after super.onCreate, so injection must be
     * complete by then.
     */
    @Inject
    TourDetailContract.Presenter<TourDetailContract.View> mPresenter;

    /**
     * The tour being shown; replaced by each successful load in showData, and read by every click
     * handler and assignment call.
     */
    private TourModel data;
    /**
     * Id used for reloads; it comes only from the intent and is never replaced by the loaded
     * model's id.
     */
    private String bookingRequestId;

    private View llRoot;
    private TextView tvWayName;
    private TextView tvName;
    private TextView tvBookingCode;
    private TextView tvStart;
    private TextView tvTimeStart;
    private TextView tvDestination;
    private TextView tvTimeEnd;
    private TextView tvPrice;
    private TextView tvPriceCustomer;
    private TextView tvCustomerName;
    private TextView tvTypeName;
    private TextView tvNote;
    private TextView tvTranferNote;
    private TextView tvDriverName;
    private TextView tvTaxiName;
    private ImageView ivTaxiEdit;
    private ImageView ivUserEdit;
    private TextView tvStatus;
    private Button btRouteDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_detail);
        // Attached before any presenter call, so that load and assignment callbacks have a view to
        // report to.
        mPresenter.onAttach(this);
        data = (TourModel) getIntent().getSerializableExtra("data");
        bookingRequestId = getIntent().getStringExtra("id");
        boolean enableEdit = getIntent().getBooleanExtra("enable_edit", true);
        // At least one of the model or the id is needed to show or load anything; with neither,
        // the screen closes at once.
        if (data == null && bookingRequestId == null) {
            finish();
            return;
        }
        setTitleHeader("Chi tiết chuyến đi");

        llRoot = findViewById(R.id.llRoot);
        tvStatus = findViewById(R.id.tvStatus);
        tvWayName = findViewById(R.id.tvWayName);
        tvName = findViewById(R.id.tvName);
        tvBookingCode = findViewById(R.id.tvBookingCode);
        tvStart = findViewById(R.id.tvStart);
        tvTimeStart = findViewById(R.id.tvTimeStart);
        tvDestination = findViewById(R.id.tvDestination);
        tvTimeEnd = findViewById(R.id.tvTimeEnd);
        tvPrice = findViewById(R.id.tvPrice);
        tvPriceCustomer = findViewById(R.id.tvPriceCustomer);
        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvTypeName = findViewById(R.id.tvTypeName);
        tvNote = findViewById(R.id.tvNote);
        tvTranferNote = findViewById(R.id.tvTranferNote);
        tvDriverName = findViewById(R.id.tvDriverName);
        tvTaxiName = findViewById(R.id.tvTaxiName);
        ivTaxiEdit = findViewById(R.id.ivTaxiEdit);
        ivTaxiEdit.setOnClickListener(this);
        ivUserEdit = findViewById(R.id.ivUserEdit);
        ivUserEdit.setOnClickListener(this);
        tvCustomerName.setOnClickListener(this);
        Button btReport = findViewById(R.id.btReport);
        btReport.setOnClickListener(this);
        // The report button is always shown and is tinted with the button color from the
        // presenter's cached data model.
        btReport.setVisibility(View.VISIBLE);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btReport, mPresenter.getCacheDataModel().getColorButtonDefault());
        btRouteDetail = findViewById(R.id.btRouteDetail);
        btRouteDetail.setOnClickListener(this);

        // Sets the starting state from the intent flag only; setData later overrides both icons
        // from isChangeDriverOrCar, so the flag matters just until data is shown.
        ivTaxiEdit.setVisibility(enableEdit ? View.VISIBLE : View.INVISIBLE);
        ivUserEdit.setVisibility(enableEdit ? View.VISIBLE : View.INVISIBLE);

        if (data != null)
            setData();
        else {
            showProgressDialog();
            // A null message means no dialog follows the first load; the progress dialog stays up
            // until showData hides it.
            loadData(null);
        }
    }

    /**
     * Renders data into every view, so data must be non-null. Booking type 7 gets a single-line
     * booking code and hides the route-related rows.
     */
    private void setData() {
        llRoot.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(data.getStatusBookingCarName())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(data.getStatusBookingCarName());
            // Gives the status label a pill background with a 20dp corner radius in the cached
            // primary color.
            int radius = VindotcomUtils.dpToPx(20, this);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(mPresenter.getCacheDataModel().getColorPrimary());
            shape.setCornerRadius(radius);
            tvStatus.setBackground(shape);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        tvWayName.setText(data.getTimeTripName());
        // Overrides the visibility set from the intent flag in onCreate with the model's own
        // permission to change driver or car.
        if (data.isChangeDriverOrCar()) {
            ivTaxiEdit.setVisibility(View.VISIBLE);
            ivUserEdit.setVisibility(View.VISIBLE);
        } else {
            ivTaxiEdit.setVisibility(View.INVISIBLE);
            ivUserEdit.setVisibility(View.INVISIBLE);
        }
        tvStart.setText(data.getPickup());
        tvDestination.setText(data.getDestination());
        tvPrice.setText("Giá giao cho Nhà xe: " + VindotcomUtils.getFormatCurrency(data.getTransferMoney()));
        tvPriceCustomer.setText("Tiền phải thu khách hàng: " + VindotcomUtils.getFormatCurrency(data.getMoney()));
        tvTimeStart.setText(data.getStartTime());
        tvTimeEnd.setText(data.getEndTime());
        tvTypeName.setText("Loại dịch vụ: " + data.getRequestTypeName());
        tvCustomerName.setText("Tên khách hàng: " + data.getCustomerName() + " (" + data.getCustomerPhone() + ")");

        if (StringUtils.isEmpty(data.getNote())) {
            tvNote.setVisibility(View.GONE);
        } else {
            tvNote.setVisibility(View.VISIBLE);
            // lenStart marks where the label ends, so the label and the note body get different
            // colors.
            StringBuilder ss = new StringBuilder("Ghi chú khách hàng: ");
            int lenStart = ss.length();
            ss.append(data.getNote());
            int lenEnd = ss.length();
            Spannable content = new SpannableString(ss);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tab_highlight)), 0, lenStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent)), lenStart, lenEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(content);
        }
        if (StringUtils.isEmpty(data.getTransferNote())) {
            tvTranferNote.setVisibility(View.GONE);
        } else {
            tvTranferNote.setVisibility(View.VISIBLE);
            StringBuilder ss = new StringBuilder("Ghi chú báo giá: ");
            int lenStart = ss.length();
            ss.append(data.getTransferNote());
            int lenEnd = ss.length();
            Spannable content = new SpannableString(ss);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tab_highlight)), 0, lenStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent)), lenStart, lenEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTranferNote.setText(content);
        }

        // Example: id 123, code AB, type 7 gives "#123  (AB)"; lenStart is 4, so underline and
        // bold cover "123" only (from index 1, skipping '#'), and black covers "  (AB)" from 4 to
        // 10.
        StringBuilder ss = new StringBuilder("#");
        ss.append(data.getRequestBookingId());
        int lenStart = ss.length();
        if (data.getRequestCompanyType() == 7) {
            ss.append("  ");
        } else {
            ss.append(System.getProperty("line.separator"));
        }
        ss.append("(");
        ss.append(data.getBookingCode());
        ss.append(")");
        Spannable content = new SpannableString(ss);
        // Red is laid over the whole text first; the black span set later from lenStart recolors
        // the code part, leaving only "#" and the id in red.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)),
                0,content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new UnderlineSpan(), 1, lenStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(Typeface.BOLD), 1, lenStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), lenStart,
                ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For types other than 7, the code sits on its own line after the separator and is shrunk
        // to 80% size.
        if (data.getRequestCompanyType() != 7)
            content.setSpan(new RelativeSizeSpan(0.8f), lenStart, ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBookingCode.setText(content);
        tvName.setText(data.getDepartureAreaName() + " - " + data.getDestinationAreaName());

        // A driver id above zero counts as assigned. Otherwise the label keeps two spaces, and
        // lenSpan1 counts both of them, so the red pill covers only the "none" text and leaves a
        // gap before it.
        int lenSpan1;
        String driverName;
        if (data.getDriverId() > 0) {
            driverName = "Lái Xe: " + data.getDriverName() + " (" + data.getDriverPhone() + ")";
            lenSpan1 = "Lái Xe: ".length();
        } else {
            lenSpan1 = "Lái Xe:  ".length();
            driverName = "Lái Xe:  " + getString(R.string.none);
        }
        Spannable content1 = new SpannableString(driverName);
        if (data.getDriverId() <= 0) {
            content1.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(this, R.color.red), ContextCompat.getColor(this, R.color.white)),
                    lenSpan1,
                    driverName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvDriverName.setText(content1);

        int lenSpan3;
        String vehicleName;
        // Same rule as the driver line, keyed on taxi id: an unassigned vehicle shows "none" in a
        // red pill.
        if (data.getTaxiId() > 0) {
            vehicleName = "Tên xe: " + data.getTaxiName() + " (" + data.getTaxiSerial() + ")";
            lenSpan3 = "Tên xe: ".length();
        } else {
            lenSpan3 = "Tên xe:  ".length();
            vehicleName = "Tên xe:  " + getString(R.string.none);
        }
        Spannable content3 = new SpannableString(vehicleName);
        if (data.getTaxiId() <= 0) {
            content3.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(this, R.color.red), ContextCompat.getColor(this, R.color.white)),
                    lenSpan3,
                    vehicleName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTaxiName.setText(content3);
        // Type 7 hides the way name, route name, vehicle line, route button and vehicle edit icon;
        // for other types the vehicle edit icon keeps the state set above.
        int visibility = data.getRequestCompanyType() == 7 ? View.GONE : View.VISIBLE;
        tvWayName.setVisibility(visibility);
        tvName.setVisibility(visibility);
        if (visibility == View.GONE)
            ivTaxiEdit.setVisibility(visibility);
        tvTaxiName.setVisibility(visibility);
        if (data != null && data.getRequestCompanyType() == 7) {
            btRouteDetail.setVisibility(View.GONE);
        } else {
            btRouteDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Every case except the customer phone call passes data or its ids onward, so these
        // handlers rely on data having been loaded.
        switch (view.getId()) {
            case R.id.ivTaxiEdit:
                // The vehicle picker receives the current taxi id; the driver picker also receives
                // the booking id.
                chooseVehicleLauncher.launch(ChooseVehiclesActivity.newIntent(this, data.getTaxiId()));
                break;
            case R.id.ivUserEdit:
                chooseDriverLauncher.launch(ChooseDriversActivity.newIntent(this, data.getDriverId(), data.getRequestBookingId()));
                break;
            case R.id.tvCustomerName:
                VindotcomUtils.callPhone(this, data.getCustomerPhone());
                break;
            case R.id.btReport:
                startActivity(ReportListActivity.newIntent(this, data, false));
                break;
            case R.id.btRouteDetail:
                startActivity(RouteTripDetailActivity.newIntent(this, data));
                break;
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> chooseDriverLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Cancelled picks and results without a "driver" extra are ignored, and no
                    // request is sent.
                    DriverModel driver = (DriverModel)  result.getData().getSerializableExtra("driver");
                    if (driver != null) {
                        assignDriver(driver);
                    }
                }
            });

    private void assignDriver(DriverModel _driver) {
        // The progress dialog stays up until showDataAssign reports a failure or the follow-up
        // reload reaches showData.
        showProgressDialog();
        mPresenter.assignDriver(data.getRequestBookingId(), _driver.getId());
    }

    ActivityResultLauncher<Intent> chooseVehicleLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    VehicleModel vehicle = (VehicleModel)  result.getData().getSerializableExtra("vehicle");
                    if (vehicle != null) {
                        assignVehicle(vehicle);
                    }
                }
            });

    private void assignVehicle(VehicleModel _vehicle) {
        showProgressDialog();
        // The presenter takes the vehicle id as text, so the numeric id is converted here.
        mPresenter.assignVehicle(data.getRequestBookingId(), String.valueOf(_vehicle.getId()));
    }

    private void loadData(String _message) {
        // The message is passed through the presenter so that it can be shown once the reloaded
        // tour arrives.
        mPresenter.loadData(bookingRequestId, _message);
    }

    @Override
    public void showData(TourModel _data, String _msg) {
        hideProgressDialog();
        if (_data != null) {
            data = _data;
            setData();
            if (!StringUtils.isEmpty(_msg))
                showDialogMessage(_msg);
        } else {
            showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, _view ->  finish());
        }
    }

    @Override
    public void showDataAssign(DataParser _data, String _msg) {
        // On success, the result is marked OK for the launching screen and the tour is reloaded,
        // forwarding the message; the progress dialog stays up until that reload's showData. Any
        // failure hides it and shows the message or the network error text.
        if (_data != null && _data.isNotError()) {
            setResult(Activity.RESULT_OK);
            loadData(_msg);
        } else {
            hideProgressDialog();
            showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so presenter callbacks stop targeting this activity.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
