/*
 * Shows trip history as two tabs, each backed by a fragment kept in the fragment manager under a
 * fixed tag. Selecting a tab calls showTab, which hides the other fragment and shows this one,
 * creating it on first use so each tab keeps its state. After recreation the fragment manager
 * brings the fragments back by itself, so onCreate only restores which tab is selected.
 */
package vn.vallatec.taxi.driver.ui.history;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment;

/**
 * Trip history with two tabs: by day (calendar) and by week (summary and chart).
 */
@AndroidEntryPoint
public class TripsHistoryActivity extends BaseActivity {

    /**
     * Tags by which showTab and the restore path in onCreate find existing fragments.
     */
    private static final String TAG_DAY = "HistoryByDayFragment";
    private static final String TAG_WEEK = "HistoryByWeekFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips_history);
        setTitleHeader(getString(R.string.user_trips_history));
        TabLayout tlHistory = findViewById(R.id.tlHistory);
        tlHistory.addTab(tlHistory.newTab().setText(R.string.user_history_by_day));
        tlHistory.addTab(tlHistory.newTab().setText(R.string.user_history_by_week));
        tlHistory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A fresh start shows the day tab. On recreation the manager has already re-added both
        // fragments, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            showTab(0);
        } else {
            Fragment week = getSupportFragmentManager().findFragmentByTag(TAG_WEEK);
            TabLayout.Tab weekTab = tlHistory.getTabAt(1);
            // Selecting the week tab fires onTabSelected, which calls showTab. The day tab is
            // already selected as the first tab added, so no call is needed for it.
            if (week != null && !week.isHidden() && weekTab != null) weekTab.select();
        }
    }

    /** Each tab keeps its fragment; switching hides one and shows (or adds) the other. */
    private void showTab(int position) {
        // Position 0 is the day tab; any other position is treated as the week tab.
        String show = position == 0 ? TAG_DAY : TAG_WEEK;
        String hide = position == 0 ? TAG_WEEK : TAG_DAY;
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment old = getSupportFragmentManager().findFragmentByTag(hide);
        if (old != null) ft.hide(old);
        Fragment current = getSupportFragmentManager().findFragmentByTag(show);
        if (current == null) {
            // The fragment is created only the first time its tab is shown; later switches only
            // hide and show it.
            ft.add(R.id.flHistory, position == 0 ? new HistoryByDayFragment() : new HistoryByWeekFragment(), show);
        } else {
            ft.show(current);
        }
        ft.commit();
    }
}
