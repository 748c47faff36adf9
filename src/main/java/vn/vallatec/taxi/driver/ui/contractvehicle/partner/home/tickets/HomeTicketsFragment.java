/*
 * Hosts the partner ticket list with two tabs, swipe refresh and endless paging, and drives every
 * load through the injected presenter. loadData records the page, sets isLoading and shows the
 * matching spinner. The presenter answers through showData, which clears isLoading and either
 * replaces or appends rows. Tab changes and tour notification events reset the list to page 1 of
 * the chosen tab; if a request is still running, they set reloadPending so its reply is discarded.
 * Row taps in the accepted tab open the detail screen, and feedback button taps open the reply
 * dialog.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.event.TourNotificationEvent;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket.TicketDetailActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

@AndroidEntryPoint
public class HomeTicketsFragment extends Hilt_HomeTicketsFragment implements RecyclerItemClickListener,
        HomeTicketsAdapter.OnClickTicketListener, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.Pager,
        OnDialogClickListener, HomeTicketsContract.View {
    @Inject
    HomeTicketsAdapter adapter;
    @Inject
    HomeTicketsContract.Presenter<HomeTicketsContract.View> mPresenter;
    private EndlessRecyclerView rvTrips;
    private SwipeRefreshLayout swRefresh;
    private TextView tvError;
    private TabLayout tlTab;

    /**
     * These fields hold paging state shared by loadData, showData and the pager callbacks.
     * isLoading blocks a second request, currentPage is the page last requested, isFullData stops
     * paging after an empty page, and reloadPending marks a reply to drop.
     */
    private boolean isLoading = false;
    private int currentPage = 1;
    private boolean isFullData = false;
    private int tabPosition;
    private boolean reloadPending = false;

    public static HomeTicketsFragment newInstance() {
        return new HomeTicketsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration and attach here are undone in onDestroy, and the presenter is attached
        // before onResume triggers the first load.
        EventBus.getDefault().register(this);
        mPresenter.onAttach(this);

        tabPosition = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_partner_tickets_home, container, false);

        rvTrips = view.findViewById(R.id.rvTrips);
        swRefresh = view.findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);

        adapter.setListener(this);
        // The adapter takes the tab index as its row type, so tab 0 uses the confirm layout and
        // tab 1 uses the plain one.
        adapter.setType(tabPosition);

        rvTrips.setHasFixedSize(true);
        rvTrips.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTrips.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL, false));
        rvTrips.setPager(this);
        rvTrips.setProgressView(R.layout.item_progress);

        rvTrips.setAdapter(adapter);
        rvTrips.addOnItemTouchListener(new RecyclerTouchListener(getContext(), rvTrips, this));
        tvError = view.findViewById(R.id.tvError);
        // Tapping the error text retries currentPage, the page last requested.
        tvError.setOnClickListener(v -> loadData(currentPage));

        tlTab = view.findViewById(R.id.tlTab);
        tlTab.addTab(tlTab.newTab().setText("Chuyến báo giá"));
        tlTab.addTab(tlTab.newTab().setText("Chuyến đã nhận"));
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // The inequality check makes a repeat selection of the current tab, including the
                // selectTab call below, do nothing.
                if (tabPosition != tab.getPosition()) {
                    tabPosition = tab.getPosition();
                    currentPage = 1;
                    isFullData = false;
                    adapter.clear();
                    adapter.setType(tabPosition);
                    adapter.notifyDataSetChanged();
                    tlTab.selectTab(tlTab.getTabAt(tabPosition));
                    // A running request is not cancelled here, so the reload waits for that
                    // request's reply in showData.
                    if (isLoading) reloadPending = true;
                    else loadData(1);
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        tlTab.selectTab(tlTab.getTabAt(tabPosition));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoading is cleared on each resume so a flag left from before the pause cannot block
        // loading. An empty list then loads page 1, and a filled one only hides the spinner and
        // the error.
        isLoading = false;
        if (adapter.getItemCount() == 0) {
            loadData(1);
        } else {
            swRefresh.setRefreshing(false);
            if (tvError.getVisibility() != View.GONE) {
                tvError.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTourNotificationEvent(TourNotificationEvent event) {
        tabPosition = 0;
        currentPage = 1;
        isFullData = false;
        adapter.clear();
        adapter.setType(tabPosition);
        adapter.notifyDataSetChanged();
        tlTab.selectTab(tlTab.getTabAt(tabPosition));
        if (isLoading) reloadPending = true;
        else loadData(1);
    }

    @Override
    public void loadNextPage() {
        // Asks for the page after the last one requested, e.g. currentPage 2 gives page 3.
        // shouldLoad lets the pager skip this while a load runs or after an empty page.
        loadData(currentPage + 1);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        TicketModel ticket = adapter.getItem(position);
        // Only the accepted tab (index 1) opens the detail screen, and a null from getItem for a
        // stale position is ignored.
        if (tabPosition == 1 && ticket != null) {
            ticketDetailLauncher.launch(TicketDetailActivity.newIntent(mContext, String.valueOf(ticket.getId()), null));
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public boolean shouldLoad() {
        return !isLoading && !isFullData;
    }

    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        // Both result codes show the message in data[0] and reload page 1 from the dialog's click
        // callback.
        if (resultCode == 19) {
            showDialogMessage((String) data[0], v -> {
                loadData(1);
            });
        } else if (resultCode == 18) {
            showDialogMessage((String) data[0], v -> {
                loadData(1);
            });
        }
    }

    @Override
    public void onClickTicket(TicketModel ticket) {
        // Reached from a row's feedback button through the adapter listener.
        ReplyTicketDialog.newInstance(ticket).showDialogFragment(getChildFragmentManager(), "ReplyTicketDialog");
    }

    @Override
    public void showData(ArrayList<TicketModel> data, String mess) {
        isLoading = false;
        // A response requested before the list was reset is dropped and page 1 is loaded instead.
        if (reloadPending) {
            reloadPending = false;
            loadData(1);
            return;
        }
        // Both spinners stop, whichever kind of load this was.
        swRefresh.setRefreshing(false);
        rvTrips.setRefreshing(false);
        // A page 1 reply replaces the list, and later pages append to it.
        if (currentPage == 1) adapter.clear();
        if (data != null) {
            adapter.addData(data);
            // An empty page marks the end, so shouldLoad turns false until the next page 1 load
            // resets isFullData.
            if (data.isEmpty()) isFullData = true;
            if (adapter.getItemCount() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // Null data counts as a failure. The presenter's message is shown, or the network
            // error string when that message is empty, and rows already loaded stay.
            tvError.setText(StringUtils.isEmpty(mess) ? getString(R.string.error_network) : mess);
            tvError.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadData(int page) {
        // Returns early while a request runs, so refresh, paging and retry taps cannot start a
        // second one. Resets that must not be lost use reloadPending instead.
        if (isLoading) return;
        isLoading = true;
        currentPage = page;
        // Page 1 shows the swipe spinner and re-enables paging; later pages show the list's footer
        // progress.
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvTrips.setRefreshing(false);
            isFullData = false;
        } else {
            rvTrips.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }
        if (tvError.getVisibility() != View.GONE) {
            tvError.setVisibility(View.GONE);
        }
        mPresenter.loadData(currentPage, tabPosition);
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created.
     */
    ActivityResultLauncher<Intent> ticketDetailLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            loadData(1);
                        }
                    });
}
