/*
 * Shows the partner's vehicles as a paged list with pull-to-refresh, an error or empty message
 * that doubles as a retry button, and a tap that opens the vehicle's calendar. Every load goes
 * through loadData, which marks a request as running, picks the spinner for a first or later page
 * and asks the presenter. The presenter answers through showData, which clears the flag, replaces
 * or appends rows and decides whether more pages remain. isLoading, currentPage and isFullData tie
 * the two halves together and gate the endless-scroll callback in shouldLoad.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.CalendarVehicleActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

@AndroidEntryPoint
public class HomeVehiclesFragment extends Hilt_HomeVehiclesFragment implements RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.Pager, HomeVehiclesContract.View {

    @Inject
    HomeVehiclesAdapter adapter;
    @Inject
    HomeVehiclesContract.Presenter<HomeVehiclesContract.View> mPresenter;

    private SwipeRefreshLayout swRefresh;
    private EndlessRecyclerView rvDrivers;
    private TextView tvError;

    /**
     * True from a request until its answer reaches showData; it blocks overlapping loads.
     */
    private boolean isLoading = false;
    private int currentPage = 1;
    /**
     * Set once a page comes back empty, which stops further loadNextPage calls until page 1 is
     * reloaded.
     */
    private boolean isFullData = false;

    public static HomeVehiclesFragment newInstance(){
        return new HomeVehiclesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_partner_vehicles_home,container,false);
       swRefresh = view.findViewById ( R.id.swRefresh );
       swRefresh.setColorSchemeResources( R.color.colorAccent);
       swRefresh.setOnRefreshListener(this);

       rvDrivers = view.findViewById(R.id.rvDrivers);
       rvDrivers.setHasFixedSize(true);
       rvDrivers.setLayoutManager(new LinearLayoutManager(mContext));
       rvDrivers.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, false));
       rvDrivers.setPager(this);
       rvDrivers.setProgressView(R.layout.item_progress);
       rvDrivers.setAdapter(adapter);
       rvDrivers.addOnItemTouchListener(new RecyclerTouchListener(getContext(), rvDrivers, this));

       tvError = view.findViewById(R.id.tvError);
       tvError.setOnClickListener(v -> loadData(1));


       return view;
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag means a request whose answer never came cannot block later loads. An
        // empty adapter then loads page 1, while a filled one only hides the refresh spinner and
        // any error text.
        isLoading = false;
        if (adapter.getItemCount() == 0) {
            loadData(1);
        } else {
            swRefresh.setRefreshing(false);
            if (tvError.getVisibility() != View.GONE)
                tvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        VehicleModel item = adapter.getItem(position);
        if (item != null)
            startActivity(CalendarVehicleActivity.newIntent(mContext, null, item));
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {
    }

    @Override
    public boolean shouldLoad() {
        return !isLoading && !isFullData;
    }

    public void loadData(int page) {
        if (isLoading)
            return;
        isLoading = true;
        // currentPage is stored before the answer arrives, so showData knows which page it is
        // answering. On page 1 the bottom spinner is hidden and isFullData is reset so that paging
        // can restart.
        currentPage = page;
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvDrivers.setRefreshing(false);
            isFullData = false;
        } else {
            rvDrivers.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }
        if (tvError.getVisibility() != View.GONE)
            tvError.setVisibility(View.GONE);

        mPresenter.loadData(currentPage);
    }

    @Override
    public void showData(ArrayList<VehicleModel> _data, String _msg) {
        swRefresh.setRefreshing(false);
        rvDrivers.setRefreshing(false);
        isLoading = false;
        // A first-page answer empties the list even when it fails, so a failed refresh leaves only
        // the error text.
        if (currentPage == 1)
            adapter.clear();

        if (_data != null) {
            adapter.addData(_data);
            // An empty page ends paging but still counts as success. tvError shows no_data only
            // when the whole list ends up empty; for example, an empty page 3 after 20 rows keeps
            // those rows visible.
            if (_data.isEmpty())
                isFullData = true;

            if (adapter.getItemCount() > 0)
                tvError.setVisibility(View.GONE);
            else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list signals failure; a blank message falls back to the network error string.
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            tvError.setVisibility(View.VISIBLE);
            // A failed later page is requested again on the next scroll to the end.
            if (currentPage > 1)
                currentPage--;
        }
        // One full redraw after every answer, because the adapter's mutators send no
        // notifications.
        adapter.notifyDataSetChanged();
    }
}
