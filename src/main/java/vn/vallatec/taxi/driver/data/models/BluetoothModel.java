/*
 * Represents one row of a Bluetooth list: either a device with a name, MAC address and BLE and
 * paired flags, or a header or not-found placeholder told apart by type. The device constructor
 * always sets the item type. The other constructors leave the name and MAC null, and equality
 * rests on the MAC alone.
 */
package vn.vallatec.taxi.driver.data.models;

public class BluetoothModel {

    /**
     * The row type values are 1 for a header, 2 for a device and 3 for not-found.
     */
    public static final int BLUETOOTH_ITEM_HEADER_TYPE = 1;
    public static final int BLUETOOTH_ITEM_TYPE = 2;
    public static final int BLUETOOTH_ITEM_NOT_FOUND_TYPE = 3;

    private String name;
    private String macAddress;

    private boolean isBLE = false;
    private boolean isPair = false;

    private int type;

    public BluetoothModel(String name, String macAddress, boolean isBLE, boolean isPair) {
        this.name = name;
        this.macAddress = macAddress;
        this.isBLE = isBLE;
        this.isPair = isPair;
        this.type = BLUETOOTH_ITEM_TYPE;
    }

    /**
     * Leaves the name and MAC null and both flags false.
     */
    public BluetoothModel(int type) {
        this.type = type;
    }

    public BluetoothModel(boolean isPair, int type) {
        this.isPair = isPair;
        this.type = type;
    }

    /**
     * Name, flags and type are ignored. For example, two rows with the same MAC but different
     * names are equal, while a row whose MAC is null never compares equal to anything.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof BluetoothModel && ((BluetoothModel) obj).getMacAddress() != null && ((BluetoothModel) obj).getMacAddress().equals(macAddress);
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isBLE() {
        return isBLE;
    }

    public boolean isPair() {
        return isPair;
    }

    public void setBLE(boolean BLE) {
        isBLE = BLE;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPair(boolean pair) {
        isPair = pair;
    }

    public void setType(int type) {
        this.type = type;
    }
}
