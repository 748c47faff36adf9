package vn.vallatec.taxi.driver.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Constants {

    private Constants() {
    }

    public static final SimpleDateFormat spDateFormatServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat spDateFormatDDMMYYYY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public static final SimpleDateFormat spDateFormatHHMMAA = new SimpleDateFormat("hh:mm aa", Locale.US);
    public static final SimpleDateFormat spDateFormatHHmmddMMyyyy = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US);
    public static final SimpleDateFormat spDateFormatMMMYYYY = new SimpleDateFormat("MM/yyyy", Locale.US);
    public static final SimpleDateFormat spDateFormatWallet = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US);
}
