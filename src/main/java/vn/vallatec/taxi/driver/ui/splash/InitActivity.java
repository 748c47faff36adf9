/*
 * Splash screen that decides where the app starts. On creation it caches the device's Android ID,
 * checks Google Play services and finishes unless it is the task root. On each resume it needs all
 * permissions, a network connection and an enabled GPS provider before it posts a delayed routing
 * step to the main looper. That step opens registration when cached login data is missing, or a
 * home screen otherwise, and then finishes. Each failed check shows a dialog that either recreates
 * the activity or finishes it.
 */
package vn.vallatec.taxi.driver.ui.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Reads and writes the cache model from the injected DataManager. The fields below carry state
 * between onCreate, onResume and the permission callback.
 */
@AndroidEntryPoint
public class InitActivity extends BaseActivity {

    /**
     * Set by InitActivity_MembersInjector.injectDataManager. Supplies every cached value read
     * here, such as the phone, company id, API URL and partner layout id.
     */
    @Inject
    DataManager dataManager;

    /**
     * Created on the main looper in onCreate, so the delayed routing runs on the UI thread.
     */
    private Handler handler;
    /**
     * Kept as one instance so that removeCallbacks in Init can cancel a routing run already
     * posted.
     */
    private Runnable runnable;

    /**
     * Stays false if isProviderEnabled throws, so that case shows the GPS dialog instead of
     * routing.
     */
    private boolean mgps_enabled = false;
    /**
     * Counts resumes that found missing permissions. onRequestPermissionsResult asks again only
     * while it is below 3.
     */
    int checkPermissionCount = 0;
    /**
     * True when checkPlayServices failed. checkResume then returns before the network and GPS
     * checks, so no routing is posted.
     */
    private boolean isUpdateGooglePlayService;

    /**
     * NEW_TASK with CLEAR_TASK starts a fresh task with this activity as its root, so it passes
     * the isTaskRoot check in onCreate.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.init_activity);

        handler = new Handler(Looper.getMainLooper());
        runnable = this::CheckExistUser;

        // Stored before any check that can finish the activity, so the ID is cached even on an
        // early exit.
        String appId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        dataManager.getCacheDataModel().setAppId(appId);

        findViewById(R.id.rlRoot).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // checkPlayServices has already shown its dialog or toast when it fails, so setup stops
        // here.
        isUpdateGooglePlayService = !checkPlayServices();
        if (isUpdateGooglePlayService) return;

        // If other activities sit below this one in its task, it finishes at once and runs no
        // routing.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        checkPermissionCount = 0;

        dataManager.getCacheDataModel().clearCacheSmartBox();

        TextView tvCopyRight = findViewById(R.id.tvcopy_right);
        View ivLogoPartner = findViewById(R.id.ivLogoPartner);

        if (dataManager.getCacheDataModel().getCompanyId() == 2) {
            tvCopyRight.setText(R.string.made_by_company);
            ivLogoPartner.setVisibility(View.VISIBLE);
        } else {
            tvCopyRight.setText(R.string.made_by_company);
            ivLogoPartner.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be cancelled. Both buttons finish the activity, and the positive one first
     * opens the Play services store page.
     */
    void showErrorDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.update_google_play_service)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive((dialog1, which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                    }
                    finish();
                })
                .onNegative((dialog1, which) -> finish()).show();
    }

    /**
     * Returns true only for SUCCESS. A resolvable error shows the update dialog, and any other
     * error shows a toast and finishes; both return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                showErrorDialog();
            } else {
                Toast.makeText(this, "This device is not supported.", Toast.LENGTH_SHORT).show();
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Not cancelable. Opening location settings also finishes this activity, so the checks do not
     * run again when the user returns.
     */
    private void showGPSDisabledAlertToUser() {
        new MaterialDialog.Builder(this).content(R.string.gps_info).positiveText(R.string.gps_on)
                .negativeText(R.string.exit)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(callGPSSettingIntent);
                    finish();
                })
                .onNegative((dialog, which) -> finish()).show();
    }

    /**
     * Offers only a retry button. recreate() runs onCreate and onResume again, which repeats every
     * check.
     */
    private void showTryConnectToUser() {
        new MaterialDialog.Builder(this)
                .content(R.string.network_info)
                .positiveText(R.string.try_again)
                .cancelable(false)
                .backgroundColorRes(R.color.white)
                .onPositive((dialog, which) -> recreate()).show();
    }

    /**
     * Removing the pending callback first means repeated resumes leave at most one routing run
     * queued, 1500 ms after the latest call.
     */
    private void Init() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkResume();
    }

    /**
     * Checks run in this order: permissions, the Play services flag, network, then GPS. Exactly
     * one outcome follows: return early, a dialog, or Init.
     */
    private void checkResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // set full screen

        List<String> isReadyPermission = getAllPermission();

        // A non-empty list stops here and counts one attempt. The rest of the checks wait for
        // onRequestPermissionsResult.
        if (isReadyPermission != null && isReadyPermission.size() > 0) {
            checkPermissionCount += 1;
            return;
        }

        if (isUpdateGooglePlayService) return;

        if (!VindotcomUtils.isConnected(this)) {
            showTryConnectToUser();
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            try {
                mgps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!mgps_enabled) showGPSDisabledAlertToUser();

            // Reached only with GPS enabled, so routing is never posted while the GPS dialog is
            // open.
            if (mgps_enabled) Init();
        }
    }

    /**
     * With no permissions left in the list, it reruns checkResume. Otherwise it asks again while
     * checkPermissionCount is 0, 1 or 2. For example, after three resumes with missing permissions
     * the count is 3, so it only delegates to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> isReadyPermission = getAllPermission();

        if (isReadyPermission == null || isReadyPermission.size() <= 0) {
            checkResume();
            return;
        }

        if (checkPermissionCount < 3) {
            try {
                Toast.makeText(this, R.string.error_request_all_permissions, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestAllPermissions();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Any missing value among phone, company id (0 or less) or API URL sends the user to
     * registration. Otherwise the home intent comes from partner layout id.
     */
    private void CheckExistUser() {
        if (StringUtils.isEmpty(dataManager.getCacheDataModel().getDriverPhone()) ||
                dataManager.getCacheDataModel().getCompanyId() <= 0 ||
                StringUtils.isEmpty(dataManager.getCacheDataModel().getUrlApi())) {
            startActivity(RegisterUserActivity.newIntent(this));
        } else {
            Intent intent = VindotcomUtils.newIntentHome(this, dataManager.getCacheDataModel().getPartnerLayoutID());
            // Layout 2 gets CLEAR_TOP, CLEAR_TASK and RESET_TASK_IF_NEEDED without NEW_TASK. Other
            // layouts get NEW_TASK with the clear flags plus the boolean extra.
            if (dataManager.getCacheDataModel().getPartnerLayoutID() == 2) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("UserInfoActivity:checkReady", true);
                startActivity(intent);
            }
        }
        // Runs on every path, so the splash never stays in the back stack.
        finish();
    }
}
