/*
 * Lists drivers page by page for a request booking and lets the user pick one, returning the
 * choice to the caller through setResult. onCreate reads the booking id and the current driver id
 * from the intent, wires an EndlessRecyclerView to the injected adapter and attaches the
 * presenter. onResume starts the first load, scrolling asks for later pages through loadNextPage,
 * and the presenter answers in showData. Together, isLoading, currentPage and isFullData keep one
 * request in flight at a time and stop paging once an empty page arrives.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class ChooseDriversActivity extends Hilt_ChooseDriversActivity implements RecyclerItemClickListener,
        EndlessRecyclerView.Pager, ChooseDriversContract.View {

    @Inject
    ChooseDriversAdapter adapter;
    @Inject
    ChooseDriversContract.Presenter<ChooseDriversContract.View> mPresenter;

    private EndlessRecyclerView rvDrivers;
    private boolean isLoading = false;
    private int currentPage = 1;
    private boolean isFullData = false;
    private TextView tvError;
    private String requestBookingId;
    private DriverModel driverSelected;

    /**
     * A driver id of 0 or less means there is no current driver. The pick comes back with
     * RESULT_OK as a DriverModel under the extra key driver.
     */
    public static Intent newIntent(Context _context, int _driver_id, String _request_booking_id) {
        Intent intent = new Intent(_context, ChooseDriversActivity.class);
        intent.putExtra("driver_id_selected", _driver_id);
        intent.putExtra("request_booking_id", _request_booking_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_drivers);
        // The presenter is attached before any load can start, because both onResume and a tap on
        // the error text reach mPresenter.loadData.
        mPresenter.onAttach(this);

        setTitleHeader("Chọn Lái Xe");

        requestBookingId = getIntent().getStringExtra("request_booking_id");
        int driver_id_selected = getIntent().getIntExtra("driver_id_selected", 0);
        if (driver_id_selected > 0) {
            // Only the id is filled in, so this placeholder is used just to drop the current
            // driver from each loaded page through ArrayList's equals-based remove.
            driverSelected = new DriverModel(String.valueOf(driver_id_selected), "", "", "", "");
        } else {
            driverSelected = null;
        }
        rvDrivers = findViewById(R.id.rvDrivers);
        rvDrivers.setHasFixedSize(true);
        rvDrivers.setLayoutManager(new LinearLayoutManager(this));
        rvDrivers.addItemDecoration(new DividerItemDecoration(this, 1,
                false));

        rvDrivers.setPager(this);
        rvDrivers.setProgressView(R.layout.item_progress);
        rvDrivers.setAdapter(adapter);
        rvDrivers.addOnItemTouchListener(new RecyclerTouchListener(this, rvDrivers, this));

        tvError = findViewById(R.id.tvError);
        // Tapping the error text retries from page 1, and the list is replaced when that reply
        // arrives.
        tvError.setOnClickListener(v -> loadData(1));

    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the in-flight flag lets the empty-list check below start a request even if an
        // earlier one never answered.
        isLoading = false;
        if (adapter.getItemCount() == 0) {
            loadData(1);
        } else {
            if (tvError.getVisibility() != View.GONE)
                tvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Positions at or past the item count are ignored, because getItem would give null there.
        if (position < adapter.getItemCount()) {
            DriverModel item = adapter.getItem(position);
            new ConfirmDialog.Builder()
                    .setNegative("Bỏ qua")
                    .setPositive("Xác nhận")
                    .setTitle("Thông báo")
                    .setMessage("Bạn muốn chọn Lái Xe " + item.getFullname() + " (" + item.getPhone() +") phục vụ chuyến đi?")
                    .setListenerPositive((dialog, which) -> {

                        Intent intent = new Intent();
                        // The chosen DriverModel is returned whole as an extra, so it has to be
                        // storable in an Intent.
                        intent.putExtra("driver", item);
                        setResult(RESULT_OK, intent);
                        finish();

                    }).show(getSupportFragmentManager(), "ConfirmDialog");
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public boolean shouldLoad() {
        // Paging stops while a request is in flight and after an empty page has set isFullData;
        // loading page 1 clears that flag again.
        return !isLoading && !isFullData;
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<DriverModel> _data, String _msg) {
        isLoading = false;
        rvDrivers.setRefreshing(false);
        // A reply for page 1 replaces the list and later pages append to it. For example, after
        // pages 1 and 2 with 20 drivers each, an empty page 3 sets isFullData and leaves the 40
        // rows.
        if (currentPage == 1) {
            adapter.clear();
        }
        if (_data != null) {
            adapter.addData(_data);
            if (_data.isEmpty()) {
                isFullData = true;
            }
            if (adapter.getItemCount() > 0) {
                if (tvError.getVisibility() != View.GONE)
                    tvError.setVisibility(View.GONE);
            } else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            tvError.setVisibility(View.VISIBLE);
            // The failed page was not loaded, so the next request asks for it again.
            if (currentPage > 1)
                currentPage--;
        }
        // This runs on every reply, because each new page may contain the current driver again.
        if (driverSelected != null) {
            adapter.remove(driverSelected);
        }
        adapter.notifyDataSetChanged();
    }

    public void loadData(int _page) {
        if (isLoading)
            return;
        isLoading = true;
        // currentPage is set before the request goes out, so showData can tell from it whether the
        // reply is for page 1.
        currentPage = _page;
        if (_page == 1) {
            rvDrivers.setRefreshing(true);
            isFullData = false;
        } else {
            rvDrivers.setRefreshing(true);
        }
        if (tvError.getVisibility() != View.GONE)
            tvError.setVisibility(View.GONE);
        mPresenter.loadData(currentPage, requestBookingId);
    }
}
