// Stand-in for mrengineer13 SnackBar (served 1.2.0 lacks members used): message and action labels at the activity's bottom.
package com.github.mrengineer13.snackbar;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.*;

public class SnackBar {
    public interface OnMessageClickListener {
        void onMessageClick(String action);
    }

    private final Builder mB;
    private final LinearLayout mBar;
    private boolean mShowing;

    private SnackBar(Builder b) {
        mB = b;
        mBar = new LinearLayout(b.activity);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        int p = (int) (12 * b.activity.getResources().getDisplayMetrics().density);
        mBar.setPadding(p, p, p, p);
        if (b.backgroundColorId != 0) mBar.setBackgroundColor(b.activity.getColor(b.backgroundColorId));
        mBar.addView(label(b.message, false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (b.actionNegativeId != 0) mBar.addView(label(b.activity.getString(b.actionNegativeId), true));
        if (b.actionMessage != null) mBar.addView(label(b.actionMessage, true));
    }

    private TextView label(String text, boolean action) {
        TextView t = new TextView(mB.activity);
        t.setText(text);
        if (mB.textColorId != 0) t.setTextColor(mB.activity.getColor(mB.textColorId));
        if (action) {
            t.setTypeface(null, Typeface.BOLD);
            t.setPadding(mBar.getPaddingLeft(), 0, 0, 0);
            t.setOnClickListener(v -> {
                hide();
                if (mB.listener != null) mB.listener.onMessageClick(text);
            });
        }
        return t;
    }

    private void show() {
        ViewGroup content = mB.activity.findViewById(android.R.id.content);
        content.addView(mBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mShowing = true;
        if (mB.duration > 0) mBar.postDelayed(this::hide, mB.duration);
    }

    public boolean isShowing() { return mShowing; }

    public void hide() {
        if (!mShowing) return;
        mShowing = false;
        ((ViewGroup) mBar.getParent()).removeView(mBar);
    }

    public static class Builder {
        private final Activity activity;
        private String message, actionMessage;
        private int backgroundColorId, textColorId, actionNegativeId;
        private short duration = 3500;
        private OnMessageClickListener listener;

        public Builder(Activity activity) { this.activity = activity; }

        public Builder withMessage(String message) { this.message = message; return this; }
        public Builder withBackgroundColorId(int colorId) { this.backgroundColorId = colorId; return this; }
        public Builder withTextColorId(int colorId) { this.textColorId = colorId; return this; }
        public Builder withDuration(short duration) { this.duration = duration; return this; }
        public Builder withActionMessage(String actionMessage) { this.actionMessage = actionMessage; return this; }
        public Builder withActionMessageNegativeId(int stringId) { this.actionNegativeId = stringId; return this; }
        public Builder withOnClickListener(OnMessageClickListener listener) { this.listener = listener; return this; }

        public SnackBar show() {
            SnackBar bar = new SnackBar(this);
            bar.show();
            return bar;
        }
    }
}
