package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Edit text with a clear icon; SearchPlaceEditText builds on its listener and icon side. */
public class ClearableEditText extends AppCompatEditText {

    public interface Listener {
        void didClearText();

        void onTextChanged(String text);
    }

    /** Side of the clear icon; idx is its index in getCompoundDrawables(). */
    public enum Location {
        /**
         * Indexes into getCompoundDrawables(), which orders left, top, right, bottom: LEFT is slot
         * 0, RIGHT slot 2.
         */
        LEFT(0), RIGHT(2);

        public final int idx;

        Location(int idx) {
            this.idx = idx;
        }
    }

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
