// Stand-in for MPAndroidChart's BarChart (not served): draws the app's bars, axis labels and the marker of a tapped bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF(), mBar = new RectF();
    private final float mPad;
    private BarData mData;
    private IMarker mMarker;
    private Highlight mHighlight;
    private boolean mTouch = true, mDrag = true, mScale = true, mPinch, mShadow, mValueAbove = true, mGridBackground, mDrawMarkers = true, mFitBars;
    private int mMaxVisibleCount = 100;
    private float mXMin, mXMax, mYMin, mYMax;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mPad = mPaint.getTextSize() / 2;
    }

    public void setTouchEnabled(boolean enabled) { mTouch = enabled; }
    public void setDragEnabled(boolean enabled) { mDrag = enabled; }
    public void setScaleEnabled(boolean enabled) { mScale = enabled; }
    public void setPinchZoom(boolean enabled) { mPinch = enabled; }
    public void setDrawBarShadow(boolean enabled) { mShadow = enabled; invalidate(); }
    public void setDrawValueAboveBar(boolean enabled) { mValueAbove = enabled; invalidate(); }
    public void setDrawGridBackground(boolean enabled) { mGridBackground = enabled; invalidate(); }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; invalidate(); }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; invalidate(); }
    public void setMarker(IMarker marker) { mMarker = marker; invalidate(); }
    public void setFitBars(boolean enabled) { mFitBars = enabled; invalidate(); }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public BarData getData() { return mData; }

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void highlightValue(Highlight h) {
        mHighlight = h;
        invalidate();
    }

    private float px(float x) { return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width(); }
    private float py(float y) { return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height(); }

    private float yLabel(YAxis a, int i) {
        return mYMin + (mYMax - mYMin) * i / Math.max(1, a.mLabelCount - 1);
    }

    private float yAxisWidth(YAxis a) {
        float w = 0;
        if (a.isEnabled()) for (int i = 0; i < a.mLabelCount; i++)
            w = Math.max(w, mPaint.measureText(a.getValueFormatter().getAxisLabel(yLabel(a, i), a)));
        return w + mPad;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null || mData.getXMin() > mData.getXMax()) return;
        float half = mFitBars ? mData.getBarWidth() / 2 : 0;
        mXMin = mData.getXMin() - half;
        mXMax = mData.getXMax() + half;
        if (mXMax <= mXMin) { mXMin -= 0.5f; mXMax += 0.5f; }
        mYMin = mAxisLeft.mCustomAxisMin ? mAxisLeft.mAxisMinimum : Math.min(0, mData.getYMin());
        mYMax = Math.max(mData.getYMax(), mYMin);
        mYMax += (mYMax - mYMin) * mAxisLeft.mSpaceTop / 100f;
        if (mYMax <= mYMin) mYMax = mYMin + 1;
        float text = mPaint.getTextSize();
        mContent.set(yAxisWidth(mAxisLeft), mPad, getWidth() - yAxisWidth(mAxisRight),
                getHeight() - (mXAxis.isEnabled() ? text + mPad * 2 : mPad));
        mPaint.setStyle(Paint.Style.FILL);
        if (mGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(mContent, mPaint);
        }
        drawYAxis(c, mAxisLeft, true);
        drawYAxis(c, mAxisRight, false);
        if (mXAxis.isEnabled()) drawXAxis(c, text);
        float base = Math.max(0, mYMin);
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet s = mData.getDataSetByIndex(d);
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                float w = mData.getBarWidth() / 2;
                mBar.set(px(e.getX() - w), py(Math.max(e.getY(), base)), px(e.getX() + w), py(Math.min(e.getY(), base)));
                if (mShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(mBar.left, mContent.top, mBar.right, mContent.bottom, mPaint);
                }
                mPaint.setColor(s.getColor(i));
                c.drawRect(mBar, mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == d && mHighlight.getX() == e.getX()) {
                    mPaint.setColor(0x78000000);
                    c.drawRect(mBar, mPaint);
                }
                if (s.isDrawValuesEnabled() && s.getEntryCount() < mMaxVisibleCount) {
                    mPaint.setColor(Color.DKGRAY);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    c.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getY()), mBar.centerX(),
                            mValueAbove ? mBar.top - mPad / 2 : mBar.top + text, mPaint);
                }
            }
        }
        if (mDrawMarkers && mMarker != null && mHighlight != null && mHighlight.getDataSetIndex() < mData.getDataSetCount()) {
            BarEntry e = find(mData.getDataSetByIndex(mHighlight.getDataSetIndex()), mHighlight.getX());
            if (e != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(c, px(e.getX()), py(e.getY()));
            }
        }
    }

    private void drawXAxis(Canvas c, float text) {
        mPaint.setTextAlign(Paint.Align.CENTER);
        float step = (mXMax - mXMin) / Math.max(1, mXAxis.mLabelCount), g = mXAxis.mGranularity;
        if (g > 0) step = (float) Math.ceil(Math.max(step, g) / g) * g;
        for (float v = (float) Math.ceil(mXMin / step) * step; v <= mXMax; v += step) {
            float x = px(v);
            if (mXAxis.mDrawGridLines) {
                mPaint.setColor(Color.LTGRAY);
                c.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            c.drawText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), x, mContent.bottom + mPad + text * 0.8f, mPaint);
        }
        if (mXAxis.mDrawAxisLine) c.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
    }

    private void drawYAxis(Canvas c, YAxis a, boolean left) {
        if (!a.isEnabled()) return;
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < a.mLabelCount; i++) {
            float v = yLabel(a, i), y = py(v);
            if (a.mDrawGridLines) {
                mPaint.setColor(Color.LTGRAY);
                c.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            c.drawText(a.getValueFormatter().getAxisLabel(v, a), left ? mContent.left - mPad / 2 : mContent.right + mPad / 2,
                    y + mPaint.getTextSize() / 3, mPaint);
        }
        float x = left ? mContent.left : mContent.right;
        if (a.mDrawAxisLine) c.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
    }

    private static BarEntry find(IBarDataSet s, float x) {
        for (int i = 0; i < s.getEntryCount(); i++) if (s.getEntryForIndex(i).getX() == x) return s.getEntryForIndex(i);
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouch || mData == null || mContent.width() <= 0) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float xv = mXMin + (ev.getX() - mContent.left) / mContent.width() * (mXMax - mXMin);
            Highlight h = null;
            for (int d = 0; d < mData.getDataSetCount(); d++) {
                IBarDataSet s = mData.getDataSetByIndex(d);
                for (int i = 0; i < s.getEntryCount(); i++) {
                    BarEntry e = s.getEntryForIndex(i);
                    if (Math.abs(e.getX() - xv) <= mData.getBarWidth() / 2) h = new Highlight(e.getX(), e.getY(), d);
                }
            }
            if (h != null && mHighlight != null && h.getX() == mHighlight.getX() && h.getDataSetIndex() == mHighlight.getDataSetIndex()) h = null;
            highlightValue(h);
            performClick();
        }
        return true;
    }
}
