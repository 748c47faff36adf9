/*
 * Shows a paged, pull-to-refresh list of notifications and opens the one the driver taps. The
 * activity owns the paging state and asks the presenter for a page. The presenter answers through
 * showData, which fills the adapter and clears the loading flag, or through showDataNavigation,
 * which starts the target screen or shows a toast. Page 1 is requested from onResume on an empty
 * list, from the refresh gesture, from the error text and on any NotificationEvent from the event
 * bus. Later pages are requested by the endless list through shouldLoad and loadNextPage.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.data.models.xhd.event.NotificationEvent;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class NotificationsActivity extends Hilt_NotificationsActivity
    implements RecyclerItemClickListener, EndlessRecyclerView.Pager,
    SwipeRefreshLayout.OnRefreshListener, NotificationsContract.View {
    public static Intent newIntent(Context context){
        return new Intent(context, NotificationsActivity.class);
    }
    @Inject
    NotificationsAdapter adapter;
    @Inject
    NotificationsContract.Presenter<NotificationsContract.View> mPresenter;
    private SwipeRefreshLayout swRefresh;
    private EndlessRecyclerView rvInbox;
    private TextView tvError;
    /**
     * Guards against overlapping requests: loadData returns at once while this is true. showData
     * resets it, and onRefresh and initData force it back to false.
     */
    private boolean isLoading = false;
    /**
     * The 1-based page last requested; showData reads it to decide between replacing the list and
     * appending to it.
     */
    private int currentPage = 1;
    /**
     * Set when a page comes back empty, which makes shouldLoad stop paging until page 1 is loaded
     * again.
     */
    private boolean isFullData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_partner_notification_home);
        setTitleHeader(getString(R.string.notification_title));
        // The presenter is attached and the bus is registered before the early finish below, so
        // the detach and unregister in onDestroy still have a matching attach and register.
        mPresenter.onAttach(this);
        EventBus.getDefault().register(this);

        currentPage = 1;

        // Without a taxi code in the cached data, the screen closes before any view is set up.
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            finish();
            return;
        }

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
        rvInbox.addOnItemTouchListener(new RecyclerTouchListener(this, rvInbox, this));

        tvError = findViewById(R.id.tvError);
        // Tapping the error text retries from the first page.
        tvError.setOnClickListener(view -> loadData(1));

        isLoading = false;

        initData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly. If a request is
     * already running, loadData ignores this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent _event) {
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
        EventBus.getDefault().unregister(this);
    }

    private void initData(Intent intent) {
        // The extra is removed after use so the same intent cannot clear the list a second time.
        // Leaving the adapter empty makes the following onResume load page 1.
        if (intent.getBooleanExtra("is_reset", false)) {
            intent.removeExtra("is_reset");
            adapter.clear();
            adapter.notifyDataSetChanged();
            isLoading = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty list triggers the first load. A list that already has rows, for example after
        // returning from a detail screen, keeps them and only hides any leftover spinner or error
        // text.
        if (adapter.getItemCount() == 0) {
            loadData(1);
        } else {
            swRefresh.setRefreshing(false);
            if (tvError.getVisibility() != View.GONE) tvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Forcing the flag off means a pull-to-refresh always starts a new page-1 request, even
        // while another request is in flight.
        isLoading = false;
        loadData(1);
    }

    @Override
    public void loadNextPage() {
        // Example: once page 3 has loaded, currentPage is 3 and this asks for page 4.
        loadData(currentPage + 1);
    }

    @Override
    public boolean shouldLoad() {
        return !isLoading && !isFullData;
    }

    private void loadData(int page) {
        if (isLoading) return;
        isLoading = true;
        currentPage = page;
        // Page 1 shows the swipe spinner and clears isFullData so paging can resume. Any later
        // page shows the list's footer progress view instead.
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvInbox.setRefreshing(false);
            isFullData = false;
        } else {
            rvInbox.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }
        if (tvError.getVisibility() != View.GONE) tvError.setVisibility(View.GONE);
        mPresenter.loadData(currentPage);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        NotificationModel notification = adapter.getItem(position);
        if (notification != null) {
            // An unread item (isRead 0) is marked read locally first, so its row redraws at once,
            // and the presenter is asked to report the read before navigating.
            if (notification.getIsRead() == 0) {
                notification.setIsRead(1);
                adapter.updateItem(position, notification);
                mPresenter.navigationNotification(notification, true);
            } else {
                mPresenter.navigationNotification(notification, false);
            }
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {
    }

    @Override
    public void showData(ArrayList<NotificationModel> _data, String _msg) {
        isLoading = false;
        swRefresh.setRefreshing(false);
        rvInbox.setRefreshing(false);
        // currentPage still holds the page that was requested, so page 1 replaces the list and
        // later pages append to it.
        if (currentPage == 1) adapter.clear();
        if (_data != null) {
            adapter.addData(_data);
            // An empty page marks the end of the data. If page 1 itself is empty, the adapter
            // stays at 0 items and the no-data text is shown.
            if (_data.isEmpty()) isFullData = true;
            if (adapter.getItemCount() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list means the request failed, so the server message is shown, or the network
            // error when there is none.
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            tvError.setVisibility(View.VISIBLE);
            // Stepping back lets the next loadNextPage retry the same page: a failure on page 4
            // leaves currentPage at 3, so the next request is for page 4 again.
            if (currentPage > 1) currentPage--;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataNavigation(Intent _intent, String _msg) {
        // The presenter may have shown a progress dialog while marking the item read or fetching a
        // ticket. It is closed on both outcomes.
        hideProgressDialog();

        if (_intent == null) {
            Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(_intent);
        }

    }

    @Override
    public void hideProgressView() {
        hideProgressDialog();
    }

    @Override
    public void showProgressView() {
        showProgressDialog();
    }
}
