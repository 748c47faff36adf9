// Stand-in for MPAndroidChart's BarChart (not served): draws bars, axis labels and a tapped bar's marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.*;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    /**
     * Never drawn here, while MPAndroidChart draws the text of an enabled description.
     */
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF(), mBar = new RectF();
    private final float mPad;
    private BarData mData;
    private IMarker mMarker;
    private Highlight mHighlight;
    private boolean mTouch = true, mDrawMarkers = true, mFitBars;
    private float mXMin, mXMax, mYMin, mYMax;

    public BarChart(Context context) { this(context, null); }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mPad = mPaint.getTextSize() / 2;
    }

    public void setTouchEnabled(boolean enabled) { mTouch = enabled; }
    // The app turns these off: this stand-in has no drag/zoom and draws no shadows, values or grid background.
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDrawBarShadow(boolean enabled) { }
    public void setDrawValueAboveBar(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setMaxVisibleValueCount(int count) { }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; invalidate(); }
    public void setMarker(IMarker marker) { mMarker = marker; invalidate(); }
    public void setFitBars(boolean enabled) { mFitBars = enabled; invalidate(); }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public BarData getData() { return mData; }
    public void setData(BarData data) { mData = data; mHighlight = null; notifyDataSetChanged(); }
    public void notifyDataSetChanged() { invalidate(); }
    public void highlightValue(Highlight h) { mHighlight = h; invalidate(); }
    private float px(float x) { return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width(); }
    private float py(float y) { return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height(); }
    /**
     * Labels split the range evenly; MPAndroidChart rounds its label interval to a tidy number
     * unless the label count is forced.
     */
    private float yLabel(YAxis a, int i) { return mYMin + (mYMax - mYMin) * i / Math.max(1, a.mLabelCount - 1); }

    private float yAxisWidth(YAxis a) {
        float w = 0;
        if (a.isEnabled()) for (int i = 0; i < a.mLabelCount; i++)
            w = Math.max(w, mPaint.measureText(a.getValueFormatter().getAxisLabel(yLabel(a, i), a)));
        return w + mPad;
    }

    private void line(Canvas c, float x0, float y0, float x1, float y1, int color) {
        mPaint.setColor(color);
        c.drawLine(x0, y0, x1, y1, mPaint);
    }

    @Override
    protected void onDraw(Canvas c) {
        // With no data this stub draws nothing, whereas MPAndroidChart shows its no-data text.
        if (mData == null || mData.getXMin() > mData.getXMax()) return;
        // Without fit-bars this still pads half a unit on each side, while MPAndroidChart then
        // ends the range at the first and last x, so its edge bars are cut in half.
        float half = mFitBars ? mData.getBarWidth() / 2 : 0.5f, text = mPaint.getTextSize();
        mXMin = mData.getXMin() - half;
        mXMax = mData.getXMax() + half;
        // Both axes share the left axis's range, which starts at zero or below; MPAndroidChart
        // computes each axis separately and, with no set minimum, starts at the data minimum less
        // its bottom space.
        mYMin = mAxisLeft.mCustomAxisMin ? mAxisLeft.mAxisMinimum : Math.min(0, mData.getYMin());
        mYMax = Math.max(mData.getYMax(), mYMin);
        mYMax += (mYMax - mYMin) * mAxisLeft.mSpaceTop / 100f;
        if (mYMax <= mYMin) mYMax = mYMin + 1;
        mContent.set(yAxisWidth(mAxisLeft), mPad, getWidth() - yAxisWidth(mAxisRight), getHeight() - (mXAxis.isEnabled() ? text + mPad * 2 : mPad));
        drawYAxis(c, mAxisLeft, true);
        drawYAxis(c, mAxisRight, false);
        if (mXAxis.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            float step = (mXMax - mXMin) / Math.max(1, mXAxis.mLabelCount), g = mXAxis.mGranularity;
            if (g > 0) step = (float) Math.ceil(Math.max(step, g) / g) * g;
            for (float v = (float) Math.ceil(mXMin / step) * step; v <= mXMax; v += step) {
                if (mXAxis.mDrawGridLines) line(c, px(v), mContent.top, px(v), mContent.bottom, Color.LTGRAY);
                mPaint.setColor(Color.DKGRAY);
                c.drawText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), px(v), mContent.bottom + mPad + text * 0.8f, mPaint);
            }
            if (mXAxis.mDrawAxisLine) line(c, mContent.left, mContent.bottom, mContent.right, mContent.bottom, Color.DKGRAY);
        }
        float base = Math.max(0, mYMin), w = mData.getBarWidth() / 2;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet s = mData.getDataSetByIndex(d);
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                mBar.set(px(e.getX() - w), py(Math.max(e.getY(), base)), px(e.getX() + w), py(Math.min(e.getY(), base)));
                mPaint.setColor(s.getColor(i));
                c.drawRect(mBar, mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == d && mHighlight.getX() == e.getX()) {
                    mPaint.setColor(0x78000000);
                    c.drawRect(mBar, mPaint);
                }
            }
        }
        if (mDrawMarkers && mMarker != null && mHighlight != null && mHighlight.getDataSetIndex() < mData.getDataSetCount()) {
            IBarDataSet s = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                if (e.getX() != mHighlight.getX()) continue;
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(c, px(e.getX()), py(e.getY()));
                break;
            }
        }
    }

    private void drawYAxis(Canvas c, YAxis a, boolean left) {
        if (!a.isEnabled()) return;
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mContent.left : mContent.right;
        for (int i = 0; i < a.mLabelCount; i++) {
            float v = yLabel(a, i), y = py(v);
            if (a.mDrawGridLines) line(c, mContent.left, y, mContent.right, y, Color.LTGRAY);
            mPaint.setColor(Color.DKGRAY);
            c.drawText(a.getValueFormatter().getAxisLabel(v, a), left ? x - mPad / 2 : x + mPad / 2, y + mPaint.getTextSize() / 3, mPaint);
        }
        if (a.mDrawAxisLine) line(c, x, mContent.top, x, mContent.bottom, Color.DKGRAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouch || mData == null || mContent.width() <= 0) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float xv = mXMin + (ev.getX() - mContent.left) / mContent.width() * (mXMax - mXMin);
            Highlight h = null;
            for (int d = 0; d < mData.getDataSetCount(); d++)
                for (int i = 0; i < mData.getDataSetByIndex(d).getEntryCount(); i++) {
                    BarEntry e = mData.getDataSetByIndex(d).getEntryForIndex(i);
                    if (Math.abs(e.getX() - xv) <= mData.getBarWidth() / 2) h = new Highlight(e.getX(), e.getY(), d);
                }
            boolean same = h != null && mHighlight != null && h.getX() == mHighlight.getX() && h.getDataSetIndex() == mHighlight.getDataSetIndex();
            highlightValue(same ? null : h);
            performClick();
        }
        return true;
    }
}
