/*
 * Shows the reports filed for one booking: a header built from the TourModel passed in the
 * launching Intent, and a swipe-refreshable list fed by the presenter. onCreate attaches the
 * presenter, reads the extras, fills the header and starts the first load. loadData asks the
 * presenter for the booking's reports, and the presenter answers through showData, which updates
 * the adapter and the error text. The isLoading flag, set in loadData and cleared in showData,
 * blocks a second request while one is pending, and a RESULT_OK from AddReportActivity triggers a
 * reload.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.data.models.xhd.ReportModel;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.FullImageReportDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.add.AddReportActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class ReportListActivity extends Hilt_ReportListActivity implements SwipeRefreshLayout.OnRefreshListener
        , ReportsAdapter.OnReportClickListener, ReportListContract.View {

    /**
     * The data extra must be non-null, because onCreate reads it back with getSerializableExtra
     * and calls its getters at once. enableAdd both shows the add button and allows a tapped
     * report to be edited.
     */
    public static Intent newIntent(Context context, TourModel data, boolean enableAdd) {
        Intent intent = new Intent(context, ReportListActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("enable_add", enableAdd);
        return intent;
    }

    @Inject
    ReportListContract.Presenter<ReportListContract.View> mPresenter;
    @Inject
    ReportsAdapter reportsAdapter;

    private TourModel data;
    private boolean enableAdd;
    private TextView tvError;
    private SwipeRefreshLayout swRefresh;

    private boolean isLoading = false;

    /**
     * Registered as a field initialiser so registration happens before the activity starts, as the
     * Activity Result API requires; only RESULT_OK reloads, so cancelling leaves the list
     * unchanged.
     */
    ActivityResultLauncher<Intent> startAddReportActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    loadData();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        mPresenter.onAttach(this);

        data = (TourModel) getIntent().getSerializableExtra("data");
        // A missing enable_add extra defaults to true, which shows the add button and keeps the
        // driver card hidden.
        enableAdd = getIntent().getBooleanExtra("enable_add", true);

        setTitleHeader("Thông tin báo cáo");

        final Button button = findViewById(R.id.btAdd);
        button.setOnClickListener(v -> {
            // Passing null as the report starts a new one; onReportClick passes an existing report
            // instead.
            startAddReportActivity.launch(AddReportActivity.newIntent(this, data.getRequestBookingId(), null));
        });

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(button
                , mPresenter.getCacheDataModel().getColorButtonDefault());

        button.setVisibility(enableAdd ? View.VISIBLE : View.GONE);

        TextView tvBookingCode = findViewById(R.id.tvBookingCode);
        TextView tvName = findViewById(R.id.tvName);
        TextView tvStart = findViewById(R.id.tvStart);
        TextView tvTimeStart = findViewById(R.id.tvTimeStart);
        TextView tvTimeEnd = findViewById(R.id.tvTimeEnd);
        TextView tvDestination = findViewById(R.id.tvDestination);
        tvStart.setText(data.getPickup());
        tvDestination.setText(data.getDestination());
        tvTimeStart.setText(data.getStartTime());
        tvTimeEnd.setText(data.getEndTime());

        StringBuilder builderBookingCode = new StringBuilder("#");
        builderBookingCode.append(data.getRequestBookingId());
        // end marks where #id stops, so the underline and bold spans cover only the id. For id 55
        // and code AB the text starts #55, end is 3, and (AB) follows.
        int end = builderBookingCode.length();
        // Company type 7 keeps the code on the same line after two spaces and hides the route
        // name. Any other type puts the code on a new line, shown at 80 percent size.
        if (data.getRequestCompanyType() == 7) {
            tvName.setVisibility(View.GONE);
            builderBookingCode.append("  ");
        } else {
            builderBookingCode.append(System.getProperty("line.separator"));
        }
        builderBookingCode.append("(");
        builderBookingCode.append(data.getBookingCode());
        builderBookingCode.append(")");
        Spannable spannable = new SpannableString(builderBookingCode);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), end, builderBookingCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (data.getRequestCompanyType() != 7) {
            spannable.setSpan(new RelativeSizeSpan(0.8f), end, builderBookingCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvBookingCode.setText(spannable);
        tvName.setText((data.getDepartureAreaName()) + " - " + (data.getDestinationAreaName()));
        // Without add rights the driver card is shown. Placeholder text appears when the driver or
        // taxi id is 0 or less, and for company type 7 the vehicle row is hidden entirely.
        if (!enableAdd) {
            findViewById(R.id.cvDriver).setVisibility(View.VISIBLE);
            TextView tvDriverName = findViewById(R.id.tvDriverName);
            TextView tvVehicle = findViewById(R.id.tvVehicle);
            if (data.getDriverId() > 0) {
                tvDriverName.setText(data.getDriverName() + " - " + data.getDriverPhone());
            } else {
                tvDriverName.setText("Chưa có");
            }
            if (data.getRequestCompanyType() == 7) {
                findViewById(R.id.tvVehicleTitle).setVisibility(View.GONE);
                tvVehicle.setVisibility(View.GONE);
            } else if (data.getTaxiId() > 0) {
                tvVehicle.setText(data.getTaxiName() + " - (" + data.getTaxiSerial() + ")");
            } else {
                tvVehicle.setText("Chưa có");
            }
        }

        swRefresh = findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);

        RecyclerView rvData = findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(this, 1, false));
        rvData.setAdapter(reportsAdapter);
        tvError = findViewById(R.id.tvError);
        tvError.setOnClickListener(v -> loadData());

        // Guarantees the guard in loadData does not skip the first request.
        isLoading = false;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Clearing the flag first means a swipe always sends a new request, even while an earlier
        // one is unanswered.
        isLoading = false;
        loadData();
    }

    @Override
    public void onReportClick(View _view, int _position) {
        // Positions at or past the end are ignored, such as a click arriving after a reload
        // returned fewer rows.
        if (_position >= reportsAdapter.getSize()) {
            return;
        }
        // An ImageView click is a thumbnail; its Integer tag is the image index, checked against
        // the image count before the full-size dialog opens.
        if (_view instanceof ImageView) {
            Object tag = _view.getTag();
            ArrayList<ReportImageModel> images = reportsAdapter.getItem(_position).getImages();
            if (tag instanceof Integer && images != null) {
                int position = (int) tag;
                if (position < images.size()) {
                    FullImageReportDialog
                            .newInstance(images.get(position), false
                            )
                            .showDialogFragment(getSupportFragmentManager(), "FullImageReportDialog");
                }
            }
        } else if (enableAdd && _position < reportsAdapter.getSize()) {
            // Any other view, such as the detail button, opens the report for editing, but only
            // when adding is enabled.
            startAddReportActivity.launch(AddReportActivity.newIntent(this, data.getRequestBookingId(), reportsAdapter.getItem(_position)));
        }
    }

    @Override
    public void showData(ArrayList<ReportModel> _data, String _msg) {
        // Cleared on every response, success or failure, so the next loadData is allowed.
        isLoading = false;
        swRefresh.setRefreshing(false);
        // A non-null list means success, and an empty one shows the no_data text. A null list
        // means failure, shown with the presenter's message, or the network error string when that
        // message is empty.
        if (_data != null) {
            // addAll clears the old rows first, so a reload replaces them.
            reportsAdapter.addAll(_data);
            if (reportsAdapter.getSize() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            tvError.setVisibility(View.VISIBLE);
        }
        // Runs on every path, failure included, so the list redraws after each response.
        reportsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    private void loadData() {
        // Skipped while a request is pending, so repeated taps on the error text do not start
        // duplicate requests.
        if (isLoading) {
            return;
        }
        isLoading = true;
        swRefresh.setRefreshing(true);
        if (tvError.getVisibility() != View.GONE) {
            tvError.setVisibility(View.GONE);
        }
        // The answer comes back later through showData, on the scheduler the presenter observes
        // on.
        mPresenter.loadData(data.getRequestBookingId());
    }
}
