/*
 * Shows tours in a paged list with pull-to-refresh, sends each fetch to the injected presenter,
 * and draws what comes back through showData. Every load goes through loadData, which stores the
 * page in currentPage, turns on the matching spinner and uses isLoading so only one request runs
 * at a time. showData clears that flag, replaces or appends adapter rows, and shows tvError for
 * empty or failed results. isFullData stops paging once a page comes back empty. Page 1 is
 * reloaded on resume, on swipe, on a tap on the error text, on a tour notification event, and when
 * the detail screen returns OK.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.data.models.xhd.event.TourNotificationEvent;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksAdapter;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class MyTasksFragment extends Hilt_MyTasksFragment implements View.OnClickListener, RecyclerItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.Pager, MyTasksContract.View {

    @Inject HomeTasksAdapter adapter;
    @Inject MyTasksContract.Presenter<MyTasksContract.View> mPresenter;

    private EndlessRecyclerView rvTasks;
    private SwipeRefreshLayout swRefresh;
    private TextView tvError;

    /**
     * True from a loadData call until showData runs; while it is set, loadData calls are ignored
     * and shouldLoad returns false.
     */
    private boolean isLoading = false;

    /**
     * Page of the pending or last answered request; it starts at 1 and is stepped back when a
     * next-page load fails.
     */
    private int currentPage = 1;
    /**
     * Set when a page returns no rows; cleared whenever page 1 is requested.
     */
    private boolean isFullData = false;

    public static MyTasksFragment newInstance() {
        return new MyTasksFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be attached before the first loadData in onResume, because the presenter sends its
        // responses back to this view.
        mPresenter.onAttach(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner_my_tasks, container, false);

        rvTasks = view.findViewById(R.id.rvTasks);
        swRefresh = view.findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);

        adapter.setup(null, 1);
        rvTasks.setHasFixedSize(true);
        rvTasks.setLayoutManager(new LinearLayoutManager(mContext));
        rvTasks.addItemDecoration(new DividerItemDecoration(mContext, 1, false));
        // This fragment provides shouldLoad and loadNextPage, which gate and request the list's
        // further pages.
        rvTasks.setPager(this);
        rvTasks.setProgressView(R.layout.item_progress);
        rvTasks.setAdapter(adapter);
        rvTasks.addOnItemTouchListener(new RecyclerTouchListener(getContext(), rvTasks, this));

        tvError = view.findViewById(R.id.tvError);
        tvError.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first lets this page-1 reload start even if an earlier request has not
        // answered yet.
        isLoading = false;
        loadData(1);
    }

    /**
     * Delivered on the main thread, so the views can be touched directly; all paging state is
     * reset and the rows are cleared before page 1 is asked for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTourNotificationEvent(TourNotificationEvent _event) {
        isLoading = false;
        currentPage = 1;
        isFullData = false;
        adapter.clear();
        loadData(1);
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
    }

    @Override
    public boolean shouldLoad() {
        // Example: after page 3 returned an empty list, isFullData is true, so page 4 is not
        // requested until a page-1 load runs.
        return !isLoading && !isFullData;
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        TourModel item = adapter.getItem(position);
        if (item != null) {
            // An OK result from the detail screen reloads page 1 through tourDetailLauncher.
            tourDetailLauncher.launch(TourDetailActivity.newIntent(getContext(), item.getRequestBookingId()));
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tvError) {
            loadData(1);
        }
    }

    private void loadData(int _page) {
        // Drops calls made while a request is pending; only showData or an explicit reset clears
        // the flag.
        if (isLoading) return;
        isLoading = true;

        currentPage = _page;
        // Page 1 uses the swipe spinner and re-enables paging; later pages use the list's own
        // progress row.
        if (currentPage == 1) {
            swRefresh.setRefreshing(true);
            rvTasks.setRefreshing(false);
            isFullData = false;
        } else {
            rvTasks.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }

        if (tvError.getVisibility() != View.GONE)
            tvError.setVisibility(View.GONE);

        mPresenter.loadData(currentPage);
    }


    @Override
    public void showData(ArrayList<TourModel> _data, String _msg) {
        isLoading = false;
        swRefresh.setRefreshing(false);
        rvTasks.setRefreshing(false);

        // A page-1 answer replaces the list; later pages are appended.
        if (currentPage == 1) {
            adapter.clear();
        }

        if (_data != null) {
            adapter.addData(_data);

            // an empty page means there is nothing more to load
            if (_data.isEmpty()) {
                isFullData = true;
            }

            // An empty later page leaves rows already on screen visible; tvError shows only when
            // the adapter holds nothing.
            if (adapter.getItemCount() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }

        } else {
            // Example: a failed request for page 3 sets currentPage back to 2, so the next
            // loadNextPage asks for page 3 again.
            if (currentPage > 1) currentPage--;
            // A null or empty message, which the presenter sends on a thrown error, falls back to
            // the generic network error text.
            String no_data = StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg;
            tvError.setText(no_data);
            tvError.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Initialised as a field so it is registered while the fragment is constructed, before it is
     * created, as AndroidX requires.
     */
    ActivityResultLauncher<Intent> tourDetailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    loadData(1);
                }
            });
}
