// Stand-in for showcaseview's GuideView (not served): dims all but a circle round the target and shows title and text by it.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.graphics.*;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import smartdevelop.ir.eram.showcaseviewlib.config.*;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final Builder mB;
    private final LinearLayout mBox;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Rect mTarget = new Rect();
    private final float mDp = getResources().getDisplayMetrics().density;

    private GuideView(Builder b) {
        super(b.activity);
        mB = b;
        setWillNotDraw(false);
        mBox = new LinearLayout(b.activity);
        mBox.setOrientation(LinearLayout.VERTICAL);
        mBox.setBackgroundColor(Color.WHITE);
        int p = (int) (12 * mDp);
        mBox.setPadding(p, p, p, p);
        for (int i = 0; i < 2; i++) {
            TextView t = new TextView(b.activity);
            t.setText(i == 0 ? b.title : b.content);
            t.setTextColor(Color.BLACK);
            t.setTextSize(i == 0 ? b.titleSize : b.contentSize);
            t.setTypeface(null, i == 0 ? Typeface.BOLD : Typeface.NORMAL);
            mBox.addView(t);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = 2 * p;
        addView(mBox, lp);
    }

    public void show() {
        ((ViewGroup) mB.activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (mB.listener != null) mB.listener.onDismiss(mB.target);
    }

    private Rect targetRect() {
        int[] t = new int[2], me = new int[2];
        mB.target.getLocationOnScreen(t);
        getLocationOnScreen(me);
        return new Rect(t[0] - me[0], t[1] - me[1], t[0] - me[0] + mB.target.getWidth(), t[1] - me[1] + mB.target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mTarget.set(targetRect());
        int w = mBox.getWidth(), h = mBox.getHeight(), m = (int) (24 * mDp);
        int x = Math.max(m, Math.min(mTarget.centerX() - w / 2, getWidth() - m - w));
        boolean below = mB.gravity == Gravity.auto ? mTarget.centerY() < getHeight() / 2 : mTarget.bottom + m + h <= getHeight();
        int y = below ? mTarget.bottom + m : mTarget.top - m - h;
        mBox.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (!targetRect().equals(mTarget)) requestLayout();
        float cx = mTarget.exactCenterX(), cy = mTarget.exactCenterY();
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addCircle(cx, cy, Math.max(mTarget.width(), mTarget.height()) / 2f + 8 * mDp, Path.Direction.CW);
        mPaint.setColor(0xDD000000);
        c.drawPath(mPath, mPaint);
        if (mB.pointerType == PointerType.circle) {
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(2 * mDp);
            c.drawLine(cx, cy, cx, mBox.getTop() > cy ? mBox.getTop() : mBox.getBottom(), mPaint);
            c.drawCircle(cx, cy, 5 * mDp, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This stub closes the view only for DismissType.anywhere, on any finger lift, whereas the
        // library also dismisses for its other types, such as outside and targetView, after
        // checking where the touch landed. Returning true here consumes every touch, so the views
        // underneath get none.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mB.dismissType == DismissType.anywhere) dismiss();
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private String title, content;
        private Gravity gravity;
        private PointerType pointerType;
        private DismissType dismissType;
        private View target;
        private int titleSize = 20, contentSize = 14;
        private GuideListener listener;

        public Builder(Activity activity) { this.activity = activity; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setContentText(String content) { this.content = content; return this; }
        public Builder setGravity(Gravity gravity) { this.gravity = gravity; return this; }
        public Builder setPointerType(PointerType pointerType) { this.pointerType = pointerType; return this; }
        public Builder setDismissType(DismissType dismissType) { this.dismissType = dismissType; return this; }
        public Builder setTargetView(View view) { this.target = view; return this; }
        public Builder setContentTextSize(int sp) { this.contentSize = sp; return this; }
        public Builder setTitleTextSize(int sp) { this.titleSize = sp; return this; }
        public Builder setGuideListener(GuideListener listener) { this.listener = listener; return this; }
        public GuideView build() { return new GuideView(this); }
    }
}
