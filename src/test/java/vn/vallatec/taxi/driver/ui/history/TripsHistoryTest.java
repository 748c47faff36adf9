/*
 * Drives the trip-history screens against a stub backend with one signed-in driver, covering the
 * day tab's calendar, the week tab's pager and day rows, one day's trip list and one trip's detail
 * screen. Each test opens TripsHistoryActivity afresh. trip() is the shared path from the week tab
 * through yesterday's row and its trip list to the detail of ride 1001, which three tests then act
 * on. Every date the tests match or format comes from the clock, through the yesterday field that
 * setUp moves back one day. Dates are matched as visible text: calendar day numbers, week cell
 * tags and dd/MM/yyyy strings.
 */
package vn.vallatec.taxi.driver.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayOfWeekActivity;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity;
import vn.vallatec.taxi.driver.ui.wallet.Ui;

/** Trip history by day and week, one day, one trip, reprint, MCC refund and feedback (seed: rides 1001–1003 yesterday). */
@RunWith(RobolectricTestRunner.class)
public class TripsHistoryTest {

    /**
     * Started per test in setUp and stopped in tearDown, so each test sees fresh seed state and
     * tests that edit rides don't leak into others.
     */
    private StubServer server;
    /**
     * Holds the moment the instance is built and becomes yesterday only once setUp subtracts a
     * day, so reading it before setUp gives today.
     */
    private final Calendar yesterday = Calendar.getInstance();

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Backend.start();
        Backend.signIn("0901000001");
        // Calendar.add rolls month and year, so on the first of a month this gives the last day of
        // the previous month.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The explicit intent carries no extras, so the screen starts in its default state.
     */
    private TripsHistoryActivity open() {
        return Ui.open(TripsHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), TripsHistoryActivity.class));
    }

    /**
     * The day and week fragments both use R.id.rvHistory for their list, so one helper serves
     * both; requireView throws if the fragment's view does not exist yet.
     */
    private static RecyclerView list(androidx.fragment.app.Fragment f) {
        return f.requireView().findViewById(R.id.rvHistory);
    }

    /** A day tapped on the calendar shows that day's summary and trips. */
    @Test
    public void dayTabShowsTheTripsOfADayChosenOnTheCalendar() {
        TripsHistoryActivity a = open();
        HistoryByDayFragment day = Ui.fragment(a, HistoryByDayFragment.class);
        assertNotNull(day);
        CalendarView cal = day.requireView().findViewById(R.id.calendarView);
        cal.scrollToDate(LocalDate.now().minusDays(1)); // swiped back when yesterday is in the month before
        // The cell is found by its day-number text, so the match below must cope with a grid that
        // also shows days of the neighbouring months with the same number.
        String n = String.valueOf(yesterday.get(Calendar.DAY_OF_MONTH));
        View cell = null;
        // Scans each visible week row of the calendar and the seven day cells in it.
        for (int w = 0; w < cal.getChildCount(); w++)
            for (int k = 0; k < 7 && cal.getChildAt(w).getVisibility() == View.VISIBLE; k++) {
                View c = ((ViewGroup) cal.getChildAt(w)).getChildAt(k);
                // When a number appears twice, days 1–15 keep the first match and days 16–31 the
                // last. For yesterday = 28, the previous month's trailing 28 comes first and the
                // in-month 28 replaces it. For yesterday = 2, the in-month 2 in the first row is
                // kept over the next month's 2 in the last row.
                if (n.equals(((TextView) c.findViewById(R.id.calendarDayText)).getText().toString()) && (cell == null || yesterday.get(Calendar.DAY_OF_MONTH) > 15)) cell = c;
            }
        cell.performClick();
        Ui.until(() -> Ui.rows(list(day)) == 4); // the day's summary and its three trips
        // Lays the list out so holders exist for positions 0–3; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        Ui.layout(list(day));
        long trips = 0;
        // Adds up tvMoney of the three trip rows (positions 1–3) to compare with the summary row
        // at position 0.
        for (int p = 1; p < 4; p++) trips += money(list(day).findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.tvMoney));
        assertEquals(trips, money(list(day).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTripMoney)));
        // Rules out a pass where every row shows no digits, which money reads as 0 on both sides.
        assertTrue(trips > 0);
        assertEquals(day.getString(R.string.month) + " " + LocalDate.now().minusDays(1).getMonthValue(), // the shown month's number
                ((TextView) day.requireView().findViewById(R.id.tvMonth)).getText().toString());
    }

    /**
     * Keeps only the digits of the shown amount, so "1.250.000" reads as 1250000 and text without
     * digits reads as 0 instead of throwing; signs and separators are dropped alike.
     */
    private static long money(TextView v) {
        String d = v.getText().toString().replaceAll("[^0-9]", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    /** The week tab: this week's rows (summary, chart, seven days). */
    private static RecyclerView weekTab(TripsHistoryActivity a) {
        ((TabLayout) a.findViewById(R.id.tlHistory)).getTabAt(1).select();
        // Selecting tab 1 creates the week fragment; the wait needs its view too, because list()
        // calls requireView.
        Ui.until(() -> Ui.fragment(a, HistoryByWeekFragment.class) != null && Ui.fragment(a, HistoryByWeekFragment.class).getView() != null);
        RecyclerView rv = list(Ui.fragment(a, HistoryByWeekFragment.class));
        // Nine rows: the summary at 0, the chart at 1 and one row per day at 2–8, matching the
        // callers' loop bounds.
        Ui.until(() -> Ui.rows(rv) == 9);
        return rv;
    }

    /** The week's rows (summary, chart, seven days); yesterday's row opens its trips, a trip its detail. */
    private TripDetailHistoryActivity trip() {
        TripsHistoryActivity a = open();
        RecyclerView rv = weekTab(a);
        Calendar today = Calendar.getInstance();
        // Uses a fresh reading of the clock, separate from the yesterday field.
        if (today.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) { // yesterday is in last week: its cell, left of this week's
            ViewGroup pager = Ui.fragment(a, HistoryByWeekFragment.class).requireView().findViewById(R.id.vpWeek);
            // Looks for the pager page whose ll5 tag contains "|<today's day> - ", the week that
            // starts today, clicks its ll4, then waits for the list to hold nine rows again.
            for (int c = 0; c < pager.getChildCount(); c++)
                if (String.valueOf(pager.getChildAt(c).findViewById(R.id.ll5).getTag()).contains("|" + today.get(Calendar.DAY_OF_MONTH) + " - "))
                    pager.getChildAt(c).findViewById(R.id.ll4).performClick();
            Ui.until(() -> Ui.rows(rv) == 9);
        }
        // Locale.US keeps the digits and separators fixed, so the string compares directly with
        // getRevenueDate.
        String day = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(yesterday.getTime());
        Intent open = null;
        // Clicks day rows 2–8 in turn and keeps only the started intent whose "data" extra has
        // yesterday's date; the loop stops at the first match.
        for (int p = 2; p < 9 && open == null; p++) {
            // Laid out again before each click so the holder at p is present.
            Ui.layout(rv);
            rv.findViewHolderForAdapterPosition(p).itemView.performClick();
            // getNextStartedActivity consumes the intent, so one click's intent is never read
            // twice.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && day.equals(((HistoryRevenueSummaryByDay) i.getSerializableExtra("data")).getRevenueDate())) open = i;
        }
        // Yesterday's summary carries a success count of 2, while the list opened from it holds
        // three trip rows.
        assertEquals(2, ((HistoryRevenueSummaryByDay) open.getSerializableExtra("data")).getNumSuccess());
        HistoryByDayOfWeekActivity d = Ui.open(HistoryByDayOfWeekActivity.class, open);
        RecyclerView trips = d.findViewById(R.id.rvHistory);
        Ui.until(() -> Ui.rows(trips) == 4);
        Ui.layout(trips);
        // Opens the detail only for the intent whose trip_id is 1001; intents from other rows are
        // read and dropped.
        for (int p = 1; p < 4; p++) {
            trips.findViewHolderForAdapterPosition(p).itemView.performClick();
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i.getLongExtra("trip_id", 0) == 1001) {
                TripDetailHistoryActivity t = Ui.open(TripDetailHistoryActivity.class, i);
                // Returns only once the detail shows "#1001", so callers act on the loaded trip.
                Ui.until(() -> Ui.text(t, R.id.tvTripId).equals("#1001"));
                return t;
            }
        }
        throw new AssertionError("trip 1001 not listed");
    }

    /** A week of an earlier year, swiped back to on the week bar, lists that week's days. */
    @Test
    public void weekOfAnEarlierYearListsItsDays() {
        TripsHistoryActivity a = open();
        RecyclerView rv = weekTab(a);
        Calendar monday = Calendar.getInstance(); // the newest week of the eleventh page back, 55 weeks ago
        // With Monday as the first day, setting DAY_OF_WEEK to Monday gives this week's Monday
        // even on a Sunday; a Sunday-first calendar would move a Sunday forward one day.
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        monday.add(Calendar.WEEK_OF_YEAR, -55);
        Calendar thursday = (Calendar) monday.clone(), sunday = (Calendar) monday.clone();
        thursday.add(Calendar.DAY_OF_MONTH, 3);
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        // Builds the tag "<Thursday's month>|<Monday's day> - <Sunday's day>". The month comes
        // from the Thursday, which lies in the month holding at least four of the week's days. For
        // Monday 29 January to Sunday 4 February, Thursday is 1 February, so the tag is "2|29 -
        // 4".
        String cell = (thursday.get(Calendar.MONTH) + 1) + "|" + monday.get(Calendar.DAY_OF_MONTH) + " - " + sunday.get(Calendar.DAY_OF_MONTH);
        androidx.viewpager.widget.ViewPager pager = Ui.fragment(a, HistoryByWeekFragment.class).requireView().findViewById(R.id.vpWeek);
        // Jumps without animation; the pages built around that item are then scanned for the cell.
        pager.setCurrentItem(88, false);
        // A one-element array lets the lambda hand out the found view, since it can only capture
        // effectively final locals.
        View[] week = new View[1];
        Ui.until(() -> {
            for (int c = 0; c < pager.getChildCount(); c++)
                if (cell.equals(pager.getChildAt(c).findViewById(R.id.ll5).getTag())) week[0] = pager.getChildAt(c).findViewById(R.id.ll5);
            return week[0] != null;
        });
        week[0].performClick();
        String day = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(monday.getTime());
        Ui.until(() -> {
            // Checks the row count first; holders can still be null for rows not laid out, hence
            // the null check.
            if (Ui.rows(rv) != 9) return false;
            Ui.layout(rv);
            for (int p = 2; p < 9; p++) {
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
                if (h != null && ((TextView) h.itemView.findViewById(R.id.tvTime)).getText().toString().endsWith(day)) return true;
            }
            return false;
        });
    }

    @Test
    public void weekChartDayAndTripDetail() {
        TripDetailHistoryActivity t = trip();
        assertEquals(t.getString(R.string.success), Ui.text(t, R.id.tvStatus));
        // The Support button is checked by the class name of the next started intent.
        t.findViewById(R.id.btSupport).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reprintOnTheBluetoothPrinterAsksToConnectIt() {
        // Stores smart box id 9 in the cached preferences before trip() builds the detail screen,
        // so the screen reads it.
        new CacheDataModel(new PreferStoreImp(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication()).setSmartBoxId(9);
        TripDetailHistoryActivity t = trip();
        assertEquals(View.VISIBLE, t.findViewById(R.id.tvRefund).getVisibility()); // the trip allows a reprint
        t.findViewById(R.id.tvRefund).performClick();
        // With no printer connected, the reprint tap shows only a toast asking to connect
        // Bluetooth and starts no activity.
        assertEquals(t.getString(R.string.please_connect_bluetooth), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(t).getNextStartedActivity());
    }

    @Test
    public void mccRefundGoesThroughTheMemberApp() {
        // Changes ride 1001 in server state before trip() loads it, so the detail screen shows
        // payment method 13.
        server.state().rides.get(1001L).addProperty("payment_method_id", 13);
        TripDetailHistoryActivity t = trip();
        t.findViewById(R.id.tvRefund).performClick();
        // The refund tap starts an activity for result; the test reads back its action and its
        // "action" extra.
        Intent ask = shadowOf(t).getNextStartedActivityForResult().intent;
        assertEquals("com.brarador.memberapp.MerchantAction", ask.getAction());
        // The reply repeats the request's "action" extra and adds a member_response_data JSON with
        // status "00"; -1 applies only if the extra is missing.
        Intent answer = new Intent().putExtra("action", ask.getIntExtra("action", -1))
                .putExtra("member_response_data", "{\"status\":\"00\"}");
        // Hands the reply back as RESULT_OK; the test passes once the server's ride 1001 gains an
        // mcc_refunded property.
        shadowOf(t).receiveResult(ask, Activity.RESULT_OK, answer);
        Ui.until(() -> server.state().rides.get(1001L).has("mcc_refunded"));
    }
}
