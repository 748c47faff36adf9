/*
 * Shows the partner inbox as a paged list. Page 1 loads on create, on pull-to-refresh, when the
 * error text is tapped, and on resume if the list is empty; the next page loads when the endless
 * list asks for more. Requests go through the injected presenter, which answers by calling
 * showData or showDataRead on this activity. loadData, shouldLoad and showData share isLoading,
 * currentPage and isFullData. Tapping an unread row marks it read locally and sends a read request
 * to the server; tapping a read row opens the detail screen at once.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import android.content.Context;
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
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.PartnerInbox;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.detail.PartnerInboxDetailActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

@AndroidEntryPoint
public class PartnerInboxActivity extends Hilt_PartnerInboxActivity implements RecyclerItemClickListener, EndlessRecyclerView.Pager, SwipeRefreshLayout.OnRefreshListener, PartnerInboxContract.View {

    @Inject
    PartnerInboxAdapter adapter;
    @Inject
    PartnerInboxContract.Presenter<PartnerInboxContract.View> mPresenter;
    private SwipeRefreshLayout swRefresh;
    private EndlessRecyclerView rvInbox;
    private TextView tvError;
    /**
     * Set by loadData and cleared by showData, so only one list request is in flight through
     * loadData; shouldLoad also reports it to the endless list.
     */
    private boolean isLoading = false;
    /**
     * Page last requested; showData reads it to decide whether to replace the list or append to
     * it.
     */
    private int currentPage = 1;
    /**
     * Set when a page comes back empty, which makes shouldLoad false; only a page-1 load clears
     * it.
     */
    private boolean isFullData = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, PartnerInboxActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_partner_notification_home);
        // The presenter is attached before the first loadData so that its results have a view to
        // call back.
        mPresenter.onAttach(this);
        setTitleHeader(getString(R.string.inbox));
        currentPage = 1;
        swRefresh = findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);

        rvInbox = findViewById(R.id.rvInbox);
        rvInbox.setHasFixedSize(true);
        rvInbox.setPager(this);
        rvInbox.setLayoutManager(new LinearLayoutManager(this));
        rvInbox.addItemDecoration(new DividerItemDecoration(this, 1, false));
        rvInbox.setProgressView(R.layout.item_progress);
        rvInbox.setAdapter(adapter);
        // Taps on rows reach onRecyclerItemClick through this listener, with the activity passed
        // as the callback.
        rvInbox.addOnItemTouchListener(new RecyclerTouchListener(this, rvInbox, this));
        tvError = findViewById(R.id.tvError);
        // Tapping the error text retries from page 1, whether the error came from page 1 or a
        // later page.
        tvError.setOnClickListener(view -> loadData(1));
        isLoading = false;
        loadData(1);

    }

    @Override
    public void onRefresh() {
        isLoading = false;
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset here so a request still marked pending cannot block the reload below.
        isLoading = false;
        // With rows already shown, resuming only stops the spinner and hides the error; an empty
        // list is fetched again from page 1.
        if (adapter.getItemCount() == 0)
            loadData(1);
        else {
            swRefresh.setRefreshing(false);
            if (tvError.getVisibility() != View.GONE)
                tvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNextPage() {
        // For example, with currentPage 2 this requests page 3; the endless list calls this only
        // while shouldLoad returns true.
        loadData(currentPage + 1);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem returns null for a position past the end of the list, so a tap on a stale
        // position does nothing.
        PartnerInbox item = adapter.getItem(position);
        if (item != null) {
            // Unread items are marked as read on the server first; the detail opens once that succeeds
            if (item.getIsRead() == 0) {
                item.setIsRead(1);
                adapter.updateItem(position, item);
                readNotification(item);
            } else {
                startActivity(PartnerInboxDetailActivity.newIntent( String.valueOf(item.getId()), this));
            }
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {
    }

    @Override
    public boolean shouldLoad() {
        // Further pages are allowed only while no request is pending and no empty page has been
        // received.
        return !isLoading && !isFullData;
    }

    private void loadData(int page) {
        // Calls made while a request is pending are dropped, not queued.
        if (isLoading)
            return;

        isLoading = true;
        // currentPage is set before the response arrives, so showData knows which page it is
        // handling.
        currentPage = page;
        // Page 1 shows the pull-to-refresh spinner and resets isFullData so paging can start
        // again; later pages show the list's own bottom progress view.
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvInbox.setRefreshing(false);
            isFullData = false;
        } else {
            rvInbox.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }

        if (tvError.getVisibility() != View.GONE)
            tvError.setVisibility(View.GONE);
        mPresenter.loadData(currentPage);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    private void readNotification(PartnerInbox inbox) {
        // The progress dialog stays up until showDataRead hides it.
        showProgressDialog();
        mPresenter.readInbox(String.valueOf(inbox.getId()));
    }

    @Override
    public void showData(ArrayList<PartnerInbox> _data, String _msg) {
        // Called for both success and failure; a null _data means failure.
        isLoading = false;
        swRefresh.setRefreshing(false);
        rvInbox.setRefreshing(false);

        // A page-1 result replaces the rows; later pages are appended.
        if (currentPage == 1)
            adapter.clear();

        if (_data != null) {
            adapter.addData(_data);
            // For example, if page 3 returns an empty list, isFullData becomes true and no page 4
            // is requested.
            if (_data.isEmpty())
                isFullData = true;
            if (adapter.getItemCount() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed later page is requested again on the next scroll to the end.
            if (currentPage > 1)
                currentPage--;
            // An empty or missing server message falls back to the generic network error text.
            _msg = StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg;
            tvError.setText(_msg);
            tvError.setVisibility(View.VISIBLE);
        }

        // A full refresh is needed because clear and addData do not notify the list themselves.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataDetail(PartnerInbox _data, String _msg) {

    }

    @Override
    public void showDataRead(DataParser _data, String _msg, String id) {
        hideProgressDialog();
        if (_data != null && _data.isNotError()) {
            startActivity(PartnerInboxDetailActivity.newIntent( id, this));
        } else {
            _msg = StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg;
            showDialogMessage(_msg);
        }
    }
}
