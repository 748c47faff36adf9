/*
 * Screen that lists reports for a leader page by page, with pull-to-refresh, endless scrolling and
 * a filter dialog. loadData records the page, shows the matching spinner and asks the presenter,
 * which answers through showData to fill or clear the adapter. isLoading lets only one request run
 * at a time, and currentPage tells showData which page arrived. isFullData stops paging after an
 * empty page, and reloadPending defers a filter change that arrives mid-request. The three filter
 * strings go with every request and round-trip through FilterReportDialog.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.data.models.xhd.ReportModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.FullImageReportDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportsAdapter;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class ReportListLeaderActivity extends Hilt_ReportListLeaderActivity implements SwipeRefreshLayout.OnRefreshListener
        , OnDialogClickListener, ReportsAdapter.OnReportClickListener, EndlessRecyclerView.Pager, ReportListLeaderContract.View {

    public static Intent newIntent(Context context) {
        return new Intent(context, ReportListLeaderActivity.class);
    }

    @Inject
    ReportsLeaderAdapter reportsAdapter;
    @Inject
    ReportListLeaderContract.Presenter<ReportListLeaderContract.View> mPresenter;

    private SwipeRefreshLayout swRefresh;
    private EndlessRecyclerView rvData;
    private TextView tvError;
    private boolean isLoading = false;
    private boolean reloadPending = false;
    private int currentPage = 1;
    private boolean isFullData = false;
    private ImageView ivFilter;
    private String startDate, endDate, keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list_leader);
        // Attached before the loadData call below, because that request's result is delivered
        // through the presenter's view.
        mPresenter.onAttach(this);
        BackgroundManager.updateBackgroundView(findViewById(R.id.flBar), mPresenter.getCacheDataModel().getColorPrimary());
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        ivFilter = findViewById(R.id.ivFilter);
        // The dialog is pre-filled from the current filter, and its search button reports back
        // through onDataReceiverDialog.
        ivFilter.setOnClickListener(view -> FilterReportDialog.newInstance(startDate, endDate, keyword).showDialogFragment(getSupportFragmentManager(), "FilterReportDialog"));

        swRefresh = findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);

        rvData = findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setPager(this);
        rvData.setProgressView(R.layout.item_progress);
        rvData.addItemDecoration(new DividerItemDecoration(this, 1, false));
        rvData.setAdapter(reportsAdapter);

        tvError = findViewById(R.id.tvError);
        // Tapping the error text retries page 1, unless a request is still running, in which case
        // loadData ignores the tap.
        tvError.setOnClickListener(view -> loadData(1));
        isLoading = false;
        loadData(1);
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
    }

    @Override
    public void onRefresh() {
        // Clearing the flag lets a pull-to-refresh pass loadData's guard even while another
        // request is still running.
        isLoading = false;
        loadData(1);
    }

    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        // 15: filter values sent back by FilterReportDialog
        if (resultCode == 15) {
            startDate = (String) data[0];
            endDate = (String) data[1];
            keyword = (String) data[2];
            checkImageFilter();
            // Calling loadData now would be dropped by its guard, so the reload waits until the
            // running request answers in showData.
            if (isLoading) reloadPending = true;
            else loadData(1);
        }
    }

    private void checkImageFilter() {
        // The active icon needs both dates or a keyword. For example, a start date with an empty
        // end date and no keyword keeps the plain icon.
        if ((!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) || !StringUtils.isEmpty(keyword)) {
            ivFilter.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter2_enable));
        } else {
            ivFilter.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter2));
        }
    }

    @Override
    public void onReportClick(View _view, int _position) {
        if (_position >= reportsAdapter.getSize())
            return;

        // An ImageView tap carries, in its tag, an index into that report's image list. A
        // non-Integer tag, a null list or an index past the list's size opens nothing. Any other
        // view opens the tour details for the report's booking id.
        if (_view instanceof ImageView) {
            Object objTag = _view.getTag();
            ArrayList<ReportImageModel> arrImages = reportsAdapter.getItem(_position).getImages();
            if (objTag instanceof Integer && arrImages != null) {
                int indexTag = (Integer) objTag;
                if (indexTag < arrImages.size()) {
                    FullImageReportDialog.newInstance(arrImages.get(indexTag), false).showDialogFragment(getSupportFragmentManager(), "FullImageReportDialog");
                }
            }
        } else {
            if (_position < reportsAdapter.getSize()) {
                startActivity(TourDetailActivity.newIntent(this, reportsAdapter.getItem(_position).getRequestBookingId()));
            }
        }
    }

    private void loadData(int page) {
        // A call made while a request runs is dropped, not queued.
        if (isLoading)
            return;
        isLoading = true;
        // Stored before the request so that showData can tell whether the answer is for page 1.
        currentPage = page;

        // Page 1 uses the swipe spinner and resets isFullData so paging can resume. Later pages
        // use the list's own progress view.
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvData.setRefreshing(false);
            isFullData = false;
        } else {
            rvData.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }

        if (tvError.getVisibility() != View.GONE)
            tvError.setVisibility(View.GONE);

        mPresenter.loadData(currentPage, startDate, endDate, keyword);
    }

    @Override
    public void showData(ArrayList<ReportModel> _data, String _msg) {
        isLoading = false;
        // A response requested before the filter changed is dropped and page 1 is loaded instead.
        if (reloadPending) {
            reloadPending = false;
            loadData(1);
            return;
        }
        swRefresh.setRefreshing(false);
        rvData.setRefreshing(false);
        // Clearing happens even when the response is an error, so a failed page 1 leaves the list
        // empty with the error text shown.
        if (currentPage == 1)
            reportsAdapter.clear();
        if (_data != null) {
            reportsAdapter.addAll(_data);
            // An empty page makes shouldLoad return false until the next page-1 load.
            if (_data.isEmpty())
                isFullData = true;

            if (reportsAdapter.getSize() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed later page is requested again on the next scroll to the end.
            if (currentPage > 1)
                currentPage--;
            // An empty message, including the null sent for a thrown error, falls back to the
            // network error text. On a later page, this text shows while the earlier items stay
            // listed.
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            tvError.setVisibility(View.VISIBLE);
        }
        reportsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean shouldLoad() {
        return !isLoading && !isFullData;
    }
}
