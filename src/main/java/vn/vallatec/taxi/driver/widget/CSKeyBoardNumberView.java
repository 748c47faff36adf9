/*
 * The constructor builds twelve TextView keys in a three-column grid, so they form four rows. Each
 * key's click handler decides from its label whether to report clear, backspace or a digit to the
 * OnKeyClickListener set later. The keys share each row's width equally and have a fixed 56dp
 * height.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/** On-screen number pad: digits 1-9, then clear, 0 and backspace. */
public class CSKeyBoardNumberView extends GridLayout {

    public interface OnKeyClickListener {
        void onKeyClick(android.view.View v, int num);

        void onClearClick(android.view.View v);

        void onBackSpaceClick(android.view.View v);
    }

    /**
     * The click handler compares each key against these labels, so only the digit labels reach
     * Integer.parseInt.
     */
    private static final String CLEAR = "C";
    private static final String BACKSPACE = "\u232B";

    private OnKeyClickListener onKeyClickListener;

    public CSKeyBoardNumberView(Context context) {
        this(context, null);
    }

    public CSKeyBoardNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", CLEAR, "0", BACKSPACE};
        // 56dp in pixels, for example 112 on a density-2 screen.
        int height = Math.round(56 * getResources().getDisplayMetrics().density);
        TypedValue ripple = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        for (String key : keys) {
            TextView button = new TextView(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // resourceId stays 0 when the theme does not resolve the attribute, and then the key
            // gets no ripple background.
            if (ripple.resourceId != 0) button.setBackgroundResource(ripple.resourceId);
            button.setOnClickListener(v -> {
                // Clicks before a listener is set are ignored.
                if (onKeyClickListener == null) return;
                if (CLEAR.equals(key)) onKeyClickListener.onClearClick(v);
                else if (BACKSPACE.equals(key)) onKeyClickListener.onBackSpaceClick(v);
                else onKeyClickListener.onKeyClick(v, Integer.parseInt(key));
            });
            // A column spec with weight 1, together with width 0, splits the grid's width equally
            // among the three columns.
            LayoutParams params = new LayoutParams(GridLayout.spec(UNDEFINED), GridLayout.spec(UNDEFINED, 1f));
            params.width = 0;
            params.height = height;
            addView(button, params);
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.onKeyClickListener = listener;
    }
}
