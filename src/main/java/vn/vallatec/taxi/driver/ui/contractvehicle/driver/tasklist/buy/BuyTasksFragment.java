/*
 * Shows the paged list of bought tours, with pull-to-refresh, endless scrolling and a tappable
 * error line. Every reload path funnels into loadData: resume, swipe, event bus, error tap and
 * dialog result. loadData sets currentPage and isLoading before asking the presenter. showData
 * later clears isLoading, replaces or appends rows, and decides whether more pages remain. The
 * presenter is attached in onCreate and detached in onDestroy, matching the event bus
 * registration.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.data.models.xhd.event.BuyTourEvent;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksAdapter;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourDialog;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

@AndroidEntryPoint
public class BuyTasksFragment extends Hilt_BuyTasksFragment implements View.OnClickListener,
        HomeTasksAdapter.OnClickQuoteTour, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.Pager,
        OnDialogClickListener, BuyTasksContract.View {


    @Inject
    BuyTasksContract.Presenter<BuyTasksContract.View> mPresenter;
    @Inject
    BuyTasksAdapter adapter;
    private EndlessRecyclerView rvTasks;
    private SwipeRefreshLayout swRefresh;
    private TextView tvError;
    /**
     * Guards against overlapping requests; set in loadData and cleared in showData and onResume.
     */
    private boolean isLoading = false;
    /**
     * Page of the request in flight or the last one loaded, counted from 1.
     */
    private int currentPage = 1;
    /**
     * Set when a page comes back empty, which blocks loadNextPage through shouldLoad until a
     * page-1 load resets it.
     */
    private boolean isFullData = false;

    public BuyTasksFragment() {
        // Required empty public constructor
    }

    public static BuyTasksFragment newInstance() {
        return new BuyTasksFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime rather than the view's, and paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner_buy_task, container, false);
        rvTasks = view.findViewById(R.id.rvTasks);
        swRefresh = view.findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);
        // The fragment becomes the adapter's quote listener, so feedback taps open the reply
        // dialog.
        adapter.setup(this);
        rvTasks.setHasFixedSize(true);
        rvTasks.setLayoutManager(new LinearLayoutManager(mContext));
        rvTasks.addItemDecoration(new DividerItemDecoration(mContext,
                1, false));
        rvTasks.setPager(this);
        rvTasks.setProgressView(R.layout.item_progress);
        rvTasks.setAdapter(adapter);
        tvError = view.findViewById(R.id.tvError);
        tvError.setOnClickListener(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyTourEvent(BuyTourEvent event) {
        // Any BuyTourEvent, delivered on the main thread, restarts the list from page 1.
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before reloading so that a request still pending when the fragment paused cannot
        // block the refresh.
        isLoading = false;
        loadData(1);
    }

    @Override
    public void loadNextPage() {
        // A failed page makes showData step currentPage back, so the next scroll retries that same
        // page.
        loadData(currentPage + 1);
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
    public void onDataReceiverDialog(int code, Object... values) {
        // Only result code 18 is handled, and values[0] must be a String or the cast throws. An
        // empty message reloads at once; otherwise the message is shown and the reload runs from
        // the dialog's callback.
        if (code == 18) {
            String message = (String) values[0];
            if (StringUtils.isEmpty(message)) {
                loadData(1);
            } else {
                mContext.showDialogMessage(message, view -> loadData(1));
            }
        }
    }

    @Override
    public void onClickQuoteTour(TourModel tourModel) {
        ReplyTourDialog.newInstance(tourModel,true).showDialogFragment(
                getChildFragmentManager(),"ReplyTourDialog");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvError) {
            loadData(1);
        }
    }

    @Override
    public void showData(ArrayList<TourModel> data, String error) {
        isLoading = false;
        swRefresh.setRefreshing(false);
        rvTasks.setRefreshing(false);
        // Page 1 replaces the list, while later pages append to it.
        if (currentPage == 1)
            adapter.clear();
        if (data != null) {
            adapter.addData(data);
            // An empty page marks the end of the data. The error line then shows no_data only if
            // the list is empty as a whole.
            if (data.isEmpty()) isFullData = true;
            if (adapter.getItemCount() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // Null data means the request failed, so currentPage steps back and loadNextPage asks
            // for the failed page again; e.g. failing page 3 leaves currentPage at 2. A null error
            // message falls back to error_network.
            if (currentPage > 1) currentPage--;
            tvError.setText(StringUtils.isEmpty(error) ? getString(R.string.error_network) : error);
            tvError.setVisibility(View.VISIBLE);
        }
        // A full refresh is needed because clear and addData do not notify the view.
        adapter.notifyDataSetChanged();
    }

    private void loadData(int page) {
        // Calls made while a request is pending are dropped, not queued.
        if (isLoading) return;
        isLoading = true;
        currentPage = page;
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvTasks.setRefreshing(false);
            // Starting over from page 1 re-enables paging.
            isFullData = false;
        } else {
            rvTasks.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }
        if (tvError.getVisibility() != View.GONE) {
            tvError.setVisibility(View.GONE);
        }
        mPresenter.loadData(currentPage);
    }

    @Override
    public boolean shouldLoad() {
        // More pages may load only when no request is pending and the end has not been reached.
        return !isLoading && !isFullData;
    }
}
