/*
 * Lets a driver pick a day on a calendar and lists that day's shift-off print records. The
 * calendar covers the current month and the two before it. Picking a day formats it as yyyy-MM-dd
 * and passes it to the presenter's loadData. The presenter answers through showData or showError,
 * which fill the list or the empty-state text. Tapping a row opens the detail screen for that
 * record's print id. The isLoading flag lets only one request run at a time. The flag is cleared
 * by a result, an error or onResume. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ShiftOffPrintModel;
import vn.vallatec.taxi.driver.ui.shiftoff.history.detail.ShiftOffHistoryDetailActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class ShiftOffHistoryActivity extends Hilt_ShiftOffHistoryActivity implements ShiftOffHistoryContract.View {

    public static Intent newIntent(Context context) {
        return new Intent(context, ShiftOffHistoryActivity.class);
    }

    @Inject
    ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View> mPresenter;
    @Inject
    ShiftOffHistoryAdapter adapter;

    private CalendarView calendarView;
    /**
     * Starts on today. Both bind and the day click handler compare against this with equals, so it
     * drives the highlight and the date sent to the presenter.
     */
    private CalendarDay selectedDate = new CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH);
    /**
     * Static, so it is fixed once when the class is first loaded rather than each time the screen
     * opens.
     */
    private static final LocalDate currentDate = LocalDate.now();
    /**
     * Filled in onCreate before the calendar binds any day, because bind reads it for dimmed days.
     */
    private static int colorDisable;
    /**
     * Locale.US keeps the digits ASCII, and month and day are zero-padded, so month 3 day 5 gives
     * "-03-05".
     */
    private final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);

    private TextView tvMonth;
    private TextView tvNoData;
    private EndlessRecyclerView rvHistory;
    /**
     * Set when a request starts and cleared by showData, showError or onResume. While it is true,
     * loadData returns without doing anything.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_off_history);

        // Attached before loadData is called below, so the presenter has a view to report back to.
        mPresenter.onAttach(this);

        setTitleHeader("Lịch sử bill chốt ca");
        colorDisable = ContextCompat.getColor(this, R.color.light_white);

        tvMonth = findViewById(R.id.tvMonth);
        tvNoData = findViewById(R.id.tvNoData);
        calendarView = findViewById(R.id.calendarView);
        calendarView.setMonthScrollListener(month -> {
            // Shows the month string and the month number, for example "<month> 3" for the third
            // month. The null return is the value the listener's callback type expects.
            tvMonth.setText(getString(R.string.month) + " " + month.getMonth());
            return null;
        });
        calendarView.setDayBinder(new DayBinder<DayViewContainer>() {
            @Override
            public DayViewContainer create(View view) {
                return new DayViewContainer(view);
            }
            @Override
            public void bind(DayViewContainer dayViewContainer, CalendarDay calendarDay) {
                dayViewContainer.day = calendarDay;
                dayViewContainer.text.setText(String.valueOf(calendarDay.getDate().getDayOfMonth()));
                // The selected day gets white text on a red circle, whatever its month or whether
                // it is in the future.
                if (calendarDay.equals(selectedDate)) {
                    dayViewContainer.text.setTextColor(Color.WHITE);
                    dayViewContainer.text.setBackgroundResource(R.drawable.drawable_circle_red);
                } else {
                    // Only today and earlier days are selectable
                    if (currentDate.isAfter(calendarDay.getDate()) || currentDate.isEqual(calendarDay.getDate())) {
                        // Past and present days from neighbouring months, shown at the calendar's
                        // edges, are drawn in the dimmed colour but stay clickable.
                        if (calendarDay.getOwner() == DayOwner.THIS_MONTH) {
                            dayViewContainer.text.setTextColor(Color.WHITE);
                        } else {
                            dayViewContainer.text.setTextColor(colorDisable);
                        }
                        dayViewContainer.text.setClickable(true);
                    } else {
                        dayViewContainer.text.setTextColor(colorDisable);
                        dayViewContainer.text.setClickable(false);
                    }
                    // Day containers are reused while scrolling, so the background is cleared
                    // here; otherwise an old selection circle would stay on another day.
                    dayViewContainer.text.setBackground(null);
                }
            }
        });

        YearMonth currentMonth = YearMonth.now();
        // With a first month two before the current one, the calendar spans exactly three months,
        // and weeks start on Monday.
        YearMonth firstMonth = currentMonth.minusMonths(2);
        calendarView.setup(firstMonth, currentMonth, DayOfWeek.MONDAY);

        // The primary colour comes from the presenter's cached data model and is applied to the
        // calendar, the month label and the legend.
        BackgroundManager.changeColorCalendar(calendarView, tvMonth, mPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateBackgroundView(findViewById(R.id.legendLayout), mPresenter.getCacheDataModel().getColorPrimary());

        rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(new LinearLayoutManager(ShiftOffHistoryActivity.this));
        rvHistory.setProgressView(R.layout.item_progress);
        rvHistory.addItemDecoration(new DividerItemDecoration(this,  LinearLayoutManager.VERTICAL));

        rvHistory.setAdapter(adapter);
        rvHistory.addOnItemTouchListener(new RecyclerTouchListener(ShiftOffHistoryActivity.this, rvHistory, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int pos) {
                // getItem returns null at or past the end of the list, so a tap on a position that
                // is no longer there opens nothing.
                ShiftOffPrintModel model = adapter.getItem(pos);
                if (model != null) {
                    startActivity(ShiftOffHistoryDetailActivity.newIntent(getApplicationContext(), model.getPrintId()));
                }
            }

            @Override
            public void onRecyclerItemLongClick(View view, int pos) {

            }
        }));

        // The first load uses selectedDate, which is still today here.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the loading flag so a new day selection can load even if an earlier request never
        // answered. It then scrolls the calendar back to the selected day.
        isLoading = false;
        calendarView.scrollToDate(selectedDate.getDate());
    }

    private void loadData() {
        if (isLoading) {
            return;
        }
        // The spinner and the flag are set before the request, and showData or showError undo
        // both.
        rvHistory.setRefreshing(true);
        isLoading = true;
        String date = dateFormat.format(selectedDate.getDate());
        mPresenter.loadData(date);
    }

    /**
     * Holds the day that bind last gave it, so the click handler knows which date this reused view
     * now shows.
     */
    class DayViewContainer extends ViewContainer {

        private final TextView text;
        private CalendarDay day;

        public DayViewContainer(View view) {
            super(view);
            text = view.findViewById(R.id.calendarDayText);
            view.setOnClickListener(v -> {
                // Clicking the day that is already selected does nothing. Otherwise the old day is
                // redrawn first, while selectedDate still points at it, so its circle is removed;
                // then the new day is stored, redrawn and loaded.
                if (!day.equals(selectedDate)) {
                    calendarView.notifyDayChanged(selectedDate);
                    selectedDate = day;
                    calendarView.notifyDayChanged(selectedDate);
                    loadData();
                }
            });
        }
    }

    @Override
    public void showData(ArrayList<ShiftOffPrintModel> _data) {
        rvHistory.setRefreshing(false);
        isLoading = false;
        // A null or empty list shows the no-data text and empties the adapter. Anything else
        // replaces the adapter's items with the new list.
        if (_data == null || _data.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(R.string.no_data);

            adapter.clear();
        } else {
            tvNoData.setVisibility(View.GONE);
            adapter.addData(_data);
        }
    }

    @Override
    public void showError(String _err) {
        rvHistory.setRefreshing(false);
        isLoading = false;
        tvNoData.setVisibility(View.VISIBLE);
        // A null or empty message, which is what the presenter sends for stream errors, falls back
        // to the network error text.
        tvNoData.setText(StringUtils.isEmpty(_err) ? getString(R.string.error_network) : _err);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter stops holding this view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
