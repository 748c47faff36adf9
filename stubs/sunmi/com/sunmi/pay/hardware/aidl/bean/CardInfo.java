// Stand-in for the Sunmi pay SDK's CardInfo (not served): what a card read gives back.
package com.sunmi.pay.hardware.aidl.bean;

public class CardInfo {
    public String track1;
}
