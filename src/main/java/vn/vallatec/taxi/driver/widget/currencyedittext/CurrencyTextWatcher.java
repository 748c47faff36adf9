/*
 * Reformats a CurrencyEditText's text on every edit. It strips non-digits, keeps the number in
 * thousands and stores it as the field's raw value, then writes back the text formatted by
 * CurrencyTextFormatter and moves the cursor. Writing the text fires afterTextChanged again, so
 * the ignoreIteration flag makes each such nested call return at once. After each accepted change
 * the listener gets onCurrencyChanged at once, and gets onCurrencyChangedAfter3s from a
 * main-thread handler once edits pause for TIME_DELAY_TEXT_CHANGE milliseconds.
 */
package vn.vallatec.taxi.driver.widget.currencyedittext;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

class CurrencyTextWatcher implements TextWatcher {
    private CurrencyEditText editText;
    /**
     * Set just before this watcher writes the text itself, so the afterTextChanged call caused by
     * that write is skipped and clears the flag again.
     */
    private boolean ignoreIteration;
    /**
     * Last formatted text written back to the field; compared with the new length to detect
     * deletions, and reused as the text when formatting fails.
     */
    private String lastGoodInput;

    private Handler handler;
    private Runnable runnable;
    /**
     * Delay in milliseconds. Each new change cancels and reposts the runnable, so it runs only 800
     * ms after the last edit.
     */
    private static final int TIME_DELAY_TEXT_CHANGE = 800;

    CurrencyTextWatcher(CurrencyEditText textBox) {
        this.handler = new Handler(Looper.getMainLooper());
        // Notifies the listener once the text has stopped changing for the delay period
        this.runnable = () -> {
            if (editText.getOnCurrencyChanged() != null) {
                editText.getOnCurrencyChanged().onCurrencyChangedAfter3s(editText.getRawValue(), editText);
            }
        };
        editText = textBox;
        lastGoodInput = "";
        ignoreIteration = false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String next;
        long value = 0;
        if (this.ignoreIteration) {
            this.ignoreIteration = false;
            return;
        }
        this.ignoreIteration = true;
        String text = editable.toString();
        // Empty text resets the raw value to zero; the setText here causes a nested call that the
        // flag set above swallows.
        if (text.length() < 1) {
            this.lastGoodInput = "";
            this.editText.setRawValue(0);
            this.editText.setText("");
            return;
        }
        // At most ten characters are kept, counted before non-digits are removed.
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        try {
            text = text.replaceAll("[^0-9]", "");
            value = Long.parseLong(text);
            // Example: the digits 12500 give a value of 12 and the text 12, because the three
            // trailing digits are removed from both.
            if (value >= 1000) {
                // Drop the last three digits (value kept in thousands)
                value = (int) value / 1000;
                text = text.substring(0, text.length() - 3);
            } else if (this.lastGoodInput != null && this.lastGoodInput.length() > editable.length()) {
                value = 0;
                text = "";
            }

            // The raw value is updated only when digits remain.
            if (!text.equals("") && !text.equals("-")) {
                this.editText.setRawValue(value);
            }
            next = CurrencyTextFormatter.formatText(text, this.editText.getDecimalDigits());
        } catch (Exception e) {
            if (value < 1000) {
                this.lastGoodInput = "";
                this.editText.setRawValue(0);
                this.editText.setText("");
                if (editText.getOnCurrencyChanged() != null) {
                    editText.getOnCurrencyChanged().onCurrencyChanged(editText.getRawValue(), editText);
                    this.handler.removeCallbacks(runnable);
                    this.handler.postDelayed(runnable, TIME_DELAY_TEXT_CHANGE);
                }
                return;
            }
            next = this.lastGoodInput;
        }

        this.editText.setText(next);
        this.lastGoodInput = next;

        // Puts the cursor three characters before the last digit of the formatted text.
        int selection = indexOfLastDigit(this.editText.getText().toString()) -3;
        this.editText.setSelection(selection);

        if (editText.getOnCurrencyChanged() != null) {
            editText.getOnCurrencyChanged().onCurrencyChanged(editText.getRawValue(), editText);
            this.handler.removeCallbacks(runnable);
            this.handler.postDelayed(runnable, TIME_DELAY_TEXT_CHANGE);
        }
    }

    /**
     * Scans the whole string and returns the index of the last digit character, or 0 when there is
     * none.
     */
    private int indexOfLastDigit(String next) {
        int index = 0;
        for (int i = 0; i < next.length(); i++) {
            char c = next.charAt(i);
            if (Character.isDigit(c)) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
