/*
 * Shows the pickup transfers of one trip, whose id comes from the launching Intent, and lets the
 * driver dial a client or change a transfer's shipping status. onCreate reads the id and wires the
 * injected adapter to a RecyclerView, and each onResume asks the presenter to reload. The
 * presenter answers through showData, showDataShipping and showDataUpdateShipping on the ui
 * scheduler. Tapping a row fetches the status options, which open UpdateShippingStatusPopup; the
 * popup's result comes back through onDataReceiverDialog and is sent as an update, and a
 * successful update reloads the list. One shared progress bar is shown before each request and
 * hidden in each result callback.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;
import vn.vallatec.taxi.driver.data.models.xhd.TripTransferModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingStatusPopup;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Màn hinh chi tiet Đón vận chuyển
 */
public class TripTransferDetailActivity extends Hilt_TripTransferDetailActivity
        implements TripTransferDetailAdapter.TripTransferDetailListener,
        OnDialogClickListener, TripTransferDetailContract.View {

    @Inject
    TripTransferDetailAdapter adapter;
    @Inject
    TripTransferDetailContract.Presenter<TripTransferDetailContract.View> mPresenter;

    private TextView tvError;
    private ProgressBar pbLoading;
    /**
     * Trip id taken from the "id" Intent extra; it is -1 when the extra is absent, and any
     * negative value closes the screen in onCreate.
     */
    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOrientation();
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", -1);
        // Attaching before the id check means the onDetach in onDestroy pairs with an attach even
        // when the screen finishes at once.
        mPresenter.onAttach(this);
        // Returning right after finish() skips setContentView, so tvError and pbLoading stay null;
        // an activity finished inside onCreate goes straight to onDestroy without reaching
        // onResume.
        if (id < 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_trip_transfer_detail);
        setTitleHeader("Chi ti\u00ea\u0301t \u0111\u00f3n");

        tvError = findViewById(R.id.tvError);
        pbLoading = findViewById(R.id.pbLoading);
        RecyclerView rvData = findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(this,
                1, true));
        // The listener must be set before rows bind, because each view holder copies it in setData
        // and ignores taps while it is null.
        adapter.setListener(this);
        rvData.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the list on first show and again whenever the driver returns to
        // this screen; onCreate never fetches it itself.
        loadData();
    }

    @Override
    public void onCallPhoneTransferDetail(String _phoneNumber) {
        // Null or empty numbers are dropped silently. Devices without telephony, and any failure
        // to start the dialer, both show the same unsupported-call toast. For the number 123 the
        // dial Uri becomes tel:123, which opens the dialer without placing the call.
        if (StringUtils.isEmpty(_phoneNumber)) return;
        boolean check = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        if (check) {
            try {
                String uri = "tel:%s";
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(String.format(uri, _phoneNumber)));
                startActivity(intent);
            } catch (Exception ignored) {
                Toast.makeText(this, R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickItemTransferDetail(TripTransferModel _data, int position) {
        // Tapping a row loads the status choices for that transfer and passes only its id and
        // client name forward.
        getShippingStatus(_data.getId(), _data.getClientName());
    }


    @Override
    public void showData(ArrayList<TripTransferModel> _data, String _msg) {
        // A non-null list, even an empty one, replaces all the adapter's rows, and an empty list
        // shows tvError. A null list means failure: the retry dialog shows the server message or
        // the network error text, its first action reloads, and its second does nothing.
        pbLoading.setVisibility(View.GONE);
        if (_data != null) {
            adapter.addData(_data);
            tvError.setVisibility(_data.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network)
                    : _msg, v -> loadData(), v -> {
            });
        }
    }

    @Override
    public void showDataShipping(ArrayList<ShippingStatusModel> _data, String _msg, int id, String name) {
        pbLoading.setVisibility(View.GONE);
        // The update popup opens only when there is at least one status option. An empty list
        // gives a no-data toast and a null list an error toast. The id and name are the values
        // passed to getShippingStatus, echoed back by the presenter.
        if (_data != null) {
            if (!_data.isEmpty()) {
                UpdateShippingStatusPopup.newInstance(id, 1, _data, name, false)
                        .showDialogFragment(getSupportFragmentManager(), "UpdateShippingStatusPopup");
            } else Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
        } else Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network)
                : _msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDataUpdateShipping(DataParser _data, String _msg) {
        pbLoading.setVisibility(View.GONE);
        if (_data == null || !_data.isNotError()) { //loi hoac khong the truy van vi he thong
            Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network)
                    : _msg, Toast.LENGTH_SHORT).show();
        } else {
            // Reloading shows the new status and turns the progress bar back on right after it was
            // hidden; on failure the list is left as it was.
            loadData();
            Toast.makeText(this, R.string.update_successful, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Hides any earlier empty-list message before the request and sends the id as text, so 42
     * becomes "42".
     */
    private void loadData() {
        pbLoading.setVisibility(View.VISIBLE);
        if (tvError.getVisibility() != View.GONE)
            tvError.setVisibility(View.GONE);
        mPresenter.loadData(String.valueOf(id));
    }


    private void getShippingStatus(int request_transfer_id, String clientName) {
        // showDataShipping hides this progress bar whatever the outcome.
        pbLoading.setVisibility(View.VISIBLE);
        mPresenter.getShippingStatus(request_transfer_id, clientName);
    }


    @Override
    public void onDataReceiverDialog(int requestCode, Object... data) {
        switch (requestCode) {
            // result of the shipping status update popup
            case 17: {
                // Only this request code is handled, and other codes are ignored. The casts assume
                // data[0] is an Integer and data[2] to data[4] are Strings, used as transfer id,
                // status id, status name and note; any other payload throws ClassCastException or
                // ArrayIndexOutOfBoundsException.
                updateShippingStatus((int) data[0], (String) data[2], (String) data[3], (String) data[4]);
            }
        }
    }

    private void updateShippingStatus(int request_transfer_id, String statusId, String statusName, String note) {
        pbLoading.setVisibility(View.VISIBLE);
        mPresenter.updateShipping(request_transfer_id, statusId, statusName, note);
    }


    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown runs.
        mPresenter.onDetach();
        super.onDestroy();
    }


}
