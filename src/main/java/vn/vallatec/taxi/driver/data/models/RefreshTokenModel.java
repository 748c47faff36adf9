/*
 * Carries a session token together with driver, branch, vehicle, device and feature-switch values
 * that Gson reads from one JSON object. Each field takes the key given in its annotation. A Java
 * field can therefore be renamed freely, but changing an annotation string leaves that key unread
 * and the field at its default. The class has no logic: every getter returns its field, and every
 * setter stores its argument.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RefreshTokenModel extends BaseModel {
    /**
     * Both result and status start at 0. Int fields without an initializer also read 0 when their
     * key is absent, so a missing key and an explicit 0 look the same.
     */
    @SerializedName("result")
    private int result = 0;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status = 0;
    @SerializedName("token")
    private String token;
    /**
     * The key is all lower case, "fullname", while the field is camel case.
     */
    @SerializedName("fullname")
    private String fullName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("branch_name")
    private String branchName;
    @SerializedName("branch_address")
    private String branchAddress;
    @SerializedName("branch_phone")
    private String branchPhone;
    @SerializedName("branch_logo")
    private String branchLogo;
    @SerializedName("branch_tax_number")
    private String branchTaxNumber;
    @SerializedName("taxi_code")
    private String taxiCode;
    @SerializedName("driver_code")
    private String driverCode;
    /**
     * A String even though companyId and requestId are numbers. Gson's string adapter accepts a
     * JSON number here, whereas an int field given non-numeric text makes the whole parse throw.
     */
    @SerializedName("driver_id")
    private String driverId;
    @SerializedName("driver_type")
    private int driverType;
    @SerializedName("taxi_serial")
    private String taxiSerial;
    @SerializedName("bth_name")
    private String bthName;
    @SerializedName("bth_mac")
    private String bthMac;
    @SerializedName("company_id")
    private int companyId;
    @SerializedName("radius_allow_serving")
    private int radiusAllowServing;
    /**
     * A long here, while ChatModel keeps its request id as a String.
     */
    @SerializedName("request_id")
    private long requestId;
    @SerializedName("request_status")
    private int requestStatus;
    @SerializedName("province_id")
    private int provinceId;
    /**
     * These switches are ints rather than booleans, so the JSON must send numbers; a JSON true or
     * false in any of them makes Gson throw.
     */
    @SerializedName("show_ml_maps")
    private int showMlMaps;
    @SerializedName("show_address")
    private int showAddress;
    /**
     * Reads the one upper-case key in the class into a camel-case field.
     */
    @SerializedName("URL_DRIVER_SOCKET")
    private String urlSocket;
    /**
     * The key has no underscores, unlike the neighbouring "reset_bth"; both fields default to 0.
     */
    @SerializedName("resetbluetoothname")
    private int resetBluetoothName = 0;
    @SerializedName("reset_bth")
    private int resetBth = 0;
    @SerializedName("register_inform")
    private String registerInform;
    /**
     * Null, not empty, when the key is absent, so callers must check for null before looping over
     * it.
     */
    @SerializedName("reason_cancel_list")
    private ArrayList<ReasonCancel> reasonCancel;
    @SerializedName("audio_link")
    private String audioLink;
    @SerializedName("audio_name")
    private String audioName;
    @SerializedName("enable_qrcode")
    private int enableQrcode;
    /**
     * Reads the key "in_interval" into a field named interval.
     */
    @SerializedName("in_interval")
    private int interval;
    @SerializedName("module_list")
    private String moduleList;
    @SerializedName("tester")
    private int tester;
    @SerializedName("escape")
    private int escape = 0;
    @SerializedName("payment_status")
    private int paymentStatus;
    /**
     * Maps the key "smartbox_id" and stays 0 when that key is absent.
     */
    @SerializedName("smartbox_id")
    private int smartBoxId = 0;
    @SerializedName("ott_calling")
    private int ottCalling;
    @SerializedName("billing_code_prefix")
    private String billingCodePrefix;
    /**
     * The only field whose default is 1 rather than 0, so a reply without this key reads as 1. Its
     * snake-case field name carries over into the getter and setter names below.
     */
    @SerializedName("is_receive_2ndrequest")
    private int is_receive_2ndrequest = 1;

    public String getAudioLink() {
        return audioLink;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBillingCodePrefix() {
        return billingCodePrefix;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBranchLogo() {
        return branchLogo;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchPhone() {
        return branchPhone;
    }

    public String getBranchTaxNumber() {
        return branchTaxNumber;
    }

    public String getBthMac() {
        return bthMac;
    }

    public String getBthName() {
        return bthName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getDriverId() {
        return driverId;
    }

    public int getDriverType() {
        return driverType;
    }

    public int getEnableQrcode() {
        return enableQrcode;
    }

    public int getEscape() {
        return escape;
    }

    public String getFullName() {
        return fullName;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Returns 1 unless the JSON or setIs_receive_2ndrequest supplied another value.
     */
    public int getIs_receive_2ndrequest() {
        return is_receive_2ndrequest;
    }

    public String getMessage() {
        return message;
    }

    public String getModuleList() {
        return moduleList;
    }

    public int getOttCalling() {
        return ottCalling;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getRadiusAllowServing() {
        return radiusAllowServing;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public ArrayList<ReasonCancel> getReasonCancel() {
        return reasonCancel;
    }

    public String getRegisterInform() {
        return registerInform;
    }

    /**
     * Returns 0 when the "request_id" key was absent, the same as an explicit 0.
     */
    public long getRequestId() {
        return requestId;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public int getResetBluetoothName() {
        return resetBluetoothName;
    }

    public int getResetBth() {
        return resetBth;
    }

    public int getResult() {
        return result;
    }

    public int getShowAddress() {
        return showAddress;
    }

    public int getShowMlMaps() {
        return showMlMaps;
    }

    public int getSmartBoxId() {
        return smartBoxId;
    }

    public int getStatus() {
        return status;
    }

    public String getTaxiCode() {
        return taxiCode;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public int getTester() {
        return tester;
    }

    public String getToken() {
        return token;
    }

    public String getUrlSocket() {
        return urlSocket;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBillingCodePrefix(String billingCodePrefix) {
        this.billingCodePrefix = billingCodePrefix;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchPhone(String branchPhone) {
        this.branchPhone = branchPhone;
    }

    public void setBranchTaxNumber(String branchTaxNumber) {
        this.branchTaxNumber = branchTaxNumber;
    }

    public void setBthMac(String bthMac) {
        this.bthMac = bthMac;
    }

    public void setBthName(String bthName) {
        this.bthName = bthName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setEnableQrcode(int enableQrcode) {
        this.enableQrcode = enableQrcode;
    }

    public void setEscape(int escape) {
        this.escape = escape;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIs_receive_2ndrequest(int is_receive_2ndrequest) {
        this.is_receive_2ndrequest = is_receive_2ndrequest;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModuleList(String moduleList) {
        this.moduleList = moduleList;
    }

    public void setOttCalling(int ottCalling) {
        this.ottCalling = ottCalling;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setRadiusAllowServing(int radiusAllowServing) {
        this.radiusAllowServing = radiusAllowServing;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getReasonCancel.
     */
    public void setReasonCancel(ArrayList<ReasonCancel> reasonCancel) {
        this.reasonCancel = reasonCancel;
    }

    public void setRegisterInform(String registerInform) {
        this.registerInform = registerInform;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setResetBluetoothName(int resetBluetoothName) {
        this.resetBluetoothName = resetBluetoothName;
    }

    public void setResetBth(int resetBth) {
        this.resetBth = resetBth;
    }

    /**
     * Overwrites the value Gson parsed from "result"; the 0 default then no longer tells whether
     * the key was present.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public void setShowAddress(int showAddress) {
        this.showAddress = showAddress;
    }

    public void setShowMlMaps(int showMlMaps) {
        this.showMlMaps = showMlMaps;
    }

    public void setSmartBoxId(int smartBoxId) {
        this.smartBoxId = smartBoxId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxiCode(String taxiCode) {
        this.taxiCode = taxiCode;
    }

    public void setTaxiSerial(String taxiSerial) {
        this.taxiSerial = taxiSerial;
    }

    public void setTester(int tester) {
        this.tester = tester;
    }

    /**
     * Replaces the token read from JSON; getToken returns whatever was set last.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Sets the value that Gson otherwise fills from the "URL_DRIVER_SOCKET" key.
     */
    public void setUrlSocket(String urlSocket) {
        this.urlSocket = urlSocket;
    }
}
