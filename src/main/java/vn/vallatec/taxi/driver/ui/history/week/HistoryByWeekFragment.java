/*
 * Shows a driver's revenue for one chosen week. A paged week calendar reports taps through
 * onWeekCalendarClick. The fragment turns the tapped week and year into a Monday-to-Sunday date
 * range, empties the list and asks the presenter to load that range. The presenter answers later
 * through showData or showError. The presenter is attached in onCreate and detached in onDestroy,
 * so it can only reach this view between those two calls.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.WeekCalendarAdapter;

public class HistoryByWeekFragment extends Hilt_HistoryByWeekFragment
        implements WeekCalendarAdapter.OnWeekCalendarClick,
        HistoryByWeekContract.View{

    @Inject
    HistoryByWeekContract.Presenter<HistoryByWeekContract.View> mPresenter;
    @Inject
    HistoryByWeekAdapter adapter;

    private Activity activity;
    private TextView tvNoData;
    /**
     * Starts at 0 together with yearSelect, so the first tap always loads unless it reports week 0
     * of year 0.
     */
    private int weekSelect;
    /** The week-based year of weekSelect; for a week that spans New Year it can differ from the calendar year. */
    private int yearSelect;

    public HistoryByWeekFragment() {
    }

    /**
     * Keeps the Activity so the delayed pager setup can use it; if the context is not an Activity,
     * the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here, before any tap can trigger loadData, lets the presenter's callbacks find
        // this view when results arrive.
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_by_weekly, container, false);
        ViewPager vpWeek = view.findViewById(R.id.vpWeek);
        tvNoData = view.findViewById(R.id.tvNoData);
        RecyclerView rvHistory = view.findViewById(R.id.rvHistory);
        // The list's size does not depend on its contents, so RecyclerView can skip re-measuring
        // itself when rows change.
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHistory.setAdapter(adapter);
        //init viewpager
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.runOnUiThread(() -> {
            vpWeek.setAdapter(new WeekCalendarAdapter(activity, this));
            vpWeek.setCurrentItem(100);
        }), 1000);
        return view;
    }

    @Override
    public void onWeekCalendarClick(int week, int year) {
        // Repeated taps on the week already shown are ignored, so the list is not cleared and
        // reloaded for the same range.
        if (weekSelect == week && yearSelect == year) {
            return;
        }
        weekSelect = week;
        yearSelect = year;
        getRevenueByDay();
    }

    @Override
    public void showError(String msg) {
        // Thrown errors reach here with a null message and server errors may have an empty one;
        // both show the generic network error text.
        Toast.makeText(mContext, StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(ArrayList<HistoryRevenueSummaryByDay> result) {
        // On an empty or null result the list stays empty, because getRevenueByDay already cleared
        // it, and only the no-data text is shown.
        if (result == null || result.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        adapter.initData(result);
        adapter.notifyDataSetChanged();
    }

    private void getRevenueByDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // The hour is left as it is and only minutes, seconds and milliseconds are cleared; only
        // the date part is formatted, so this does not change the result.
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // The week start is the Monday of week weekSelect of the week-based year yearSelect. For
        // example, in a calendar whose week 10 starts Monday 4 March, the range is 4 March to 10
        // March.
        calendar.setWeekDate(yearSelect, weekSelect, Calendar.MONDAY);
        String dateFrom = sdf.format(calendar.getTime());
        // Six days after the Monday is the Sunday, and the month rolls over as needed: Monday 28
        // February in a non-leap year plus 6 gives 6 March.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        String dateTo = sdf.format(calendar.getTime());
        // Hides an empty-state message left from the previous week before the new request starts.
        if (tvNoData.getVisibility() != View.GONE) {
            tvNoData.setVisibility(View.GONE);
        }
        // Clears the old week's rows at once, so they are not shown while the new range loads.
        adapter.clear();
        adapter.notifyDataSetChanged();
        mPresenter.loadData(dateFrom, dateTo);
    }

    @Override
    public void onDestroy() {
        // Detaches before the fragment is destroyed, so later results no longer reach this view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
