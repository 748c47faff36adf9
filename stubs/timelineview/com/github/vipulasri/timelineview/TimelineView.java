// Stand-in for vipulasri's TimelineView (not served): a marker with solid or dashed lines above and below.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    private static final int NORMAL = 0, START = 1, END = 2, ONLY_ONE = 3;
    private final Paint mStart = new Paint(Paint.ANTI_ALIAS_FLAG), mEnd = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp;
    private Drawable mMarker;
    private boolean mDrawStart = true, mDrawEnd = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        mStart.setColor(Color.GRAY);
        mEnd.setColor(Color.GRAY);
        setLineWidth((int) (2 * mDp));
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLY_ONE;
        if (position == 0) return START;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        mDrawStart = viewType == NORMAL || viewType == END;
        mDrawEnd = viewType == NORMAL || viewType == START;
        invalidate();
    }

    public void setLineWidth(int width) {
        mStart.setStrokeWidth(width);
        mEnd.setStrokeWidth(width);
        invalidate();
    }

    public void setMarker(Drawable marker) { mMarker = marker; invalidate(); }

    public void setLineStyle(int style) {
        DashPathEffect dash = style == 1 ? new DashPathEffect(new float[]{8 * mDp, 4 * mDp}, 0) : null;
        mStart.setPathEffect(dash);
        mEnd.setPathEffect(dash);
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) { mStart.setColor(color); initLine(viewType); }

    public void setEndLineColor(int color, int viewType) { mEnd.setColor(color); initLine(viewType); }

    @Override
    protected void onDraw(Canvas c) {
        int size = Math.min((int) (20 * mDp), Math.min(getWidth(), getHeight()));
        int cx = getWidth() / 2, top = (getHeight() - size) / 2;
        if (mDrawStart) c.drawLine(cx, 0, cx, top, mStart);
        if (mDrawEnd) c.drawLine(cx, top + size, cx, getHeight(), mEnd);
        if (mMarker != null) {
            mMarker.setBounds(cx - size / 2, top, cx + size / 2, top + size);
            mMarker.draw(c);
        }
    }
}
