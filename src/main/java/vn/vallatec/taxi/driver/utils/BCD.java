package vn.vallatec.taxi.driver.utils;

public final class BCD {

    private BCD() {
    }

    /** Packed BCD to digits, high nibble first: {0x12, 0x05} gives "1205". */
    public static String BCDtoString(byte[] bcd) {
        StringBuilder sb = new StringBuilder(bcd.length * 2);
        for (byte b : bcd) {
            sb.append((b >> 4) & 0x0F).append(b & 0x0F);
        }
        return sb.toString();
    }
}
