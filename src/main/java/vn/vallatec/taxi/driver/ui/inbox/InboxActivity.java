/*
 * Shows the driver's inbox as a paged list. loadData asks the presenter for a page, and the
 * presenter answers through showData. Page 1 is loaded at start, on pull-to-refresh or on a tap on
 * the error text, and it replaces the list. Later pages are requested by EndlessRecyclerView
 * through the Pager methods and appended. isLoading keeps one request in flight, isFullData stops
 * paging after an empty page, and currentPage records which page the next answer belongs to.
 */
package vn.vallatec.taxi.driver.ui.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

/**
 * Paged list of the driver's inbox messages; a row opens the message.
 */
@AndroidEntryPoint
public class InboxActivity extends BaseActivity implements RecyclerItemClickListener, EndlessRecyclerView.Pager,
        SwipeRefreshLayout.OnRefreshListener, InboxContract.View {

    @Inject
    InboxPresenter<InboxContract.View> mPresenter;
    private final InboxAdapter adapter = new InboxAdapter();
    private SwipeRefreshLayout swRefresh;
    private EndlessRecyclerView rvInbox;
    private TextView tvError;
    /**
     * Set by loadData and cleared in showData or onRefresh.
     */
    private boolean isLoading = false;
    private boolean isFullData = false;
    /**
     * Page of the request in flight, or of the last answer; showData uses it to decide between
     * replacing and appending.
     */
    private int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_partner_notification_home);
        mPresenter.onAttach(this);
        setTitleHeader(getString(R.string.inbox));
        swRefresh = findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);
        rvInbox = findViewById(R.id.rvInbox);
        rvInbox.setHasFixedSize(true);
        rvInbox.setPager(this);
        rvInbox.setLayoutManager(new LinearLayoutManager(this));
        rvInbox.setProgressView(R.layout.item_progress);
        rvInbox.setAdapter(adapter);
        rvInbox.addOnItemTouchListener(new RecyclerTouchListener(this, rvInbox, this));
        tvError = findViewById(R.id.tvError);
        tvError.setOnClickListener(v -> loadData(1));
        loadData(1);
    }

    @Override
    public void onRefresh() {
        // Clears the in-flight flag so pull-to-refresh restarts from page 1 even while a next page
        // is still loading.
        isLoading = false;
        loadData(1);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        InboxModel item = adapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(this, InboxDetailActivity.class);
            // The message id is passed as a string under "inbox_id".
            intent.putExtra("inbox_id", String.valueOf(item.getId()));
            startActivity(intent);
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {
    }

    @Override
    public boolean shouldLoad() {
        // EndlessRecyclerView checks this before each loadNextPage call.
        return !isLoading && !isFullData;
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
    }

    private void loadData(int page) {
        // Calls made while a request is pending are ignored.
        if (isLoading) return;
        isLoading = true;
        currentPage = page;
        if (page == 1) {
            isFullData = false;
            // Page 1 uses the swipe spinner; later pages show the progress row at the end of the
            // list.
            swRefresh.setRefreshing(true);
        } else {
            rvInbox.setRefreshing(true);
        }
        tvError.setVisibility(View.GONE);
        mPresenter.loadData(page);
    }

    @Override
    public void showData(ArrayList<InboxModel> data, String msg) {
        isLoading = false;
        swRefresh.setRefreshing(false);
        rvInbox.setRefreshing(false);
        // Null data means the request failed. On page 1 the error text is shown, or the network
        // message if msg is empty. On a later page currentPage steps back so the next scroll
        // retries: a failed page 3 sets it to 2, and the next load asks for 3 again.
        if (data == null) {
            if (currentPage == 1) {
                tvError.setText(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
                tvError.setVisibility(View.VISIBLE);
            } else {
                currentPage--;
            }
            return;
        }
        if (currentPage == 1) adapter.clear();
        adapter.addData(data);
        // Only an empty page marks the end of data; a short page does not.
        if (data.isEmpty()) isFullData = true;
        // When the list is still empty after an answer, the no-data text is shown.
        if (adapter.getItemCount() == 0) {
            tvError.setText(R.string.no_data);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
