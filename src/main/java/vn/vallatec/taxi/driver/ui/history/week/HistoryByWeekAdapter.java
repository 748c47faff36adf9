/*
 * Shows one week of revenue history as a RecyclerView list: a collapsible summary card at position
 * 0, a seven-bar chart of daily cash at position 1, and one row per day from position 2 on.
 * initData replaces all data. It clears the previous totals, sums revenue and trip counts across
 * the days, and fills two parallel lists: the day rows and the chart values. Binding reads those
 * precomputed totals, and tapping a day row opens that day's detail screen.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayOfWeekActivity;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class HistoryByWeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Day rows, in the reverse of the order given to initData; the row at adapter position p shows
     * element p - 2.
     */
    private final ArrayList<HistoryRevenueSummaryByDay> data;
    /**
     * Each day's sum cash as a float, in the order given to initData; this list feeds the chart.
     */
    private final ArrayList<Float> sumCashForWeek;
    /**
     * Locale.US fixes how the incoming day strings are parsed, whatever the device locale.
     */
    private final SimpleDateFormat formatDDMMYYYY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Display format with an abbreviated weekday name in the device locale.
     */
    private final SimpleDateFormat formatDateText = new SimpleDateFormat("EEE dd/MM/yyyy", Locale.getDefault());

    /**
     * Background color applied to the summary card when its root is a CardView.
     */
    private int colorPri;
    private double revenueCash = 0;
    private double revenueNocashApproved = 0;
    private double revenueNocashPending = 0;
    /**
     * Sum of cash, approved non-cash and pending non-cash revenue, recomputed at the end of
     * initData.
     */
    private double revenueCashForWeek;
    private int tripSuccess = 0;
    private int tripCancel = 0;

    public HistoryByWeekAdapter(@ColorInt int colorPri) {
        this.colorPri = colorPri;
        data = new ArrayList<>();
        sumCashForWeek = new ArrayList<>();
    }

    public void clear() {
        this.revenueCash = 0;
        this.revenueNocashApproved = 0;
        this.revenueNocashPending = 0;
        this.revenueCashForWeek = 0;
        this.tripSuccess = 0;
        this.tripCancel = 0;
        data.clear();
        sumCashForWeek.clear();
    }

    /**
     * Walks _data from last to first, so data ends up reversed, while sumCashForWeek is reversed
     * back afterwards. Example: input [A, B, C] gives rows C, B, A and chart values for A, B, C. A
     * null _data throws after the clear has already run.
     */
    public void initData(ArrayList<HistoryRevenueSummaryByDay> _data) {
        clear();

        for (int i = _data.size() - 1; i >= 0; i--) {
            HistoryRevenueSummaryByDay item = _data.get(i);
            revenueCash += item.getRevenueCash();
            revenueNocashApproved += item.getRevenueNoCashApproved();
            revenueNocashPending += item.getRevenueNoCashPending();
            tripSuccess += item.getNumSuccess();
            tripCancel += item.getNumFail();
            this.data.add(item);
            this.sumCashForWeek.add((float) item.getSumCash());
        }

        // Restores input order for the chart, since the loop above appended in reverse.
        Collections.reverse(sumCashForWeek);
        // Computed once after the loop, so the summary headline equals the three parts it lists.
        revenueCashForWeek = (revenueCash + revenueNocashApproved + revenueNocashPending);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 0 is the summary, 1 the chart, anything else a day
        // row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_by_week_sumary_item, parent, false);
            return new HistoryByWeekSummaryVH(view, colorPri);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_by_week_chart_item, parent, false);
            return new HistoryByWeekChartVH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_by_week_item, parent, false);
            return new HistoryByWeekVH(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, not by position. Day rows are offset by the two header
        // rows, so position 2 binds data.get(0).
        if (holder instanceof HistoryByWeekVH) {
            ((HistoryByWeekVH) holder).setData(data.get(position - 2), formatDDMMYYYY, formatDateText);
        } else if (holder instanceof HistoryByWeekChartVH) {
            ((HistoryByWeekChartVH) holder).setData(sumCashForWeek);
        } else {
            ((HistoryByWeekSummaryVH) holder).setData(revenueCash
                    , revenueNocashApproved
                    , revenueNocashPending
                    , revenueCashForWeek
                    , tripSuccess
                    , tripCancel);
        }
    }

    @Override
    public int getItemCount() {
        // With no days the headers are hidden too, so an empty week shows nothing.
        if (data.size() == 0) {
            return 0;
        }

        // Two extra positions hold the summary and the chart; for example, seven days give nine
        // items.
        return data.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first two positions are special; every later position is a day row.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Row for a single day: shows its date, trip counts and sum cash, and remembers the bound item
     * so a tap can open that day.
     */
    static class HistoryByWeekVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTime;
        TextView tvMoney;
        TextView tvTripSuccess;
        TextView tvTripCancel;
        /**
         * Last bound item; it is null until the first bind, so a tap before then does nothing.
         */
        HistoryRevenueSummaryByDay data;

        HistoryByWeekVH(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTripSuccess = itemView.findViewById(R.id.tvTripSuccess);
            tvTripCancel = itemView.findViewById(R.id.tvTripCancel);
        }

        public void setData(HistoryRevenueSummaryByDay summaryTripHistoryByDate
                , SimpleDateFormat formatDDMMYYYY
                , SimpleDateFormat formatDateText) {
            data = summaryTripHistoryByDate;

            // Reformats the date with a weekday. If parsing throws for any reason, including a
            // null string, the raw text is shown instead.
            try {
                Date date = formatDDMMYYYY.parse(summaryTripHistoryByDate.getRevenueDate());
                tvTime.setText(formatDateText.format(date));
            } catch (Exception e) {
                tvTime.setText(summaryTripHistoryByDate.getRevenueDate());
            }
            tvTripSuccess.setText(tvTripSuccess.getContext().getString(R.string.trip_success, String.valueOf(summaryTripHistoryByDate.getNumSuccess())));
            tvTripCancel.setText(tvTripCancel.getContext().getString(R.string.trip_cancel, String.valueOf(summaryTripHistoryByDate.getNumFail())));
            // The row amount is the day's sum cash, the same value that drives its chart bar.
            tvMoney.setText(VindotcomUtils.getFormatCurrency(summaryTripHistoryByDate.getSumCash()));
        }

        @Override
        public void onClick(View v) {
            if (data != null) {
                Context context = v.getContext();
                context.startActivity(HistoryByDayOfWeekActivity.newIntent(context, data));
            }
        }
    }

    /**
     * Summary card with the week's totals. The detail block with the three revenue parts is
     * collapsed on every bind and toggled by the arrow icon.
     */
    static class HistoryByWeekSummaryVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvDayTitle;
        TextView tvTripMoney;
        View rlDetail;
        TextView tvMoney;
        TextView tvMoneyConfirm;
        TextView tvMoneyNoConfirm;
        ImageView ivDownUp;

        HistoryByWeekSummaryVH(@NonNull View itemView, @ColorInt int colorPri) {
            super(itemView);
            tvDayTitle = itemView.findViewById(R.id.tvDayTitle);
            tvTripMoney = itemView.findViewById(R.id.tvTripMoney);
            rlDetail = itemView.findViewById(R.id.rlDetail);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvMoneyConfirm = itemView.findViewById(R.id.tvMoneyConfirm);
            tvMoneyNoConfirm = itemView.findViewById(R.id.tvMoneyNoConfirm);
            ivDownUp = itemView.findViewById(R.id.ivDownUp);

            // The tint only applies when the layout's root is a CardView; otherwise colorPri is
            // ignored.
            if (itemView instanceof CardView) {
                ((CardView) itemView).setCardBackgroundColor(colorPri);
            }

            // Only the arrow is clickable, not the whole card.
            ivDownUp.setOnClickListener(this);
        }

        void setData(double revenueCash
                , double revenueNoCashApproved
                , double revenueNoCashPending
                , double revenueTotal
                , int tripSuccess
                , int tripCancel) {

            // The headline amount is revenueTotal, the sum of the three parts set below.
            tvTripMoney.setText(VindotcomUtils.getFormatCurrency(revenueTotal));
            tvDayTitle.setText(tvDayTitle.getContext().getString(R.string.trip_completed_trip_cancel, String.valueOf(tripSuccess), String.valueOf(tripCancel)));
            tvMoney.setText(VindotcomUtils.getFormatCurrency(revenueCash));
            tvMoneyConfirm.setText(VindotcomUtils.getFormatCurrency(revenueNoCashApproved));
            tvMoneyNoConfirm.setText(VindotcomUtils.getFormatCurrency(revenueNoCashPending));
            // Rebinding always collapses the details and resets the arrow, so an expanded state is
            // lost when the card is rebound.
            rlDetail.setVisibility(View.GONE);
            ivDownUp.setImageDrawable(ContextCompat.getDrawable(tvDayTitle.getContext(), R.drawable.ic_arrow_drop_down));
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.ivDownUp) {
                // Visible goes to gone with a down arrow; any other state becomes visible with an
                // up arrow.
                if (rlDetail.getVisibility() == View.VISIBLE) {
                    rlDetail.setVisibility(View.GONE);
                    ivDownUp.setImageDrawable(ContextCompat.getDrawable(ivDownUp.getContext(), R.drawable.ic_arrow_drop_down));
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    ivDownUp.setImageDrawable(ContextCompat.getDrawable(ivDownUp.getContext(), R.drawable.ic_arrow_drop_up));
                }
            }
        }
    }

    /**
     * Bar chart holder, configured once at creation as a fixed, non-zoomable seven-bar view and
     * refilled on each bind.
     */
    static class HistoryByWeekChartVH extends RecyclerView.ViewHolder {
        private final BarChart chart;

        HistoryByWeekChartVH(@NonNull View itemView) {
            super(itemView);
            this.chart = itemView.findViewById(R.id.chart1);

            // Touch stays on so that tapping a bar highlights it and shows the marker, while
            // dragging and scaling are off.
            chart.setTouchEnabled(true);
            chart.setDragEnabled(false);
            chart.setScaleEnabled(false);
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(false);
            chart.getDescription().setEnabled(false);
            chart.setMaxVisibleValueCount(60);
            chart.setPinchZoom(false);
            chart.setDrawGridBackground(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Granularity 1 with seven labels gives one label per integer x from 1 to 7.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);
            xAxis.setDrawAxisLine(false);

            // Truncates y values to whole numbers for the axis labels.
            ValueFormatter custom = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }

                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return super.getAxisLabel(value, axis);
                }
            };

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setLabelCount(8, false);
            leftAxis.setValueFormatter(custom);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);
            leftAxis.setDrawGridLines(false);
            // Fixing the minimum at 0 keeps the bar baseline at zero even though the axis is not
            // drawn.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setEnabled(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setLabelCount(8, false);
            rightAxis.setValueFormatter(custom);
            rightAxis.setSpaceTop(15f);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setEnabled(false);

            Legend l = chart.getLegend();
            l.setEnabled(false);

            chart.setDrawMarkers(true);

            // Marker shown over a highlighted bar; CustomMarkerView sets its text and placement.
            CustomMarkerView mv = new CustomMarkerView(itemView.getContext());
            mv.setChartView(chart);
            chart.setMarker(mv); // Set the marker to the chart

            // Labels for x values 1 to 7 in bar order; value 1 maps to mDays[0].
            String[] mDays = new String[]{"T2", "T3", "T4", "T5", "T6", "T7", "CN"};
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Values outside 1 to 7 get blank labels, so padding positions on the axis
                    // never index past the array.
                    if (value < 1) {
                        return "";
                    } else if (value >= 8) {
                        return "";
                    }
                    return mDays[(int) value - 1];
                }

            });
        }

        /**
         * Always builds exactly seven bars at x 1 to 7 from the first seven values; missing days
         * are padded with 0 and extra values are dropped. Example: three values give bars 1 to 3
         * with those amounts and bars 4 to 7 at 0.
         */
        private void setData(ArrayList<Float> sumCash) {
            // Clears any earlier highlight so that a marker from the previous data is not left
            // showing.
            chart.highlightValue(null);

            ArrayList<BarEntry> values = new ArrayList<>();
            List<Integer> colorsBarChart = new ArrayList<>();

            int size = sumCash.size();

            for (int i = 0; i < 7; i++) {
                if (i < size) {
                    values.add(new BarEntry(i + 1, sumCash.get(i)));
                } else {
                    values.add(new BarEntry(i + 1, 0f));
                }
                // All bars share one color, and the list is only applied when the data set is
                // first created.
                colorsBarChart.add(Color.BLUE);
            }

            // reuse the existing data set if there is one, otherwise create it
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                // Reusing the set keeps its colors and settings. After the values are replaced,
                // both the data and the chart are notified so they recompute.
                BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                // First bind: values are not drawn on the bars, since the marker shows them on
                // tap.
                BarDataSet set1 = new BarDataSet(values, "Data Set");
                set1.setColors(colorsBarChart);
                set1.setDrawValues(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                chart.setData(data);
                // Fit bars pads the x range so that the first and last bars are not cut in half.
                chart.setFitBars(true);
            }
        }
    }

    /**
     * Tooltip shown above a highlighted bar, with its value as a whole number.
     */
    static class CustomMarkerView extends MarkerView {
        private final TextView tvContent;

        CustomMarkerView(Context context) {
            super(context, R.layout.custom_marker_view);
            this.tvContent = findViewById(R.id.tvContent);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The cast truncates toward zero, so 1250.9 shows as 1250.
            tvContent.setText(String.valueOf((int) e.getY())); // set the entry-value as the display text
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, which centers it
            // just above the touched point; with integer division, a width of 101 shifts it by 50.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }
}
