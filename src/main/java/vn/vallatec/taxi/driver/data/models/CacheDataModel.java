/*
 * Holds the driver app's session, company, trip, smart-box and theme-color state in memory, loaded
 * from PreferStore once when the object is built and then served through getters. Many setters
 * update the field and write the same value through to PreferStore so it survives a restart, while
 * others change only the field and fall back to the stored value, or to the field's initial value,
 * on the next construction. Company and partner colors are stored as strings and turned into color
 * ints by convertColor, which reads the partner-owner flag, so that flag must be set before the
 * colors are recomputed. The reset methods clearCurrentRequest, clearTotalKm, clearLocationOrder,
 * clearCacheSmartBox, deleteTripContinue, logout and clear each return a different subset of
 * fields to zero, null or empty values.
 */
package vn.vallatec.taxi.driver.data.models;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class CacheDataModel {
    //color primary default
    private static int colorDefault;

    /**
     * Both are fixed constants set in the constructor, not read from the installed package.
     */
    private final String packageName;
    private final int version;

    private final PreferStore preferStore;

    /**
     * Read once from boolean resources at construction and final afterwards, so changing it needs
     * a new instance.
     */
    private final boolean isSmartPos;

    private final String baseUrl;
    private String appId;
    private String language;
    private String boxId;//Box ID: là số seria được in đằng sau vỏ Box
    private String bluetoothName;
    private String bluetoothAddress;
    private String boxFWVersion;    //Version Firmware của BOX
    private int companyId;
    /**
     * Static like colorDefault: read from an integer resource on each construction and shared by
     * every instance, unlike companyId, which comes from PreferStore and can change at runtime.
     */
    private static int companyIdResource;

    private String driverId;
    private String driverPhone;
    private String driverName;
    private String driverCode;
    private String taxiSerial;//Taxi Serial ID
    private String taxiCode;//BKS
    private String accessToken;
    private String driverAvatar;
    private String companyName;
    private String urlApi;
    private String moduleList; //dùng cho web chạy trên app
    private String clientId, clientName;
    private int provinceId;
    private int driverType;
    private int unreadInboxNum;
    private int interval;//Khoảng thời gian GPS
    private int _appCalculator;

    //Receive from Smart Box (BLE)
    private boolean isUseClock;
    private boolean isEnableQRCode;
    /**
     * Memory only: it starts false on every construction and is never written to PreferStore.
     */
    private boolean isBleConnected = false;
    private boolean isShowingCheatingDialog;
    private int tester;
    private int smartBoxId;
    /**
     * Reset to 0 by clearCacheSmartBox together with smartBoxDataStore.
     */
    private int sentCountBLE = 0; //Data sent on Smart Box
    private boolean isUpdateEndTimeBox = false;
    private String endTimeBox;
    private String tripIdBox;//Mã chuyến đi box

    //billing request
    private long requestId;
    private float totalKm;
    private long timeStartGPS;
    private long waitingTimeGPS;
    private int requestStatus;
    private int requestPaymentStatus;
    /**
     * Never loaded from PreferStore: the constructor sets it to 0, setRequestIdAccept changes only
     * memory, and clearCurrentRequest sets it back to 0.
     */
    private long requestIdAccept;//Chuyến đi đã nhận

    private SmartBoxDataStore smartBoxDataStore;
    /**
     * Lazy cache for getTaxiFare; null means the next read loads it again from PreferStore, which
     * is how setDataFormulaTaxiFareOnApp invalidates it.
     */
    private UpdateFareEvent taxiFare;

    //location order
    private int locationOrderId;     //Order ID
    private int locationOrderNum;
    private String locationOrderName;
    private LatLng locationOrderLatLng;

    private boolean _isAlwaysShowTripCheating;

    private boolean isReceive2ndRequest;

    /**
     * Final and only cleared or edited in place, so the reference handed out by
     * getRequestsContinues stays valid after deleteTripContinue.
     */
    private final ArrayList<TripContinueModel> requestsContinues = new ArrayList<>();
    private long tripIdContinue = 0;
    private boolean viewAcceptContinue = false;

    //partner team
    private String partnerTeamId;
    /**
     * Loaded at construction, but getPartnerLayoutID reads PreferStore directly instead of this
     * field.
     */
    private int partnerLayoutId;
    private boolean partnerIsOwner;

    /**
     * Resolved color ints produced by convertColor, not the raw strings kept in PreferStore.
     */
    private int colorPrimary;
    private int colorPrimaryDark;
    private int colorButtonDefault;

    @Inject
    public CacheDataModel(PreferStore preferStore, Context context) {
        this.preferStore = preferStore;
        this.packageName = "vntaxi.g7.driver";
        this.version = 1040;
        this.language = preferStore.getLanguage();
        this.appId = preferStore.getAndroidId();
        this.companyId = preferStore.getCompanyId();
        this.companyName = preferStore.getCompanyName();
        companyIdResource = context.getResources().getInteger(R.integer.company_id);
        // Must be assigned before the convertColor calls at the end of the constructor, because
        // they fall back to this value.
        colorDefault = ContextCompat.getColor(context, R.color.colorPrimary);

        this.driverId = preferStore.getDriverId();
        this.driverPhone = preferStore.getPhoneNumber();
        this.driverName = preferStore.getDriverName();
        this.driverAvatar = preferStore.getAvatar();
        this.driverType = preferStore.getDriverType();

        this.provinceId = preferStore.getProvinceId();
        this.driverCode = preferStore.getDriverCode();
        this.tester = preferStore.getTester();
        this.smartBoxId = preferStore.getSmartBoxID();
        this.taxiCode = preferStore.getTaxiCode();
        this.taxiSerial = preferStore.getTaxiSerial();
        this.isUseClock = preferStore.isUseClock();
        this.isEnableQRCode = preferStore.isEnableQRCode();
        this.moduleList = preferStore.getModuleList();

        this.accessToken = preferStore.getAccessToken();
        this.urlApi = preferStore.getURLApi();

        this.baseUrl = context.getString(R.string.URL_TAXI_API);
        this.isSmartPos = context.getResources().getBoolean(R.bool.is_smart_pos);

        this.requestId = preferStore.getRequestId();
        this.totalKm = preferStore.getTotalKm();
        this.timeStartGPS = preferStore.getTimeStartGPS();
        this.waitingTimeGPS = preferStore.getWaitingTimeGPS();
        // The accepted trip id is not restored on construction; every new instance starts with
        // none.
        this.requestIdAccept = 0;

        this.requestStatus = preferStore.getRequestStatus();
        this.requestPaymentStatus = preferStore.getRequestPaymentStatus();
        this.unreadInboxNum = preferStore.getUnreadInboxNum();

        this.bluetoothName = preferStore.getBluetoothName();
        this.bluetoothAddress = preferStore.getBluetoothAddress();
        this.boxId = preferStore.getSerialNumberBox();

        this.interval = preferStore.getInterval();
        this.locationOrderId = preferStore.getLocationOrderId();
        this.locationOrderNum = preferStore.getLocationOrderNum();
        this.locationOrderName = preferStore.getLocationOrderName();
        this.locationOrderLatLng = preferStore.getLocationOrderLatLng();

        this._isAlwaysShowTripCheating = preferStore.isAlwaysShowTripCheating();
        this.isReceive2ndRequest = preferStore.isReceive2ndRequest();

        this.partnerTeamId = preferStore.getPartnerTeamId();
        this.partnerLayoutId = preferStore.getPartnerLayoutID();
        // Loaded before the colors are converted, because convertColor returns the fixed owner
        // color when this flag is true.
        this.partnerIsOwner = preferStore.getPartnerIsOwner();

        // Each stored string goes through convertColor, so a blank or malformed value leaves the
        // resource primary color instead of failing.
        this.colorPrimary = convertColor(preferStore.getColorPrimary());
        this.colorPrimaryDark = convertColor(preferStore.getColorPrimaryDark());
        this.colorButtonDefault = convertColor(preferStore.getColorButtonDefault());
    }

    /**
     * Picks the color in priority order: a partner owner always gets one fixed color whatever
     * string is passed; otherwise a non-empty string is parsed; an empty one gives colorDefault.
     * If Color.parseColor throws on a string it does not recognise, such as "xyz", the catch also
     * returns colorDefault, so this method never propagates a parse failure.
     */
    private int convertColor(String color){
        try {
            if(getPartnerIsOwner()){
                return Color.parseColor("#CC9900");
            }else if(!StringUtils.isEmpty(color)){
                return Color.parseColor(color);
            }else{
                return colorDefault;
            }
        }catch (Exception e){
            return colorDefault;
        }
    }

    /**
     * Caches the converted ints in memory but hands the raw color strings to PreferStore, so a
     * later convertColor on the stored strings gives the same result as long as the owner flag is
     * unchanged.
     */
    public void setCompanyInfo(int companyId, String companyName, String colorPrimary, String colorPrimaryDark, String colorButtonDefault) {
        this.companyId = companyId;
        this.companyName = companyName;
        this.colorPrimary = convertColor(colorPrimary);
        this.colorPrimaryDark = convertColor(colorPrimaryDark);
        this.colorButtonDefault = convertColor(colorButtonDefault);
        preferStore.setCompanyInfo(companyId, companyName, colorPrimary, colorPrimaryDark, colorButtonDefault);
    }

    /**
     * Updates the six login fields in memory and in PreferStore in one call; driverCode, avatar
     * and provinceId are left untouched and need their own setters.
     */
    public void saveLogin(String _phone, int _driverType, String _fullName, String _accessToken, String _driverId, String _taxiCode){
        this.driverPhone = _phone;
        this.driverType = _driverType;
        this.driverName = _fullName;
        this.accessToken = _accessToken;
        this.driverId = _driverId;
        this.taxiCode = _taxiCode;
        preferStore.saveLogin(_phone, _driverType, _fullName, _accessToken, _driverId, _taxiCode);
    }

    /**
     * Written through to PreferStore; logout later blanks the in-memory value.
     */
    public void setTaxiCode(String _taxiCode){
        this.taxiCode = _taxiCode;
        preferStore.setTaxiCode(_taxiCode);
    }


    public int getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
        preferStore.setLanguage(language);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        preferStore.setAndroidId(appId);
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getCompanyIdResource() {
        return companyIdResource;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public String getTaxiCode() {
        return taxiCode;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Written through; logout and clear set the in-memory token to an empty string.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        preferStore.setAccessToken(accessToken);
    }

    public long getRequestId() {
        return requestId;
    }

    public long getRequestIdAccept() {
        return requestIdAccept;
    }

    /**
     * Memory only, unlike setRequestId; clearCurrentRequest resets it to 0.
     */
    public void setRequestIdAccept(long _requestIdAccept) {
        this.requestIdAccept = _requestIdAccept;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
        preferStore.setAvatar(driverAvatar);
    }

    public String getModuleList() {
        return moduleList;
    }

    /**
     * Memory only; the next construction reloads the stored module list.
     */
    public void setModuleList(String moduleList) {
        this.moduleList = moduleList;
    }

    /**
     * Adds a trailing slash lazily and stores it back in the field, so "api/v1" is returned as
     * "api/v1/" and later calls skip the append. When StringUtils.isEmpty reports the value empty
     * it is returned unchanged, and PreferStore is not updated here.
     */
    public String getUrlApi() {
        if(!StringUtils.isEmpty(urlApi) && !urlApi.endsWith("/")) {
            this.urlApi = this.urlApi + "/";
        }
        return urlApi;
    }

    public int getDriverType() {
        return driverType;
    }

    public boolean isUseClock() {
        return isUseClock;
    }

    public void setUseClock(boolean useClock) {
        this.isUseClock = useClock;
        preferStore.setUseClock(useClock);
    }

    public boolean isEnableQRCode() {
        return isEnableQRCode;
    }

    /**
     * Memory only; the stored value is read again on the next construction.
     */
    public void setEnableQRCode(boolean enableQRCode) {
        isEnableQRCode = enableQRCode;
    }

    /**
     * Normalises the same way as getUrlApi before both the field and PreferStore receive the
     * value, so "api" is saved as "api/".
     */
    public void setUrlApi(String _urlAPI) {
        if(!StringUtils.isEmpty(_urlAPI) && !_urlAPI.endsWith("/")) _urlAPI = _urlAPI + "/";
        this.urlApi = _urlAPI;
        preferStore.setURLApi(_urlAPI);
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
        preferStore.setProvinceId(provinceId);
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
        preferStore.setDriverCode(driverCode);
    }

    public void setTaxiSerial(String taxiSerial) {
        this.taxiSerial = taxiSerial;
        preferStore.setTaxiSerial(taxiSerial);
    }

    public int getSmartBoxId() {
        return smartBoxId;
    }

    /**
     * Written through, so the chosen box id is restored on the next construction.
     */
    public void setSmartBoxId(int smartBoxId) {
        this.smartBoxId = smartBoxId;
        preferStore.setSmartBoxID(smartBoxId);
    }

    public float getTotalKm() {
        return totalKm;
    }

    /**
     * Written through on every call, including the resets done by clearTotalKm,
     * clearCurrentRequest and logout's direct field write.
     */
    public void setTotalKm(float _totalKm) {
        this.totalKm = _totalKm;
        preferStore.setTotalKm(_totalKm);
    }

    /**
     * The start time is kept in memory and written through to PreferStore, so it is restored
     * after restart.
     */
    public void setTimeStartGPS(long _waitingTimeStart) {
        this.timeStartGPS = _waitingTimeStart;
        preferStore.setTimeStartGPS(_waitingTimeStart);
    }

    /**
     * Like setTimeStartGPS, kept in memory and written through to PreferStore.
     */
    public void setWaitingTimeGPS(long _waitingTimeMillis) {
        this.waitingTimeGPS = _waitingTimeMillis;
        preferStore.setWaitingTimeGPS(_waitingTimeMillis);
    }

    public long getTimeStartGPS() {
        return timeStartGPS;
    }

    public long getWaitingTimeGPS() {
        return waitingTimeGPS;
    }

    /**
     * Resets distance and both GPS timers through their setters, so each zero is also persisted
     * and survives a restart.
     */
    public void clearTotalKm() {
        setTotalKm(0);
        setTimeStartGPS(0);
        setWaitingTimeGPS(0);
    }

    /**
     * Changes only the id; status and payment status stay as they were, unlike setRequestInfo.
     */
    public void setRequestId(long requestId) {
        this.requestId = requestId;
        preferStore.setRequestId(requestId);
    }

    /**
     * Sets id, status and payment status together in memory and in PreferStore;
     * clearCurrentRequest passes zeros for all three.
     */
    public void setRequestInfo(long _requestId, int _requestStatus, int _paymentStatus){
        this.requestId = _requestId;
        this.requestStatus = _requestStatus;
        this.requestPaymentStatus = _paymentStatus;
        preferStore.setRequestInfo(_requestId, _requestStatus, _paymentStatus);
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
        preferStore.setRequestStatus(requestStatus);
    }

    public int getRequestPaymentStatus() {
        return requestPaymentStatus;
    }

    public void setRequestPaymentStatus(int requestPaymentStatus) {
        this.requestPaymentStatus = requestPaymentStatus;
        preferStore.setRequestPaymentStatus(requestPaymentStatus);
    }

    /**
     * Ends the current trip: request info and distance are zeroed through their setters so they
     * are persisted, the box trip fields, app calculator mode and client data are cleared in
     * memory, and PreferStore's banking-app timing is reset with zero and null values. The GPS
     * timers are not touched here; clearTotalKm handles those.
     */
    public void clearCurrentRequest(){
        setRequestInfo(0, 0, 0);
        this.requestIdAccept = 0;
        setTotalKm(0);
        this.tripIdBox = null;
        this.endTimeBox = null;
        this.isUpdateEndTimeBox = false;
        this._appCalculator = 0;
        preferStore.setTimeRequestBankingApp(0, null, 0);
        this.clientId = null;
        this.clientName = null;
    }

    public SmartBoxDataStore getSmartBoxDataStore() {
        return smartBoxDataStore;
    }

    /**
     * Memory only; clearCacheSmartBox sets it back to null.
     */
    public void setSmartBoxDataStore(SmartBoxDataStore _smartBoxDataStore) {
        this.smartBoxDataStore = _smartBoxDataStore;
    }

    public boolean isSmartPos() {
        return isSmartPos;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isShowingCheatingDialog() {
        return isShowingCheatingDialog;
    }

    public void setShowingCheatingDialog(boolean showingCheatingDialog) {
        isShowingCheatingDialog = showingCheatingDialog;
    }

    /**
     * Written through, so the unread count shown after a restart matches the last value set.
     */
    public void setUnreadInboxNum(int unreadInboxNum) {
        this.unreadInboxNum = unreadInboxNum;
        preferStore.setUnreadInboxNum(unreadInboxNum);
    }

    public int getUnreadInboxNum() {
        return unreadInboxNum;
    }

    /**
     * Clamps at zero: starting from 0 it goes to -1 and is reset to 0, so the stored count is
     * never negative. The clamped value is what gets persisted.
     */
    public void decrementUnreadInboxNum() {
        unreadInboxNum--;
        if(unreadInboxNum < 0) unreadInboxNum = 0;
        preferStore.setUnreadInboxNum(unreadInboxNum);
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    /**
     * Memory only, although the constructor loads the initial value from PreferStore; clear resets
     * it to 0.
     */
    public void setTester(int tester) {
        this.tester = tester;
    }

    public int getTester() {
        return tester;
    }

    public void setBoxFWVersion(String boxFWVersion) {
        this.boxFWVersion = boxFWVersion;
    }

    public String getBoxFWVersion() {
        return boxFWVersion;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    /**
     * Memory only, unlike saveLogin, which also writes the name to PreferStore.
     */
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * Both overloads set the same two fields; they differ only in the reset and rename flags
     * passed on to PreferStore.
     */
    public void setBluetoothInfo(String _bleName, String bleAddress){
        this.bluetoothName = _bleName;
        this.bluetoothAddress = bleAddress;
        preferStore.setBluetoothInfo(_bleName, bleAddress);
    }

    public void setBluetoothInfo(String _bleName, String bleAddress, boolean isResetBle, boolean isRenameBle){
        this.bluetoothName = _bleName;
        this.bluetoothAddress = bleAddress;
        preferStore.setBluetoothInfo(_bleName, bleAddress, isResetBle, isRenameBle);
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    /**
     * Stored in PreferStore as the box serial number, which the constructor reads back into this
     * field.
     */
    public void setBoxId(String boxId) {
        this.boxId = boxId;
        preferStore.setSerialNumberBox(boxId);
    }

    public boolean isBleConnected() {
        return isBleConnected;
    }

    public void setBleConnected(boolean bleConnected) {
        isBleConnected = bleConnected;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Memory only; the next construction reloads the stored GPS interval.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getLocationOrderNum() {
        return locationOrderNum;
    }

    public void setLocationOrderNum(int orderNum){
        this.locationOrderNum = orderNum;
        preferStore.setLocationOrderNum(orderNum);
    }

    /**
     * Maps null to an empty string, so callers never see null after clearLocationOrder or when
     * nothing was stored.
     */
    public String getLocationOrderName() {
        return locationOrderName == null ? "" : locationOrderName;
    }

    public int getLocationOrderId() {
        return locationOrderId;
    }

    /**
     * Replaces the whole order, including a new LatLng built from the coordinates, and persists
     * all five values.
     */
    public void setLocationOrder(int _orderId, String _orderName, int _num, double _lat, double _lng){
        this.locationOrderId = _orderId;
        this.locationOrderName = _orderName;
        this.locationOrderNum = _num;
        this.locationOrderLatLng = new LatLng(_lat, _lng);
        preferStore.setLocationOrder(_orderId, _orderName, _num, _lat, _lng);
    }

    /**
     * Keeps the previous in-memory name when the new one is empty and leaves the LatLng unchanged;
     * PreferStore still receives the name exactly as passed.
     */
    public void setLocationOrder(int _orderId, String _orderName, int _num){
        this.locationOrderId = _orderId;
        if(!StringUtils.isEmpty(_orderName)) this.locationOrderName = _orderName;
        this.locationOrderNum = _num;
        preferStore.setLocationOrder(_orderId, _orderName, _num);
    }

    public LatLng getLocationOrderLatLng() {
        return locationOrderLatLng;
    }

    /**
     * PreferStore is cleared first, then every in-memory order field, so name and position become
     * null and id and number 0.
     */
    public void clearLocationOrder(){
        preferStore.clearLocationOrder();
        locationOrderId = 0;
        locationOrderName = null;
        locationOrderNum = 0;
        locationOrderLatLng = null;
    }

    public int getSentCountBLE() {
        return sentCountBLE;
    }

    /**
     * Memory only; clearCacheSmartBox resets it to 0.
     */
    public void setSentCountBLE(int sentCountBLE) {
        this.sentCountBLE = sentCountBLE;
    }

    public boolean isUpdateEndTimeBox() {
        return isUpdateEndTimeBox;
    }

    public void setUpdateEndTimeBox(boolean updateEndTimeBox) {
        isUpdateEndTimeBox = updateEndTimeBox;
    }

    public String getEndTimeBox() {
        return endTimeBox;
    }

    public void setEndTimeBox(String endTimeBox) {
        this.endTimeBox = endTimeBox;
    }

    public String getTripIdBox() {
        return tripIdBox;
    }

    public void setTripIdBox(String tripIdBox) {
        this.tripIdBox = tripIdBox;
    }

    /**
     * Memory only; clearCurrentRequest sets both back to null.
     */
    public void setRequestClient(String clientId, String clientName) {
        this.clientId = clientId;
        this.clientName = clientName;
    }

    /**
     * Memory only, unlike saveLogin; a new construction restores the stored driver data.
     */
    public void setUserInfo(String driverId, String driverPhone, String driverName, String avatar) {
        this.driverId = driverId;
        this.driverPhone = driverPhone;
        this.driverName = driverName;
        this.driverAvatar = avatar;
    }

    /**
     * Unsubscribes from the three messaging topics first, because their names are built from
     * companyId, provinceId and driverId, which are overwritten just after. For example company 5,
     * province 2 and driver "7" give "driver_topic_5", "driver_province_5_2" and "driver_id_7".
     * The owner flag is cleared before the colors are recomputed so they come from the stored
     * strings rather than the fixed owner color. PreferStore.logout runs last.
     */
    public void logout() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("driver_topic_" + this.companyId);
        FirebaseMessaging.getInstance().unsubscribeFromTopic("driver_province_" + this.companyId + "_" + this.provinceId);
        FirebaseMessaging.getInstance().unsubscribeFromTopic("driver_id_" + this.driverId);
        this.companyId = -2;
        this.companyName = "";
        this.taxiCode = "";
        this.driverPhone = "";
        this.provinceId = 0;
        this.totalKm = 0;
        this.accessToken = "";
        this.driverType = 0;
        setAlwaysShowTripCheating(false);
        clearLocationOrder();
        setDataFormulaTaxiFareOnApp("");
        this.partnerIsOwner = false;
        this.colorPrimary = convertColor(preferStore.getColorPrimary());
        this.colorPrimaryDark = convertColor(preferStore.getColorPrimaryDark());
        this.colorButtonDefault = convertColor(preferStore.getColorButtonDefault());
        preferStore.logout();
    }

    /**
     * get dữ liệu meta data taxi fare
     * */
    public UpdateFareEvent getTaxiFare() {
        if(taxiFare == null) {
            taxiFare = preferStore.getDataFormulaTaxiFareOnApp();
        }
        return taxiFare;
    }

    /**
     * Not cached: this getter and setter go straight to PreferStore on each call.
     */
    public String getDataUpdateTaxiFareToBox() {
        return preferStore.getDataUpdateTaxiFareToBox();
    }

    public void setDataUpdateTaxiFareToBox(String data) {
        preferStore.setDataUpdateTaxiFareToBox(data);
    }

    public String getDataFormulaTaxiFareOnAppString(){
        return preferStore.getDataFormulaTaxiFareOnAppString();
    }

    /**
     * Clears the cached fare after storing, so the next getTaxiFare parses the new data; logout
     * uses this with an empty string.
     */
    public void setDataFormulaTaxiFareOnApp(String data) {
        preferStore.setDataFormulaTaxiFareOnApp(data);
        taxiFare = null;
    }

    public int getAppCalculator() {
        return _appCalculator;
    }

    /**
     * Memory only; clearCurrentRequest resets it to 0.
     */
    public void setAppCalculator(int appCalculator) {
        this._appCalculator = appCalculator;
    }

    /**
     * Drops the box data and the sent counter together; other box fields such as the Bluetooth
     * name and address are kept.
     */
    public void clearCacheSmartBox(){
        this.smartBoxDataStore = null;
        this.sentCountBLE = 0;
    }

    /**
     * Upserts by equality: if an element equal to the argument under TripContinueModel's equals is
     * already in the list, it is replaced at the same position; otherwise the argument is
     * appended. Adding an equal trip twice therefore keeps one entry.
     */
    public void addRequestsContinues(TripContinueModel requestsContinue) {
        int index = requestsContinues.indexOf(requestsContinue);
        if(index>= 0){
            requestsContinues.set(index, requestsContinue);
        } else {
            requestsContinues.add(requestsContinue);
        }
    }

    /**
     * Removes the first element equal to the argument; the list is unchanged when there is none.
     */
    public void deleteRequestsContinues(TripContinueModel requestsContinue) {
        requestsContinues.remove(requestsContinue);
    }

    /**
     * Resets the continuing-trip id to 0 and empties the list in place, so references from
     * getRequestsContinues see it empty.
     */
    public void deleteTripContinue(){
        this.tripIdContinue = 0;
        requestsContinues.clear();
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by callers affect this cache.
     */
    public ArrayList<TripContinueModel> getRequestsContinues() {
        return requestsContinues;
    }

    public long getTripIdContinue() {
        return tripIdContinue;
    }

    public void setTripIdContinue(long tripIdContinue) {
        this.tripIdContinue = tripIdContinue;
    }

    public boolean isViewAcceptContinue() {
        return viewAcceptContinue;
    }

    public void setViewAcceptContinue(boolean viewAcceptContinue) {
        this.viewAcceptContinue = viewAcceptContinue;
    }

    /**
     * isAlwaysShowTripCheating = true: luôn hiện thông báo trip cheating
     * isAlwaysShowTripCheating = false: ko bao giờ hiện thông báo trip cheating
     * */
    public boolean isAlwaysShowTripCheating() {
        return _isAlwaysShowTripCheating;
    }

    /**
     * Written through, so the setting survives a restart; logout sets it to false.
     */
    public void setAlwaysShowTripCheating(boolean _isShowing){
        this._isAlwaysShowTripCheating = _isShowing;
        preferStore.setAlwaysShowTripCheating(_isShowing);
    }

    /**
     * sau khi nhận thành công chuyến 1. Thì 2. sẽ đc mở sẵn ở giao diện
     * isReceive2ndRequest: true: đã có chuyến 2, ko lấy đc chuyến 3
     * */
    public boolean isReceive2ndRequest() {
        return isReceive2ndRequest;
    }

    /**
     * Written through, so the second-request state is restored on the next construction.
     */
    public void setReceive2ndRequest(boolean _isReceive) {
        this.isReceive2ndRequest = _isReceive;
        preferStore.setReceive2ndRequest(_isReceive);
    }


    /**
     * Reads PreferStore on every call, so it reflects the layout id passed to setPartnerData even
     * though the in-memory field is not updated there.
     */
    public int getPartnerLayoutID() {
        return preferStore.getPartnerLayoutID();
    }

    public String getPartnerTeamId() {
        return partnerTeamId;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public int getColorButtonDefault() {
        return colorButtonDefault;
    }

    public boolean getPartnerIsOwner() {
        return partnerIsOwner;
    }

    /**
     * Sets the owner flag before recomputing the three colors, because convertColor reads it: an
     * owner gets the fixed color for all three, a non-owner gets the stored company colors. The
     * layout id goes only to PreferStore.
     */
    public void setPartnerData(boolean isOwner, String teamId, int layoutId){
        this.partnerTeamId = teamId;
        this.partnerIsOwner = isOwner;
        this.colorPrimary = convertColor(preferStore.getColorPrimary());
        this.colorPrimaryDark = convertColor(preferStore.getColorPrimaryDark());
        this.colorButtonDefault = convertColor(preferStore.getColorButtonDefault());
        preferStore.setPartnerData(isOwner, teamId, layoutId);
    }

    /**
     * Resets a few session fields in memory only; unlike logout it does not unsubscribe from
     * topics or touch PreferStore, so a new construction restores the stored values.
     */
    public void clear(){
        this.companyId = -2;
        this.driverId = "";
        this.driverPhone = "";
        this.driverAvatar = "";
        this.accessToken = "";
        this.tester = 0;

    }

}
