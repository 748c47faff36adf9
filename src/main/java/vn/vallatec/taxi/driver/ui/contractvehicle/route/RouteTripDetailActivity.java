/*
 * Shows one contract trip: a header built from the TourModel passed in the launching Intent, and a
 * refreshable list of the trip's route entries loaded through the presenter. onCreate attaches the
 * presenter, fills the header, wires the list and starts a load. Initial load, pull-to-refresh and
 * a tap on the error text all end in loadData, which the isLoading flag guards. The presenter
 * replies via showData, which clears the flag and either fills the list or shows an error.
 * onDestroy detaches the presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.RouteModel;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class RouteTripDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RouteTripContract.View {
    @Inject
    RouteTripContract.Presenter<RouteTripContract.View> mPresenter;
    @Inject
    RouteTripAdapter adapter;

    private SwipeRefreshLayout swRefresh;
    private TextView tvError;
    private TourModel data;
    private boolean isLoading = false;


    /**
     * The TourModel is stored under the key "data", which onCreate reads back with
     * getSerializableExtra, so the two keys must stay in step.
     */
    public static Intent newIntent(Context context, TourModel order) {
        Intent intent = new Intent(context, RouteTripDetailActivity.class);
        intent.putExtra("data", order);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_trip_detail);
        // Attached before loadData runs at the end of onCreate, so replies from the presenter have
        // a view to reach.
        mPresenter.onAttach(this);
        // Requires the extra put by newIntent. Every header line below and each later load read
        // from this object.
        data = (TourModel) getIntent().getSerializableExtra("data");

        setTitleHeader("Lịch trình chuyến đi");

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

        // Builds "#" and the request id, then a line separator, then the booking code in
        // parentheses; lengthRqCode marks the end of the first part. For example, id 123 gives
        // "#123" and lengthRqCode 4, so underline and bold cover [1,4), which is the digits
        // without the '#'. The range from 4 to the end gets black and 0.8 size.
        StringBuilder requestBookingId = new StringBuilder();
        requestBookingId.append("#").append(data.getRequestBookingId());
        int lengthRqCode = requestBookingId.length();
        requestBookingId.append(System.getProperty("line.separator"));

        requestBookingId.append("(");
        requestBookingId.append(data.getBookingCode());
        requestBookingId.append(")");

        Spannable spannable = new SpannableString(requestBookingId);

        // Red is set over the whole text. The second part, from lengthRqCode on, also receives a
        // black span further down.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new UnderlineSpan(), 1, lengthRqCode, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, lengthRqCode, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), lengthRqCode, requestBookingId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.8f), lengthRqCode, requestBookingId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvBookingCode.setText(spannable);


        tvName.setText(data.getDepartureAreaName() + " - " + data.getDestinationAreaName());

        // The driver card is always shown. Each line falls back to a fixed placeholder when its id
        // is zero or negative.
        findViewById(R.id.cvDriver).setVisibility(View.VISIBLE);
        TextView tvDriverName = findViewById(R.id.tvDriverName);
        TextView tvVehicle = findViewById(R.id.tvVehicle);

        if (data.getDriverId() > 0) tvDriverName.setText(data.getDriverName() + " - " + data.getDriverPhone());
        else tvDriverName.setText("Chưa có");

        if (data.getTaxiId() > 0) tvVehicle.setText(data.getTaxiName() + " - (" + data.getTaxiSerial() + ")");
        else tvVehicle.setText("Chưa có");

        swRefresh = findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);
        RecyclerView rvData = findViewById(R.id.rvData);
        adapter = new RouteTripAdapter(this);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size, so it can skip resizing the container on updates.
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(adapter);

        tvError = findViewById(R.id.tvError);
        // A tap on the error text retries through the same guarded loadData.
        tvError.setOnClickListener(v -> loadData());

        // Clears the guard so this first load is not skipped.
        this.isLoading = false;
        this.loadData();
    }

    @Override
    public void onRefresh() {
        // Clearing the flag first means a pull-to-refresh always sends a new request, even while
        // an earlier one is pending. Each reply that arrives calls showData.
        this.isLoading = false;
        this.loadData();
    }

    @Override
    public void showData(ArrayList<RouteModel> routes, String rMsg) {
        // Every reply, success or failure, clears the guard and stops the spinner, so a later
        // refresh or retry can run.
        this.isLoading = false;
        this.swRefresh.setRefreshing(false);

        // A null list means the request failed. In that case, rMsg is shown if it is non-empty,
        // else the generic network error. A non-null but empty list shows the no-data text
        // instead.
        if (routes != null) {
            adapter.addAll(routes);
            // kiểm tra data
            if (adapter.getSize() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else { // có lỗi xảy ra trong quá trình xử lý
            tvError.setText(StringUtils.isEmpty(rMsg) ? getString(R.string.error_network) : rMsg);
            tvError.setVisibility(View.VISIBLE);
        }
        // Needed because the adapter's addAll does not notify. It runs on both branches; on error,
        // the list keeps whatever it held before.
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Ignores calls while a request is in flight, so repeated taps on the error text send only
        // one request.
        if (this.isLoading) return;

        this.isLoading = true;
        this.swRefresh.setRefreshing(true);
        if (this.tvError.getVisibility() != View.GONE) {
            this.tvError.setVisibility(View.GONE);
        }
        // The request id of the TourModel from the Intent is the only input to the request.
        mPresenter.loadData(data.getRequestBookingId());
    }

    @Override
    protected void onDestroy() {
        // Balances the onAttach in onCreate, and runs before the base class's own teardown.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
