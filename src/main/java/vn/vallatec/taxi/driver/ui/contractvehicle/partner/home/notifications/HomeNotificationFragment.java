/*
 * Shows a paged, pull-to-refresh list of notifications and opens the tour or ticket behind a
 * tapped one. Loads start in loadData, which records the page in currentPage and sets isLoading.
 * The presenter answers through showData, which replaces the list for page 1, appends later pages
 * and clears isLoading. Paging stops once a page comes back empty. A NotificationEvent or a tap on
 * the error text reloads from page 1, and row taps go to the presenter, which answers with
 * showDataNavigation.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.data.models.xhd.event.NotificationEvent;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket.TicketDetailActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

@AndroidEntryPoint
public class HomeNotificationFragment extends Hilt_HomeNotificationFragment implements RecyclerItemClickListener, EndlessRecyclerView.Pager,
        SwipeRefreshLayout.OnRefreshListener, OnDialogClickListener, HomeNotificationContract.View {

    @Inject
    HomeNotificationAdapter adapter;

    @Inject
    HomeNotificationContract.Presenter<HomeNotificationContract.View> mPresenter;

    private SwipeRefreshLayout swRefresh;
    private TextView tvError;
    private EndlessRecyclerView rvInbox;

    /**
     * Makes loadData drop overlapping requests; showData clears it when a response arrives, and
     * onCreateView, onRefresh and onResume reset it.
     */
    private boolean isLoading = false;
    /**
     * The page most recently requested; showData reads it to choose between replacing and
     * appending.
     */
    private int currentPage = 1;
    /**
     * Set when a page returns no items and reset by every page-1 load; while it is true,
     * shouldLoad stops scroll paging.
     */
    private boolean isFullData = false;

    public static HomeNotificationFragment newInstance() {
        return new HomeNotificationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached here, before any view callback can call loadData, and the
        // EventBus registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter.onAttach(this);
        currentPage = 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner_notification_home, container, false);
        swRefresh = view.findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);

        rvInbox = view.findViewById(R.id.rvInbox);
        rvInbox.setHasFixedSize(true);
        rvInbox.setPager(this);
        rvInbox.setLayoutManager(new LinearLayoutManager(mContext));
        rvInbox.addItemDecoration(new DividerItemDecoration(mContext, 1, false));
        rvInbox.setProgressView(R.layout.item_progress);
        rvInbox.setAdapter(adapter);
        // Row clicks come from a touch listener on the list, not from the adapter's views, and
        // arrive in onRecyclerItemClick with the adapter position.
        rvInbox.addOnItemTouchListener(new RecyclerTouchListener(mContext, rvInbox, this));

        tvError = view.findViewById(R.id.tvError);
        // Tapping the error or empty-state text retries from the first page.
        tvError.setOnClickListener(view1 -> loadData(1));

        isLoading = false;
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent _event) {
        loadData(1);
    }

    @Override
    public void onRefresh() {
        // isLoading is cleared first so that a pull-to-refresh is not dropped by the guard in
        // loadData while an earlier request is still pending.
        isLoading = false;
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoading = false;
        // Only an empty list triggers a load on resume; a filled list keeps its rows and only
        // drops the spinner and error text.
        if (adapter.getItemCount() == 0) {
            loadData(1);
        } else {
            swRefresh.setRefreshing(false);
            if (tvError.getVisibility() != View.GONE) {
                tvError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean shouldLoad() {
        // The list checks this before calling loadNextPage, so there is no paging while a request
        // is in flight or after an empty page.
        return !isLoading && !isFullData;
    }

    @Override
    public void loadNextPage() {
        // currentPage is stepped back when a page fails, so a failed page is requested again on
        // the next scroll.
        loadData(currentPage + 1);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event can start a load once the presenter has been
        // detached.
        EventBus.getDefault().unregister(this);
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        NotificationModel notification = adapter.getItem(position);
        if (notification != null) {
            // An unread row is marked read locally and rebound at once, so its title turns black,
            // and the presenter is asked to send the read flag before opening it; a row that is
            // already read goes straight to navigation.
            if (notification.getIsRead() == 0) {
                notification.setIsRead(1);
                adapter.updateItem(position, notification);
                mPresenter.navigationNotification(notification, true);
            } else {
                // xem chi tiết
                mPresenter.navigationNotification(notification, false);
            }
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        // Result codes 18 and 19 both show the message passed as the first data item and reload
        // page 1 from the dialog's click callback.
        if (resultCode == 18){
            showDialogMessage((String) data[0], view -> loadData(1));
        }else if (resultCode == 19){
            showDialogMessage((String) data[0], view -> loadData(1));
        }
    }

    private void loadData(int page) {
        // The call is dropped while a request is pending, so scroll paging and refreshes cannot
        // overlap.
        if (isLoading) {
            return;
        }
        isLoading = true;
        currentPage = page;
        // Page 1 shows the pull-to-refresh spinner and re-enables paging; later pages show the
        // list's footer progress instead.
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvInbox.setRefreshing(false);
            isFullData = false;
        } else {
            rvInbox.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }
        if (tvError.getVisibility() != View.GONE) {
            tvError.setVisibility(View.GONE);
        }

        mPresenter.loadData(currentPage);
    }

    @Override
    public void hideProgressView() {
        hideProgress();
    }

    @Override
    public void showDataNavigation(TourModel tour, TicketModel ticket, int type, String _msg) {
        hideProgress();

        if (tour == null && ticket == null){
            // When both are null the presenter hit an error, and the server message is shown, or
            // the network error text when there is none.
            Toast.makeText(mContext, (StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg), Toast.LENGTH_SHORT).show();
        }else {
            if (tour != null) {
                // Type 21 opens the reply dialog for the tour; any other type opens the tour
                // detail screen.
                if (type == 21) {
                    ReplyTourDialog.newInstance(tour, false).showDialogFragment(getChildFragmentManager(), "ReplyTourDialog");
                } else {
                    startActivity(TourDetailActivity.newIntent(mContext, tour));
                }

            }

            if (ticket != null) {
                // A ticket with status 0 opens the reply dialog; any other status opens the ticket
                // detail screen.
                if (ticket.getStatus() == 0) {
                    ReplyTicketDialog.newInstance(ticket).showDialogFragment(getChildFragmentManager(), "ReplyTicketDialog");
                } else {
                    startActivity(TicketDetailActivity.newIntent(getContext(), String.valueOf(ticket.getId()), ticket));
                }

            }
        }
    }

    @Override
    public void showProgressView() {
        showProgress();
    }

    @Override
    public void showData(ArrayList<NotificationModel> _data, String _msg) {
        isLoading = false;
        swRefresh.setRefreshing(false);
        rvInbox.setRefreshing(false);
        // Page 1 replaces the list; higher pages append to it.
        if (currentPage == 1) {
            adapter.clear();
        }

        if (_data != null) {
            adapter.addData(_data);
            // An empty page marks the end, so shouldLoad turns false and scrolling stops
            // requesting pages until the next page-1 load.
            if (_data.isEmpty()) {
                isFullData = true;
            }

            // The empty-state text appears only when no rows remain after appending, so an empty
            // later page keeps the existing rows visible.
            if (adapter.getItemCount() > 0){
                tvError.setVisibility(View.GONE);
            }else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed page 3 moves currentPage back to 2, so the next loadNextPage asks for 3
            // again; on page 1 the list was already cleared above, which leaves only the error
            // text.
            if (currentPage > 1) currentPage--;
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            tvError.setVisibility(View.VISIBLE);
        }
        // The whole list is redrawn because clear and addData do not notify the adapter's
        // observers.
        adapter.notifyDataSetChanged();
    }
}
