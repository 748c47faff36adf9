/*
 * The constructor creates four bordered square TextViews in a row, and their texts read left to
 * right form the code returned by getValues. Text arrives one digit at a time through
 * setValueOneStep, or box by box through the setTextZero to setTextThree methods. Both paths call
 * checkComplete, which calls the listener whenever the joined text is exactly four characters
 * long. deleteBack and clearAll never call it.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of four OTP boxes filled from an on-screen keypad or from an SMS. When the last box is
 * filled the OnFillCompleteListener gets the code.
 */
public class CSOTPView extends LinearLayout {

    public interface OnFillCompleteListener {
        void onFillComplete(String otp);
    }

    /**
     * Sets both the number of boxes and the text length that counts as complete.
     */
    private static final int LENGTH = 4;

    private final TextView[] boxes = new TextView[LENGTH];
    private OnFillCompleteListener onFillCompleteListener;

    public CSOTPView(Context context) {
        this(context, null);
    }

    public CSOTPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // 48dp square boxes with a 6dp margin on every side, for example 96px and 12px at density
        // 2.
        int size = Math.round(48 * density);
        int margin = Math.round(6 * density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(6 * density);
            // The border is one dp wide, rounded to whole pixels: 3px at density 2.75.
            background.setStroke(Math.round(density), 0xFF9E9E9E);
            box.setBackground(background);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(box, params);
            boxes[i] = box;
        }
    }

    public void setOnFillCompleteListener(OnFillCompleteListener listener) {
        this.onFillCompleteListener = listener;
    }

    /** Puts the digit into the first empty box; ignored when all are full. */
    public void setValueOneStep(String value) {
        for (TextView box : boxes) {
            if (box.length() == 0) {
                box.setText(value);
                // Checked after each step, so the fourth digit calls onFillComplete at once.
                checkComplete();
                return;
            }
        }
    }

    /** Empties the last filled box. */
    public void deleteBack() {
        // Scans from the end to find the last non-empty box; with left-to-right filling this is
        // the most recent digit.
        for (int i = LENGTH - 1; i >= 0; i--) {
            if (boxes[i].length() > 0) {
                boxes[i].setText("");
                return;
            }
        }
    }

    public void clearAll() {
        for (TextView box : boxes) box.setText("");
    }

    public String getValues() {
        StringBuilder sb = new StringBuilder();
        for (TextView box : boxes) sb.append(box.getText());
        return sb.toString();
    }

    /**
     * Writes box 0 directly. Like the other three setters, it checks completion, so filling the
     * boxes in any order still calls the listener once four characters are present.
     */
    public void setTextZero(String text) {
        setBox(0, text);
    }

    public void setTextOne(String text) {
        setBox(1, text);
    }

    public void setTextTwo(String text) {
        setBox(2, text);
    }

    public void setTextThree(String text) {
        setBox(3, text);
    }

    private void setBox(int index, String text) {
        boxes[index].setText(text);
        checkComplete();
    }

    private void checkComplete() {
        String values = getValues();
        // The length of the joined text is counted, not the filled boxes. After "1", "2" and "3"
        // the text is "123"; the fourth digit makes "1234", and the listener gets it. Changing a
        // box while all four are full calls it again.
        if (values.length() == LENGTH && onFillCompleteListener != null) {
            onFillCompleteListener.onFillComplete(values);
        }
    }
}
