/*
 * Builds a single smart POS payment request. The constructor fixes the currency and merchant
 * category code, prefixes the bill number, composes the message from a fixed text and the
 * unprefixed bill number, and turns the AdditionalDataSP object into a String through
 * VindotcomUtils.convertObjectToString. Unlike the MCC sale model, amount is an int stored as
 * passed with no scaling, and there are no terminal or merchant id fields.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RequestVNPaySmartPosModel implements Serializable {

    /**
     * Trip details without the driver and vehicle fields of the MCC variant; in this class it
     * appears only as a constructor argument and is stored in string form, never as an object
     * field.
     */
    public static class AdditionalDataSP implements Serializable {
        @SerializedName("agency_name")
        private String agencyName;
        @SerializedName("agency_add")
        private String agencyAdd;
        @SerializedName("trip_id")
        private String tripId;
        @SerializedName("src_address")
        private String srcAddress;
        @SerializedName("dst_address")
        private String dstAddress;
        @SerializedName("trip_distance")
        private String tripDistance;

        public AdditionalDataSP(String agencyName, String agencyAdd, String tripId, String srcAddress, String dstAddress, String tripDistance) {
            this.agencyName = agencyName;
            this.agencyAdd = agencyAdd;
            this.tripId = tripId;
            this.srcAddress = srcAddress;
            this.dstAddress = dstAddress;
            this.tripDistance = tripDistance;
        }

        public String getAgencyAdd() {
            return agencyAdd;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public String getDstAddress() {
            return dstAddress;
        }

        public String getSrcAddress() {
            return srcAddress;
        }

        public String getTripDistance() {
            return tripDistance;
        }

        public String getTripId() {
            return tripId;
        }

        public void setAgencyAdd(String agencyAdd) {
            this.agencyAdd = agencyAdd;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public void setDstAddress(String dstAddress) {
            this.dstAddress = dstAddress;
        }

        public void setSrcAddress(String srcAddress) {
            this.srcAddress = srcAddress;
        }

        public void setTripDistance(String tripDistance) {
            this.tripDistance = tripDistance;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }
    }

    /**
     * Fixed merchant category code written into mcc by the constructor.
     */
    private static final String MCC_VNPAY_CODE = "4121";
    private static final String CCY_VND = "704";
    private static final String MESSAGE = "Thanh toa\u0301n cho chuy\u00ea\u0301n \u0111i";

    @SerializedName("amount")
    private int amount;
    /**
     * Set by the field initializer, so every instance starts with this value before the
     * constructor body runs; setCcy can replace it.
     */
    @SerializedName("ccy")
    private String ccy = CCY_VND;
    @SerializedName("mcc")
    private String mcc;
    @SerializedName("bill_number")
    private String billNumber;
    @SerializedName("reference_id")
    private String referenceId;
    @SerializedName("message")
    private String message;
    /**
     * Holds text, not a nested object, so the JSON value is a string; setAdditionalData expects
     * text that is already converted.
     */
    @SerializedName("additional_data")
    private String additionalData;

    /**
     * Example: prefix "TX", amount 150000 and billNumber "789" give amount 150000, mcc "4121",
     * bill_number "TX789" and a message ending in " #789". A null prefix yields "null789".
     */
    public RequestVNPaySmartPosModel(String prefixBillNumber, int amount, String billNumber, String referenceId, AdditionalDataSP additionalData) {
        this.amount = amount;
        this.mcc = MCC_VNPAY_CODE;
        this.billNumber = prefixBillNumber + billNumber;
        this.referenceId = referenceId;
        this.message = MESSAGE + " #" + billNumber;
        // Conversion happens once here; later changes to the AdditionalDataSP object do not change
        // the stored string.
        this.additionalData = VindotcomUtils.convertObjectToString(additionalData);
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public int getAmount() {
        return amount;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getCcy() {
        return ccy;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMessage() {
        return message;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
