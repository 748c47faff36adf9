/*
 * Holds the amount as rawValue, in thousands. CurrencyTextWatcher updates it through the
 * package-private setRawValue as the user types, and getRawValue multiplies by 1000 to give the
 * whole amount. Every constructor calls init, so numeric input and the watcher are in place
 * however the view is created.
 */
package vn.vallatec.taxi.driver.widget.currencyedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Money field that shows the amount with thousands separators ("25,000") while the user types
 * only the thousands; getRawValue gives the whole amount.
 */
public class CurrencyEditText extends AppCompatEditText {

    public interface OnCurrencyChangedListener {
        void onCurrencyChanged(double moneyChanged, View view);

        void onCurrencyChangedAfter3s(double moneyChanged, View view);
    }

    /** The amount in thousands, as CurrencyTextWatcher keeps it. */
    private long rawValue;
    /**
     * Stays 0 within this class; only getDecimalDigits exposes it.
     */
    private int decimalDigits = 0;
    private OnCurrencyChangedListener onCurrencyChanged;

    public CurrencyEditText(Context context) {
        super(context);
        init();
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // TYPE_CLASS_NUMBER without flags shows a digit keyboard with no sign or decimal point.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Attached once per instance, because each constructor calls init exactly once.
        addTextChangedListener(new CurrencyTextWatcher(this));
    }

    public long getRawValue() {
        // For example, rawValue 25 gives 25000.
        return rawValue * 1000L;
    }

    void setRawValue(long thousands) {
        this.rawValue = thousands;
    }

    /** Shows a whole amount, e.g. 100000 as "100,000". */
    public void setValue(long value) {
        // setText passes through the attached CurrencyTextWatcher, which handles the formatting
        // and rawValue from there.
        setText(String.valueOf(value));
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public OnCurrencyChangedListener getOnCurrencyChanged() {
        return onCurrencyChanged;
    }

    public void setOnCurrencyChanged(OnCurrencyChangedListener listener) {
        this.onCurrencyChanged = listener;
    }
}
