/*
 * Result codes, each bound to a fixed integer that getValue returns; SUCCESS and USER_CANCEL are
 * positive, the failures negative.
 */
package vn.weldalia.sdk;

public enum ZaloPayErrorCode {
    SUCCESS(1),
    FAIL(-1),
    USER_CANCEL(4),
    INVALID_RESPONSE(-2),
    INVALID_INPUT(-3),
    ZALO_PAY_NOT_INSTALLED(-4),
    EXCEPTION_PARSING_RESPONSE(-5);

    private final int value;

    ZaloPayErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
