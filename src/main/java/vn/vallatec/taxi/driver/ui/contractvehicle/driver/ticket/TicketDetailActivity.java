/*
 * Shows every booking of the trip named by the trip_id extra, split into passenger and cargo tabs
 * unless the booking type is 5. onResume asks the presenter to load the trip. showData splits the
 * result by isDelivery into dataPassenger and dataDelivery, and updateDate feeds the current tab's
 * list, or fullData for type 5, to the adapter in detail mode. Tapping a booking fetches its
 * shipping statuses. showDataShipping then opens UpdateShippingStatusPopup, the chosen status
 * returns through onDataReceiverDialog, and a successful update reloads the trip. The two optimize
 * buttons send fullData to ShortestDirectionActivity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingStatusPopup;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection.ShortestDirectionActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class TicketDetailActivity extends Hilt_TicketDetailActivity implements
        TaskListAdapter.OnPreBookingItemClickListener, View.OnClickListener,
        TicketDetailContract.View,
        OnDialogClickListener {
    @Inject
    TaskListAdapter   adapter;
    @Inject
    TicketDetailContract.Presenter<TicketDetailContract.View> mPresenter;
    private Button btOptimizeStartRoute;
    private Button btOptimizeEndRoute;
    private String tripId;
    private ArrayList<TaskModel> fullData;
    private ArrayList<TaskModel> dataDelivery;
    private ArrayList<TaskModel> dataPassenger;
    /**
     * Taken from the type extra. A value of 2 or 3 blocks status updates on tap with a message
     * instead.
     */
    private int viewType;
    private CheckBox cbWarehouse;
    /**
     * The selected tab: 0 for passengers, 1 for cargo. updateDate reads it to choose the list.
     */
    private int position = 0;
    /**
     * Adapter position of the last tapped booking, used to scroll back after a reload. Changing
     * tab sets it to -1, which skips the scroll.
     */
    private int currentSelected;
    /**
     * A value of 5 means a single list: the tabs are hidden, the optimize buttons are relabelled,
     * and fullData is shown whole.
     */
    private int bookingType;
    private ProgressBar pbLoading;
    private TabLayout tlData;
    private RecyclerView rvScheduler;
    private TextView tvError;

    /**
     * Missing int extras default to 0, and onCreate finishes at once if tripId is empty.
     */
    public static Intent newIntent(Context context, String tripId, int bookingType, int type) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("trip_id", tripId);
        intent.putExtra("booking_type", bookingType);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOrientation();
        // Hilt has filled the injected adapter and presenter once super.onCreate returns, so they
        // are used only after this call.
        super.onCreate(savedInstanceState);
        tripId = getIntent().getStringExtra("trip_id");
        bookingType = getIntent().getIntExtra("booking_type", 0);
        viewType = getIntent().getIntExtra("type", 0);
        // Attached before the empty-id check, so the onDetach in onDestroy still pairs with it
        // when the activity finishes early.
        mPresenter.onAttach(this);

        if (StringUtils.isEmpty(tripId)) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_driver_ticket_detail);
        setTitleHeader("Chi ti\u00ea\u0301t chuy\u00ea\u0301n \u0111i");
        tvError = findViewById(R.id.tvError);
        pbLoading = findViewById(R.id.pbLoading);
        rvScheduler = findViewById(R.id.rvScheduler);
        rvScheduler.setHasFixedSize(true);
        rvScheduler.setLayoutManager(new LinearLayoutManager(this));
        rvScheduler.addItemDecoration(new DividerItemDecoration(this, 1, true));
        // Detail mode makes the adapter list every booking with its seat or cargo label instead of
        // grouping by trip. It must be set before the first addData.
        adapter.setIsDetail(true);
        adapter.setListener(this);
        rvScheduler.setAdapter(adapter);


        tlData = findViewById(R.id.tlData);
        tlData.addTab(tlData.newTab().setText("Vé hành khách"));
        tlData.addTab(tlData.newTab().setText("Vé hàng hóa"));
        tlData.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs re-filters the lists already held, without a server call. Setting
                // currentSelected to -1 stops updateDate scrolling to a position taken from the
                // other list.
                if (position != tab.getPosition()) {
                    position = tab.getPosition();
                    currentSelected = -1;
                    updateDate();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fullData = new ArrayList<>();
        dataDelivery = new ArrayList<>();
        dataPassenger = new ArrayList<>();

        btOptimizeStartRoute = findViewById(R.id.btOptimizeStartRoute);
        btOptimizeStartRoute.setOnClickListener(this);
        btOptimizeEndRoute = findViewById(R.id.btOptimizeEndRoute);
        btOptimizeEndRoute.setOnClickListener(this);

        // Type 5 relabels the optimize buttons and hides the tabs; updateDate shows fullData whole
        // for this type.
        if (bookingType == 5) {
            btOptimizeStartRoute.setText("Tối ưu lấy hàng");
            btOptimizeEndRoute.setText("Tối ưu giao hàng");
            tlData.setVisibility(View.GONE);
        } else {
            tlData.setVisibility(View.VISIBLE);
        }
        View btStartTrip = findViewById(R.id.btStartTrip);
        btStartTrip.setOnClickListener(this);

        cbWarehouse = findViewById(R.id.cbWarehouse);
        // The return-to-warehouse checkbox mirrors a stored preference and writes every change
        // straight back to it.
        cbWarehouse.setChecked(mPresenter.getDataManager().getPreferStore().isBackWarehouse());
        cbWarehouse.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.getDataManager().getPreferStore().setBackWarehouse(isChecked);
        });


    }

    /**
     * Reloads on every resume, so returning from another activity refreshes the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Pushes the list for the current mode to the adapter and shows tvError when that list is
     * empty. Scrolling back only happens in tabbed mode and is skipped when currentSelected is
     * negative. Example: tapping the third passenger row sets currentSelected to 2, and the reload
     * after a status update scrolls back to row 2.
     */
    private void updateDate() {
        boolean visible = false;
        if (bookingType == 5) {
            adapter.addData(fullData);
            visible = fullData.size() == 0;
            tvError.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            if (position == 0) {
                adapter.addData(dataPassenger);
                visible = dataPassenger.size() == 0;
                tvError.setVisibility(visible ? View.VISIBLE : View.GONE);
            } else {
                adapter.addData(dataDelivery);
                visible = dataDelivery.size() == 0;
                tvError.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (currentSelected >= 0) {
                rvScheduler.scrollToPosition(currentSelected);
            }
        }

    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Both optimize buttons send the whole fullData list, passengers and cargo together.
     * optimize_des is false for the start route and true for the end route. An empty list does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOptimizeStartRoute: {
                try {
                    if (fullData.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(this, ShortestDirectionActivity.class);
                    intent.putExtra("data", fullData);
                    intent.putExtra("optimize_des", false);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.btOptimizeEndRoute: {
                try {
                    if (fullData.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(this, ShortestDirectionActivity.class);
                    intent.putExtra("data", fullData);
                    intent.putExtra("optimize_des", true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // The start-trip button only shows a toast here.
            case R.id.btStartTrip: {
                Toast.makeText(this, "Chi\u0309 kh\u01a1\u0309i ha\u0300nh cho t\u01b0\u0300ng chuy\u00ea\u0301n", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    /**
     * Opens the dialer with a tel: URI rather than placing the call. Empty numbers are ignored. A
     * device without telephony, or one where starting the dial intent throws, gets the
     * device_not_support_call toast.
     */
    @Override
    public void onCallPhoneClick(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        PackageManager manager = getPackageManager();
        if (manager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            try {
                String url = "tel:" + phoneNumber;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(this, R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Status 2, and statuses 4 and 5, each show a fixed message, worded differently for type-5
     * bookings, and stop there. Otherwise viewType 2 or 3 shows a string resource, and any other
     * viewType fetches shipping statuses.
     */
    @Override
    public void onClickItemTask(TaskModel _booking, int _position) {
        currentSelected = _position;
        int status = _booking.getStatus();
        switch (status) {
            case 2:
                String msg = "Chuy\u1ebfn \u0111i \u0111a\u0303 hoa\u0300n tha\u0300nh!";
                if (_booking.getTypeBooking() == 5) {
                    msg = "\u0110\u01a1n h\u00e0ng \u0111a\u0303 hoa\u0300n tha\u0300nh!";
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                return;
            // msg was declared under case 2 and is reused here, which Java allows because the
            // whole switch body is one scope.
            case 4:
            case 5:
                msg = "Chuy\u1ebfn \u0111i \u0111a\u0303 b\u1ecb h\u1ee7y";
                if (_booking.getTypeBooking() == 5) {
                    msg = "Đơn hàng đã bị hủy";
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                return;

        }

        if (viewType == 2) {
            Toast.makeText(this, R.string.trip_has_not_yet_started, Toast.LENGTH_SHORT).show();
        } else if (viewType == 3) {
            Toast.makeText(this, R.string.trip_has_expited, Toast.LENGTH_SHORT).show();
        } else {
            getShippingStatus(_booking.getBookingId(), _booking.getTripId(), _booking.getCustomerName());
        }
    }

    @Override
    public void onClickActionTask(TaskModel _booking, int _position) {

    }

    /**
     * Result code 17 carries, in order, the booking id, trip id, status id, status name and note.
     * The casts throw if the sender changes that order or those types.
     */
    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        if (resultCode == 17) {
            updateShippingStatus((int) data[0], (int) data[1], (String) data[2], (String) data[3], (String) data[4]);
        }
    }

    /**
     * Shows the spinner and hides any earlier empty message before the request; showData hides the
     * spinner again.
     */
    private void loadData() {
        pbLoading.setVisibility(View.VISIBLE);
        if (tvError.getVisibility() != View.GONE) {
            tvError.setVisibility(View.GONE);
        }
        mPresenter.loadData(tripId);
    }

    /**
     * showDataShipping hides this spinner when the statuses arrive.
     */
    private void getShippingStatus(int bookingId, int _tripId, String name) {
        pbLoading.setVisibility(View.VISIBLE);
        mPresenter.getShippingStatus(bookingId, _tripId, name);
    }

    /**
     * A null list means the request failed, so a retry dialog is shown whose retry reloads. A
     * non-null list replaces all three lists. Example: bookings with isDelivery 1, 0 and 0 give
     * one cargo row and two passenger rows. An empty list hides the optimize buttons and the
     * checkbox, shows tvError and clears the adapter.
     */
    @Override
    public void showData(final ArrayList<TaskModel> _data, String _msg) {
        pbLoading.setVisibility(View.GONE);
        if (_data != null) {
            fullData.clear();
            dataDelivery.clear();
            dataPassenger.clear();
            if (_data.size() > 0) {
                fullData.addAll(_data);
                for (TaskModel model : fullData) {
                    if (model.getIsDelivery() == 1) {
                        dataDelivery.add(model);
                    } else {
                        dataPassenger.add(model);
                    }
                }
                btOptimizeEndRoute.setVisibility(View.VISIBLE);
                btOptimizeStartRoute.setVisibility(View.VISIBLE);
                cbWarehouse.setVisibility(View.VISIBLE);
                // Shows the tabs again only for non-type-5 trips, so the hiding done in onCreate
                // stays in place.
                if (bookingType != 5) {
                    tlData.setVisibility(View.VISIBLE);
                }

                updateDate();
            } else {
                if (tvError.getVisibility() != View.VISIBLE) {
                    tvError.setVisibility(View.VISIBLE);
                }
                btOptimizeEndRoute.setVisibility(View.GONE);
                btOptimizeStartRoute.setVisibility(View.GONE);
                cbWarehouse.setVisibility(View.GONE);
                adapter.clear();
            }
        } else {
            showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                    v -> loadData(), v -> {

                    });
        }
    }

    /**
     * The result arrives in showDataUpdateShipping, which hides the spinner.
     */
    private void updateShippingStatus(int bookingId, int tripId, String statusId, String statusName, String note) {
        pbLoading.setVisibility(View.VISIBLE);
        mPresenter.updateShipping(bookingId, tripId, statusId, statusName, note);
    }


    /**
     * Opens the status popup only when statuses exist. An empty list shows no_data, and a null
     * list shows the message or the network error string.
     */
    @Override
    public void showDataShipping(ArrayList<ShippingStatusModel> _data, String _msg, int _bookingId, String _name,
                                 int _tripId) {
        pbLoading.setVisibility(View.GONE);
        if (_data != null) {
            if (!_data.isEmpty()) {
                UpdateShippingStatusPopup.newInstance(_bookingId, _tripId, _data, _name, true)
                        .showDialogFragment(getSupportFragmentManager(), "UpdateShippingStatusPopup");
            } else {
                Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success reloads the trip so the list shows the new status. Any failure leaves the list as it
     * is and only shows a toast.
     */
    @Override
    public void showDataUpdateShipping(DataParser _data, String _msg) {
        pbLoading.setVisibility(View.GONE);
        if (_data != null && _data.isNotError()) {
            loadData();
            Toast.makeText(this, R.string.update_successful, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
