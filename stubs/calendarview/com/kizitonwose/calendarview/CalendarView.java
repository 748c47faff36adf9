// Stand-in for kizitonwose CalendarView 1.x (not served): a month of week rows of day cells; swipe sideways to change month.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.LinearLayout;

import com.kizitonwose.calendarview.model.*;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.*;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The library's CalendarView is a RecyclerView that lists every month in range. This stub shows
 * one month at a time as rows of day cells. It changes month only through scrollToMonth,
 * scrollToDate or a sideways swipe.
 */
public class CalendarView extends LinearLayout {
    private final List<ViewContainer> mCells = new ArrayList<>();
    private final int mSlop;
    private int mDayViewRes;
    private DayBinder<ViewContainer> mBinder;
    private Function1<CalendarMonth, Unit> mScrollListener;
    private YearMonth mStart, mEnd, mMonth, mReported;
    private DayOfWeek mFirstDay;
    private CalendarMonth mShown;
    private float mDownX, mDownY;
    private boolean mSwiping;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only cv_dayViewResource is read from the layout, matched by attribute name alone. The
        // library's other cv_ attributes, such as cv_orientation, cv_scrollMode or
        // cv_monthHeaderResource, have no effect in this stub.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("cv_dayViewResource".equals(attrs.getAttributeName(i))) mDayViewRes = attrs.getAttributeResourceValue(i, 0);
    }

    public void setDayViewResource(int layoutRes) { mDayViewRes = layoutRes; rebuild(); }
    @SuppressWarnings("unchecked")
    public void setDayBinder(DayBinder<?> binder) { mBinder = (DayBinder<ViewContainer>) binder; rebuild(); }
    public void setMonthScrollListener(Function1<CalendarMonth, Unit> listener) { mScrollListener = listener; }
    public void scrollToDate(LocalDate date) { scrollToMonth(YearMonth.from(date)); }
    public void notifyDayChanged(CalendarDay day) { bind(day.getDate()); }
    public void notifyMonthChanged(YearMonth month) { if (month.equals(mMonth)) bind(null); }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        mStart = mMonth = startMonth;
        mEnd = endMonth;
        mFirstDay = firstDayOfWeek;
        mReported = null;
        rebuild();
    }

    public void scrollToMonth(YearMonth month) {
        if (mStart == null || month.isBefore(mStart) || month.isAfter(mEnd) || month.equals(mMonth)) return;
        mMonth = month;
        showMonth();
    }

    private void rebuild() {
        removeAllViews();
        mCells.clear();
        if (mMonth != null) showMonth();
    }

    private void showMonth() {
        if (mBinder == null || mDayViewRes == 0) return;
        List<List<CalendarDay>> weeks = new ArrayList<>();
        LocalDate d = mMonth.atDay(1).with(TemporalAdjusters.previousOrSame(mFirstDay));
        while (!d.isAfter(mMonth.atEndOfMonth())) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++, d = d.plusDays(1)) {
                int cmp = YearMonth.from(d).compareTo(mMonth);
                week.add(new CalendarDay(d, cmp < 0 ? DayOwner.PREVIOUS_MONTH : cmp == 0 ? DayOwner.THIS_MONTH : DayOwner.NEXT_MONTH));
            }
            weeks.add(week);
        }
        mShown = new CalendarMonth(mMonth, weeks);
        while (getChildCount() < weeks.size()) {
            LinearLayout row = new LinearLayout(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 7; i++) {
                View v = LayoutInflater.from(getContext()).inflate(mDayViewRes, row, false);
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
                row.addView(v, lp);
                mCells.add(mBinder.create(v));
            }
        }
        for (int w = 0; w < getChildCount(); w++) getChildAt(w).setVisibility(w < weeks.size() ? VISIBLE : GONE);
        bind(null);
        post(() -> { // reports the month showing once things settle, as a scroll would
            if (mScrollListener != null && mShown != null && !mShown.getYearMonth().equals(mReported)) {
                mReported = mShown.getYearMonth();
                mScrollListener.invoke(mShown);
            }
        });
    }

    private void bind(LocalDate only) {
        if (mShown == null) return;
        List<List<CalendarDay>> weeks = mShown.getWeekDays();
        for (int w = 0; w < weeks.size(); w++)
            for (int i = 0; i < 7; i++)
                if (only == null || only.equals(weeks.get(w).get(i).getDate())) mBinder.bind(mCells.get(w * 7 + i), weeks.get(w).get(i));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return track(ev); }

    @Override
    public boolean onTouchEvent(MotionEvent ev) { track(ev); return true; }

    private boolean track(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        int a = ev.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
        } else if (a == MotionEvent.ACTION_MOVE && !mSwiping && Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mSwiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
            // A swipe moves exactly one month on release, with none of the dragging or snapping of
            // the library's scrolling list.
            if (a == MotionEvent.ACTION_UP && mSwiping && mMonth != null) scrollToMonth(mMonth.plusMonths(dx < 0 ? 1 : -1));
            mSwiping = false;
        }
        return mSwiping;
    }
}
