/*
 * Shows the trip history for one chosen day. A calendar covering the current month and the two
 * before it picks the day, and the list below shows that day's revenue summary and trips. View
 * creation or a tap on a day calls loadData, which asks the presenter for the day; the presenter
 * answers through showData or showError. isLoading and reloadPending keep a single request in
 * flight and make sure the last tapped day is the one finally shown.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import dagger.hilt.android.AndroidEntryPoint;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayOfWeekAdapter;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

@AndroidEntryPoint
public class HistoryByDayFragment extends Hilt_HistoryByDayFragment implements HistoryByDayContract.View {

    @Inject
    HistoryByDayContract.Presenter<HistoryByDayContract.View> mPresenter;
    @Inject
    HistoryByDayOfWeekAdapter adapter;

    /**
     * Static, so every instance of this fragment shares it. Each onCreateView refreshes it before
     * the calendar binds any day.
     */
    private static int colorDisable;
    private static LocalDate currentDate;

    /**
     * Starts on today, so the first load asks for today's trips. A tap in DayViewContainer
     * replaces it.
     */
    private CalendarDay selectedDate = new CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH);
    /**
     * Locale.US keeps the digits of the request date in ASCII whatever the device language. Month
     * 3, day 7 is written with zero padding as -03-07.
     */
    private final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);

    private CalendarView calendarView;
    private EndlessRecyclerView rvHistory;
    private TextView tvMonth, tvNoData;

    private boolean isLoading = false;
    private boolean reloadPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_by_day, container, false);

        colorDisable = ContextCompat.getColor(mContext, R.color.light_white);

        // bind greys out the days after this date and makes them unclickable.
        currentDate = LocalDate.now();

        tvMonth = view.findViewById(R.id.tvMonth);
        tvNoData = view.findViewById(R.id.tvNoData);
        calendarView = view.findViewById(R.id.calendarView);
        calendarView.setMonthScrollListener(calendarMonth -> {
            // The first cell of the first week can belong to the previous month, so the label
            // takes the number from the scrolled-to month itself.
            tvMonth.setText(getString(R.string.month) + " " + calendarMonth.getMonth());
            return null;
        });


        calendarView.setDayBinder(new DayBinder<DayViewContainer>() {
            @NonNull
            @Override
            public DayViewContainer create(@NonNull View view) {
                return new DayViewContainer(view);
            }

            // Calendar cells are reused as months scroll, so every branch sets the color and
            // background again; leaving either out would carry an earlier cell's red circle or
            // color onto this one. Days up to and including today are clickable: white when they
            // belong to this month, dimmed when they belong to a neighbouring month. Later days
            // are dimmed and not clickable.
            @Override
            public void bind(@NonNull DayViewContainer container, CalendarDay day) {
                container.day = day;
                TextView textView = container.text;
                textView.setText(String.valueOf(day.getDate().getDayOfMonth()));
                if (day.equals(selectedDate)) {
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.drawable_circle_red);
                } else {
                    if (currentDate.isAfter(day.getDate()) || currentDate.isEqual(day.getDate())) {
                        if (day.getOwner() == DayOwner.THIS_MONTH) {
                            textView.setTextColor(Color.WHITE);
                        } else {
                            textView.setTextColor(colorDisable);
                        }
                        textView.setClickable(true);
                    } else {
                        textView.setTextColor(colorDisable);
                        textView.setClickable(false);
                    }

                    textView.setBackground(null);
                }
            }
        });
        // Three months are shown, the current one and the two before it, with weeks starting on
        // Monday.
        YearMonth currentMonth = YearMonth.now();
        YearMonth startMonth = currentMonth.minusMonths(2);
        calendarView.setup(startMonth, currentMonth, DayOfWeek.MONDAY);


        BackgroundManager.changeColorCalendar(calendarView, tvMonth, mPresenter.getCacheDataModel().getColorPrimary());

        BackgroundManager.updateBackgroundView(view.findViewById(R.id.legendLayout), mPresenter.getCacheDataModel().getColorPrimary());

        rvHistory = view.findViewById(R.id.rvHistory);

        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHistory.setProgressView(R.layout.item_progress);
        rvHistory.setAdapter(adapter);


        // This call comes after the adapter is attached, because loadData switches on the refresh
        // indicator of rvHistory.
        loadData();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the in-flight guard, so a later tap can start a request even if an earlier
        // response never reached this view. reloadPending is left unchanged.
        isLoading = false;
        // Brings the calendar back to the month that holds the chosen day.
        calendarView.scrollToDate(selectedDate.getDate());
    }


    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Holds one calendar cell. bind stores the cell's CalendarDay in day, so the click listener
     * knows which day was tapped.
     */
    class DayViewContainer extends ViewContainer {
        private final TextView text;
        private CalendarDay day;

        public DayViewContainer(@NonNull View view) {
            super(view);

            text = view.findViewById(R.id.calendarDayText);

            view.setOnClickListener(view1 -> {
                // A tap on the day already chosen does nothing, so it never starts a duplicate
                // request.
                if (!day.equals(selectedDate)) {
                    // Both the old and the new day are marked changed so that bind redraws them:
                    // the old one loses the red circle and the new one gets it.
                    calendarView.notifyDayChanged(selectedDate);
                    selectedDate = day;
                    calendarView.notifyDayChanged(day);
                    // The list is emptied and its no-data row hidden while the new day loads, so
                    // the earlier day's trips never appear under the new selection.
                    adapter.clear();
                    adapter.setShowNoData(false);
                    adapter.notifyDataSetChanged();
                    loadData();
                }
            });
        }

    }

    private void loadData() {
        // Only one request runs at a time. A tap made while a load is pending is remembered, and
        // the highlighted day is loaded once the pending response arrives.
        if (isLoading) {
            reloadPending = true;
            return;
        }
        rvHistory.setRefreshing(true);
        isLoading = true;

        String date = dateFormat.format(selectedDate.getDate());
        mPresenter.loadData(date);
    }

    @Override
    public void showError(String message) {
        // A response that arrives after another day was tapped is dropped here.
        if (reloadTakesOver()) return;
        rvHistory.setRefreshing(false);
        adapter.setShowNoData(false);
        isLoading = false;
        // An empty or null message, which is what a failed request sends, falls back to the
        // generic network error text.
        Toast.makeText(getActivity(), StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both response handlers call this first. When a tap came in during the load, the response
     * belongs to an earlier day, so both flags are cleared and the highlighted day is requested.
     * isLoading must be false before loadData runs, or loadData would only set reloadPending
     * again. Returns true when the caller must drop its response.
     */
    private boolean reloadTakesOver() {
        if (!reloadPending) return false;
        reloadPending = false;
        isLoading = false;
        loadData();
        return true;
    }

    @Override
    public void showData(HistoryRevenueSummaryByDay revenue, ArrayList<HistoryByDayModel> data) {
        if (reloadTakesOver()) return;
        adapter.setShowNoData(true);
        rvHistory.setRefreshing(false);
        isLoading = false;
        // A null or empty trip list shows the no-data label and clears the summary, even when a
        // revenue row came back. Otherwise the summary is set exactly as given, and it may be null
        // when the presenter found no revenue row.
        if (data == null || data.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            adapter.clearSummary();
            adapter.setShowNoData(true);
            adapter.updateData(new ArrayList<HistoryByDayModel>());
        }else {
            tvNoData.setVisibility(View.GONE);
            adapter.setShowNoData(true);
            adapter.setSummary(revenue);
            adapter.updateData(data);
        }
    }
}
