/*
 * Shows one ticket's trip, route, status, price, note, assigned driver and vehicle, with its seats
 * in a tabbed list, and lets the user change the driver or vehicle. onCreate reads the ticket id
 * and an optional ticket from the intent, binds the views and asks the presenter to load data. The
 * presenter answers through showData, which stores the ticket and seat lists in fields; setData
 * then fills the texts, and showDataTab fills the shared RecyclerView for the selected tab.
 * Picking a driver or vehicle through the result launchers calls the presenter's assign methods,
 * and a successful assignment in showDataAssign triggers a reload.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.SeatModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.SeatsLevelModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver.ChooseDriversActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle.ChooseVehiclesActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.RoundedBackgroundSpan;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Extends the Hilt base class, so the injected fields below are set during super.onCreate;
 * onCreate must call super before it touches mPresenter.
 */
public class TicketDetailActivity extends Hilt_TicketDetailActivity implements View.OnClickListener, TicketDetailContract.View {
    /**
     * Every load and assignment goes through this presenter; it is attached in onCreate before the
     * first load and detached in onDestroy.
     */
    @Inject
    TicketDetailContract.Presenter<TicketDetailContract.View> mPresenter;

    /**
     * Used only by tab 0; rvSeat swaps between this adapter and diagramAdapter as the tab changes.
     */
    @Inject
    SeatAdapter seatAdapter;
    @Inject
    SeatDiagramAdapter diagramAdapter;

    /**
     * Container hidden with GONE while no ticket is known.
     */
    private View clRoot;
    private TextView tvName;
    private TextView tvStart;
    private TextView tvServiceTypeName;
    private TextView tvTypeName,tvPrice;
    private TextView tvNote, tvDriverName, tvTaxiName;
    private RecyclerView rvSeat;
    /**
     * Ticket id from the intent, passed to every presenter call; onCreate finishes the screen when
     * it is empty.
     */
    private String id;
    boolean isEdited = false;
    /**
     * One entry per level: tab 1 reads index 0 and tab 2 reads index 1, and only the first
     * SeatsLevelModel of each level is drawn.
     */
    private ArrayList<ArrayList<SeatsLevelModel>> seatsLevelModels;
    /**
     * Flat seat list shown by tab 0; showData replaces its contents rather than the list object.
     */
    private ArrayList<SeatModel> seatModels;
    /**
     * Selected tab index, 0 to 2; it starts at 0 to match the first tab, which the tab listener
     * does not report.
     */
    private int tabPosition;
    /**
     * Comes from the intent or from the presenter; setData hides the content while it is null.
     */
    private TicketModel ticket;

    /**
     * The ticket travels as a Serializable extra and may be null, in which case onCreate loads it
     * by id.
     */
    public static Intent newIntent(Context context, String ticketId, TicketModel data, boolean enableEdit) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("ticket", data);
        intent.putExtra("id", ticketId);
        intent.putExtra("enable_edit", enableEdit);
        return intent;
    }

    /**
     * Sets no enable_edit extra, so onCreate falls back to true and shows both edit icons.
     */
    public static Intent newIntent(Context context, String ticketId, TicketModel data) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("ticket", data);
        intent.putExtra("id", ticketId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        mPresenter.onAttach(this);
        id = getIntent().getStringExtra("id");
        ticket = (TicketModel) getIntent().getSerializableExtra("ticket");
        boolean enableEdit = getIntent().getBooleanExtra("enable_edit", true);
        // Returning right after finish skips the view binding and the load, so no presenter call
        // is made without an id.
        if (StringUtils.isEmpty(id)) {
            finish();
            return;
        }
        setTitleHeader("Chi tiết Ticket");
        isEdited = false;
        clRoot = findViewById(R.id.clRoot);
        tvName = findViewById(R.id.tvName);
        tvStart = findViewById(R.id.tvStart);
        tvServiceTypeName = findViewById(R.id.tvServiceTypeName);
        tvPrice = findViewById(R.id.tvPrice);
        tvTypeName = findViewById(R.id.tvTypeName);
        tvNote = findViewById(R.id.tvNote);
        tvDriverName = findViewById(R.id.tvDriverName);
        tvTaxiName = findViewById(R.id.tvTaxiName);

        ImageView ivTaxiEdit = findViewById(R.id.ivTaxiEdit);
        ivTaxiEdit.setOnClickListener(this);
        ImageView ivUserEdit = findViewById(R.id.ivUserEdit);
        ivUserEdit.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the icons' space, so the layout does not shift when
        // editing is off.
        ivTaxiEdit.setVisibility(enableEdit ? View.VISIBLE : View.INVISIBLE);
        ivUserEdit.setVisibility(enableEdit ? View.VISIBLE : View.INVISIBLE);

        rvSeat = findViewById(R.id.rvSeat);
        rvSeat.setHasFixedSize(true);
        rvSeat.setNestedScrollingEnabled(false);
        seatsLevelModels = new ArrayList<>();
        seatModels = new ArrayList<>();
        tabPosition = 0;
        TabLayout tlTab = findViewById(R.id.tlTab);
        tlTab.addTab(tlTab.newTab().setText("Danh sách ghế"));
        tlTab.addTab(tlTab.newTab().setText("Sơ đồ ghế"));
        tlTab.addTab(tlTab.newTab().setText("Giao hàng"));
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The guard skips redrawing when the position has not changed.
                if (tabPosition != tab.getPosition()) {
                    tabPosition = tab.getPosition();
                    showDataTab();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Load type 0 means no ticket came with the intent and 1 means one did; type 2 is used
        // after an assignment.
        loadData(ticket == null ? 0 : 1, null);
    }

    // Tab 0 lists the seats; tabs 1 and 2 show the diagram of the first and second level.
    private void showDataTab() {
        switch (tabPosition) {
            case 0:
                // Only tab 0 adds a decoration, so index 0 is the divider; removing it first keeps
                // dividers from stacking each time tab 0 is shown again, and keeps them off the
                // grid.
                if (rvSeat.getItemDecorationCount() > 0) {
                    rvSeat.removeItemDecorationAt(0);
                }
                // A new linear manager is needed because tabs 1 and 2 may have replaced it with a
                // grid.
                rvSeat.setLayoutManager(new LinearLayoutManager(this));
                seatAdapter.addData(seatModels);
                rvSeat.setAdapter(seatAdapter);
                rvSeat.addItemDecoration(new DividerItemDecoration(this, 1, false));
                break;
            case 1:
                ArrayList<SeatModel> seatModelList = new ArrayList<>();
                if (rvSeat.getItemDecorationCount() > 0) {
                    rvSeat.removeItemDecorationAt(0);
                }
                // With no level data the list stays empty and the layout manager is left as it
                // was, so the empty diagram adapter is shown with whatever manager the last tab
                // set.
                if (seatsLevelModels.size() > 0) {
                    ArrayList<SeatsLevelModel> levelModels = seatsLevelModels.get(0);
                    if (levelModels.size() > 0) {
                        SeatsLevelModel levelModel = levelModels.get(0);
                        // The grid wraps after getColNum cells, and the nested seat lists are
                        // flattened in order; for example, three inner lists of 4 seats with
                        // getColNum 4 give 12 cells, one inner list per grid row.
                        rvSeat.setLayoutManager(new GridLayoutManager(getApplicationContext(), levelModel.getColNum()));
                        for (ArrayList<SeatModel> listEmptyLevel : levelModel.getSeatList()) {
                            seatModelList.addAll(listEmptyLevel);
                        }
                    }
                }
                diagramAdapter.addData(seatModelList);
                rvSeat.setAdapter(diagramAdapter);
                break;
            case 2:
                seatModelList = new ArrayList<>();
                if (rvSeat.getItemDecorationCount() > 0) {
                    rvSeat.removeItemDecorationAt(0);
                }
                // Needs at least two levels, because this tab reads the second one.
                if (seatsLevelModels.size() > 1) {
                    ArrayList<SeatsLevelModel> levelModels = seatsLevelModels.get(1);
                    if (levelModels.size() > 0) {
                        SeatsLevelModel levelModel = levelModels.get(0);
                        rvSeat.setLayoutManager(new GridLayoutManager(getApplicationContext(), levelModel.getColNum()));
                        for (ArrayList<SeatModel> listEmptyLevel : levelModel.getSeatList()) {
                            seatModelList.addAll(listEmptyLevel);
                        }
                    }
                }
                diagramAdapter.addData(seatModelList);
                rvSeat.setAdapter(diagramAdapter);
                break;
        }
    }

    private void setData() {
        if (ticket != null) {
            clRoot.setVisibility(View.VISIBLE);
            tvPrice.setText("Giá: "+ VindotcomUtils.getFormatCurrency(ticket.getTransferMoney()));
            tvStart.setText("Xuất phát: "+ ticket.getStartTime());
            tvTypeName.setText("Tên dịch vụ: "+ticket.getSeatCompanyName());
            tvServiceTypeName.setText("Loại phương tiện: "+ticket.getSeatName());
            StringBuilder sbNote = new StringBuilder();
            sbNote.append("Ghi chú: ");
            // Index where the label ends: the label is colored tab_highlight and the note text
            // after it is colored accent.
            int rangNote = sbNote.length();
            // An empty or missing note shows the none string, so the accent span always covers
            // some text.
            sbNote.append(StringUtils.isEmpty(ticket.getNote()) ? getString(R.string.none) : ticket.getNote());
            Spannable spannable1 = new SpannableString(sbNote);
            spannable1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.tab_highlight)), 0, rangNote, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.accent)), rangNote, sbNote.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spannable1);
            StringBuilder sbTitle = new StringBuilder();
            sbTitle.append("#");
            sbTitle.append(ticket.getTripId());
            // End of "#" plus the trip id; the underline and bold spans start at 1 to skip the
            // '#', so tripId 125 gives "#125" and styles characters 1 to 4, "125".
            int endTripNumber = sbTitle.length();
            sbTitle.append("   ");
            sbTitle.append(ticket.getTripName());
            sbTitle.append(" | ");
            sbTitle.append(ticket.getRouteName());
            int endTripName = sbTitle.length();
            // Puts the status name on its own line.
            sbTitle.append(System.getProperty("line.separator"));
            sbTitle.append(ticket.getStatusName());
            Spannable spannable = new SpannableString(sbTitle);
            // The whole title is red first; the later tab_highlight span then recolors the range
            // from one character into the three spaces through the route name, leaving the id and
            // the status red.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan(), 1, endTripNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, endTripNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tab_highlight)), endTripNumber + 1, endTripName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(spannable);

            String strDriver;
            int pos;
            // A driver counts as assigned only when its id is positive; the assigned text has no
            // label, and the highlight is applied only in the unassigned case.
            if (ticket.getDriverId() > 0) {
                strDriver = ticket.getDriverName() + " (" + ticket.getDriverPhone() + ")";
                pos = 8;
            } else {
                // The highlight starts right after the label, so only the none text gets the red
                // and white rounded background.
                pos = "Lái Xe:  ".length();
                strDriver = "Lái Xe:  " + getString(R.string.none);
            }
            Spannable spannable2 = new SpannableString(strDriver);
            if (ticket.getDriverId() <= 0) {
                spannable2.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(this, R.color.red), ContextCompat.getColor(this, R.color.white)), pos, strDriver.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvDriverName.setText(spannable2);
            String strTaxi;
            int pos2;
            // Same rule as for the driver, but the assigned text keeps the "Tên xe: " label.
            if (ticket.getTaxiId() > 0) {
                strTaxi = "Tên xe: " + ticket.getTaxiName() + " (" + ticket.getTaxiSerial() + ")";
                pos2 = 8;
            } else {
                pos2 = "Tên xe:  ".length();
                strTaxi = "Tên xe:  " + getString(R.string.none);
            }
            Spannable spannable3 = new SpannableString(strTaxi);
            if (ticket.getTaxiId() <= 0) {
                spannable3.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(this, R.color.red), ContextCompat.getColor(this, R.color.white)), pos2, strTaxi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTaxiName.setText(spannable3);
            // Redraws the current tab so the seat views match the newly stored lists.
            showDataTab();
        } else {
            clRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both choosers read the ticket's current taxi or driver id, so these clicks rely on
        // ticket having been set.
        switch (v.getId()) {
            case R.id.ivTaxiEdit:
                chooseVehicleLauncher.launch(ChooseVehiclesActivity.newIntent(this, ticket.getTaxiId()));
                break;
            case R.id.ivUserEdit:
                chooseDriverLauncher.launch(ChooseDriversActivity.newIntent(this, ticket.getDriverId(), ""));
                break;
        }
    }

    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity is started, which registerForActivityResult requires; only RESULT_OK with a
     * non-null "driver" extra leads to an assignment.
     */
    ActivityResultLauncher<Intent> chooseDriverLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            DriverModel driver = (DriverModel) result.getData().getSerializableExtra("driver");
            if (driver != null) {
                assignDriver(driver);
            }
        }
    });

    /**
     * The progress dialog stays up until the presenter answers through showDataAssign.
     */
    private void assignDriver(DriverModel _driver) {
        showProgressDialog();
        mPresenter.assignDriver(id, _driver.getId());
    }

    /**
     * Same flow as the driver launcher, reading a "vehicle" extra instead.
     */
    ActivityResultLauncher<Intent> chooseVehicleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            VehicleModel vehicle = (VehicleModel) result.getData().getSerializableExtra("vehicle");
            if (vehicle != null) {
                assignVehicle(vehicle);
            }
        }
    });

    private void assignVehicle(VehicleModel _vehicle) {
        showProgressDialog();
        // The vehicle id is converted with String.valueOf because the presenter takes the taxi id
        // as a String.
        mPresenter.assignVehicle(id, String.valueOf(_vehicle.getId()));
    }

    /**
     * The presenter answers through showData, which hides the progress dialog.
     */
    private void loadData(int _loadType, String _msg) {
        showProgressDialog();
        mPresenter.loadData(id, _msg, _loadType);
    }

    @Override
    public void showData(TicketModel _ticket, ArrayList<SeatModel> _seatList, ArrayList<ArrayList<SeatsLevelModel>> _list, String _msg, int _type) {
        hideProgressDialog();
        // All three parts null means the load failed; the presenter's message is shown, or the
        // network error text when there is none.
        if (_ticket == null && _seatList == null && _list == null) {
            showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
        } else {
            // Parts that come back null keep their previous values, so a partial answer updates
            // only what it carries.
            if (_ticket != null) {
                ticket = _ticket;
            }
            if (_seatList != null) {
                seatModels.clear();
                seatModels.addAll(_seatList);
            }
            if (_list != null) {
                seatsLevelModels.clear();
                seatsLevelModels.addAll(_list);
            }
            // Redraws once the seat lists are replaced, also when only the lists arrive (a ticket
            // passed in).
            setData();
            // A non-empty message is also shown on success, for example the one passed through
            // after an assignment.
            if (!StringUtils.isEmpty(_msg)) {
                showDialogMessage(_msg);
            }
        }
    }

    @Override
    public void showDataAssign(DataParser _data, String _msg) {
        // On success the screen reloads with type 2 and passes the message on, so showData shows
        // it after the refreshed data and the progress dialog stays up until then.
        if (_data.isNotError()) {
            loadData(2, _msg);
        } else {
            hideProgressDialog();
            showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches before the superclass teardown, so the presenter stops holding this view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
