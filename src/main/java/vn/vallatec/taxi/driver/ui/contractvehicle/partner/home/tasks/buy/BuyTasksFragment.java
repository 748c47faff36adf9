/*
 * Shows a paged, pull-to-refresh list of tours fetched through the injected presenter, with an
 * error or empty label that reloads when tapped. loadData is the single entry point for requests:
 * it blocks overlapping loads with isLoading, records currentPage and shows the matching spinner.
 * showData clears that guard and fills or resets the adapter. Page-1 reloads come from resume,
 * swipe, the error label, an EventBus BuyTourEvent and a dialog result. Paging goes through
 * shouldLoad and loadNextPage.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy;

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
public class BuyTasksFragment extends Hilt_BuyTasksFragment implements
        View.OnClickListener,
        HomeTasksAdapter.OnClickQuoteTour,
        SwipeRefreshLayout.OnRefreshListener,
        EndlessRecyclerView.Pager,
        OnDialogClickListener, BuyTasksContract.View {

    @Inject
    HomeTasksAdapter adapter;
    @Inject
    BuyTasksContract.Presenter<BuyTasksContract.View> mPresenter;

    private EndlessRecyclerView rvTasks;
    private SwipeRefreshLayout swRefresh;
    private TextView tvError;

    /**
     * isLoading blocks a second request until showData answers. isFullData is set once a page
     * comes back empty and stops paging until a page-1 load resets it.
     */
    private boolean isLoading = false, isFullData = false;
    /**
     * The page last requested; it starts at 1, and page 1 is treated as a fresh list.
     */
    private int currentPage = 1;

    public BuyTasksFragment() {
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
        // Registration lasts from here to onDestroy, matching the presenter attach and detach.
        EventBus.getDefault().register(this);
        mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_partner_buy_task, container, false);
        rvTasks = view.findViewById(R.id.rvTasks);
        swRefresh = view.findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);

        adapter.setup(this, 0);
        rvTasks.setHasFixedSize(true);
        rvTasks.setLayoutManager(new LinearLayoutManager(mContext));
        rvTasks.addItemDecoration(new DividerItemDecoration(mContext, 1, false));
        // The list uses this fragment's shouldLoad and loadNextPage to decide when to page and
        // how.
        rvTasks.setPager(this);
        rvTasks.setProgressView(R.layout.item_progress);
        rvTasks.setAdapter(adapter);
        tvError = view.findViewById(R.id.tvError);
        tvError.setOnClickListener(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyTourEvent(BuyTourEvent event) {
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first forces the page-1 reload even if an earlier request never
        // answered.
        isLoading = false;
        loadData(1);
    }

    @Override
    public void loadNextPage() {
        // Example: with page 2 shown, this requests page 3; if that request fails, showData steps
        // currentPage back to 2.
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
    public void onDataReceiverDialog(int resultCode, Object... data) {
        // Only result code 18 is handled, and data[0] must be a String. An empty message reloads
        // at once; otherwise the message is shown, and the reload waits for the dialog's click.
        if (resultCode == 18) {
            String msg = (String) data[0];
            if (StringUtils.isEmpty(msg)) {
                loadData(1);
            } else mContext.showDialogMessage(msg, view -> loadData(1));
        }
    }

    @Override
    public void onClickQuoteTour(TourModel tourModel) {
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        ReplyTourDialog.newInstance(tourModel, true).showDialogFragment(getChildFragmentManager(), "ReplyTourDialog");
    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.tvError)
            loadData(1);
    }

    @Override
    public void showData(ArrayList<TourModel> _data, String _msg) {
        isLoading = false;
        swRefresh.setRefreshing(false);
        rvTasks.setRefreshing(false);
        // A page-1 answer replaces the list, even when it fails; later pages append.
        if (currentPage == 1) adapter.clear();
        if (_data != null) {
            adapter.addData(_data);
            // An empty page marks the end so that shouldLoad stops paging, and earlier pages still
            // in the adapter keep the list visible.
            if (_data.isEmpty()) isFullData = true;
            if (adapter.getItemCount() > 0) {
                tvError.setVisibility(android.view.View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            // A failed later page is requested again on the next scroll to the end.
            if (currentPage > 1) currentPage--;
            // A null message, which the presenter sends for a thrown error, falls back to the
            // network-error string.
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            tvError.setVisibility(android.view.View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadData(int page) {
        // Drops the call while a request is pending; for example, a swipe during a page-3 load
        // starts nothing.
        if (isLoading) return;
        isLoading = true;
        currentPage = page;
        // Page 1 uses the swipe spinner and resets isFullData so paging can resume; later pages
        // use the list's own progress row.
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvTasks.setRefreshing(false);
            isFullData = false;
        } else {
            rvTasks.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }
        if (tvError.getVisibility() != android.view.View.GONE)
            tvError.setVisibility(android.view.View.GONE);
        mPresenter.loadData(currentPage);
    }

    @Override
    public boolean shouldLoad() {
        // Example: after page 4 comes back empty, this returns false until a page-1 load clears
        // isFullData.
        return !isLoading && !isFullData;
    }
}
