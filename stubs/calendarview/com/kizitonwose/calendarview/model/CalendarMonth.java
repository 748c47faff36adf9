// Stand-in for kizitonwose CalendarView 1.x CalendarMonth (not served): a month as rows of week days.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;
import java.util.List;

public final class CalendarMonth {
    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
    }

    public YearMonth getYearMonth() { return yearMonth; }
    public List<List<CalendarDay>> getWeekDays() { return weekDays; }
    public int getMonth() { return yearMonth.getMonthValue(); }
    public int getYear() { return yearMonth.getYear(); }
}
