package vn.vallatec.taxi.driver.widget.currencyedittext;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats the digits typed into a CurrencyEditText. The field works in thousands: "25" is shown as
 * "25,000" and "0" as "0,000", so three zeros always follow the typed digits (the watcher puts the
 * cursor before them).
 */
final class CurrencyTextFormatter {

    private CurrencyTextFormatter() {
    }

    static String formatText(String thousands, int decimalDigits) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(0);
        // parseLong throws NumberFormatException on empty or non-digit text. "1234" gives
        // "1,234,000".
        StringBuilder sb = new StringBuilder(format.format(Long.parseLong(thousands))).append(",000");
        // decimalDigits 2 would add ".00".
        if (decimalDigits > 0) {
            sb.append('.');
            for (int i = 0; i < decimalDigits; i++) sb.append('0');
        }
        return sb.toString();
    }
}
