/*
 * Persists the driver app's settings and session state in one private SharedPreferences file, with
 * a getter and setter pair for most values and a few grouped writers that save several keys in a
 * single edit. Every write uses a fresh Editor and ends with apply(), which updates the in-memory
 * values at once and writes to disk in the background. Compound values are packed by hand into
 * delimited strings (semicolon, comma or colon) or serialized as JSON with Gson, and the readers
 * return a default, an empty list or null instead of throwing when the stored text does not parse.
 * Several keys are shared between methods, so grouped writers such as saveLogin, setSettings and
 * logout change what single-value getters return later.
 */
package vn.vallatec.taxi.driver.data.storage.prefer;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.data.models.ReasonCancel;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.utils.StringUtils;

@Singleton
public class PreferStoreImp implements PreferStore {

    /**
     * Kept only to open the preferences file in the constructor; no other method reads it.
     */
    private final Context mContext;
    /**
     * The single preferences file behind every method; it is opened once in the constructor and
     * never reassigned.
     */
    private final SharedPreferences mPrefs;

    @Inject
    public PreferStoreImp(Context context) {
        mContext = context;
        // MODE_PRIVATE keeps the file readable only by this app, and the file name must stay the
        // same or values saved earlier would no longer be found.
        mPrefs = mContext.getSharedPreferences("MyDiverPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Resets the login-bound keys in one edit instead of clearing the whole file, so values such
     * as the API URL, FCM token, driver name, avatar, Bluetooth pairing and taxi serial survive a
     * logout. The company id is set to -2, so getCompanyId returns -2 afterwards instead of its
     * unset default 0. The partner owner flag is reset to false, but the partner team and layout
     * keys are left as they were.
     */
    @Override
    public void logout() {
        // clear the logged-in session
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_COMPANY_ID", -2);
        editor.putString("SF_COMPANY_NAME_HIEP_HOI", "");
        editor.putString("TAXICODE", "");
        editor.putString("phoneKey", "");
        editor.putInt("SF_PROVINCE_ID", 0);
        editor.putFloat("TotalKm", 0);
        editor.putString("SF_DRIVER_ID_KEY", "");
        editor.putString("SF_TOKEN_KEY", "");
        editor.putInt("SF_DRIVER_TYPE_KEY", 0);
        editor.putBoolean("SF_PARTNER_OWNER", false);
        editor.apply();
    }

    /**
     * Appends a trailing slash on read as well as on write, so a value that was stored without one
     * still comes back usable as a base URL. For example, a stored "api/v1" is returned as
     * "api/v1/", and an empty value stays empty.
     */
    @Override
    public String getURLApi() {
        String URLAPI = mPrefs.getString("SF_URL_API", "");
        if (!StringUtils.isEmpty(URLAPI) && !URLAPI.endsWith("/")) {
            URLAPI = URLAPI + "/";
        }
        return URLAPI;
    }

    @Override
    public void setURLApi(String _urlAPI) {
        // Applies the same normalisation as getURLApi before saving, so a non-empty value is
        // already stored with a trailing "/".
        if (!StringUtils.isEmpty(_urlAPI) && !_urlAPI.endsWith("/")) {
            _urlAPI = _urlAPI + "/";
        }

        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_URL_API", _urlAPI);
        editor.apply();
    }

    @Override
    public int getSmartBoxID() {
        return mPrefs.getInt("SF_SMARTBOX_ID", 0);
    }

    @Override
    public void setSmartBoxID(int _smartBoxId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_SMARTBOX_ID", _smartBoxId);
        editor.apply();
    }

    @Override
    public void setUseClock(boolean _isUseClock) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("USE_CLOCK", _isUseClock);
        editor.apply();
    }

    @Override
    public boolean isUseClock() {
        return mPrefs.getBoolean("USE_CLOCK", false);
    }


    /**
     * Also written by saveLogin and reset to 0 by logout, so the default 0 is what a caller sees
     * both before login and after logout.
     */
    @Override
    public int getDriverType() {
        return mPrefs.getInt("SF_DRIVER_TYPE_KEY", 0);
    }

    @Override
    public void setDriverType(int _driverType) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_DRIVER_TYPE_KEY", _driverType);
        editor.apply();
    }

    /**
     * Defaults to 1 rather than 0 when no orientation has been stored.
     */
    @Override
    public int getOrientation() {
        return mPrefs.getInt("SF_ORIENTATION_KEY", 1);
    }

    @Override
    public void setOrientation(int orientation) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_ORIENTATION_KEY", orientation);
        editor.apply();
    }

    @Override
    public void setLanguage(String _lang) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("LANGUAGE_ID", _lang);
        editor.apply();
    }

    @Override
    public String getLanguage(){
        return "vi";
    }

    @Override
    public void setProvinceId(int _provinceId) {

        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_PROVINCE_ID", _provinceId);
        editor.apply();
    }

    /**
     * Returns 0 both when no province has been set and after logout, which writes 0 to this key.
     */
    @Override
    public int getProvinceId() {
        return mPrefs.getInt("SF_PROVINCE_ID", 0);
    }

    /**
     * Returns 0 until a company is stored, and -2 after logout.
     */
    @Override
    public int getCompanyId() {
        return mPrefs.getInt("SF_COMPANY_ID", 0);
    }

    @Override
    public void setCompanyId(int _companyId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_COMPANY_ID", _companyId);
        editor.apply();
    }

    /**
     * The three colour strings are stored exactly as given and default to empty. setCompanyInfo
     * writes all three together with the company id and name.
     */
    @Override
    public String getColorPrimary() {
        return mPrefs.getString("SF_COLOR_ACTION_BAR", "");
    }

    @Override
    public void setColorPrimary(String colorActionBar) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_COLOR_ACTION_BAR", colorActionBar);
        editor.apply();
    }

    @Override
    public String getColorPrimaryDark() {
        return mPrefs.getString("SF_COLOR_ACTION_BAR_DARK", "");
    }

    @Override
    public void setColorPrimaryDark(String colorActionBarDark) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_COLOR_ACTION_BAR_DARK", colorActionBarDark);
        editor.apply();
    }

    @Override
    public String getColorButtonDefault() {
        return mPrefs.getString("SF_COLOR_BUTTON_DEFAULT", "");
    }

    @Override
    public void setColorButtonDefault(String colorActionBar) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_COLOR_BUTTON_DEFAULT", colorActionBar);
        editor.apply();
    }

    @Override
    public String getCompanyName() {
        return mPrefs.getString("SF_COMPANY_NAME_HIEP_HOI", "");
    }

    @Override
    public void setCompanyName(String _companyName) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_COMPANY_NAME_HIEP_HOI", _companyName);
        editor.apply();
    }

    /**
     * Writes the same five keys as the single setters for company id, name and colours, but in one
     * edit, so all five land in a single apply() call.
     */
    @Override
    public void setCompanyInfo(int _companyId, String _companyName, String _colorPrimary, String _colorPrimaryDark, String _colorButton) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_COMPANY_ID", _companyId);
        editor.putString("SF_COMPANY_NAME_HIEP_HOI", _companyName);
        editor.putString("SF_COLOR_ACTION_BAR", _colorPrimary);
        editor.putString("SF_COLOR_ACTION_BAR_DARK", _colorPrimaryDark);
        editor.putString("SF_COLOR_BUTTON_DEFAULT", _colorButton);
        editor.apply();
    }

    /**
     * Stores the login result in one edit. Logout resets all of these keys except driver_name_key,
     * which stays in place; the phone written here is the value getPhoneNumber reads.
     */
    @Override
    public void saveLogin(String _phone, int _driverType, String _fullName, String _accessToken, String _driverId, String _taxiCode) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("phoneKey", _phone);
        editor.putInt("SF_DRIVER_TYPE_KEY", _driverType);
        editor.putString("driver_name_key", _fullName);
        editor.putString("SF_TOKEN_KEY", _accessToken);
        editor.putString("SF_DRIVER_ID_KEY", _driverId);
        editor.putString("TAXICODE", _taxiCode);
        editor.apply();
    }

    @Override
    public String getKeyFCMToken() {
        return mPrefs.getString("SF_FCM_TOKEN_KEY", "");
    }

    @Override
    public void setKeyFCMToken(String fcmToken) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_FCM_TOKEN_KEY", fcmToken);
        editor.apply();
    }

    @Override
    public String getDriverId() {
        return mPrefs.getString("SF_DRIVER_ID_KEY", "");
    }

    @Override
    public void setDriverId(String driverId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_DRIVER_ID_KEY", driverId);
        editor.apply();
    }

    /**
     * Empty before login and after logout, because logout writes an empty string to this key.
     */
    @Override
    public String getAccessToken() {
        return mPrefs.getString("SF_TOKEN_KEY", "");
    }

    @Override
    public void setAccessToken(String token) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_TOKEN_KEY", token);
        editor.apply();
    }

    @Override
    public String getAndroidId() {
        return mPrefs.getString("ANDROID_ID", "");
    }

    @Override
    public void setAndroidId(String androidId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("ANDROID_ID", androidId);
        editor.apply();
    }

    /**
     * Also written by saveLogin and emptied by logout. The taxi serial and driver code below are
     * touched by neither method.
     */
    @Override
    public String getTaxiCode() {
        return mPrefs.getString("TAXICODE", "");
    }

    @Override
    public void setTaxiCode(String taxiCode) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("TAXICODE", taxiCode);
        editor.apply();
    }

    @Override
    public String getTaxiSerial() {
        return mPrefs.getString("TAXISERIAL", "");
    }

    @Override
    public void setTaxiSerial(String taxiSerial) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("TAXISERIAL", taxiSerial);
        editor.apply();
    }

    @Override
    public String getDriverCode() {
        return mPrefs.getString("DRIVER_CODE", "");
    }

    @Override
    public void setDriverCode(String driverCode) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("DRIVER_CODE", driverCode);
        editor.apply();
    }

    @Override
    public String getAvatar() {
        return mPrefs.getString("AVATAR", "");
    }

    @Override
    public void setAvatar(String avatar) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("AVATAR", avatar);
        editor.apply();
    }

    /**
     * Written only by saveLogin in this class and emptied by logout.
     */
    @Override
    public String getPhoneNumber() {
        return mPrefs.getString("phoneKey", "");
    }

    @Override
    public String getDriverName() {
        return mPrefs.getString("driver_name_key", "");
    }

    @Override
    public void setDriverName(String name) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("driver_name_key", name);
        editor.apply();
    }

    @Override
    public boolean isResetBluetooth() {
        return mPrefs.getBoolean("SF_BLE_RESET", false);
    }

    @Override
    public boolean isEnableRenameBluetooth() {
        return mPrefs.getBoolean("SF_BLE_RENAME", false);
    }

    /**
     * Name, address and serial are trimmed on read only, so any surrounding spaces remain in the
     * stored value.
     */
    @Override
    public String getBluetoothName() {
        return mPrefs.getString("SF_BLE_NAME", "").trim();
    }

    @Override
    public String getBluetoothAddress() {
        return mPrefs.getString("SF_BLE_ADDRESS", "").trim();
    }

    @Override
    public String getSerialNumberBox() {
        return mPrefs.getString("SF_BLE_SERIAL_NUMBER", "").trim();
    }

    @Override
    public void setSerialNumberBox(String _serialNumBox) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_BLE_SERIAL_NUMBER", _serialNumBox);
        editor.apply();
    }

    /**
     * Writes only the non-empty arguments. Passing an empty name keeps the stored name while a
     * non-empty address still replaces the old one, and the reset and rename flags are left
     * untouched.
     */
    @Override
    public void setBluetoothInfo(String _bleName, String bleAddress) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if(!StringUtils.isEmpty(_bleName)){
            editor.putString("SF_BLE_NAME", _bleName);
        }
        if(!StringUtils.isEmpty(bleAddress)){
            editor.putString("SF_BLE_ADDRESS", bleAddress);
        }
        editor.apply();
    }


    /**
     * Unlike the two-argument version, writes all four values without checks, so an empty name or
     * address overwrites the stored one.
     */
    @Override
    public void setBluetoothInfo(String _bleName, String bleAddress, boolean isResetBle, boolean isRenameBle) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_BLE_NAME", _bleName);
        editor.putString("SF_BLE_ADDRESS", bleAddress);
        editor.putBoolean("SF_BLE_RESET", isResetBle);
        editor.putBoolean("SF_BLE_RENAME", isRenameBle);
        editor.apply();
    }


    @Override
    public String getDataUpdateTaxiFareToBox() {
        return mPrefs.getString("SF_DATA_UPDATE_TAXIFARE_KEY", "");
    }

    /**
     * Stores the text as it is, without the empty-input check that setDataFormulaTaxiFareOnApp
     * applies.
     */
    @Override
    public void setDataUpdateTaxiFareToBox(String data) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_DATA_UPDATE_TAXIFARE_KEY", data);
        editor.apply();
    }

    /**
     * Ignores an empty formula, so the last stored formula stays in effect for
     * getDataFormulaTaxiFareOnApp.
     */
    @Override
    public void setDataFormulaTaxiFareOnApp(String data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_DATA_FORMULA_MONEY_BY_DISTANCE_GG", data);
        editor.apply();
    }

    @Override
    public String getDataFormulaTaxiFareOnAppString() {
        return mPrefs.getString("SF_DATA_FORMULA_MONEY_BY_DISTANCE_GG", "");
    }

    /**
     * Builds a fare event from the stored JSON formula. Price fields are scaled by 100, while step
     * sizes and thresholds are copied as read; for example, a stored giamocua of 49 gives giaMoCua
     * 4900.
     */
    @Override
    public UpdateFareEvent getDataFormulaTaxiFareOnApp() {
        // With no formula stored, this yields the empty default, which the JSONObject constructor
        // rejects by throwing; control then goes to the built-in values in the catch block.
        String dataFormulaStr = mPrefs.getString("SF_DATA_FORMULA_MONEY_BY_DISTANCE_GG", "");

        UpdateFareEvent fareEvent = new UpdateFareEvent();
        try {
            final JSONObject dataFormula = new JSONObject(dataFormulaStr);

            // Each read passes -1 as the fallback to StringUtils.optInt. If that fallback comes
            // back, a field multiplied by 100 ends up at -100 rather than -1.
            fareEvent.giaMoCua = StringUtils.optInt(dataFormula, "giamocua", -1) * 100;// boc 1
            fareEvent.soMetMoCua = StringUtils.optInt(dataFormula, "sometmocua", -1); //boc 1
            fareEvent.donGiaMoc2 = StringUtils.optInt(dataFormula, "dongiakmnoido", -1) * 100;
            fareEvent.buocNhayMoc2 = StringUtils.optInt(dataFormula, "buocnhaynoido", -1);
            fareEvent.giaBuocNhayMoc2 = StringUtils.optInt(dataFormula, "giabuocnhaynoido", -1) * 100;
            fareEvent.nguongKmMoc2 = StringUtils.optInt(dataFormula, "nguongbuocnhaynoibo1", -1);

            fareEvent.dongiaMoc3 = StringUtils.optInt(dataFormula, "dongiatren1kmngoaido", -1) * 100;
            fareEvent.buocNhayMoc3 = StringUtils.optInt(dataFormula, "buocnhayngoaido1", -1);
            fareEvent.giaBuocNhayMoc3 = StringUtils.optInt(dataFormula, "giabuocnhayngoaido1", -1) * 100;
            fareEvent.nguongKmMoc3 = StringUtils.optInt(dataFormula, "nguongbuocnhayngoaido1", -1);

            fareEvent.dongiaMoc4 = StringUtils.optInt(dataFormula, "dongiatren1kmngoaido2", -1) * 100;
            fareEvent.buocNhayMoc4 = StringUtils.optInt(dataFormula, "buocnhayngoaido2", -1);
            fareEvent.giaBuocNhayMoc4 = StringUtils.optInt(dataFormula, "giabuocnhayngoaido2", -1) * 100;
            fareEvent.nguongKmMoc4 = StringUtils.optInt(dataFormula, "nguongbuocnhayngoaido2", -1);

            fareEvent.dongiaMoc5 = StringUtils.optInt(dataFormula, "dongiatren1kmngoaido3", -1) * 100;
            fareEvent.buocNhayMoc5 = StringUtils.optInt(dataFormula, "buocnhayngoaido3", -1);
            fareEvent.giaBuocNhayMoc5 = StringUtils.optInt(dataFormula, "giabuocnhayngoaido3", -1) * 100;
            fareEvent.nguongKmMoc5 = StringUtils.optInt(dataFormula, "nguongbuocnhayngoaido3", -1);

            // The three waiting-time fields use 0 as their fallback instead of -1, so a formula
            // without them yields 0 for each.
            fareEvent.buocNhayThoiGianCho = StringUtils.optInt(dataFormula, "buocnhaythoigiancho", 0);
            fareEvent.thoiGianChoMienPhi = StringUtils.optInt(dataFormula, "thoigianchomienphi", 0);
            fareEvent.giaBuocNhayThoiGianCho = StringUtils.optInt(dataFormula, "giabuocnhaythoigiancho", 0) * 100;

        } catch (Exception ex) {
            // Any exception, even one thrown after some fields were already filled, discards the
            // partial event and starts from a new one. The result is therefore never a mix of
            // stored and built-in values.
            fareEvent = new UpdateFareEvent();

            fareEvent.giaMoCua = 4900;
            fareEvent.soMetMoCua = 500;
            fareEvent.donGiaMoc2 = 11500;
            fareEvent.buocNhayMoc2 = 200;
            // Derived rather than fixed: 11500 * 200 / 1000 gives 2300 with integer division, and
            // the later steps give 8900 * 200 / 1000 = 1780. Changing a unit price here therefore
            // changes its step price too.
            fareEvent.giaBuocNhayMoc2 = fareEvent.donGiaMoc2 * fareEvent.buocNhayMoc2 / 1000;
            fareEvent.nguongKmMoc2 = 30000;
            fareEvent.dongiaMoc3 = 8900;
            fareEvent.buocNhayMoc3 = 200;
            fareEvent.giaBuocNhayMoc3 = fareEvent.dongiaMoc3 * fareEvent.buocNhayMoc3 / 1000;
            fareEvent.nguongKmMoc3 = 50000;
            fareEvent.dongiaMoc4 = 8900;
            fareEvent.buocNhayMoc4 = 200;
            fareEvent.giaBuocNhayMoc4 = fareEvent.dongiaMoc4 * fareEvent.buocNhayMoc4 / 1000;
        }

        return fareEvent;
    }

    /**
     * Returns 0 when no request is cached. The same key is also written by setRequestInfo together
     * with the status and payment status.
     */
    @Override
    public long getRequestId() {
        return mPrefs.getLong("SF_REQUEST_ID1", 0);
    }

    @Override
    public int getRequestStatus() {
        return mPrefs.getInt("SF_REQUEST_STATUS", 0);
    }

    @Override
    public int getRequestPaymentStatus() {
        return mPrefs.getInt("SF_REQUEST_PAYMENT_STATUS", 0);
    }

    @Override
    public void setRequestId(long _requestId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong("SF_REQUEST_ID1", _requestId);
        editor.apply();
    }

    @Override
    public void setRequestPaymentStatus(int _paymentStatus) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_REQUEST_PAYMENT_STATUS", _paymentStatus);
        editor.apply();
    }

    @Override
    public void setRequestStatus(int _requestStatus) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_REQUEST_STATUS", _requestStatus);
        editor.apply();
    }

    /**
     * Stored as a float and reset to 0 by logout.
     */
    @Override
    public float getTotalKm() {
        return mPrefs.getFloat("TotalKm", 0);
    }

    @Override
    public void setTotalKm(float km) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putFloat("TotalKm", km);
        editor.apply();
    }

    @Override
    public long getWaitingTimeGPS() {
        return mPrefs.getLong("SF_WAITING_TIME", 0);
    }

    @Override
    public void setWaitingTimeGPS(long _timeGPS) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong("SF_WAITING_TIME", _timeGPS);
        editor.apply();
    }

    /**
     * Like getWaitingTimeGPS, returns 0 when never set, and logout does not reset it.
     */
    @Override
    public long getTimeStartGPS() {
        return mPrefs.getLong("SF_WAITING_TIME_START", 0);
    }

    @Override
    public void setTimeStartGPS(long startTime) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong("SF_WAITING_TIME_START", startTime);
        editor.apply();
    }

    /**
     * Writes id, status and payment status in one edit, whereas the three single setters above
     * each call apply on their own; the three values therefore change together here.
     */
    @Override
    public void setRequestInfo(long _requestId, int _requestStatus, int _paymentStatus) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong("SF_REQUEST_ID1", _requestId);
        editor.putInt("SF_REQUEST_STATUS", _requestStatus);
        editor.putInt("SF_REQUEST_PAYMENT_STATUS", _paymentStatus);
        editor.apply();
    }

    /**
     * Parses the semicolon-packed value written by setTimeRequestBankingApp into an array of Long
     * and String. Two parts give {timeOut, serverCode} and three give {timeOut, serverCode,
     * timeShowCash}; for example, "5000;A7;3000" yields {5000L, "A7", 3000L}. Any other count,
     * including the single empty part from an absent key, returns null, and a non-numeric time is
     * caught, logged and also gives null.
     */
    @Override
    public Object[] getTimeRequestBankingApp() {
        try {
            String data = mPrefs.getString("SF_CACHE_TIME_REQUEST_BANKINGAPP", "");
            String[] ceachedData = data.split(";");

            if (ceachedData.length == 2) {
                long timeOut = Long.parseLong(ceachedData[0]);
                String serverCode = ceachedData[1];

                return new Object[]{timeOut, serverCode};
            }
            if (ceachedData.length == 3) {
                long timeOut = Long.parseLong(ceachedData[0]);
                String serverCode = ceachedData[1];
                long timeShowCash = Long.parseLong(ceachedData[2]);

                return new Object[]{timeOut, serverCode, timeShowCash};
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * A time of zero or less removes the key instead of storing it, so the getter then returns
     * null. The request id is joined without escaping, so an id that contains a semicolon changes
     * the part count and makes the getter return null.
     */
    @Override
    public void setTimeRequestBankingApp(long timeRequestBankingApp, String requestId, long timeShowCash) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (timeRequestBankingApp <= 0) {
            editor.remove("SF_CACHE_TIME_REQUEST_BANKINGAPP");
        } else {
            editor.putString("SF_CACHE_TIME_REQUEST_BANKINGAPP", timeRequestBankingApp + ";" + requestId + ";" + timeShowCash);
        }
        editor.apply();
    }

    /**
     * Defaults to null rather than an empty string, and the setter removes the key for empty
     * input, so an absent value always reads back as null.
     */
    @Override
    public String getEndPaymentSmartPos() {
        return mPrefs.getString("SF_CACHE_END_PAYMENT_SMARTPOS", null);
    }

    @Override
    public void setEndPaymentSmartPos(String dataPaymentSmartPosEnd) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (StringUtils.isEmpty(dataPaymentSmartPosEnd)) {
            editor.remove("SF_CACHE_END_PAYMENT_SMARTPOS");
        } else {
            editor.putString("SF_CACHE_END_PAYMENT_SMARTPOS", dataPaymentSmartPosEnd);
        }
        editor.apply();
    }

    @Override
    public String getTrackingStartSmartPOS() {
        return mPrefs.getString("SF_ENABLE_TRACKING_SMARTPOS", null);
    }

    /**
     * An empty trip id removes the key, so getTrackingStartSmartPOS returns null rather than an
     * empty string.
     */
    @Override
    public void setTrackingStartSmartPOS(String tripId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (StringUtils.isEmpty(tripId)) {
            editor.remove("SF_ENABLE_TRACKING_SMARTPOS");
        } else {
            editor.putString("SF_ENABLE_TRACKING_SMARTPOS", tripId);
        }
        editor.apply();
    }

    @Override
    public String getEndPaymentSmartPosMCC() {
        return mPrefs.getString("SF_CACHE_END_PAYMENT_SMARTPOS_MCC", null);
    }

    /**
     * Follows the same remove-on-empty rule as setEndPaymentSmartPos but under its own key, so the
     * two payment caches are independent of each other.
     */
    @Override
    public void setEndPaymentSmartPosMCC(String dataPaymentSmartPosEndMCC) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (StringUtils.isEmpty(dataPaymentSmartPosEndMCC)) {
            editor.remove("SF_CACHE_END_PAYMENT_SMARTPOS_MCC");
        } else {
            editor.putString("SF_CACHE_END_PAYMENT_SMARTPOS_MCC", dataPaymentSmartPosEndMCC);
        }
        editor.apply();
    }

    /**
     * Each branch field defaults to an empty string and is written only by setBranchInfo.
     */
    @Override
    public String getBranchName(){
        return mPrefs.getString("SF_CACHE_BRANCH_NAME", "");
    }
    @Override
    public String getBranchPhone(){
        return mPrefs.getString("SF_CACHE_BRANCH_PHONE", "");
    }

    @Override
    public String getBranchAddress(){
        return mPrefs.getString("SF_CACHE_BRANCH_ADDRESS", "");
    }

    @Override
    public String getBranchLogo(){
        return mPrefs.getString("SF_CACHE_BRANCH_LOGO", "");
    }
    @Override
    public String getBranchTaxNumber(){
        return mPrefs.getString("SF_CACHE_BRANCH_TAX", "");
    }

    @Override
    public String getPrefixBillNumber(){
        return mPrefs.getString("SF_CACHE_PREFIX_BILL_NUM", "MLO");
    }

    /**
     * Writes all six branch fields at once. A null argument passed to putString removes that key,
     * so its getter falls back to its default, which for the bill prefix is "MLO" rather than an
     * empty string.
     */
    @Override
    public void setBranchInfo(String branchName, String branchPhone, String branchAddress, String branchLogo, String branchTax, String prefixBill) {
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putString("SF_CACHE_BRANCH_NAME", branchName);
        editor.putString("SF_CACHE_BRANCH_PHONE", branchPhone);
        editor.putString("SF_CACHE_BRANCH_ADDRESS", branchAddress);
        editor.putString("SF_CACHE_BRANCH_LOGO", branchLogo);
        editor.putString("SF_CACHE_BRANCH_TAX", branchTax);
        editor.putString("SF_CACHE_PREFIX_BILL_NUM", prefixBill);

        editor.apply();
    }

    /**
     * Returns the raw string saved by setSettings; this class does not parse it.
     */
    @Override
    public String getModuleList() {
        return  mPrefs.getString("SF_MODULE_LIST_KEY", "");
    }

    /**
     * Always returns a new list, never null. An absent key gives the empty string, which Gson
     * turns into null, and malformed JSON throws and is logged; in both cases the list stays
     * empty.
     */
    @Override
    public ArrayList<ReasonCancel> getReasonCancel() {
        ArrayList<ReasonCancel> listReason = new ArrayList<>();

        try {
            String strReason = mPrefs.getString("SF_REASON_CANCEL", "");
            Type type = new TypeToken<List<ReasonCancel>>() {
            }.getType();
            Gson gson = new Gson();

            List<ReasonCancel> list = gson.fromJson(strReason, type);
            if (list != null) {
                listReason.addAll(list);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return listReason;
    }

    /**
     * This flag and the values read by the getters down to getRadiusAllowServing are written only
     * by setSettings. Each has a plain default until setSettings has run.
     */
    @Override
    public boolean isEscapeTrip() {
        return mPrefs.getBoolean("SF_SHOW_ESCAPE", false);
    }

    @Override
    public boolean isShowMLMaps() {
        return mPrefs.getBoolean("SF_SHOW_ML_MAPS", false);
    }

    @Override
    public boolean isEnableQRCode() {
        return  mPrefs.getBoolean("SF_DATA_ENABLE_QRCODE", false);
    }

    @Override
    public int getShowAddress() {
        return mPrefs.getInt("SF_SHOW__ADDRESS", 0);
    }

    @Override
    public int getInterval() {
        return mPrefs.getInt("SF_INTERVAL", 0);
    }

    @Override
    public boolean isEnableOTT() {
        return  mPrefs.getBoolean("SF_ENABLE_OTT", false);
    }


    @Override
    public int getTester() {
        return  mPrefs.getInt("SF_TESTER_TYPE", 0);
    }

    @Override
    public int getRadiusAllowServing() {
        return mPrefs.getInt("SF_RADIUS_ALLOW_SERVING_KEY", 0);
    }

    /**
     * Compares against the single cached id, which defaults to 0 when nothing is stored. A request
     * id of 0 therefore returns true while no id is cached, and a positive id returns true only
     * after setSendAllowServing has stored that same id.
     */
    @Override
    public boolean isSendAllowServing(long requestId) {
        long requestIdCached = mPrefs.getLong("SF_SEND_ALLOW_SERVING_KEY2", 0);
        return requestIdCached == requestId;
    }

    /**
     * Keeps only positive ids. Zero or a negative id removes the key, so the getter compares
     * against 0 again, and a new id replaces the previous one because only one is remembered.
     */
    @Override
    public void setSendAllowServing(long requestId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (requestId > 0) {
            editor.putLong("SF_SEND_ALLOW_SERVING_KEY2", requestId);
        } else {
            editor.remove("SF_SEND_ALLOW_SERVING_KEY2");
        }
        editor.apply();
    }

    /**
     * Saves the server settings in one edit. A null reason list is serialized by Gson as the text
     * "null", which getReasonCancel reads back as an empty list. urlSocket goes to the same key as
     * setSocketUrl, so whichever of the two ran last decides what getSocketUrl returns.
     */
    @Override
    public void setSettings(ArrayList<ReasonCancel> reasonCancel, boolean isEscapeTrip, boolean showMLMaps, boolean enableQRCode,
                            int showAddress, int interval, boolean enableOTT, int tester, String moduleList, String urlSocket, int radiusAllowServing) {

        Gson gson = new Gson();
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putString("SF_REASON_CANCEL", gson.toJson(reasonCancel));
        editor.putBoolean("SF_SHOW_ESCAPE", isEscapeTrip);
        editor.putBoolean("SF_SHOW_ML_MAPS", showMLMaps);
        editor.putBoolean("SF_DATA_ENABLE_QRCODE", enableQRCode);

        editor.putInt("SF_SHOW__ADDRESS", showAddress);
        editor.putInt("SF_INTERVAL", interval);
        editor.putBoolean("SF_ENABLE_OTT", enableOTT);
        editor.putInt("SF_TESTER_TYPE", tester);

        editor.putString("SF_MODULE_LIST_KEY", moduleList);
        editor.putString("SAVE_DRIVER_SOCKET_URL", urlSocket);
        editor.putInt("SF_RADIUS_ALLOW_SERVING_KEY", radiusAllowServing);
        editor.apply();
    }

    @Override
    public int getCacheNewFeature() {
        return mPrefs.getInt("SF_NEW_FEATURE", -1);
    }

    @Override
    public void setCacheNewFeature(int _newFeature) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_NEW_FEATURE", _newFeature);
        editor.apply();
    }

    /**
     * Reads the list saved by setChatMessageTemplate. Like getReasonCancel, it returns an empty
     * list for an absent or malformed value, but the exception is dropped without logging.
     */
    @Override
    public ArrayList<ChatSuggestModel> getChatMessageTemplate() {
        ArrayList<ChatSuggestModel> listChatSuggest = new ArrayList<>();

        try {
            String strReason = mPrefs.getString("SF_CACHE_CHAT_SUGGEST_SERVER", "");
            Type type = new TypeToken<List<ChatSuggestModel>>() {
            }.getType();
            Gson gson = new Gson();

            List<ChatSuggestModel> list = gson.fromJson(strReason, type);
            if (list != null) {
                listChatSuggest.addAll(list);
            }

        } catch (Exception ex) {
        }

        return listChatSuggest;
    }

    /**
     * Replaces the whole template list. It uses a different key from the driver's own suggestions,
     * so neither setter affects the other list.
     */
    @Override
    public void setChatMessageTemplate(ArrayList<ChatSuggestModel> data) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_CACHE_CHAT_SUGGEST_SERVER", new Gson().toJson(data));
        editor.apply();
    }

    /** The driver's own suggestions, kept apart from the company's templates that Home overwrites. */
    @Override
    public ArrayList<ChatSuggestModel> getChatMessageSuggest() {
        ArrayList<ChatSuggestModel> listChatSuggest = new ArrayList<>();
        try {
            List<ChatSuggestModel> list = new Gson().fromJson(mPrefs.getString("SF_CACHE_CHAT_SUGGEST_CLIENT", ""), new TypeToken<List<ChatSuggestModel>>() {
            }.getType());
            if (list != null) {
                listChatSuggest.addAll(list);
            }
        } catch (Exception ex) {
        }
        return listChatSuggest;
    }

    /**
     * A null list is stored by Gson as the text "null", which getChatMessageSuggest reads back as
     * an empty list.
     */
    @Override
    public void setChatMessageSuggest(ArrayList<ChatSuggestModel> data) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_CACHE_CHAT_SUGGEST_CLIENT", new Gson().toJson(data));
        editor.apply();
    }

    @Override
    public int getUnreadInboxNum() {
        return mPrefs.getInt("COUNT_READ_MESSAGE_INBOX", 0);
    }

    @Override
    public void setUnreadInboxNum(int unread) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("COUNT_READ_MESSAGE_INBOX", unread);
        editor.apply();
    }

    @Override
    public String getSocketUrl() {
        return mPrefs.getString("SAVE_DRIVER_SOCKET_URL", "");
    }

    /**
     * Shares its key with setSettings, so a later setSettings call replaces the value written
     * here.
     */
    @Override
    public void setSocketUrl(String socketUrl) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SAVE_DRIVER_SOCKET_URL", socketUrl);
        editor.apply();
    }

    @Override
    public int getLocationOrderId() {
        return mPrefs.getInt("TAXIORDER", 0);
    }

    @Override
    public int getLocationOrderNum() {
        return mPrefs.getInt("TAXIORDERNUM", 0);
    }

    @Override
    public String getLocationOrderName() {
        return mPrefs.getString("ORDER_LOCATION_NAME", "");
    }

    /**
     * Returns coordinates only while an order id above 0 is stored, even if latitude and longitude
     * are still present. After clearLocationOrder the coordinate strings are empty and parseDouble
     * throws on them, so the catch returns null; a stored pair "10.5" and "106.7" becomes
     * LatLng(10.5, 106.7).
     */
    @Override
    public LatLng getLocationOrderLatLng() {
        try {
            int orderId = getLocationOrderId();

            if (orderId <= 0) {
                return null;
            }

            String lat = mPrefs.getString("LocationOrderLat", "");
            String lon = mPrefs.getString("LocationOrderLng", "");

            double dLat = Double.parseDouble(lat);
            double dLon = Double.parseDouble(lon);
            return new LatLng(dLat, dLon);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Resets all five order keys to zero or empty strings rather than removing them.
     * getLocationOrderLatLng treats the zero id as no order.
     */
    @Override
    public void clearLocationOrder() {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("TAXIORDER", 0);
        editor.putInt("TAXIORDERNUM", 0);
        editor.putString("ORDER_LOCATION_NAME", "");
        editor.putString("LocationOrderLat", "");
        editor.putString("LocationOrderLng", "");

        editor.apply();
    }

    /**
     * Latitude and longitude are saved as strings because SharedPreferences has no double type and
     * a float would lose precision. getLocationOrderLatLng parses them back with
     * Double.parseDouble.
     */
    @Override
    public void setLocationOrder(int id, String name, int num, double lat, double lng) {
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putInt("TAXIORDER", id);
        editor.putString("ORDER_LOCATION_NAME", name);
        editor.putInt("TAXIORDERNUM", num);

        editor.putString("LocationOrderLat", String.valueOf(lat));
        editor.putString("LocationOrderLng", String.valueOf(lng));

        editor.apply();
    }

    /**
     * Changes only the order number; the id, name and coordinates keep their stored values.
     */
    @Override
    public void setLocationOrderNum(int ordernum) {
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putInt("TAXIORDERNUM", ordernum);

        editor.apply();
    }

    /**
     * Unlike the five-argument version, leaves the coordinates untouched and keeps the stored name
     * when the new one is empty. After this call with a positive id, getLocationOrderLatLng can
     * return coordinates that were saved for an earlier order.
     */
    @Override
    public void setLocationOrder(int id, String name, int num) {
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putInt("TAXIORDER", id);
        if (!StringUtils.isEmpty(name)) {
            editor.putString("ORDER_LOCATION_NAME", name);
        }
        editor.putInt("TAXIORDERNUM", num);

        editor.apply();
    }

    /**
     * Reads the single request saved by storeRequestListByCrash. An absent key yields null from
     * Gson, and malformed JSON is caught, so in both cases the method returns null.
     */
    @Override
    public TaxiRequest getRequestListByCrash() {
        try {
            String data = mPrefs.getString("SF_STORE_REQUESTS", "");
            Type type = new TypeToken<TaxiRequest>() {
            }.getType();
            Gson gson = new Gson();

            // the cached request is consumed once, even if it cannot be parsed
            storeRequestListByCrash(null);
            return gson.fromJson(data, type);

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Saves one request as JSON, or removes the key when the request is null. If Gson throws while
     * serializing, apply is skipped, so the edit is dropped and the exception is only logged.
     */
    @Override
    public void storeRequestListByCrash(TaxiRequest lastRequest) {
        SharedPreferences.Editor editor = mPrefs.edit();

        try {
            if (lastRequest != null) {
                editor.putString("SF_STORE_REQUESTS", new Gson().toJson(lastRequest));
            } else {
                editor.remove("SF_STORE_REQUESTS");
            }
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ignores a null location, so the previous position stays cached. Otherwise the pair is
     * written as "lat;lng" using the default double-to-string conversion, for example
     * "10.5;106.7".
     */
    @Override
    public void setCacheLocation(Location location) {
        if (location == null) {
            return;
        }
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_CACHE_LOCATION_HISTORY", location.getLatitude() + ";" + location.getLongitude());
        editor.apply();
    }

    /**
     * Reverses setCacheLocation and parses only an exact two-part value. An absent key splits into
     * one empty part and returns null, and non-numeric parts throw into the silent catch, which
     * also gives null.
     */
    @Override
    public LatLng getCacheLocation() {
        try {
            String data = mPrefs.getString("SF_CACHE_LOCATION_HISTORY", "");
            String[] ceachedData = data.split(";");

            if (ceachedData.length == 2) {
                double lat = Double.parseDouble(ceachedData[0]);
                double lng = Double.parseDouble(ceachedData[1]);

                return new LatLng(lat, lng);
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Keeps the unread count for one request only, stored as "requestId,count". For example, with
     * "42,3" stored, request 42 returns 3 and request 7 returns 0; an id of 0 or less returns 0
     * without reading the cache, and a count that fails to parse also gives 0.
     */
    @Override
    public int getChatUnreadNum(long requestId) {
        if(requestId <= 0){
            return 0;
        }

        String cachedData = mPrefs.getString("SF_CACHE_CHAT_UNREAD_COUNT1", "");
        String[] array = cachedData.split(",");
        if(array.length >= 2){
            if(String.valueOf(requestId).equalsIgnoreCase(array[0])){
                try{
                    return Integer.parseInt(array[1]);
                }catch (Exception e){
                    return 0;
                }
            }
        }

        return 0;
    }

    /**
     * A count of zero or less removes the entry, whatever the request id. A positive count for
     * another request replaces the stored pair, so the earlier request's count is lost.
     */
    @Override
    public void setChatUnreadNum(long requestId, int num) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if(num <= 0){
            editor.remove("SF_CACHE_CHAT_UNREAD_COUNT1");
        }else{
            editor.putString("SF_CACHE_CHAT_UNREAD_COUNT1", requestId + "," +  num);
        }
        editor.apply();
    }

    /**
     * This getter and isShowCaseInputAddress return true when nothing is stored, whereas every
     * other boolean flag in this class defaults to false.
     */
    @Override
    public boolean isReceive2ndRequest() {
        return mPrefs.getBoolean("SF_CACHE_RECEIVE_2ND_REQUEST", true);
    }

    @Override
    public void setReceive2ndRequest(boolean _isReceive) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("SF_CACHE_RECEIVE_2ND_REQUEST", _isReceive);
        editor.apply();
    }

    @Override
    public boolean isShowCaseInputAddress() {
        return mPrefs.getBoolean("SF_CACHE_SC_ADDRESS", true);
    }

    @Override
    public void setShowCaseInputAddress(boolean _showCase) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("SF_CACHE_SC_ADDRESS", _showCase);
        editor.apply();
    }

    @Override
    public boolean isAlwaysShowTripCheating() {
        return mPrefs.getBoolean("SF_ALlWAY_SHOW_TRIP_CHEATING", false);
    }

    @Override
    public void setAlwaysShowTripCheating(boolean _isShowing) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("SF_ALlWAY_SHOW_TRIP_CHEATING", _isShowing);
        editor.apply();
    }


    /**
     * Stores the flag for one phone as "phone:1". Turning it off removes the key instead of
     * storing "0", and turning it on for another phone replaces the first, so at most one phone
     * holds the flag.
     */
    @Override
    public void setEnableShiftOffSOS(String phone, boolean _isSOS) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if(_isSOS){
            editor.putString("SF_ENABLE_SHIFT_UP_SOS", phone + ":1");
        }else {
            editor.remove("SF_ENABLE_SHIFT_UP_SOS");
        }

        editor.apply();
    }

    /**
     * True only when the stored phone matches the given one, ignoring case, and the flag part is
     * "1". An absent key, a phone containing a colon (which splits into more than two parts) and a
     * null phone (which throws inside the try) all give false.
     */
    @Override
    public boolean isShiftOffSOS(String phone) {
        try {
            String data = mPrefs.getString("SF_ENABLE_SHIFT_UP_SOS", "");
            String[] ceachedData = data.split(":");

            if(ceachedData.length == 2){
                if(phone.equalsIgnoreCase(ceachedData[0]) && "1".equalsIgnoreCase(ceachedData[1])){
                    return true;
                }
            }

        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public boolean getPartnerIsOwner() {
        return mPrefs.getBoolean("SF_PARTNER_OWNER", false);
    }

    @Override
    public String getPartnerTeamId() {
        return mPrefs.getString("SF_PARTNER_TEAM", "");
    }

    @Override
    public int getPartnerLayoutID() {
        return mPrefs.getInt("SF_PARTNER_LAYOUT", 1);
    }

    /**
     * Writes the owner flag, team id and layout together. Logout later resets only the owner flag,
     * so the team id and layout survive it, and the layout getter returns 1 when nothing is
     * stored.
     */
    @Override
    public void setPartnerData(boolean isOwner, String teamId, int layoutId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("SF_PARTNER_OWNER", isOwner);
        editor.putString("SF_PARTNER_TEAM", teamId);
        editor.putInt("SF_PARTNER_LAYOUT", layoutId);

        editor.apply();
    }

    /**
     * A null bookingId passed to putString removes the key, so getPartnerCurrentTripId then
     * returns the empty default.
     */
    @Override
    public void setPartnerCurrentTripId(String bookingId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_PARTNER_CURRENT_BOOKING_ID", bookingId);
        editor.apply();
    }

    @Override
    public String getPartnerCurrentTripId() {
        return mPrefs.getString("SF_PARTNER_CURRENT_BOOKING_ID", "");
    }

    /**
     * Defaults to false, and logout does not reset it.
     */
    @Override
    public boolean isBackWarehouse() {
        return mPrefs.getBoolean("SF_BACK_WAREHOUSE", false);
    }

    @Override
    public void setBackWarehouse(boolean isWarehouse) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("SF_BACK_WAREHOUSE", isWarehouse);
        editor.apply();
    }

}
