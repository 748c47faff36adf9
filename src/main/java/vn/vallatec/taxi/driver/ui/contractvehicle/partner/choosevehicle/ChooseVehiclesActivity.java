/*
 * Shows a paged list of vehicles and lets the user pick one, returning it to the caller as the
 * "vehicle" extra with RESULT_OK. Paging flows from EndlessRecyclerView through shouldLoad and
 * loadNextPage into loadData, which asks the presenter for a page. The presenter answers through
 * showData, which replaces or appends rows, sets the error text and clears isLoading. The fields
 * isLoading, currentPage and isFullData together decide whether another request may start. A
 * vehicle id passed in the intent is kept out of the list.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class ChooseVehiclesActivity extends Hilt_ChooseVehiclesActivity
        implements RecyclerItemClickListener, EndlessRecyclerView.Pager, ChooseVehiclesContract.View {
    @Inject
    ChooseVehiclesAdapter adapter;

    @Inject
    ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View> mPresenter;

    private EndlessRecyclerView rvDrivers;
    private TextView tvError;

    /**
     * Set by loadData and cleared by showData or onResume; while true, loadData returns at once
     * and shouldLoad reports false, so one request runs at a time.
     */
    private boolean isLoading = false;

    /**
     * Page of the request last started; showData reads it to decide whether to clear the list, and
     * steps it back after a failed later page.
     */
    private int currentPage = 1;
    /**
     * Set when a page comes back empty, which stops paging until page 1 is loaded again.
     */
    private boolean isFullData = false;
    /**
     * Stub holding only the id from the intent, or null when that id is 0 or less; used only to
     * drop the matching row after each load.
     */
    private VehicleModel vehicleSelected;

    public static Intent newIntent(Context context, int defaultVehicleId) {
        Intent intent = new Intent(context, ChooseVehiclesActivity.class);
        intent.putExtra("taxi_id_selected", defaultVehicleId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_drivers);
        mPresenter.onAttach(this);

        setTitleHeader("Chọn phương tiện");

        int defaultVehicleId = getIntent().getIntExtra("taxi_id_selected", 0);

        // An id of 0 or less, including a missing extra read as 0, means no vehicle is excluded.
        if (defaultVehicleId > 0) {
            vehicleSelected = new VehicleModel();
            vehicleSelected.setId(defaultVehicleId);
        } else {
            vehicleSelected = null;
        }

        rvDrivers = findViewById(R.id.rvDrivers);
        rvDrivers.setHasFixedSize(true);
        rvDrivers.setLayoutManager(new LinearLayoutManager(this));
        rvDrivers.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL, false));
        rvDrivers.setPager(this);
        rvDrivers.setProgressView(R.layout.item_progress);
        rvDrivers.setAdapter(adapter);
        rvDrivers.addOnItemTouchListener(new RecyclerTouchListener(this, rvDrivers, this));

        tvError = findViewById(R.id.tvError);
        // Tapping the error text retries from the first page, which also resets isFullData.
        tvError.setOnClickListener(view -> loadData(1));
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage+1);
    }

    @Override
    public boolean shouldLoad() {
        return !isLoading && !isFullData;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag first keeps the guard in loadData from skipping the reload below.
        isLoading = false;

        if(adapter.getItemCount() == 0) {
            loadData(1);
        }else {
            if(tvError.getVisibility() != View.GONE)
                tvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem returns null for a position past the list end, so such taps do nothing.
        final VehicleModel model = adapter.getItem(position);

        if(model != null) {
            new ConfirmDialog.Builder()
                    .setNegative("Bỏ qua")
                    .setPositive("Xác nhận")
                    .setTitle("Thông báo")
                    .setMessage("Bạn muốn chọn xe "+model.getTaxiName()+" ("+model.getTaxiSerial()+") phục vụ chuyến đi?")
                    .setListenerPositive((dialogInterface, i) -> {
                        Intent intent = new Intent();
                        intent.putExtra("vehicle", model);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }).show(getSupportFragmentManager(), "ConfirmDialog");
        }
    }

    public void loadData(int page) {
        // Calls made while a request is pending are dropped, not queued.
        if(isLoading)
            return;

        isLoading  = true;
        currentPage  = page;

        // Only a first-page load resets isFullData; both branches show the refresh indicator.
        if(page == 1) {
            rvDrivers.setRefreshing(true);
            isFullData = false;
        }else {
            rvDrivers.setRefreshing(true);
        }

        if(tvError.getVisibility() != View.GONE)
            tvError.setVisibility(View.GONE);

        mPresenter.loadData(currentPage);
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public void showData(ArrayList<VehicleModel> _data, String _msg) {
        rvDrivers.setRefreshing(false);
        isLoading  = false;

        // A first-page response replaces the rows; later pages are appended.
        if(currentPage == 1)
            adapter.clear();

        if(_data != null) {
            adapter.addData(_data);

            // An empty page marks the end of data; the rows already shown stay.
            if(_data.isEmpty())
                isFullData  = true;

            if(adapter.getItemCount() > 0) {
                tvError.setVisibility(View.GONE);
            }else {
                tvError.setText(R.string.no_data);
                tvError.setVisibility(View.VISIBLE);
            }
        }else {
            // Null data means failure: the presenter's message is shown, or the network error text
            // when it is empty. Stepping currentPage back makes the next loadNextPage ask for the
            // same page, e.g. a failed page 3 leaves currentPage at 2 and the retry requests 3.
            tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
            if(currentPage > 1)
                currentPage--;
            tvError.setVisibility(View.VISIBLE);
        }

        // ArrayList.remove drops the first row equal to the id-only stub, so exclusion works only
        // if VehicleModel.equals matches on id.
        if(vehicleSelected != null)
            adapter.remove(vehicleSelected);

        // The adapter's methods do not notify, so this one refresh covers the clear, append and
        // removal above.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
