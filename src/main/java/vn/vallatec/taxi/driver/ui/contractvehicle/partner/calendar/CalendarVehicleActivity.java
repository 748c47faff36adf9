/*
 * Shows a scrollable month calendar of time-off entries for a driver or a vehicle. Days that have
 * entries get one or two dots, and a list below shows the entries for the selected day. onCreate
 * reads the models from the intent and sets up the list and the add button. After a delay it
 * builds the calendar and asks the presenter for the month's data. The presenter answers through
 * showData with a map keyed by formatted date, which replaces fullData, refills the list and
 * redraws the current month. Scrolling to a month reloads the data, while tapping a day only
 * refills the list from fullData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import dagger.hilt.android.AndroidEntryPoint;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.data.models.xhd.TimeOffModel;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add.AddEventActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

@AndroidEntryPoint
public class CalendarVehicleActivity extends BaseActivity implements CalendarVehicleContract.View {

    /**
     * Entries grouped by day, keyed by formatterDay output (two-digit day, two-digit month and
     * four-digit year, joined by slashes). The day binder and updateDataRV both read it, and
     * showData replaces its contents each time.
     */
    private final Map<String, ArrayList<TimeOffModel>> fullData = new HashMap<>();
    private DriverModel driverModel;
    private VehicleModel vehicleModel;
    private CalendarView calendarView;
    private TextView tvMonth, tvError;
    /**
     * month is 1-based: it comes from Calendar.MONTH + 1 and later from the scroll listener's
     * month number. Both fields stay -1 until onCreate sets them.
     */
    private int month = -1, year = -1;
    /**
     * Only the driverId overload of newIntent sets this flag, and the flag is passed on to
     * AddEventActivity.
     */
    private boolean isOwner;
    @SuppressLint("NewApi")
    private CalendarDay selectedDate = new CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH);
    @SuppressLint("NewApi")
    private YearMonth currentMonth;
    @SuppressLint("NewApi")
    private final DateTimeFormatter formatterDay = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
    @Inject
    CalendarVehicleAdapter adapter;
    @Inject
    CalendarVehicleContract.Presenter<CalendarVehicleContract.View> mPresenter;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. A new or edited entry that returns RESULT_OK triggers a reload of
     * the shown month.
     */
    ActivityResultLauncher<Intent> startAddEventActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            loadData();
        }
    });

    /**
     * Either model may be null, and a null model leaves its extra out. onCreate closes the screen
     * when both are missing.
     */
    public static Intent newIntent(Context mContext, DriverModel driverModel, VehicleModel vehicleModel) {
        Intent result = new Intent(mContext, CalendarVehicleActivity.class);
        if (driverModel != null) {
            result.putExtra("driver", driverModel);
        }
        if (vehicleModel != null) {
            result.putExtra("vehicle", vehicleModel);
        }
        return result;
    }

    /**
     * Builds a driver with only an id and status 1, so the status checks in onCreate keep editing
     * enabled, and marks the screen as the owner's own calendar.
     */
    public static Intent newIntent(Context mContext, String driverId) {
        Intent result = new Intent(mContext, CalendarVehicleActivity.class);
        DriverModel driverModel = new DriverModel();
        driverModel.setId(driverId);
        driverModel.setStatus(1);
        result.putExtra("driver", driverModel);
        result.putExtra("is_owner", true);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        mPresenter.onAttach(this);
        this.vehicleModel = (VehicleModel) getIntent().getSerializableExtra("vehicle");
        this.driverModel = (DriverModel) getIntent().getSerializableExtra("driver");

        // With neither a driver nor a vehicle there is nothing to load. The return skips the rest
        // of setup, which would otherwise read the vehicle's taxi code in the title.
        if (this.vehicleModel == null && this.driverModel == null) {
            onBackPressed();
            return;
        }
        this.isOwner = getIntent().getBooleanExtra("is_owner", false);
        if (this.isOwner) {
            setTitleHeader("Lịch làm việc");
        } else {
            if (driverModel != null) {
                setTitleHeader("Lịch làm việc của " + driverModel.getFullname());
            } else {
                setTitleHeader("Lịch làm việc của xe " + vehicleModel.getTaxiCode());
            }
        }
        tvError = findViewById(R.id.tvError);

        // Sets the static colour used by the day binder for days that belong to the previous or
        // next month.
        colorDisable = ContextCompat.getColor(this, R.color.light_white);
        tvMonth = findViewById(R.id.tvMonth);
        BackgroundManager.updateBackgroundView(findViewById(R.id.legendLayout), mPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateBackgroundView(tvMonth, mPresenter.getCacheDataModel().getColorPrimary());
        calendarView = findViewById(R.id.calendarView);

        RecyclerView rvScheduler = findViewById(R.id.rvScheduler);
        rvScheduler.setHasFixedSize(true);
        rvScheduler.setLayoutManager(new LinearLayoutManager(this));
        rvScheduler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, true));
        rvScheduler.addOnItemTouchListener(new RecyclerTouchListener(this,
                rvScheduler, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Taps are ignored when the vehicle or driver status is anything other than 1. The
                // same check hides the add button further down.
                if ((vehicleModel != null && vehicleModel.getStatus() != 1) || (driverModel != null && driverModel.getStatus() != 1)) {
                    return;
                }
                // Combines the selected calendar date with the current time of day in the device's
                // zone, then turns it into epoch milliseconds for AddEventActivity.
                ZonedDateTime zonedDateTime = ZonedDateTime.of(LocalDateTime.of(selectedDate.getDate(), LocalTime.now()), ZoneId.systemDefault());
                // getItem returns null for a position past the end of the list. The add button
                // passes null in this same argument.
                startAddEventActivity.launch(AddEventActivity.newIntent(getBaseContext(),
                        adapter.getItem(position), driverModel, vehicleModel, isOwner, zonedDateTime.toInstant().toEpochMilli()));
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {
            }
        }));
        rvScheduler.setAdapter(adapter);

        FloatingActionButton fabAdd = findViewById(R.id.fabAdd);
        fabAdd.setOnClickListener(v -> {
            ZonedDateTime zonedDateTime = ZonedDateTime.of(LocalDateTime.of(selectedDate.getDate(), LocalTime.now()), ZoneId.systemDefault());
            startAddEventActivity.launch(AddEventActivity.newIntent(getBaseContext(), null, driverModel, vehicleModel, isOwner, zonedDateTime.toInstant().toEpochMilli()));
        });
        if ((vehicleModel != null && vehicleModel.getStatus() != 1) || (driverModel != null && driverModel.getStatus() != 1)) {
            fabAdd.setVisibility(View.GONE);
        }
        // Calendar.MONTH is zero-based, so adding 1 makes January 1 and December 12, the same
        // numbering the scroll listener uses.
        Calendar calendar = Calendar.getInstance(new Locale("vi"));
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        showProgressDialog();
        // The progress dialog stays up while calendar setup and the first load wait 1000 ms on
        // this thread's looper.
        new Handler().postDelayed(() -> {
            initCalendar();
            loadData();
        }, 1000);
    }

    @SuppressLint("NewApi")
    private void initCalendar() {
        // Each time the listener fires it stores the visible month, updates the header and reloads
        // that month's data. It returns null because the listener is a Kotlin function type that
        // returns Unit.
        calendarView.setMonthScrollListener(month -> {
            currentMonth = month.getYearMonth();
            this.month = month.getMonth();
            this.year = month.getYear();
            this.tvMonth.setText(getString(R.string.month) + " " + this.month + " - " + this.year);
            loadData();
            return null;
        });
        calendarView.setDayBinder(new DayBinder<DayViewContainer>() {
            @Override
            public void bind(@NonNull DayViewContainer dayViewContainer, @NonNull CalendarDay calendarDay) {
                dayViewContainer.day = calendarDay;
                dayViewContainer.text.setText(String.valueOf(calendarDay.getDate().getDayOfMonth()));
                String dateString = formatterDay.format(calendarDay.getDate());
                // A missing key and an empty list both count as no entries. One entry shows one
                // dot, and two or more show both dots.
                ArrayList<TimeOffModel> listData = fullData.get(dateString);

                if (listData == null || listData.isEmpty()) {
                    dayViewContainer.viewEvent1.setVisibility(View.GONE);
                    dayViewContainer.viewEvent2.setVisibility(View.GONE);
                } else {
                    if (listData.size() == 1) {
                        dayViewContainer.viewEvent1.setVisibility(View.VISIBLE);
                        dayViewContainer.viewEvent2.setVisibility(View.GONE);
                    } else {
                        dayViewContainer.viewEvent1.setVisibility(View.VISIBLE);
                        dayViewContainer.viewEvent2.setVisibility(View.VISIBLE);
                    }
                }

                // The selected day is drawn in white on a red circle. Other days are black in the
                // shown month and colorDisable outside it. The background is cleared because day
                // views are reused, which would otherwise carry a circle over from an earlier
                // bind.
                if (calendarDay.equals(selectedDate)) {
                    dayViewContainer.text.setTextColor(Color.WHITE);
                    dayViewContainer.text.setBackgroundResource(R.drawable.drawable_circle_red);
                } else {
                    if (calendarDay.getOwner() == DayOwner.THIS_MONTH) {
                        dayViewContainer.text.setTextColor(Color.BLACK);
                    } else {
                        dayViewContainer.text.setTextColor(colorDisable);
                    }
                    dayViewContainer.text.setBackground(null);
                }
            }

            @Override
            public DayViewContainer create(@NonNull View view) {
                return new DayViewContainer(view);
            }
        });
        // The calendar can be scrolled from six months before the current month up to the current
        // month. Months after the current one cannot be reached.
        currentMonth = YearMonth.now();
        YearMonth startMonth = currentMonth.minusMonths(6);
        calendarView.setup(startMonth, currentMonth, DayOfWeek.MONDAY);
        calendarView.scrollToMonth(currentMonth);
    }

    private void loadData() {
        showProgressDialog();
        // The vehicle id is turned into a string, and an absent model sends null for its id. The
        // progress dialog shown here is hidden in showData.
        mPresenter.loadData(month, year, driverModel != null ? driverModel.getId() : null, vehicleModel != null ? String.valueOf(vehicleModel.getId()) : null);
    }

    @Override
    public void showData(Map<String, ArrayList<TimeOffModel>> _data, String _msg) {
        // A null map means the load failed. It leaves fullData empty and shows _msg, or the
        // network error text when _msg is empty.
        fullData.clear();
        if (_data != null) {
            fullData.putAll(_data);
            // An empty map shows the error text and empties the list.
            if (_data.isEmpty()) {
                if (tvError.getVisibility() != View.VISIBLE) {
                    tvError.setVisibility(View.VISIBLE);
                }
                updateDataRV();
            } else {
                if (tvError.getVisibility() != View.GONE) {
                    tvError.setVisibility(View.GONE);
                }
                updateDataRV();
            }
            // Only the current month is redrawn, so its dots match the new data.
            calendarView.notifyMonthChanged(currentMonth);
        } else {
            showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
        }
        // Runs on both the success and the failure path, so the dialog from loadData always
        // closes.
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    private void updateDataRV() {
        adapter.clear();
        // Reads the entries for the selected date with the same key format the day binder uses. No
        // key leaves the list empty.
        ArrayList<TimeOffModel> listData = fullData.get(formatterDay.format(selectedDate.getDate()));
        if (listData != null) {
            adapter.addData(listData);
        }
        adapter.notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    class DayViewContainer extends ViewContainer {
        private final TextView text;
        private final View viewEvent1, viewEvent2;
        private CalendarDay day;

        public DayViewContainer(@NonNull View view) {
            super(view);
            text = view.findViewById(R.id.calendarDayText);
            viewEvent1 = view.findViewById(R.id.viewEvent1);
            viewEvent2 = view.findViewById(R.id.viewEvent2);
            view.setOnClickListener(v -> {
                // Tapping the already selected day does nothing. Otherwise the old and new days
                // are redrawn so the highlight moves, and the list is refilled from the data
                // already loaded, without asking the presenter.
                if (!day.equals(selectedDate)) {
                    calendarView.notifyDayChanged(selectedDate);
                    selectedDate = day;
                    calendarView.notifyDayChanged(day);
                    updateDataRV();
                }
            });
        }
    }

    /**
     * Static, so all instances share it; each onCreate assigns it again.
     */
    private static int colorDisable;
}
