/*
 * An edit text that shows a clear icon in its left or right compound-drawable slot while focused
 * with non-empty text, empties the text when that icon is tapped, and passes typed text to a
 * listener once typing pauses for 500 ms. init registers the view as its own touch listener, focus
 * listener and (through TextWatcherAdapter) text watcher. Outside touch and focus listeners are
 * only stored and are called after the view's own handling. Debounced text travels as a Message on
 * the main-looper handler, which hands it to listener.onTextChanged.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;

@SuppressWarnings("unused")
public class SearchPlaceEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcherAdapter.TextWatcherListener {
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 500;
    private ClearableEditText.Listener listener;
    private Drawable clearIcon;
    private ClearableEditText.Location loc = ClearableEditText.Location.RIGHT;
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusChangeListener;

    /**
     * Each text change removes the pending message before posting a new one, so only the last text
     * within the delay is delivered. For example, "a" then "ab" typed 200 ms apart delivers just
     * "ab", 500 ms after the second keystroke.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                String name = (String) msg.obj;
                listener.onTextChanged(name);
            }
        }
    };

    private static final int MESSAGE_TEXT_CHANGED = 100;

    public SearchPlaceEditText(Context context) {
        super(context);
        init();
    }

    public SearchPlaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchPlaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Strips every digit and whitespace character and reports whether anything is left: "12 34"
     * gives false, "12 Ly" gives true.
     */
    private static boolean isCheckAddress(String temp) {
        temp = temp.replaceAll("\\d|\\s", "");
        return temp.length() > 0;
    }

    public void setIconLocation(ClearableEditText.Location loc) {
        this.loc = loc;
        initIcon();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getDisplayedDrawable() != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The hit zone is paddingLeft plus icon width from the left edge for LEFT; otherwise
            // it is the strip from width minus paddingRight minus icon width to the right edge.
            // With width 300, paddingRight 16 and a 24 px icon, x must lie in 260..300.
            int left = (loc == ClearableEditText.Location.LEFT) ? 0 : (getWidth() - getPaddingRight()
                    - clearIcon.getIntrinsicWidth());
            int right = (loc == ClearableEditText.Location.LEFT) ? getPaddingLeft()
                    + clearIcon.getIntrinsicWidth() : getWidth();
            boolean tappedX = x >= left && x <= right && y >= 0 && y <= (getBottom() - getTop());
            // Every action inside the zone is consumed so presses there never move the cursor, but
            // the text is cleared only on ACTION_UP.
            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus shows the icon only when there is text; losing focus always hides it.
        if (hasFocus) {
            setClearIconVisible(!StringUtils.isEmpty(getText().toString()));
        } else {
            setClearIconVisible(false);
        }

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(EditText view, String text) {
        // Changes made while unfocused neither toggle the icon nor reach the listener.
        if (isFocused()) {
            setClearIconVisible(!StringUtils.isEmpty(text));

            mHandler.removeMessages(MESSAGE_TEXT_CHANGED);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text), DEFAULT_AUTOCOMPLETE_DELAY);
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
                                     Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // Re-reading the slot lets a drawable supplied from outside become the clear icon.
        initIcon();
    }

    private void init() {
        // super is called because this class's own setters only store outside listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);

        this.addTextChangedListener(new TextWatcherAdapter(this, this));
        initIcon();
        setClearIconVisible(false);
    }

    /**
     * Takes the drawable already in slot loc.idx as the clear icon, or ic_alert_close if that slot
     * is empty. Bounds are set to the intrinsic size because setCompoundDrawables draws by bounds.
     * Minimum height grows so the icon fits: padding 8 + 8 with a 24 px icon gives 40.
     */
    private void initIcon() {
        clearIcon = null;
        if (loc != null) {
            clearIcon = getCompoundDrawables()[loc.idx];
        }
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_alert_close);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        int min = getPaddingTop() + clearIcon.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < min) {
            setMinimumHeight(min);
        }
    }

    private Drawable getDisplayedDrawable() {
        return (loc != null) ? getCompoundDrawables()[loc.idx] : null;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] cd = getCompoundDrawables();
        Drawable displayed = getDisplayedDrawable();
        // Visibility is read from whether the slot is filled, and the drawables are rewritten only
        // when that state must change; the other three slots keep their current drawables.
        boolean wasVisible = (displayed != null);
        if (visible != wasVisible) {
            Drawable x = visible ? clearIcon : null;
            // super is called so that initIcon does not run again and replace clearIcon with null.
            super.setCompoundDrawables((loc == ClearableEditText.Location.LEFT) ? x : cd[0], cd[1],
                    (loc == ClearableEditText.Location.RIGHT) ? x : cd[2], cd[3]);
        }
    }

    public void setListener(ClearableEditText.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
