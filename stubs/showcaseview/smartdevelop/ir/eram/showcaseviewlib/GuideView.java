// Stand-in for showcaseview's GuideView (not served): dims the activity except a circle round the target view and shows a title and text beside it.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final Builder mB;
    private final LinearLayout mBox;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Rect mTarget = new Rect();
    private final float mDp;

    private GuideView(Builder b) {
        super(b.activity);
        mB = b;
        mDp = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        mBox = new LinearLayout(b.activity);
        mBox.setOrientation(LinearLayout.VERTICAL);
        mBox.setBackgroundColor(Color.WHITE);
        int p = (int) (12 * mDp);
        mBox.setPadding(p, p, p, p);
        mBox.addView(text(b.title, b.titleSize, Typeface.BOLD));
        mBox.addView(text(b.content, b.contentSize, Typeface.NORMAL));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = 2 * p;
        addView(mBox, lp);
    }

    private TextView text(String s, int sp, int style) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextColor(Color.BLACK);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTypeface(null, style);
        t.setVisibility(s == null ? GONE : VISIBLE);
        return t;
    }

    public void show() {
        ((ViewGroup) mB.activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() == null) return;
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
        int w = mBox.getWidth(), h = mBox.getHeight(), gap = (int) (24 * mDp), m = (int) (24 * mDp);
        int x = Math.max(m, Math.min(mTarget.centerX() - w / 2, getWidth() - m - w));
        boolean below = mB.gravity == Gravity.auto ? mTarget.centerY() < getHeight() / 2 : mTarget.bottom + gap + h <= getHeight();
        int y = below ? mTarget.bottom + gap : mTarget.top - gap - h;
        mBox.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (!targetRect().equals(mTarget)) requestLayout();
        float r = Math.max(mTarget.width(), mTarget.height()) / 2f + 8 * mDp;
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addCircle(mTarget.exactCenterX(), mTarget.exactCenterY(), r, Path.Direction.CW);
        mPaint.setColor(0xDD000000);
        c.drawPath(mPath, mPaint);
        if (mB.pointerType == PointerType.circle) {
            float cx = mTarget.exactCenterX(), edge = mBox.getTop() > mTarget.centerY() ? mBox.getTop() : mBox.getBottom();
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(2 * mDp);
            c.drawLine(cx, mTarget.exactCenterY(), cx, edge, mPaint);
            c.drawCircle(cx, mTarget.exactCenterY(), 5 * mDp, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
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

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setContentText(String content) { this.content = content; return this; }
        public Builder setGravity(Gravity gravity) { this.gravity = gravity; return this; }
        public Builder setPointerType(PointerType pointerType) { this.pointerType = pointerType; return this; }
        public Builder setDismissType(DismissType dismissType) { this.dismissType = dismissType; return this; }
        public Builder setTargetView(View view) { this.target = view; return this; }
        public Builder setContentTextSize(int sp) { this.contentSize = sp; return this; }
        public Builder setTitleTextSize(int sp) { this.titleSize = sp; return this; }
        public Builder setGuideListener(GuideListener listener) { this.listener = listener; return this; }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
