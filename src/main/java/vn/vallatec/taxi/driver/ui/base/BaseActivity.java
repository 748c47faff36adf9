/*
 * Base class for the app's activities. On creation it fixes the screen orientation and checks
 * runtime permissions. On start it tints the action bar from cached colours, and while resumed it
 * registers itself as the app's current activity. getAllPermission builds the list of permissions
 * still missing for the running SDK. requestAllPermissions asks for that list and for overlay
 * access, and onRequestPermissionsResult runs the same check again and ends the process if
 * anything is still missing. Each activity also owns one progress dialog and one network-error
 * snackbar, offers confirm dialogs that are skipped while finishing, and can restart the app
 * through the init screen.
 */
package vn.vallatec.taxi.driver.ui.base;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mrengineer13.snackbar.SnackBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public abstract class BaseActivity extends BaseLocalizationActivity implements BaseFragment.Callback {

    /**
     * Loading dialog owned by this activity; a new one replaces it only when it is null or not
     * showing, and hideProgressDialog cancels it without clearing the reference.
     */
    protected ProgressDialog mProgressDialog;
    /**
     * Network-error snackbar; null means none has been built yet or it was removed through
     * hideSnackBarNetworkError, which lets showSnackBarNetworkError build a new one.
     */
    private SnackBar mSnackBar;
    /**
     * Set from outside by the members injector; onStart and onNewIntent read colours from it, so
     * it must be assigned before onStart runs or those calls throw a NullPointerException.
     */
    @Inject
    DataManager mDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before the base onCreate runs, and permissions are checked only
        // after it, once the activity is created.
        setOrientation();
        super.onCreate(savedInstanceState);
        requestAllPermissions();
    }

    /**
     * Empty hook that BaseFragment calls when a fragment attaches to a BaseActivity; subclasses
     * may override it.
     */
    @Override
    public void onFragmentAttached() {
    }

    @Override
    public void onFragmentDetached(String tag) {
    }

    /**
     * Replaces the action bar content with the custom_actionbar layout and sets its title. This
     * needs a support action bar and a layout holding apptitle and lynear_actionbar, otherwise a
     * NullPointerException is thrown. Tapping anywhere on the bar container acts as the back
     * button.
     */
    public void setTitleHeader(String title) {
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.custom_actionbar);
        TextView tvTitle = (TextView) findViewById(R.id.apptitle);
        tvTitle.setText(title);
        findViewById(R.id.lynear_actionbar).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the cached primary and dark colours again when the activity receives a new
        // intent; onStart makes the same call.
        BackgroundManager.initColorActionBar(this, mDataManager.getCacheDataModel().getColorPrimary(), mDataManager.getCacheDataModel().getColorPrimaryDark());
    }

    @Override
    protected void onStart() {
        super.onStart();
        BackgroundManager.initColorActionBar(this, mDataManager.getCacheDataModel().getColorPrimary(), mDataManager.getCacheDataModel().getColorPrimaryDark());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers this activity as the app's current one while it is resumed; onPause clears
        // that slot.
        MainApp.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // TaxiAcceptActivity stays registered after pausing, so the current activity can still
        // point to it while it is in the background; every other subclass clears the slot.
        if (!(this instanceof TaxiAcceptActivity)) {
            MainApp.getInstance().setCurrentActivity(null);
        }
    }

    protected void setAndroidVersionLayout() {
        TextView mVersionView = (TextView) findViewById(R.id.tvVersion);
        mVersionView.setText(getString(R.string.version, "1.0.4"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant results passed in are not read; the missing-permission list is rebuilt
        // instead, so a result for any request code, including the background-location one, ends
        // here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permissionRequest = new ArrayList<>();
        // Rebuilding the list can itself show the background-location dialog on HomeActivity.
        permissionRequest.addAll(getAllPermission());
        // If even one permission is still missing, a toast is shown and the whole process ends
        // through exitApp.
        if (permissionRequest.size() > 0) {
            Toast.makeText(this, R.string.error_request_all_permissions, Toast.LENGTH_LONG).show();
            exitApp();
        }
    }

    protected void requestAllPermissions() {
        // Below API 23 there are no runtime permissions, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionRequest = new ArrayList<>();
            permissionRequest.addAll(getAllPermission());
            // When nothing is missing but overlay access is, a second non-cancelable dialog sends
            // the user straight to the overlay settings screen instead.
            if (permissionRequest.size() > 0) {
                // Non-cancelable, so the user can only continue by pressing OK.
                new MaterialDialog.Builder(this)
                        .content(R.string.permission_using)
                        .positiveText(R.string.ok)
                        .positiveColor(ContextCompat.getColor(this, R.color.color_alert_dialog_positive))
                        .cancelable(false)
                        .onPositive((dialog, which) -> {
                            // The list is built again on OK because grants may have changed while
                            // the dialog was open. The permission request and the overlay settings
                            // screen are both launched from the same tap when each is still
                            // needed.
                            List<String> permissionRequestPickup = getAllPermission();
                            if (permissionRequestPickup.size() > 0) {
                                ActivityCompat.requestPermissions(this, permissionRequestPickup.toArray(new String[permissionRequestPickup.size()]), 124);
                            }
                            if (!Settings.canDrawOverlays(getApplicationContext())) {
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName())), 5469);
                            }
                        })
                        .show();
            } else if (!Settings.canDrawOverlays(getApplicationContext())) {
                // show popup here.
                new MaterialDialog.Builder(this)
                        .content("Ba\u0323n c\u00e2\u0300n c\u00e2\u0301p quy\u00ea\u0300n \"Hi\u00ea\u0309n thi\u0323 tr\u00ean ca\u0301c \u01b0\u0301ng du\u0323ng kha\u0301c\" \u0111\u00ea\u0309 nh\u00e2\u0323n th\u00f4ng ba\u0301o.")
                        .positiveText(R.string.ok)
                        .positiveColor(ContextCompat.getColor(this, R.color.color_alert_dialog_positive))
                        .cancelable(false)
                        .onPositive((dialog, which) -> startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())), 5469))
                        .show();
            }
        }
    }

    /**
     * Through API 32 this checks the write permission. From API 33 it reports all-files access,
     * which the user grants in system settings rather than through a runtime request.
     */
    public boolean isGrantedPermissionWRITE_EXTERNAL_STORAGE() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) { // SDK 32 (Android 12 trở xuống)
            return PackageManager.PERMISSION_GRANTED
                    == ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            return Environment.isExternalStorageManager();
        }
    }


    //Kiểm tra quyền được cho phép
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected List<String> getAllPermission() {
        // Returns the permissions not yet granted for this SDK level, or an empty list when all
        // are granted or below API 23. For example, on API 33 with a camera and nothing granted it
        // returns seven entries: CAMERA, READ_MEDIA_IMAGES, POST_NOTIFICATIONS, the three
        // Bluetooth permissions and ACCESS_FINE_LOCATION.
        List<String> permissionRequest = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Camera is asked for only on devices that report some camera.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) && !isPermissionGranted(android.Manifest.permission.CAMERA)) {
                permissionRequest.add(android.Manifest.permission.CAMERA);
            }
            // Storage access depends on the SDK: write below 29, read from 29 to 32, and image
            // media from 33 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // dưới SDK 29
                if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // SDK 32
                if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } else { // SDK 33 android 13
                if (!isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    permissionRequest.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionRequest.add(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
            // The three Bluetooth runtime permissions exist from API 31 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                    permissionRequest.add(Manifest.permission.BLUETOOTH_CONNECT);
                }
                if (!isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN)) {
                    permissionRequest.add(Manifest.permission.BLUETOOTH_SCAN);
                }
                if (!isPermissionGranted(Manifest.permission.BLUETOOTH_ADVERTISE)) {
                    permissionRequest.add(Manifest.permission.BLUETOOTH_ADVERTISE);
                }
            }

            List<String> permissionLocationRequest = null;
            // Each location helper returns null once fine location is granted, which the null
            // check further down treats as nothing to add.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                permissionLocationRequest = checkLocationPermissionAPI28();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // On API 29 background location is asked for together with fine location.
                permissionLocationRequest = checkLocationPermissionAPI29();
            } else {
                permissionLocationRequest = checkLocationPermissionAPI30();
                // From API 30 background location never goes into the list. Only on HomeActivity,
                // and only after fine location and every other permission are granted, a
                // non-cancelable dialog explains it instead. Each call meeting these conditions
                // shows another such dialog, and getAllPermission runs from onCreate, from
                // onRequestPermissionsResult and from the OK handler.
                if (this instanceof HomeActivity &&
                        permissionLocationRequest == null &&
                        permissionRequest.isEmpty() &&
                        !isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    // The two quoted phrases are made bold and red over their whole length, then
                    // joined with plain text into the dialog message.
                    SpannableString string = new SpannableString("\"Luôn cho phép\"");
                    string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new ForegroundColorSpan(Color.RED), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableString stringDOY = new SpannableString("\"Đồng ý\"");
                    stringDOY.setSpan(new StyleSpan(Typeface.BOLD), 0, stringDOY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringDOY.setSpan(new ForegroundColorSpan(Color.RED), 0, stringDOY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder ss = new SpannableStringBuilder();
                    ss.append("Để ứng dụng chạy nền, bạn vui lòng cấp quyền vị trí ");
                    ss.append(string);
                    ss.append(" bằng cách bấm nút ");
                    ss.append(stringDOY);
                    ss.append(" để vào cài đặt.");
                    new MaterialDialog.Builder(this)
                            .content(ss)
                            .positiveText("Đồng ý")
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                // While the system still allows a rationale, the background
                                // permission is requested directly; otherwise the app details
                                // settings screen is opened so the user can switch it on there.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                    ActivityCompat.requestPermissions(this,
                                            new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                            124);
                                } else {
                                    // A failure to open settings is only logged.
                                    try {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).show();
                }
            }
            if (permissionLocationRequest != null) {
                permissionRequest.addAll(permissionLocationRequest);
            }
        }
        return permissionRequest;
    }

    private List<String> checkLocationPermissionAPI28() {
        // Null when fine location is granted, otherwise a one-item list; the API 30 variant
        // behaves the same way.
        return !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) ? Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION) : null;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private List<String> checkLocationPermissionAPI29() {
        return !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) ? Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) : null;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private List<String> checkLocationPermissionAPI30() {
        return !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) ? Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION) : null;
    }

    protected boolean isPermissionGranted(@NonNull String permission) {
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, permission);
    }

    protected void startServiceLocation(String taxiCode) {
        // The taxi code only gates the start: an empty or null code starts nothing, and the code
        // itself is not put into the intent.
        if (!StringUtils.isEmpty(taxiCode)) {
            Intent intent = new Intent(getApplicationContext(), LocationService.class);
            // The service is started through the application context rather than this activity.
            MainApp.getInstance().getApplicationContext().startService(intent);
        }
    }

    protected void exitApp() {
        // Finishes this activity, then runs pending finalizers and ends the whole process with
        // status 0, so code after a call to exitApp does not run.
        finish();

        System.runFinalization();
        System.exit(0);
    }

    public void restartApp() {
        // Shuts things down in this order: the Bluetooth service if one exists, then the location
        // service, and only then is the init screen launched and this activity finished.
        if (BluetoothServiceFactory.getInstance() != null)
            BluetoothServiceFactory.getInstance().stop();

        Intent intent = new Intent(getApplicationContext(), LocationService.class);
        // The stop action is sent to the service through startService, then the service is stopped
        // through both the application context and this activity.
        intent.setAction("STOP_LOCATION_SERVICE");
        startService(intent);
        MainApp.getInstance().getApplicationContext().stopService(intent);
        stopService(intent);

        startActivity(InitActivity.newIntent(this));
        finish();
    }

    protected void setOrientation() {
        // Tablets are asked for landscape and all other devices for portrait.
        if (VindotcomUtils.isTabletDevice(this)) {
            if (getResources().getConfiguration().orientation !=
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getRequestedOrientation() !=
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void showDialogMessage(final String message) {
        // While the activity is finishing the message is dropped. All three dialog helpers use the
        // same fragment tag.
        if (!isFinishing()) {
            new ConfirmDialog.Builder()
                    .setTitle(getString(R.string.notification_title))
                    .setMessage(message)
                    .setPositive(getString(R.string.confirm))
                    .show(getSupportFragmentManager(), "ConfirmMessDialog");
        }

    }

    /**
     * The caller's listener receives a null view, and a null listener throws when the button is
     * pressed.
     */
    public void showDialogMessage(final String message, final View.OnClickListener listenerPositive) {
        if (!isFinishing()) {
            new ConfirmDialog.Builder()
                    .setTitle(getString(R.string.notification_title))
                    .setMessage(message)
                    .setPositive(getString(R.string.confirm))
                    .setListenerPositive((dialog, which) -> listenerPositive.onClick(null))
                    .show(getSupportFragmentManager(), "ConfirmMessDialog");
        }
    }

    /**
     * Works like showDialogMessage but adds an ignore button; both listeners must be non-null, and
     * both receive a null view.
     */
    public void showDialogMessageRetry(final String message, final View.OnClickListener listenerPositive, final View.OnClickListener listenerNegative) {
        if (!isFinishing()) {
            new ConfirmDialog.Builder()
                    .setTitle(getString(R.string.notification_title))
                    .setMessage(message)
                    .setPositive(getString(R.string.confirm))
                    .setNegative(getString(R.string.ignore))
                    .setListenerPositive((dialog, which) -> listenerPositive.onClick(null))
                    .setListenerNegative((dialog, which) -> listenerNegative.onClick(null))
                    .show(getSupportFragmentManager(), "ConfirmMessDialog");
        }
    }

    protected void requestTurnOnScreen() {
        // From API 27 the activity methods and a keyguard dismissal request are used; the window
        // flags are added on every version as well.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).requestDismissKeyguard(this, null);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * At most one loading dialog at a time: a call while one is showing does nothing. Errors while
     * showing are only logged.
     */
    public void showProgressDialog() {
        try {
            if (!isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    return;
                }

                mProgressDialog = VindotcomUtils.showLoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialogWithTime(int time) {
        try {
            // The delayed hide is scheduled before the early return, so it always runs and cancels
            // whichever dialog is current at that moment. For example, with time 3000, a dialog
            // that is showing 3000 ms later is cancelled, even if showProgressDialog opened it.
            // The no-argument Handler binds to the calling thread's looper, so call this on a
            // thread that has one, such as the main thread.
            Handler hander = new Handler();
            hander.postDelayed(() -> hideProgressDialog(), time);
            if (!isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    return;
                }

                mProgressDialog = VindotcomUtils.showLoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        try {
            // cancel is used, so any cancel listener on the dialog fires. The field keeps the
            // cancelled dialog, whose isShowing then returns false.
            if (!isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showSnackBarNetworkError() {
        // Only one snackbar at a time; a call while it is showing does nothing.
        if (mSnackBar != null && mSnackBar.isShowing()) {
            return;
        }

        mSnackBar = new SnackBar.Builder(this)
                .withMessage(getString(R.string.error_network))
                .withBackgroundColorId(R.color.black)
                .withTextColorId(R.color.white)
                .withDuration((short) 0)
                .withActionMessage("OK")
                .withActionMessageNegativeId(R.string.reset)
                .withOnClickListener(s -> {
                    // A string containing the reset label restarts the app. On TaxiServingActivity
                    // and InvoiceActivity this happens only while the socket is connected, so a
                    // tap there while disconnected does nothing. Any other string is handled as
                    // OK.
                    if (!StringUtils.isEmpty(s) && s.contains(getString(R.string.reset))) {
                        if ((this instanceof TaxiServingActivity) || (this instanceof InvoiceActivity)) {
                            if (SocketManager.getInstance().isConnected()) {
                                restartApp();
                            }
                        } else {
                            restartApp();
                        }
                    } else {
                        // check
                        if (SocketManager.getInstance().isConnected()) {
                            hideSnackBarNetworkError();

                            EventBus.getDefault().post(new NotifyDisconnectTaxi());
                        } else {
                            Toast.makeText(this, R.string.network_info, Toast.LENGTH_SHORT).show();
                            if (mSnackBar == null || !mSnackBar.isShowing()) {
                                showSnackBarNetworkError();
                            }
                        }
                    }
                })
                .show();
    }

    protected void hideSnackBarNetworkError() {
        if (mSnackBar != null) {
            mSnackBar.hide();
        }
        // Clearing the field lets the next showSnackBarNetworkError build a new snackbar.
        mSnackBar = null;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }
}
