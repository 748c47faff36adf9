// Stand-in for the Sunmi pay SDK's AidlConstants (not served): card kinds as bit flags for checkCard.
package com.sunmi.pay.hardware.aidl;

public class AidlConstants {
    public enum CardType {
        MAGNETIC(1), IC(2), NFC(4);

        private final int value;

        CardType(int value) { this.value = value; }

        public int getValue() { return value; }
    }
}
