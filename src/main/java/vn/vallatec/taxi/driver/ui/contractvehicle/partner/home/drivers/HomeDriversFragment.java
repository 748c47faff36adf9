/*
 * Shows the partner's drivers in a paged list with pull-to-refresh and an error/empty label, and
 * opens a vehicle calendar for a tapped driver. loadData sets the loading flag and page, shows the
 * matching spinner and asks the presenter. The presenter answers through showData, which clears
 * the flag, replaces or appends rows and decides whether more pages remain. isLoading and
 * isFullData together gate shouldLoad, which the endless list checks before it calls loadNextPage.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.CalendarVehicleActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class HomeDriversFragment extends Hilt_HomeDriversFragment
        implements RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.Pager, HomeDriversContract.View {

    private EndlessRecyclerView rvDrivers;
    private SwipeRefreshLayout swRefresh;
    private TextView tvError;

    @Inject
    HomeDriversAdapter adapter;
    @Inject
    HomeDriversContract.Presenter<HomeDriversContract.View> mPresenter;

    /**
     * Set from a request until showData runs; while it is set, loadData returns at once, so
     * requests do not overlap.
     */
    private boolean isLoading = false;
    /**
     * The page last requested; showData reads it to decide between replacing and appending rows.
     */
    private int currentPage = 1;
    /**
     * Set when a page comes back empty; only a page-1 load clears it.
     */
    private boolean isFullData = false;

    public static HomeDriversFragment newInstance() {
        return new HomeDriversFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here, before onCreateView, so the presenter has its view before onResume
        // triggers the first request.
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner_drivers_home, container, false);
        swRefresh = view.findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);
        rvDrivers = view.findViewById(R.id.rvDrivers);
        rvDrivers.setHasFixedSize(true);
        rvDrivers.setLayoutManager(new LinearLayoutManager(mContext));
        rvDrivers.addItemDecoration(new DividerItemDecoration(mContext, 1, false));
        rvDrivers.setPager(this);
        rvDrivers.setProgressView(R.layout.item_progress);
        rvDrivers.setAdapter(adapter);
        rvDrivers.addOnItemTouchListener(new RecyclerTouchListener(getContext(), rvDrivers, this));
        tvError = view.findViewById(R.id.tvError);
        // Tapping the error label retries from page 1.
        tvError.setOnClickListener(view1 -> loadData(1));
        return view;
    }

    @Override
    public void loadNextPage() {
        // With currentPage 3 this asks for page 4. If that fails, showData steps currentPage back
        // to 3.
        loadData(currentPage + 1);
    }

    @Override
    public boolean shouldLoad() {
        return !isLoading && !isFullData;
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoading = false;
        // Loads only when the list is empty, so returning to the screen keeps the pages already
        // fetched. isLoading is reset first so this load is not blocked by a request still pending
        // when the screen was left.
        if (adapter.getItemCount() == 0) loadData(1);
        else {
            swRefresh.setRefreshing(false);
            if (tvError.getVisibility() != View.GONE) tvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        DriverModel item = adapter.getItem(position);
        // getItem gives null for any position outside the list, so such taps do nothing.
        if (item != null) {
            startActivity(CalendarVehicleActivity.newIntent(mContext, item, null));
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    public void loadData(int page) {
        if (isLoading) return;

        isLoading = true;
        currentPage = page;

        // Page 1 uses the pull-to-refresh spinner and clears isFullData so paging can start over.
        // Later pages use the list's own progress row.
        if (currentPage == 1) {
            swRefresh.setRefreshing(true);
            rvDrivers.setRefreshing(false);
            isFullData = false;
        } else {
            rvDrivers.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }

        if (tvError.getVisibility() != View.GONE) tvError.setVisibility(View.GONE);

        mPresenter.loadData(currentPage);
    }

    @Override
    public void showData(ArrayList<DriverModel> _data, String _msg) {
        isLoading = false;
        swRefresh.setRefreshing(false);
        rvDrivers.setRefreshing(false);

        // Rows are cleared only when the answer arrives, so the old rows stay visible during a
        // refresh. currentPage still holds the requested page here.
        if (currentPage == 1) {
            adapter.clear();
        }

        if (_data != null) {
            adapter.addData(_data);
            // An empty page marks the end of the list; shouldLoad then stays false until the next
            // page-1 load.
            if (_data.isEmpty()) isFullData = true;
            // The empty label depends on the total row count, not this page, so an empty last page
            // keeps the earlier rows visible.
            if (adapter.getItemCount() > 0) tvError.setVisibility(View.GONE);
            else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty message falls back to the network error text; the presenter sends
            // null for both when the request itself fails.
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            tvError.setVisibility(View.VISIBLE);
            // The failed page is asked for again on the next scroll to the end.
            if (currentPage > 1) currentPage--;
        }

        // Runs on every outcome because the adapter's add and clear do not notify the list
        // themselves.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
