/*
 * A pager of 100 pages, each showing five consecutive Monday-start weeks, with the last page
 * ending in the current week. The adapter builds a WeekCalendarView per page. setData fills its
 * five cells from newest (ll5) to oldest (ll1), tags each cell with a "month|startDay - endDay"
 * key and records each week's number and week-year in two parallel lists. selectDate and
 * selectItem live on the adapter, so a selection made on one page stays highlighted when pages are
 * rebuilt. A tap highlights the cell, stores its key and reports that week through
 * OnWeekCalendarClick.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class WeekCalendarAdapter extends PagerAdapter {
    /**
     * Taken once at construction from a default Calendar and compared in setData to decide which
     * week to select first.
     */
    private final int currentWeek;
    private View selectItem;
    /**
     * Key of the selected cell, such as "2|29 - 4". It stays empty until the first auto-selection
     * or tap.
     */
    private String selectDate;
    private final int backgroundDefault;
    private final OnWeekCalendarClick onWeekCalendarClick;

    public WeekCalendarAdapter(Context context, OnWeekCalendarClick onWeekCalendarClick) {
        this.onWeekCalendarClick = onWeekCalendarClick;
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground resource id, used to restore cells that
        // are not selected.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        backgroundDefault = outValue.resourceId;
        Calendar calendar = Calendar.getInstance();
        currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page object is the inflated root view itself, which is what isViewFromObject
        // compares by identity.
        WeekCalendarView view = new WeekCalendarView(container.getContext(), container, onWeekCalendarClick);
        view.setData(position);
        container.addView(view.getView());
        return view.getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // 100 pages of five weeks each reach 500 weeks back from the current one.
        return 100;
    }

    // Forces pages to be recreated whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    class WeekCalendarView implements View.OnClickListener {
        /**
         * Both lists are filled newest first, so index 0 belongs to ll5 and index 4 to ll1.
         */
        private final ArrayList<Integer> weeks = new ArrayList<>();
        private final ArrayList<Integer> years = new ArrayList<>();
        LinearLayout ll1, ll2, ll3, ll4, ll5;
        TextView tvDate1, tvDate2, tvDate3, tvDate4, tvDate5;
        TextView tvMonth1, tvMonth2, tvMonth3, tvMonth4, tvMonth5;
        View view;
        private final OnWeekCalendarClick onWeekCalendarClick;

        WeekCalendarView(Context context, ViewGroup container, OnWeekCalendarClick onWeekCalendarClick) {
            this.onWeekCalendarClick = onWeekCalendarClick;
            this.view = LayoutInflater.from(context).inflate(R.layout.layout_week_calendar_item, container, false);
            ll1 = view.findViewById(R.id.ll1);
            ll1.setOnClickListener(this);
            ll2 = view.findViewById(R.id.ll2);
            ll2.setOnClickListener(this);
            ll3 = view.findViewById(R.id.ll3);
            ll3.setOnClickListener(this);
            ll4 = view.findViewById(R.id.ll4);
            ll4.setOnClickListener(this);
            ll5 = view.findViewById(R.id.ll5);
            ll5.setOnClickListener(this);

            tvMonth1 = view.findViewById(R.id.tvMonth1);
            tvMonth2 = view.findViewById(R.id.tvMonth2);
            tvMonth3 = view.findViewById(R.id.tvMonth3);
            tvMonth4 = view.findViewById(R.id.tvMonth4);
            tvMonth5 = view.findViewById(R.id.tvMonth5);

            tvDate1 = view.findViewById(R.id.tvDate1);
            tvDate2 = view.findViewById(R.id.tvDate2);
            tvDate3 = view.findViewById(R.id.tvDate3);
            tvDate4 = view.findViewById(R.id.tvDate4);
            tvDate5 = view.findViewById(R.id.tvDate5);
        }

        void setData(int position) {
            Calendar calendar = Calendar.getInstance();
            // Only minute, second and millisecond are cleared; the hour and date stay as they are
            // now.
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.clear(Calendar.MILLISECOND);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            ll1.setBackgroundResource(backgroundDefault);
            ll2.setBackgroundResource(backgroundDefault);
            ll3.setBackgroundResource(backgroundDefault);
            ll4.setBackgroundResource(backgroundDefault);
            ll5.setBackgroundResource(backgroundDefault);
            // The page index is reversed so the last page (99) has offset 0 and holds the current
            // week. Page 97 gives offset 2, which moves back 10 weeks.
            position = 99 - position;
            calendar.add(Calendar.WEEK_OF_YEAR, -5 * position);

            // With Monday as the first day of the week, this lands on that week's Monday. Adding 3
            // days reaches Thursday, whose month labels the week; 3 more reach Sunday, the end
            // day. For a week from Monday 29 January to Sunday 4 February, the month is 2 and the
            // text is "29 - 4".
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            int day1 = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.add(Calendar.DAY_OF_MONTH, 3);
            int month = calendar.get(Calendar.MONTH) + 1;

            calendar.add(Calendar.DAY_OF_MONTH, 3);
            String days1 = day1 + " - " + calendar.get(Calendar.DAY_OF_MONTH);
            tvDate5.setText(days1);
            String dateName = month + "|" + days1;
            ll5.setTag(dateName);
            // Auto-selection is checked only on the newest cell of a page and only while nothing
            // is selected. The week compared is the Sunday's week number; a match also notifies
            // the listener.
            if (StringUtils.isEmpty(selectDate) && currentWeek == calendar.get(Calendar.WEEK_OF_YEAR)) {
                selectDate = month + "|" + days1;
                if (onWeekCalendarClick != null) {
                    onWeekCalendarClick.onWeekCalendarClick(calendar.get(Calendar.WEEK_OF_YEAR), calendar.getWeekYear());
                }
            }
            if (dateName.equals(selectDate)) {
                ll5.setBackgroundResource(R.color.gray_30);
                selectItem = ll5;
            }
            // The calendar now sits on Sunday, so the recorded week and week-year are Sunday's
            // values under Monday-first settings.
            weeks.add(calendar.get(Calendar.WEEK_OF_YEAR));
            years.add(calendar.getWeekYear());
            tvMonth5.setText("T" + month);

            // From Sunday, one week back and then set to Monday gives the Monday of the previous
            // week, and each later cell repeats the same Thursday and Sunday steps.
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            int day2 = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            int month2 = calendar.get(Calendar.MONTH) + 1;
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            String days2 = day2 + " - " + calendar.get(Calendar.DAY_OF_MONTH);
            tvDate4.setText(days2);
            dateName = month2 + "|" + days2;
            ll4.setTag(dateName);
            if (dateName.equals(selectDate)) {
                ll4.setBackgroundResource(R.color.gray_30);
                selectItem = ll4;
            }
            weeks.add(calendar.get(Calendar.WEEK_OF_YEAR));
            years.add(calendar.getWeekYear());
            tvMonth4.setText("T" + month2);

            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            int day3 = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            int month3 = calendar.get(Calendar.MONTH) + 1;
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            String days3 = day3 + " - " + calendar.get(Calendar.DAY_OF_MONTH);
            tvDate3.setText(days3);
            dateName = month3 + "|" + days3;
            ll3.setTag(dateName);
            if (dateName.equals(selectDate)) {
                ll3.setBackgroundResource(R.color.gray_30);
                selectItem = ll3;
            }
            weeks.add(calendar.get(Calendar.WEEK_OF_YEAR));
            years.add(calendar.getWeekYear());
            tvMonth3.setText("T" + month3);

            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            int day4 = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            int month4 = calendar.get(Calendar.MONTH) + 1;
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            String days4 = day4 + " - " + calendar.get(Calendar.DAY_OF_MONTH);
            tvDate2.setText(days4);
            dateName = month4 + "|" + days4;
            ll2.setTag(dateName);
            if (dateName.equals(selectDate)) {
                ll2.setBackgroundResource(R.color.gray_30);
                selectItem = ll2;
            }
            weeks.add(calendar.get(Calendar.WEEK_OF_YEAR));
            years.add(calendar.getWeekYear());
            tvMonth2.setText("T" + month4);

            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            int day5 = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            int month5 = calendar.get(Calendar.MONTH) + 1;
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            String days5 = day5 + " - " + calendar.get(Calendar.DAY_OF_MONTH);
            tvDate1.setText(days5);
            dateName = month5 + "|" + days5;
            ll1.setTag(dateName);
            if (dateName.equals(selectDate)) {
                ll1.setBackgroundResource(R.color.gray_30);
                selectItem = ll1;
            }
            weeks.add(calendar.get(Calendar.WEEK_OF_YEAR));
            years.add(calendar.getWeekYear());
            tvMonth1.setText("T" + month5);
        }

        @Override
        public void onClick(View v) {
            // The previous selection may be a cell on another page; it is reset to the default
            // background either way.
            if (selectItem != null) {
                selectItem.setBackgroundResource(backgroundDefault);
            }
            selectItem = v;
            selectItem.setBackgroundResource(R.color.gray_30);
            // The tag set in setData becomes the new key, so the highlight is found again when
            // pages are recreated.
            selectDate = (String) v.getTag();
            // Cells are numbered oldest to newest while the lists run newest first, so ll1 reads
            // index 4 and ll5 reads index 0.
            switch (v.getId()) {
                case R.id.ll1:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(4), years.get(4));
                    }
                    break;
                case R.id.ll2:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(3), years.get(3));
                    }
                    break;
                case R.id.ll3:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(2), years.get(2));
                    }
                    break;
                case R.id.ll4:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(1), years.get(1));
                    }
                    break;
                case R.id.ll5:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(0), years.get(0));
                    }
                    break;
            }
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Receives the tapped or auto-selected week as a WEEK_OF_YEAR number together with its
     * week-year.
     */
    public interface OnWeekCalendarClick {
        void onWeekCalendarClick(int week, int year);
    }
}
