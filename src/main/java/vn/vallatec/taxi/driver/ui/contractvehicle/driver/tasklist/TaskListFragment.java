/*
 * Shows one tab of the driver's task list. The tab's integer type comes in through the argument
 * bundle, is read in onCreateView, and is sent to the presenter on every load. A load starts with
 * the centre spinner on resume or an error-text tap, and with the swipe indicator on
 * pull-to-refresh or retry. The presenter answers through showData: rows go to the adapter, an
 * empty list reveals the error text, and a failed request opens a retry dialog. Item taps open one
 * of two detail screens chosen by booking type, and the phone button opens the dialer.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.TicketDetailActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class TaskListFragment extends Hilt_TaskListFragment implements TaskListAdapter.OnPreBookingItemClickListener, TaskListContract.View {
    /**
     * Set by TaskListFragment_MembersInjector.injectAdapter; onCreateView registers this fragment
     * as its click listener and puts it in list mode with setIsDetail(false).
     */
    @Inject
    TaskListAdapter adapter;
    @Inject
    TaskListContract.Presenter<TaskListContract.View> mPresenter;

    private SwipeRefreshLayout srlLayout;
    private TextView tvError;
    private ProgressBar pbLoading;
    /**
     * Tab type read from the "type" argument, defaulting to 1 when the key is absent; passed
     * unchanged to the presenter and to TicketDetailActivity.
     */
    private int type;

    /**
     * Stores the type under the same "type" key that onCreateView reads; TaskListVPAdapter passes
     * only 1, 2 or 3.
     */
    public static TaskListFragment newInstance(int type) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so instances must be built through newInstance.
        type = getArguments().getInt("type", 1);
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        srlLayout = view.findViewById(R.id.srlLayout);
        tvError = view.findViewById(R.id.tvError);
        // Tapping the error text retries with the centre spinner rather than the swipe indicator.
        tvError.setOnClickListener(v -> loadData(false));
        pbLoading = view.findViewById(R.id.pbLoading);
        srlLayout.setOnRefreshListener(() -> loadData(true));
        RecyclerView rvList = view.findViewById(R.id.rvData);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new DividerItemDecoration(getContext(), 1, true));
        adapter.setListener(this);
        adapter.setIsDetail(false);
        rvList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching the presenter here also registers it for task list update events, so it must
        // pair with the detach in onDetach.
        mPresenter.onAttach(this);
    }

    @Override
    public void onDetach() {
        // The presenter is released before super.onDetach, mirroring the attach order.
        mPresenter.onDetach();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a detail screen refetches the tab.
        loadData(false);
    }

    @Override
    public void onClickActionTask(TaskModel booking, int position) {

    }

    @Override
    public void onCallPhoneClick(String customerPhone) {
        // Does nothing when StringUtils.isEmpty reports the number empty.
        if (StringUtils.isEmpty(customerPhone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; devices
        // without telephony get the toast instead.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            try {
                String uri = "tel:" + customerPhone;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickItemTask(TaskModel booking, int position) {
        int typeBooking = booking.getTypeBooking();
        // Booking types 2, 3 and 5 open TicketDetailActivity keyed by trip id, passing this tab's
        // type along. Any other value, for example 1 or 4, opens TourDetailActivity keyed by
        // booking id.
        if (typeBooking == 2 || typeBooking == 3 || typeBooking == 5) {
            startActivity(TicketDetailActivity.newIntent(getActivity(), String.valueOf(booking.getTripId()), booking.getTypeBooking(), type));
        } else {
            startActivity(TourDetailActivity.newIntent(getActivity(), String.valueOf(booking.getBookingId())));
        }
    }

    /**
     * showRefresh picks the indicator: true for swipe and retry-dialog loads, false for resume and
     * error-text taps. The error text is hidden before the request so an old empty-state message
     * does not stay on screen.
     */
    private void loadData(boolean showRefresh) {
        if (showRefresh) {
            srlLayout.setRefreshing(true);
        } else {
            pbLoading.setVisibility(View.VISIBLE);
        }
        if (tvError.getVisibility() != View.GONE) {
            tvError.setVisibility(View.GONE);
        }
        mPresenter.loadData(type);
    }

    @Override
    public void showData(ArrayList<TaskModel> data, String msg) {
        // Both indicators are cleared whichever one loadData showed, so showData needs no memory
        // of how the load began.
        pbLoading.setVisibility(View.GONE);
        srlLayout.setRefreshing(false);
        // Null data signals failure: the presenter sends null with the server message on a
        // rejected response, and null with a null message on an exception.
        if (data != null) {
            adapter.addData(data);
            // An empty list reveals the error text, which doubles as a tap-to-reload control.
            if (data.isEmpty() && tvError.getVisibility() != View.VISIBLE) {
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty msg falls back to the error_network string, and Retry reloads using
            // the swipe indicator.
            new MaterialDialog.Builder(getActivity())
                    .content(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg)
                    .positiveText(R.string.retry)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog1, which) -> loadData(true))
                    .show();
        }
    }
}
