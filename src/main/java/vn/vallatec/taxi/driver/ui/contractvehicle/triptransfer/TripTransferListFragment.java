/*
 * Shows the one category of trip transfers chosen by the "type" argument. onCreate attaches the
 * fragment to the injected presenter, and onCreateView wires up the list, the swipe refresh and
 * the error text. Each onResume calls loadData, which shows a progress indicator and asks the
 * presenter for data. The presenter answers through showData, which hides both indicators and
 * either fills the adapter or offers a retry dialog. A tapped row opens the detail screen with
 * that item's id, and onDestroy detaches the presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TripTransferModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail.TripTransferDetailActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class TripTransferListFragment extends Hilt_TripTransferListFragment implements RecyclerItemClickListener, TripTransferListContract.View {

    /**
     * Stores the category in the arguments bundle so that it survives fragment recreation. The
     * pager passes 1, 2 or 3.
     */
    public static TripTransferListFragment newInstance(int _type) {
        TripTransferListFragment fragment = new TripTransferListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", _type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private SwipeRefreshLayout srlLayout;
    private TextView tvError;
    private ProgressBar pbLoading;
    @Inject TripTransferListAdapter adapter;
    @Inject TripTransferListContract.Presenter<TripTransferListContract.View> mPresenter;
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here, before onResume requests any load, means the presenter already has a
        // view when results arrive.
        mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to 1 when the bundle has no "type" key.
        type = getArguments().getInt("type", 1);
        View view = inflater.inflate(R.layout.fragment_trip_transfer, container, false);
        srlLayout = view.findViewById(R.id.srlLayout);

        tvError = view.findViewById(R.id.tvError);
        // Tapping the error text reloads with the centered progress bar, not the swipe indicator.
        tvError.setOnClickListener(view1 -> loadData(false));

        pbLoading = view.findViewById(R.id.pbLoading);

        srlLayout.setOnRefreshListener(() -> loadData(true));

        RecyclerView rvData = view.findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.addItemDecoration(new DividerItemDecoration(mContext, 1, true));
        rvData.addOnItemTouchListener(new RecyclerTouchListener(mContext, rvData, TripTransferListFragment.this));
        rvData.setAdapter(adapter);
        return view;
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        Intent intent = new Intent(mContext, TripTransferDetailActivity.class);
        // Passes the tapped row's trip transfer id to the detail screen under the "id" extra key.
        intent.putExtra("id", adapter.getItem(position).getTripTransferId());
        startActivity(intent);
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen refreshes the list.
        loadData(false);
    }

    /**
     * isRefresh chooses the indicator. Pull-to-refresh and the dialog's retry show the swipe
     * spinner, and every other load shows the centered progress bar. The error text is hidden
     * before each request so that an old empty-state message does not stay on screen.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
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
    public void showData(ArrayList<TripTransferModel> _data, String _msg) {
        pbLoading.setVisibility(View.GONE);
        srlLayout.setRefreshing(false);
        // A non-null list counts as success, even when it is empty. If the list ends up empty, the
        // error text is shown as the empty state, and tapping it reloads. A null list means
        // failure: the dialog shows the server message, or the generic network error when that
        // message is null or empty, and Retry reloads through the swipe indicator.
        if (_data != null) {
            adapter.addData(_data);
            if (adapter.getItemCount() == 0 && tvError.getVisibility() != View.VISIBLE) {
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            new MaterialDialog.Builder(mContext).content(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg)
                    .positiveText(R.string.retry).negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> loadData(true))
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
