/*
 * Builds request payloads for smart POS payment actions: a sale, refund, reprint, or PIN
 * change/balance query. Each nested model takes raw identifiers in its constructor and normalizes
 * them there. The bill number gets a caller-supplied prefix, the terminal id is zero-padded by
 * convertTid, and the merchant id is stripped to letters and digits. The message is a fixed text
 * plus the unprefixed bill number. Most nested models carry an AdditionalDataSPos with trip and
 * driver details, while the outer class pairs an ActionVNPaySmartPosMCC with a
 * merchant_request_data string, and Gson annotations fix every JSON key.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Its two fields are an action and a plain string, and no field refers to the nested model
 * classes, so a nested model can only reach this request in string form through
 * merchantRequestData.
 */
public class RequestVNPaySmartPosMCCModel implements Serializable {
    /**
     * Trip and driver details attached as additional_data by the refund, reprint, PIN/balance and
     * sale models. It implements Serializable because those Serializable models hold it in a
     * field, and Java serialization of them would otherwise fail with NotSerializableException.
     */
    public static class AdditionalDataSPos implements Serializable {
        @SerializedName("agency_name")
        private String agencyName;
        @SerializedName("agency_add")
        private String agencyAdd;
        @SerializedName("trip_id")
        private String tripId;
        @SerializedName("driver_id")
        private String driverId;
        @SerializedName("driver_name")
        private String driverName;
        @SerializedName("vehicle_plate")
        private String vehiclePlate;
        @SerializedName("src_address")
        private String srcAddress;
        @SerializedName("dst_address")
        private String dstAddress;
        @SerializedName("trip_distance")
        private String tripDistance;

        /**
         * Stores all nine arguments unchanged, with no trimming, padding or null checks. Every
         * parameter is a String, so swapping two arguments still compiles; keep call sites in this
         * parameter order.
         */
        public AdditionalDataSPos(String agencyName, String agencyAdd, String tripId, String driverId, String driverName, String vehiclePlate, String srcAddress, String dstAddress, String tripDistance) {
            this.agencyName = agencyName;
            this.agencyAdd = agencyAdd;
            this.tripId = tripId;
            this.driverId = driverId;
            this.driverName = driverName;
            this.vehiclePlate = vehiclePlate;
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

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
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

        public String getVehiclePlate() {
            return vehiclePlate;
        }

        public void setAgencyAdd(String agencyAdd) {
            this.agencyAdd = agencyAdd;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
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

        public void setVehiclePlate(String vehiclePlate) {
            this.vehiclePlate = vehiclePlate;
        }
    }

    public static class VNPaySPosMCCRefundModel implements Serializable {
        /**
         * Fixed message prefix for refunds; the constructor appends " #" and the bill number
         * without its prefix.
         */
        private static final String MESSAGE = "Hu\u0309y giao di\u0323ch thanh toa\u0301n";

        @SerializedName("bill_number")
        private String billNumber;
        @SerializedName("reference_id")
        private String referenceId;
        @SerializedName("tid")
        private String tid;
        @SerializedName("mid")
        private String mid;
        @SerializedName("message")
        private String message;
        @SerializedName("additional_data")
        private AdditionalDataSPos additionalData;


        /**
         * Normalizes its inputs as the sale constructor does, but carries no amount, tip or
         * currency. For example prefixBillNumber "TX", billNumber "789", tid "4521" and mid "MC-01
         * 2" give bill_number "TX789", tid "004521", mid "MC012" and a message ending in " #789".
         * A null tid or mid throws NullPointerException here.
         */
        public VNPaySPosMCCRefundModel(String prefixBillNumber, String billNumber, String referenceId, String tid, String mid, AdditionalDataSPos additionalData) {
            // String concatenation turns a null prefix into the text "null", giving "null789" for
            // billNumber "789".
            this.billNumber = prefixBillNumber + billNumber;
            this.referenceId = referenceId;
            this.tid = convertTid(tid);
            // Removes every character outside A-Z, a-z and 0-9, including spaces, dashes and
            // accented letters.
            this.mid = mid.replaceAll("[^a-zA-Z0-9]", "");
            // Uses the raw billNumber parameter, not the prefixed field, so the message shows the
            // number without the prefix.
            this.message = MESSAGE + " #" + billNumber;
            this.additionalData = additionalData;
        }

        public AdditionalDataSPos getAdditionalData() {
            return additionalData;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getMessage() {
            return message;
        }

        public String getMid() {
            return mid;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public String getTid() {
            return tid;
        }

        public void setAdditionalData(AdditionalDataSPos additionalData) {
            this.additionalData = additionalData;
        }

        /**
         * Stores the value as given; unlike the constructor it adds no prefix, so callers must
         * include it themselves.
         */
        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Stores mid as given, keeping any characters the constructor would strip.
         */
        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        /**
         * Stores tid as given, without the zero padding that convertTid applies in the
         * constructor.
         */
        public void setTid(String tid) {
            this.tid = tid;
        }
    }

    /**
     * Identifies the transaction only by prefixed bill number and reference id, with no terminal,
     * merchant, amount or message fields.
     */
    public static class VNPaySPosMCCReprintModel implements Serializable {
        @SerializedName("bill_number")
        private String billNumber;
        @SerializedName("reference_id")
        private String referenceId;
        @SerializedName("additional_data")
        private AdditionalDataSPos additionalData;

        /**
         * With prefix "TX" and billNumber "789", bill_number becomes "TX789"; referenceId and
         * additionalData are stored as passed.
         */
        public VNPaySPosMCCReprintModel(String prefixBillNumber, String billNumber, String referenceId, AdditionalDataSPos additionalData) {
            this.billNumber = prefixBillNumber + billNumber;
            this.referenceId = referenceId;
            this.additionalData = additionalData;
        }

        public AdditionalDataSPos getAdditionalData() {
            return additionalData;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public void setAdditionalData(AdditionalDataSPos additionalData) {
            this.additionalData = additionalData;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }
    }

    /**
     * Carries only terminal and merchant ids plus trip data; it has no bill number, amount or
     * message.
     */
    public static class VNPaySPosMCCChangePINBalanceModel implements Serializable {
        @SerializedName("tid")
        private String tid;
        @SerializedName("mid")
        private String mid;
        @SerializedName("additional_data")
        private AdditionalDataSPos additionalData;

        /**
         * Applies the same tid padding and mid stripping as the sale and refund constructors, so
         * tid "4521" becomes "004521"; a null tid or mid throws NullPointerException.
         */
        public VNPaySPosMCCChangePINBalanceModel(String tid, String mid, AdditionalDataSPos additionalData) {
            this.tid = convertTid(tid);
            this.mid = mid.replaceAll("[^a-zA-Z0-9]", "");
            this.additionalData = additionalData;
        }

        public AdditionalDataSPos getAdditionalData() {
            return additionalData;
        }

        public String getMid() {
            return mid;
        }

        public String getTid() {
            return tid;
        }

        public void setAdditionalData(AdditionalDataSPos additionalData) {
            this.additionalData = additionalData;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }

    /**
     * action : 1. SALE, 2. REFUND, 3. CHANGE PIN, 4. BALANCE, 5. REPRINT
     * merchant_request_data : Data dạng string
     */
    @SerializedName("action")
    private ActionVNPaySmartPosMCC action;
    /**
     * Payload text for the chosen action, held as a String so Gson writes it as a quoted string
     * value rather than a nested object.
     */
    @SerializedName("merchant_request_data")
    private String merchantRequestData;

    /**
     * Stores both values as given; nothing checks that the payload matches the action.
     */
    public RequestVNPaySmartPosMCCModel(ActionVNPaySmartPosMCC action, String merchantRequestData) {
        this.action = action;
        this.merchantRequestData = merchantRequestData;
    }

    public static class VNPaySPosMCCSaleModel implements Serializable {
        /**
         * Currency code written into ccy by the constructor; setCcy can later replace it.
         */
        private static final String CCY_VND = "704";
        private static final String MESSAGE = "Thanh toa\u0301n cho chuy\u00ea\u0301n \u0111i";

        @SerializedName("bill_number")
        private String billNumber;
        @SerializedName("reference_id")
        private String referenceId;
        @SerializedName("tid")
        private String tid;
        @SerializedName("mid")
        private String mid;
        @SerializedName("amount")
        private double amount;
        @SerializedName("tip")
        private double tip;
        @SerializedName("ccy")
        private String ccy;
        @SerializedName("message")
        private String message;
        @SerializedName("additional_data")
        private AdditionalDataSPos additionalData;

        /**
         * Same normalization as the refund constructor plus amount scaling. For example amount
         * 150000.0 and tip 0.0 give amount 15000000.0, ccy "704" and tip 0.0, with bill number,
         * tid and mid handled as in the refund example.
         */
        public VNPaySPosMCCSaleModel(String prefixBillNumber, String billNumber, String referenceId, String tid, String mid, double amount, double tip, AdditionalDataSPos additionalData) {
            this.billNumber = prefixBillNumber + billNumber;
            this.referenceId = referenceId;
            this.tid = convertTid(tid);
            this.mid = mid.replaceAll("[^a-zA-Z0-9]", "");
            // Multiplies by 100 once, at construction only: 25.5 becomes 2550.0.
            this.amount = amount * 100;
            this.tip = tip;
            this.ccy = CCY_VND;
            this.message = MESSAGE + " #" + billNumber;
            this.additionalData = additionalData;
        }

        public AdditionalDataSPos getAdditionalData() {
            return additionalData;
        }

        public double getAmount() {
            return amount;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getCcy() {
            return ccy;
        }

        public String getMessage() {
            return message;
        }

        public String getMid() {
            return mid;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public String getTid() {
            return tid;
        }

        public double getTip() {
            return tip;
        }

        public void setAdditionalData(AdditionalDataSPos additionalData) {
            this.additionalData = additionalData;
        }

        /**
         * Stores the amount without the ×100 scaling, so getAmount returns exactly the argument
         * passed here.
         */
        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setCcy(String ccy) {
            this.ccy = ccy;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTip(double tip) {
            this.tip = tip;
        }
    }

    public ActionVNPaySmartPosMCC getAction() {
        return action;
    }

    public String getMerchantRequestData() {
        return merchantRequestData;
    }

    public void setAction(ActionVNPaySmartPosMCC action) {
        this.action = action;
    }

    public void setMerchantRequestData(String merchantRequestData) {
        this.merchantRequestData = merchantRequestData;
    }

    // Left-pads the terminal id with zeros to at least 6 characters
    private static String convertTid(String _tid) {
        // Each call prepends one "0" and recurses, so "4521" takes two extra calls to become
        // "004521". A string already 6 or more characters long, such as "1234567", returns
        // unchanged, and null fails on length() with NullPointerException.
        if (_tid.length() >= 6) return _tid;
        return convertTid("0" + _tid);
    }

    /**
     * Action codes 1 to 5, readable through getValue; each number is given in its constant, not
     * taken from its position, so reordering the constants keeps every code.
     */
    public enum ActionVNPaySmartPosMCC {
        SALE(1), REFUND(2), CHANGE_PIN(3), BALANCE(4), REPRINT(5);

        /**
         * Set once by the enum constructor and never changed.
         */
        private int value;

        ActionVNPaySmartPosMCC(final int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
