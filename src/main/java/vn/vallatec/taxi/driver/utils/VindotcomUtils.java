/*
 * Static helpers shared by the driver app, none holding state between calls. The fare code is the
 * densest part: calculatorMoneyFromDistance picks a pricing tier from the odometer reading and
 * UpdateFareEvent settings, adds the waiting charge from calculatorMoneyFromWaitingTime and
 * returns a CalMoneyTaxi. Reverse geocoding tries the platform Geocoder first and falls back to a
 * blocking HTTP lookup. The rest covers socket payloads and acknowledgements, QR bitmaps,
 * launching other apps and screens, byte-level conversions for device messages, fixed-width string
 * padding, and building an OkHttp client with a custom trust manager.
 */
package vn.vallatec.taxi.driver.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.socket.client.Ack;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Date;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.DeviceListActivity;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.utils.WebviewActivity;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Every member is static, so callers never create an instance; the only static field is the
 * compiled email pattern.
 */
public class VindotcomUtils {

    /**
     * Adds the driver identity fields from the cache model to the caller's JSONObject in place, so
     * the same object can be sent afterwards; service_id and app_type are fixed constants.
     */
    public static void buildSocketParams(JSONObject m_data, CacheDataModel cacheDataModel) {
        try {
            m_data.put("company_id", cacheDataModel.getCompanyId());
            m_data.put("phone", cacheDataModel.getDriverPhone());
            m_data.put("service_id", 1);
            m_data.put("app_type", 2);
            m_data.put("language", cacheDataModel.getLanguage());
            m_data.put("version_id", cacheDataModel.getVersion());
            m_data.put("android_id", cacheDataModel.getAppId());
            m_data.put("driver_id", cacheDataModel.getDriverId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a readable address for a coordinate, trying three sources in order: the platform
     * Geocoder, then the HTTP lookup, then a fixed message. It blocks on both the Geocoder and the
     * network, so callers should run it off the main thread.
     */
    public static String GetAddress(final double lat, final double lon, final boolean isPickup, final Context mContext) {
        String shortAddress;
        // Locale.ENGLISH makes the Geocoder return English address text whatever the device
        // language is.
        Geocoder geocoder = new Geocoder(mContext, Locale.ENGLISH);
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String addressLines;
                // Address lines are preferred when the index is above zero; otherwise the address
                // is built from individual parts, skipping each part StringUtils.isEmpty reports
                // empty.
                if (address.getMaxAddressLineIndex() > 0) {
                    StringBuilder builder = new StringBuilder();
                    // Each appended line is followed by ", ", so the joined text ends with that
                    // separator.
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        builder.append(address.getAddressLine(i)).append(", ");
                    }
                    addressLines = builder.toString();
                } else {
                    StringBuilder addressStr = new StringBuilder();
                    if (!StringUtils.isEmpty(address.getFeatureName()))
                        addressStr.append(address.getFeatureName()).append(" ");
                    if (!StringUtils.isEmpty(address.getThoroughfare()))
                        addressStr.append(address.getThoroughfare()).append(", ");
                    if (!StringUtils.isEmpty(address.getSubAdminArea()))
                        addressStr.append(address.getSubAdminArea()).append(", ");
                    if (!StringUtils.isEmpty(address.getAdminArea()))
                        addressStr.append(address.getAdminArea());
                    addressLines = addressStr.toString();
                }
                shortAddress = addressLines;
            } else {
                // The Geocoder gave no result, so the HTTP lookup is tried; it returns null on a
                // non-200 reply, which the check below handles when StringUtils.isEmpty treats it
                // as empty.
                shortAddress = getAddressWithLocationURL(lat, lon, isPickup);
                if (StringUtils.isEmpty(shortAddress))
                    shortAddress = "No Address returned!";
            }
        } catch (Exception e) {
            // The Geocoder threw, which can happen without network or without a geocoder backend,
            // so the same HTTP fallback runs with a different final message.
            shortAddress = getAddressWithLocationURL(lat, lon, isPickup);
            if (StringUtils.isEmpty(shortAddress))
                shortAddress = "Can't get Address!";
        }
        return shortAddress;
    }

    /**
     * Performs a synchronous POST to the geocode service and reads "formatted_address" from the
     * first element of the returned JSON array. It has three distinct non-address outcomes: null
     * for a non-200 status, "N/A." when the key is absent, and "N/A..." for any exception,
     * including an empty array or an unparsable body.
     */
    private static String getAddressWithLocationURL(double lat, double lng, boolean isPickup) {
        Request request;
        String mapUrl = "https://geocode-cache.example/geocode? latlng=" + lat + "," + lng + "&language=vi";
        try {
            // A new OkHttpClient is built on each call, so nothing is pooled between lookups.
            OkHttpClient mHttpClient = new OkHttpClient();
            MultipartBody requestBody;
            // Pickup lookups add the extra "khachvay" form field; both forms report the app
            // package name as from_source.
            if (isPickup) {
                requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type_source", "2")
                        .addFormDataPart("from_source", MainApp.getInstance().getApplicationContext().getPackageName())
                        .addFormDataPart("khachvay", "1")
                        .build();
            } else {
                requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type_source", "2")
                        .addFormDataPart("from_source", MainApp.getInstance().getApplicationContext().getPackageName())
                        .build();
            }
            request = new Request.Builder().url(mapUrl).post(requestBody).build();
            // execute() blocks the calling thread until the server replies; on Android this throws
            // if called on the main thread, and that exception lands in the catch below.
            Response response = mHttpClient.newCall(request).execute();
            // The body is read before the status is checked, so an error page is consumed but not
            // parsed.
            String result = response.body().string();
            if (response.code() == 200) {
                return StringUtils.optString(new JSONArray(result).getJSONObject(0), "formatted_address", "N/A.");
            } else {
                return null;
            }
        } catch (Exception e) {
            AppLogger.e("GetAddress", e.toString());
        }
        return "N/A...";
    }

    public static boolean isTabletDevice(Context activityContext) {
        return activityContext.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Groups digits with US separators and appends the localized currency label, e.g. 1234567
     * becomes "1,234,567" followed by a space and R.string.currency; the default number instance
     * keeps up to three fraction digits.
     */
    public static String getFormatCurrency(double currency) {
        return NumberFormat.getNumberInstance(Locale.US).format(currency) + " " + MainApp.getInstance().getBaseContext().getString(R.string.currency);
    }

    public static String getFormatNumber(double currency) {
        return NumberFormat.getNumberInstance(Locale.US).format(currency);
    }

    /**
     * Returns the display width in physical pixels, not dp, from the default display metrics of
     * the activity's window.
     */
    public static int widthScreen(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthDp = displayMetrics.widthPixels;
        return widthDp;
    }

    public static int heightScreen(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Converts dp to pixels using the display density, e.g. 16 dp at density 2.0 gives 32.0.
     */
    public static float dp2px(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * With a destination, opens a driving route from pointA to pointB; when pointB is null, opens
     * a map centred on pointA. pointA must be non-null in both cases.
     */
    public static void gotoGoogleMaps(Context context, LatLng pointA, LatLng pointB) {
        try {
            String url = pointB != null ? "https://www.google.com/maps/dir/?api=1&origin=" + pointA.latitude + "," + pointA.longitude + "&destination=" + pointB.latitude + "," + pointB.longitude + "&travelmode=driving&dir_action=navigate" : "https://maps.google.com/maps?center=" + pointA.latitude + "," + pointA.longitude;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store page for this app. Smart POS builds use the device's own market scheme and
     * show a toast when no activity resolves it. Other builds try the market: scheme and fall back
     * to the Play web page.
     */
    public static void gotoMarket(Context context) {
        final String appPackage = context
                .getPackageName();
        if(context.getResources().getBoolean(R.bool.is_smart_pos)) {
            String smartPOSMarket = "market://woyou.market/appDetail?packageName=%s";
            final Intent smartIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(smartPOSMarket, appPackage)));
            smartIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // The intent is resolved first instead of catching ActivityNotFoundException, so a
            // missing POS market shows the toast rather than throwing.
            boolean isResolved = context.getPackageManager()
                    .queryIntentActivities(smartIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
            if (isResolved) {
                context.startActivity(smartIntent);
            } else {
                Toast.makeText(context, "Máy POS đã tự động cập nhật hoặc vào ứng dụng App Store để cập nhật.", Toast.LENGTH_SHORT).show();
            }
        }else{
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackage)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + appPackage)));
            }
        }
    }

    /**
     * Same market-then-web fallback as gotoMarket, for any package name and without the smart POS
     * branch.
     */
    public static void gotoMarketWithPackage(Context context, String appPackage) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + appPackage)));
        }
    }

    /**
     * Maps a box type code to its display name; every code not listed returns null, so callers
     * must handle null.
     */
    public static String getSmartBoxName(int b_type) {
        switch (b_type) {
            case 1: {
                return "Box 4.0";
            }
            case 7: {
                return "Box OBD";
            }
            case 8: {
                return "Box TOT";
            }
            case 9: {
                return "Box TOT V2";
            }
            default:
                return null;
        }
    }

    /**
     * Unlike dp2px, this scales by the physical horizontal dpi rather than the logical density,
     * e.g. 10 dp with xdpi 320 gives round(10 * 2.0) = 20; the result can differ from dp2px on the
     * same device.
     */
    public static int dpToPx(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Treats NameNotFoundException as not installed; any other exception propagates.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Puts a count badge into the R.id.ic_badge layer of icon, which must be a LayerDrawable, or
     * the cast throws ClassCastException. An existing BadgeDrawable in that layer is reused;
     * otherwise a new one is made.
     */
    public static void setBadgeCount(Context context, Drawable icon, int count) {
        BadgeDrawable badge;

        LayerDrawable layerDrawable = (LayerDrawable) icon;

        Drawable reuse = layerDrawable.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // mutate() gives this drawable its own state, so the badge change does not show up on
        // other views sharing the same drawable resource.
        icon.mutate();
        // A zero or negative count swaps the badge layer for a transparent drawable, so the next
        // positive call finds no BadgeDrawable and creates a new one.
        if (count <= 0) {
            layerDrawable.setDrawableByLayerId(R.id.ic_badge, ContextCompat.getDrawable(context, R.color.transparent));
        } else
            layerDrawable.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Does exactly what setBadgeCount does, with the same LayerDrawable requirement and the same
     * reuse and hiding rules.
     */
    public static void setBadgeView(Context context, Drawable icon, int count) {
        BadgeDrawable badge;

        LayerDrawable layerDrawable = (LayerDrawable) icon;

        Drawable reuse = layerDrawable.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        icon.mutate();
        if (count <= 0) {
            layerDrawable.setDrawableByLayerId(R.id.ic_badge, ContextCompat.getDrawable(context, R.color.transparent));
        } else
            layerDrawable.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Renders contents as a black-on-white bitmap; QRCodeWriter only accepts BarcodeFormat.QR_CODE
     * and throws IllegalArgumentException for other formats. Null contents returns null instead of
     * throwing.
     */
    static public Bitmap encodeAsBitmap(String contents, BarcodeFormat formatBar, int img_width) throws WriterException {
        if (contents == null) {
            return null;
        }

        String encoding = "UTF-8";
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, encoding);
        // A one-module quiet zone instead of the library default of four leaves more of the image
        // for the code itself.
        hints.put(EncodeHintType.MARGIN, 1); /* default = 4 */
        // The size is a minimum, so the matrix can be larger than img_width when the code needs
        // more modules; the bitmap takes the matrix size.
        BitMatrix result = new QRCodeWriter().encode(contents, formatBar, img_width, img_width, hints);
        int h = result.getHeight();
        int w = result.getWidth();
        // RGB_565 has no alpha and uses half the memory of ARGB_8888, which is enough for two
        // colours.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bmp.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    /**
     * Draws the QR code and centres the logo at one fifth of the side, e.g. img_width 500 gives a
     * 100x100 logo drawn at (200, 200). contents must be non-null, since the base overload then
     * returns null and getConfig() is called on it.
     */
    static public Bitmap encodeAsBitmap(String contents, BarcodeFormat formatBar, int img_width, Bitmap logo) throws WriterException {
        Bitmap bitmap = encodeAsBitmap(contents, formatBar, img_width);
        int width = img_width;
        int height = img_width;
        Bitmap overlay = Bitmap.createBitmap(width, height, bitmap.getConfig());

        Canvas canvas = new Canvas(overlay);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        // The QR bitmap is drawn at the origin without scaling, so any part larger than img_width
        // is cropped by the overlay.
        canvas.drawBitmap(bitmap, new Matrix(), null);
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, canvasWidth / 5, canvasHeight / 5, true);
        canvas.drawBitmap(scaledLogo, (canvasWidth - scaledLogo.getWidth()) / 2, (canvasHeight - scaledLogo.getHeight()) / 2, null);
        return overlay;
    }

    /**
     * Reports a completed fare update over the socket and clears the cached update once the server
     * acknowledges it. Nothing is sent, and the cache is kept, while the socket is disconnected.
     */
    public static void sendUpdateMoneyTaxiFareSuccess(String message, DataManager dataManager) {
        try {
            if (SocketManager.getInstance().isConnected()) {
                JSONObject msgUpdateMoneySuccess = new JSONObject();
                int mMsgID = -1;
                try {
                    // The message id comes from the cached update JSON; a missing or unparsable
                    // cache leaves -1, which is still sent.
                    mMsgID = StringUtils.optInt(new JSONObject(dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox()), "mabantin", -1);
                } catch (Exception e) {
                }
                msgUpdateMoneySuccess.put("maBanTin", mMsgID);
                msgUpdateMoneySuccess.put("status", "3");
                msgUpdateMoneySuccess.put("response", message);
                SocketManager.getInstance().getSocket().emit("successFare", msgUpdateMoneySuccess, (Ack) args -> {
                    // The acknowledgement is expected to carry a JSONObject as its first argument;
                    // any other type fails this cast inside the callback.
                    JSONObject jsonResponse = (JSONObject) args[0];
                    if (jsonResponse != null) {
                        try {
                            // A reply without an "error" key counts as a failure, so only an
                            // explicit "0" clears the cached update.
                            String error = "1";
                            if (jsonResponse.has("error"))
                                error = jsonResponse.getString("error");
                            if (error.equals("0"))
                                dataManager.getCacheDataModel().setDataUpdateTaxiFareToBox("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building or emitting clears the cached update, so it is not
            // retried.
            dataManager.getCacheDataModel().setDataUpdateTaxiFareToBox("");
        }
    }

    /**
     * Computes the metered fare from odometer metres and waiting units with one of two schemes
     * chosen by province_id. Every partial jump is rounded up with Math.ceil, so any distance into
     * a jump pays the whole jump. unitPrice returns the per-unit price of the tier the trip ended
     * in, or giaMoCua inside the first tier.
     */
    public static CalMoneyTaxi calculatorMoneyFromDistance(double mOdometer, int mWaiting_odo, UpdateFareEvent data,
                                                           int province_id) {
        double subTotalFare;
        double unitPrice;
        if (province_id != 3) {
            // tier thresholds are counted from the start of the trip, every tier charged per jump
            if (mOdometer <= data.soMetMoCua) {
                subTotalFare = data.giaMoCua;
                unitPrice = data.giaMoCua;
            } else if (mOdometer <= data.nguongKmMoc2) {
                // Tier 2 example: soMetMoCua 1000, buocNhayMoc2 200, giaMoCua 10000,
                // giaBuocNhayMoc2 3000 and 1450 m give ceil(450 / 200) = 3 jumps, so the fare is
                // 10000 + 3 * 3000 = 19000.
                subTotalFare = data.giaMoCua + (Math.ceil((mOdometer - data.soMetMoCua) / data.buocNhayMoc2) * data.giaBuocNhayMoc2);
                unitPrice = data.donGiaMoc2;
            } else if (mOdometer <= data.nguongKmMoc3 && data.nguongKmMoc3 > 0) {
                // Tier 2 is charged in full as whole jumps; with a 29100 m span and 200 m jumps
                // that is ceil(145.5) = 146 jumps covering 29200 m.
                double jumpsMoc2 = Math.ceil((double) (data.nguongKmMoc2 - data.soMetMoCua) / data.buocNhayMoc2);
                subTotalFare = data.giaMoCua + jumpsMoc2 * data.giaBuocNhayMoc2;
                // Because whole tier-2 jumps can cover more than the tier-2 span, remaining can be
                // zero or negative just past the threshold; the check below then adds no tier-3
                // jump.
                double remaining = mOdometer - jumpsMoc2 * data.buocNhayMoc2 - data.soMetMoCua;
                if (remaining > 0) {
                    subTotalFare += Math.ceil(remaining / data.buocNhayMoc3) * data.giaBuocNhayMoc3;
                }
                unitPrice = data.dongiaMoc3;
            } else if (mOdometer <= data.nguongKmMoc4 && data.nguongKmMoc4 > 0) {
                double jumpsMoc2 = Math.ceil((double) (data.nguongKmMoc2 - data.soMetMoCua) / data.buocNhayMoc2);
                double distanceMoc2 = jumpsMoc2 * data.buocNhayMoc2;
                // Tier 3 jumps are counted only over what tier 2's whole jumps did not cover, so
                // distance is never charged twice.
                double jumpsMoc3 = Math.ceil((data.nguongKmMoc3 - distanceMoc2 - data.soMetMoCua) / data.buocNhayMoc3);
                subTotalFare = data.giaMoCua + jumpsMoc2 * data.giaBuocNhayMoc2 + jumpsMoc3 * data.giaBuocNhayMoc3;
                // The distance already paid through tiers 2 and 3 is subtracted, and the rest is
                // charged in tier-4 jumps.
                double remaining = mOdometer - jumpsMoc3 * data.buocNhayMoc3 - distanceMoc2 - data.soMetMoCua;
                if (remaining > 0) {
                    subTotalFare += Math.ceil(remaining / data.buocNhayMoc4) * data.giaBuocNhayMoc4;
                }
                unitPrice = data.dongiaMoc4;
            } else {
                double jumpsMoc2 = Math.ceil((double) (data.nguongKmMoc2 - data.soMetMoCua) / data.buocNhayMoc2);
                double distanceMoc2 = jumpsMoc2 * data.buocNhayMoc2;
                double jumpsMoc3 = Math.ceil((data.nguongKmMoc3 - distanceMoc2 - data.soMetMoCua) / data.buocNhayMoc3);
                double distanceMoc3 = jumpsMoc3 * data.buocNhayMoc3;
                // Tiers 2 to 4 are charged in full, each starting where the previous tier's whole
                // jumps ended; everything past that is charged in tier-5 jumps.
                double jumpsMoc4 = Math.ceil((data.nguongKmMoc4 - distanceMoc3 - distanceMoc2 - data.soMetMoCua) / data.buocNhayMoc4);
                subTotalFare = data.giaMoCua + jumpsMoc2 * data.giaBuocNhayMoc2 + jumpsMoc3 * data.giaBuocNhayMoc3
                        + jumpsMoc4 * data.giaBuocNhayMoc4;
                double remaining = mOdometer - jumpsMoc4 * data.buocNhayMoc4 - distanceMoc3 - distanceMoc2 - data.soMetMoCua;
                if (remaining > 0) {
                    subTotalFare += Math.ceil(remaining / data.buocNhayMoc5) * data.giaBuocNhayMoc5;
                }
                unitPrice = data.dongiaMoc5;
            }
        } else {
            // tier lengths follow the opening distance; whole kilometres at the unit price, the rest in jumps
            if (mOdometer <= data.soMetMoCua) {
                subTotalFare = data.giaMoCua;
                unitPrice = data.giaMoCua;
            } else if (mOdometer <= (data.soMetMoCua + data.nguongKmMoc2)) {
                // Province 3 example: soMetMoCua 1000 and odometer 3450 give distance 2450; the
                // cast applies to distance before the integer division, so moc2 is 2 whole
                // kilometres at donGiaMoc2.
                double distance = mOdometer - data.soMetMoCua;
                int moc2 = (int) distance / 1000;
                subTotalFare = (double) data.giaMoCua + moc2 * data.donGiaMoc2;
                // ma is the number of jumps in one kilometre, e.g. 5 for 200 m jumps.
                double ma = (int) Math.ceil((double) (1000 / data.buocNhayMoc2));
                double jumps = Math.ceil((distance - (moc2 * 1000)) / data.buocNhayMoc2);
                // The leftover part of a kilometre is billed in jumps, but once that reaches ma it
                // is billed as one full kilometre price. With 200 m jumps, a 450 m remainder pays
                // 3 jumps, while an 850 m remainder rounds up to 5 jumps and pays donGiaMoc2
                // instead.
                if (jumps < ma) {
                    subTotalFare += jumps * data.giaBuocNhayMoc2;
                } else {
                    subTotalFare += data.donGiaMoc2;
                }
                unitPrice = data.donGiaMoc2;
            } else if (mOdometer <= (data.soMetMoCua + data.nguongKmMoc2 + data.nguongKmMoc3)) {
                // Tier 2 is priced here as its full length in kilometres at donGiaMoc2 on top of
                // giaMoCua, e.g. a 30000 m tier adds 30 * donGiaMoc2.
                double moc2 = (data.giaMoCua + ((double) data.nguongKmMoc2 / 1000.0d) * data.donGiaMoc2);
                double distance = mOdometer - data.soMetMoCua - data.nguongKmMoc2;
                int moc3 = (int) distance / 1000;
                subTotalFare = moc2 + (moc3 * data.dongiaMoc3);
                double ma = (int) Math.ceil((double) (1000 / data.buocNhayMoc3));
                double jumps = Math.ceil((distance - (moc3 * 1000)) / data.buocNhayMoc3);
                if (jumps < ma) {
                    subTotalFare += jumps * data.giaBuocNhayMoc3;
                } else {
                    subTotalFare += data.dongiaMoc3;
                }
                unitPrice = data.dongiaMoc3;
            } else {
                double moc2 = (data.giaMoCua + ((double) data.nguongKmMoc2 / 1000.0d) * data.donGiaMoc2);
                // Adds the full tier-3 length at dongiaMoc3 on top of the full tier-2 price. Any
                // distance past tiers 2 and 3 is then priced at tier 4 with no upper limit.
                double moc3 = moc2 + ((double) data.nguongKmMoc3 / 1000.0d) * data.dongiaMoc3;
                double distance = mOdometer - data.soMetMoCua - data.nguongKmMoc2 - data.nguongKmMoc3;
                int moc4 = (int) distance / 1000;
                subTotalFare = moc3 + (moc4 * data.dongiaMoc4);
                double ma = (int) Math.ceil((double) (1000 / data.buocNhayMoc4));
                double jumps = Math.ceil((distance - (moc4 * 1000)) / data.buocNhayMoc4);
                if (jumps < ma) {
                    subTotalFare += jumps * data.giaBuocNhayMoc4;
                } else {
                    subTotalFare += data.dongiaMoc4;
                }
                unitPrice = data.dongiaMoc4;
            }
        }
        // The waiting charge is added to the total and is also returned on its own in
        // CalMoneyTaxi.
        double thuePhi = calculatorMoneyFromWaitingTime(mWaiting_odo, data);
        double totalPrice = subTotalFare + thuePhi;
        return new CalMoneyTaxi(thuePhi, unitPrice, totalPrice);
    }


    /**
     * Charges nothing until waiting passes the free allowance, then charges per started step.
     * Example: thoiGianChoMienPhi 300, buocNhayThoiGianCho 60 and mWaiting_odo 430 give ceil(130 /
     * 60) = 3 steps times giaBuocNhayThoiGianCho. A step of zero or less disables the charge,
     * which also avoids dividing by zero.
     */
    public static double calculatorMoneyFromWaitingTime(int mWaiting_odo, UpdateFareEvent data) {
        double thuePhi = 0;
        if (data.buocNhayThoiGianCho > 0 && mWaiting_odo > data.thoiGianChoMienPhi) {
            thuePhi = (Math.ceil(
                    ((double) (mWaiting_odo - data.thoiGianChoMienPhi)) / (double) data.buocNhayThoiGianCho)
                    * data.giaBuocNhayThoiGianCho);
        }
        return thuePhi;
    }

    /**
     * The result comes back through the caller activity's onActivityResult under requestCode.
     */
    public static void startScanBluetoothActivity(Activity activity, int requestCode) {
        Intent serverIntent = new Intent(activity, DeviceListActivity.class);
        activity.startActivityForResult(serverIntent, requestCode);
    }

    /**
     * Returns true when Settings.canDrawOverlays grants it; otherwise it checks the
     * SYSTEM_ALERT_WINDOW app-op. Below API 23 no check runs, so the result is always true there.
     */
    public static boolean canDrawOverlays(Context context) {
        boolean canDraw = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (manager != null) {
                try {
                    // Only a mode other than MODE_ALLOWED denies; an exception from the app-op
                    // check leaves the default true.
                    if (manager.checkOp(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                        canDraw = false;
                    }
                } catch (Exception ignored) {

                }
            }
        }
        return canDraw;
    }

    /**
     * Reports whether the active network is connected; no active network means false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static final Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /**
     * Sets the Wi-Fi sleep policy to never only when it differs. An absent setting reads as never,
     * so nothing is written then. Writing system settings needs the write-settings permission; a
     * refusal is only printed.
     */
    public static void setNeverSleepPolicy(Context mContext) {
        try {
            ContentResolver cResolver = mContext.getContentResolver();
            int val = Settings.System.getInt(mContext.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
            if (val != Settings.System.WIFI_SLEEP_POLICY_NEVER) {
                Settings.System.putInt(
                        cResolver,
                        Settings.System.WIFI_SLEEP_POLICY,
                        Settings.System.WIFI_SLEEP_POLICY_NEVER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first four bytes as a big-endian int, e.g. {0x00, 0x00, 0x01, 0x02} gives 258.
     * Masking each byte stops sign extension, and the array must hold at least four bytes.
     */
    public static int byteArrayToInt(byte[] b) {
        return (b[3] & 0xFF) + ((b[2] & 0xFF) << 8) + ((b[1] & 0xFF) << 16) + ((b[0] & 0xFF) << 24);
    }

    /**
     * Reads two big-endian bytes as an unsigned value from 0 to 65535, e.g. {0x01, 0x02} gives
     * 258.
     */
    public static int byte2ArrayToInt(byte[] b) {
        return (b[1] & 0xFF) + ((b[0] & 0xFF) << 8);
    }

    /**
     * Sums the first len bytes with byte wraparound, i.e. modulo 256, e.g. 0x80 + 0x90 gives 0x10;
     * len must not exceed data.length.
     */
    public static byte checkSum(byte data[], int len) {
        byte result = 0x00;
        for (int i = 0; i < len; i++) {
            result += data[i];
        }
        return (byte) (0x00FF & result);
    }

    /**
     * Keeps only digits and '+', then spaces out the last six characters as two groups of three,
     * e.g. "+84 (90) 123-4567" becomes "+84901 234 567". Numbers of six characters or fewer are
     * only stripped, and a null input is returned as null because the exception is caught.
     */
    public static String normalizePhoneNumber(String phone) {
        try {
            phone = phone.replaceAll("[^+0-9]", "");
            if (phone.length() > 6) {
                phone = phone.substring(0, phone.length() - 6)
                        + " " + phone.substring(phone.length() - 6,
                        phone.length() - 3) + " "
                        + phone.substring(phone.length() - 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }

    /**
     * Shows a full-screen, non-cancellable spinner with a custom layout and returns it, so the
     * caller must dismiss it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(context, R.style.ThemeProgress);
        // show() runs first because the dialog sets up its own layout when first shown; setting
        // the content view afterwards replaces that layout.
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressDialog.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Scales uniformly so the width becomes raitoSize, e.g. 1000x800 with raitoSize 250 gives
     * scale 0.25 and 250x200. The source is recycled whenever a new bitmap is returned, so the
     * caller must not use it after this call.
     */
    public static Bitmap resizeBitmap(Bitmap sourceBitmap, int raitoSize) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        float scale = (float) raitoSize / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap resizedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, false);
        if (resizedBitmap != sourceBitmap) {
            sourceBitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Matches moduleCompare against comma-separated entries exactly, without trimming, so "a, b"
     * does not contain "b". A null list or null moduleCompare makes the exception path return
     * false.
     */
    public static boolean isContainsModuleList(String listModule, String moduleCompare) {
        try {
            String[] components = listModule.split(",");
            for (String component : components) {
                if (moduleCompare.equals(component))
                    return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Smart POS builds always open the training URL in the in-app WebviewActivity. Other builds
     * use a Custom Tab and fall back to that activity when launching it throws.
     */
    public static void openTrainingDriver(Context context, String userId) {
        String url = "https://driver-training.example/allcourses-" + userId + "-ml";
        if(context.getResources().getBoolean(R.bool.is_smart_pos)){
            Intent intent = WebviewActivity.newIntent(context, url, "Đào tạo", null);
            context.startActivity(intent);
        }else{
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (Exception e) {
                Intent intent = WebviewActivity.newIntent(context, url, "Đào tạo", null);
                context.startActivity(intent);
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The
     * NEW_TASK flag lets it start from a non-activity context. Devices without telephony, or a
     * failed start, get a toast instead.
     */
    public static void callPhone(Context context, String phone) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            try {
                String uri = "tel:" + phone;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serializes any object with a default Gson instance created on each call.
     */
    public static String convertObjectToString(Object object) {
        Gson gson = new Gson();
        String data = gson.toJson(object);
        return data;
    }


    /**
     * Left-pads with '0' to six characters, or keeps the first six, e.g. "123" becomes "000123"
     * and "1234567" becomes "123456". Each missing character adds one recursive call, and a null
     * input throws.
     */
    public static String convertTaxiCode6Len(String _taxiCode) {
        if (_taxiCode.length() >= 6) {
            return _taxiCode.substring(0, 6);
        }
        return convertTaxiCode6Len("0" + _taxiCode);
    }

    /**
     * Left-pads with spaces to ten characters, or keeps the first ten.
     */
    public static String convertTaxiSerial10Len(String _taxiSerial) {
        if (_taxiSerial.length() >= 10) {
            return _taxiSerial.substring(0, 10);
        } else {
            return convertTaxiSerial10Len(" " + _taxiSerial);
        }
    }


    /**
     * Right-pads with spaces to len characters, or keeps the first len; len 0 gives an empty
     * string.
     */
    public static String convertBluetoothName(String _bleName, int len) {
        if (_bleName.length() >= len) {
            return _bleName.substring(0, len);
        } else {
            return convertBluetoothName(_bleName + " ", len);
        }
    }

    /**
     * Fades view in from fully transparent and fades view_gone out, setting it to GONE when its
     * animation ends. Either view may be null.
     */
    public static void crossfadeView(View view, View view_gone, int time) {
        if (view != null) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .alpha(1f)
                    .setDuration(time)
                    .setListener(null);
        }
        if (view_gone != null) {
            // The faded-out view keeps alpha 0; it becomes visible again only when passed later as
            // the first argument, which resets its alpha.
            view_gone.animate()
                    .alpha(0f)
                    .setDuration(time)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view_gone.setVisibility(View.GONE);
                        }
                    });
        }
    }

    public static Intent getIntentWallet(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        return intent;
    }

    /**
     * From API 26, startForegroundService is used, so the started service must call
     * startForeground shortly afterwards or the system stops it.
     */
    public static void startServiceLocation(Context context, Intent service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    public static void startService(Context context, Intent service) {
        context.startService(service);
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external pictures folder; createTempFile
     * appends random characters after the timestamp prefix, so calls in the same second do not
     * collide.
     */
    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "ML_JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * The pattern is anchored at both ends, so find() still requires the whole string to match; a
     * null argument throws.
     */
    public static boolean emailValidate(final String hex) {
        return VALID_EMAIL_ADDRESS_REGEX.matcher(hex).find();
    }

    public static void setRotation(Marker item, float rotation) {
        item.setRotation(rotation);
    }

    /**
     * Returns the string form of the package's ApplicationInfo, or an empty string when the
     * package is not installed.
     */
    private static String getSoftwareVersion(ComponentName name, Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(name.getPackageName(), 0);
            return packageInfo.applicationInfo.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Scans the running services and returns true on the first whose package string
     * StringUtils.containsString matches against the given text; on recent Android versions
     * getRunningServices lists only the caller's own services.
     */
    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (StringUtils.containsString(getSoftwareVersion(service.service, context), "vntaxi.g7.driver", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns epoch seconds into epoch milliseconds for the same instant, e.g. 90 gives 90000; no
     * time zone shift is applied to the returned value.
     */
    public static long convertTimeUnixToLocal(long timeStamp) {
        Instant instant = Instant.ofEpochSecond(timeStamp);
        instant.atZone(ZoneId.systemDefault()).toLocalDate();
        return Date.from(instant).getTime();

    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string as "HH:mm dd-MM-yyyy". Both formats use the default
     * time zone, so the clock time is not shifted. Text that does not parse is returned unchanged.
     */
    public static String convertTimeServerToClient(String timeStamp) {
        String timeResult = timeStamp;
        try {
            SimpleDateFormat mySDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date mDate = mySDF.parse(timeStamp);

            SimpleDateFormat cdf = new SimpleDateFormat("HH:mm dd-MM-yyyy");
            timeResult = cdf.format(mDate);
        } catch (Exception ignored) {
        }
        return timeResult;
    }

    /**
     * Theme 2 opens the contract vehicle partner HomeActivity; every other value opens the trip
     * HomeActivity.
     */
    public static Intent newIntentHome(Context context, int theme) {
        Intent intent;
        if (theme == 2) {
            intent = HomeActivity.newIntent(context);
        } else {
            intent = new Intent(context, vn.vallatec.taxi.driver.ui.trip.home.HomeActivity.class);
        }
        return intent;
    }

    /**
     * Builds the local path for a company's audio file by prefixing the company id to the name
     * guessed from the URL, e.g. company 5 and ".../tone.mp3" give "company_id_5_tone.mp3" in the
     * app's external ringtones folder. Only the path is built, nothing is created, and any
     * exception returns null.
     */
    public static File getFilenameDownloadAudioForCompany(Context context, int company_id, String url) {
        try {
            String fileName = "company_id_" + company_id + "_" + URLUtil.guessFileName(url, null, null);
            return new File(context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES) + File.separator + fileName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a builder that callers can extend before build(). Server chains are checked by the
     * platform default trust manager, while checkClientTrusted performs no check. Any setup
     * failure is rethrown as an unchecked RuntimeException.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        try {
            // Create a trust manager that validates server certificate chains with the platform defaults
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's installed certificate
            // authorities.
            tmf.init((KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            final TrustManager[] trustManagers = new TrustManager[] {new X509TrustManager() {
                @Override
                @SuppressLint("TrustAllX509TrustManager")
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }
            }};

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The same wrapper given to the SSLContext is passed to OkHttp, which uses it to clean
            // certificate chains and must match the socket factory.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads a byte as unsigned, e.g. (byte) 0xFF gives 255 instead of -1.
     */
    public static int byte1ToInt(byte b) {
        return (b & 0xFF);
    }

    /**
     * Returns alertSound unchanged when it is one of the listed raw sounds; any other id,
     * including 0, falls back to R.raw.beep_connected.
     */
    public static int getRawId(int alertSound){
        switch ((alertSound)) {
            case R.raw.alarm: return R.raw.alarm;
            case R.raw.baila: return R.raw.baila;
            case R.raw.baroque: return R.raw.baroque;
            case R.raw.bouncey: return R.raw.bouncey;
            case R.raw.co_khach: return R.raw.co_khach;
            case R.raw.officers: return R.raw.officers;
            case R.raw.safety_net: return R.raw.safety_net;
            case R.raw.summer_shower: return R.raw.summer_shower;
            default: return R.raw.beep_connected;
        }
    }
}
