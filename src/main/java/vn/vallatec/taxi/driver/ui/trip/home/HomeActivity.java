/*
 * Runs the driver's home screen: a map that follows the driver's position and can show a heat map,
 * a navigation drawer, a ready/not-ready control, and handlers for socket, GPS, Bluetooth-box and
 * fare-update events. onCreate attaches both presenters, wires the checkbox, button and action-bar
 * switch, and ends by refreshing the token. The reply arrives in showDataRefreshToken, which sets
 * mStatus, builds the drawer and the order-location view, and schedules checkResume. The ready
 * flag itself lives in LocationService; the button, switch and status line are redrawn from it
 * when acknowledgements arrive. Trip and fare state come from the presenter's cache model, which
 * decides whether to reload a trip, finish a stale one or push a fare formula to the box.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothState;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CheckActiveModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.data.models.RefreshTokenModel;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.events.FakeGPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.HeatMapEvent;
import vn.vallatec.taxi.driver.data.models.events.LocationServiceEvent;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiAcceptModel;
import vn.vallatec.taxi.driver.data.models.trip.TripHomeEvent;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.notification.NotificationsActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.TripTransferListActivity;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.MenuAdapter;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.cheating.TripCheatingActivity;
import vn.vallatec.taxi.driver.ui.trip.home.confirmrequest.ConfirmRequestDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.user.login.RegisterTaxiCodeActivity;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.PowerSaverHelper;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VibratorUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.audioplayer.ExoPlayerManager;
import vn.vallatec.taxi.driver.utils.audioplayer.MediaViewManager;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.widget.map.TouchableMapFragment;
import vn.vallatec.taxi.driver.widget.map.TouchableWrapper;

public class HomeActivity extends Hilt_HomeActivity implements MenuAdapter.OnItemMenuClickListener, CompoundButton.OnCheckedChangeListener, OnMapReadyCallback,
        OrderLocationManager.OnOrderLocationListener, OnDialogClickListener,HomeContract.View, InTripContract.View {

    /**
     * Log tag for most AppLogger calls in this class; the ready flow logs under the separate tag
     * "Send-Ready".
     */
    private static final String TAG = "HomeActivity";
    /**
     * Last socket event received. It is kept so that checkResume can replay it through
     * processEventSocket(true) when the screen returns to the foreground.
     */
    private TaxiEvent cacheTaxiEvent;
    /**
     * Ready and unready texts from the check-active response, shown in tvStatus. While msgError is
     * empty, updateTextViewStatus returns at once, so the status line stays as it is until
     * showDataCheckActive has run.
     */
    private String msgReady;
    private String msgError;

    /**
     * Menu items kept from onPrepareOptionsMenu so that later responses can change their
     * visibility or badge without rebuilding the menu.
     */
    MenuItem actionEditBluetoothName;
    MenuItem mnQRCode;
    MenuItem menuItemInbox;

    /**
     * lock serialises onTripHomeEvent and onUpdateFareEvent so that a trip starting cannot
     * interleave with a fare push. lock2 guards the ready-acknowledgement branch of
     * processEventSocket.
     */
    private final Object lock = new Object();
    private final Object lock2 = new Object();
    /**
     * Registration status taken from the refresh-token and check-active responses. With 0, every
     * toggle path sends not ready. Only 1 lets the driver go ready. Any other value makes the
     * checkbox listener return without sending anything.
     */
    int mStatus = 0; // Trạng thái mặc định: chưa đăng ký

    /**
     * Both presenters are attached in onCreate and detached in onDestroy. Calls on them outside
     * that span run against a detached presenter.
     */
    @Inject HomeContract.Presenter<HomeContract.View> mPresenter;
    @Inject InTripContract.Presenter<InTripContract.View> tripPresenter;

    /**
     * Rating dashboard views. They are bound the first time showDataStats inflates its layout and
     * stay null before that.
     */
    private ImageView tvIconRating;
    private TextView tvAcceptRating;
    private TextView tvCancelRating;
    private TextView tvRatingAvg;
    private TextView tvLevel;

    /**
     * Checkbox whose checked state is the single trigger for send_Ready. The tablet button and the
     * phone switch reach it through setReady, which flips it, rather than sending the flag
     * themselves.
     */
    private CheckBox chkServiceStatus = null;
    private Button btnService = null;
    /**
     * Held so that repeated fake-GPS events reuse the visible dialog instead of stacking new ones.
     */
    private MaterialDialog dialogFakeGPS = null;

    /**
     * Map fragment. Its onResume, onPause and onLowMemory are forwarded from this activity's
     * matching lifecycle methods.
     */
    TouchableMapFragment frMap;
    private MediaViewManager mediaViewManager;

    /**
     * Runs again on every invalidateOptionsMenu call (drawer open or close, refresh-token result,
     * use-clock change), so each item's visibility is recomputed from the cache every time. The
     * ready switch exists only on phones; tablets use btnService instead.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuItemInbox = menu.findItem(R.id.action_message);
        menuItemInbox.setVisible(true);
        menuItemInbox.setIcon(R.drawable.ic_menu_inbox_notification);
        if (menuItemInbox != null && menuItemInbox.getIcon() != null) {
            // The inbox icon gets the unread count cached from the last check-active response.
            VindotcomUtils.setBadgeCount(HomeActivity.this, menuItemInbox.getIcon(),mPresenter.getCacheDataModel().getUnreadInboxNum());
        }
        MenuItem item = menu.findItem(R.id.action_check_network);
        item.setVisible(true);
        if (!(VindotcomUtils.isTabletDevice(HomeActivity.this))) {
            // On phones the ready switch sits in the action bar and reports to this activity's
            // onCheckedChanged. Without a taxi code it is forced off and hidden, so the driver
            // cannot go ready from it.
            item = menu.findItem(R.id.switchOnOff);
            item.setVisible(true);
            swOnOff = (SwitchCompat) item.getActionView()
                    .findViewById(R.id.swOnOff);
            if (swOnOff != null) {
                swOnOff.setOnCheckedChangeListener(this);
            }
            if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
                if (swOnOff != null){
                    swOnOff.setChecked(false);
                    swOnOff.setVisibility(View.GONE);
                }
            }else
            {
                if (swOnOff != null){
                    swOnOff.setVisibility(View.VISIBLE);
                }
            }
        }

        // Renaming the Bluetooth box is offered only when preferences enable it and the cache says
        // a meter clock is in use.
        actionEditBluetoothName = menu.findItem(R.id.actionEditBluetoothName);
        actionEditBluetoothName.setVisible(mPresenter.getDataManager().getPreferStore().isEnableRenameBluetooth() && mPresenter.getCacheDataModel().isUseClock());

        mnQRCode = menu.findItem(R.id.mnQRCode);
        // The QR item needs a menu item, a taxi code and QR enabled in the cache. Tapping its
        // image opens the payment QR dialog fragment.
        if (mnQRCode != null && !StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode()) && mPresenter.getCacheDataModel().isEnableQRCode()){
            mnQRCode.setVisible(true);
            View view = mnQRCode.getActionView();
            if (view != null){
                ImageView imv = view.findViewById(R.id.ivQRCodeMenu);
                imv.setVisibility(View.VISIBLE);
                imv.setOnClickListener(v -> {
                    QRCodeFragment.newInstance().showDialogFragment(getSupportFragmentManager(),"TAG_PAYMENT_DIALOG");
                });
            }
        }

        MenuItem mnNotification = menu.findItem(R.id.mnNotification);
        if (mnNotification != null) {
            // The notification entry turns visible only when the cached module list contains "5".
            // Otherwise it keeps the visibility set in the menu resource.
            if (VindotcomUtils.isContainsModuleList(mPresenter.getCacheDataModel().getModuleList(), "5")) {
                mnNotification.setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The drawer toggle gets the first chance at each click. android.R.id.home returns true
     * directly; every other handled item still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar actions click
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
                return true;
            case R.id.action_message:
                startActivity(new Intent(HomeActivity.this, InboxActivity.class));
                break;
            case R.id.mnNotification:
                startActivity(NotificationsActivity.newIntent(HomeActivity.this));
                break;
            case R.id.actionEditBluetoothName: {
                EditText editText = new EditText(this);
                editText.setHint("Nhập biển số xe. (Tối đa 11 Kí tự)");
                editText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
                new MaterialDialog.Builder(HomeActivity.this)
                        .title(R.string.enter_bluetooth_name_to_change)
                        .customView(editText, false)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive((dialog, which) -> {
                            // The rename runs only when four checks pass in order: a listed box id
                            // with a clock in use, a taxi code, and a live Bluetooth link. Each
                            // failed check shows its own toast and sends nothing.
                            int smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();

                            if (!((smartBoxId == 1 || smartBoxId == 2 ||
                                    smartBoxId == 8 || smartBoxId == 9 || smartBoxId == 7) &&
                                    mPresenter.getCacheDataModel().isUseClock()
                            )) {
                                Toast.makeText(HomeActivity.this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                            } else {
                                if (!StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
                                    if (BluetoothServiceFactory.getInstance().isConnected()) {
                                        String str_name = editText.getText().toString();
                                        // The name must be 7 to 11 characters. For example, 6
                                        // characters gives a toast, while "51A12345" (8) sends the
                                        // rename command to the box and then reports the new name
                                        // and saved address through updateBluetooth.
                                        if (str_name.length() < 7 || str_name.length() > 11) {
                                            Toast.makeText(HomeActivity.this, "Biển số xe ít nhất 7 kí tự", Toast.LENGTH_SHORT).show();
                                        } else {
                                            BlackBoxFactory.cmdRenameBluetooth(mPresenter.getCacheDataModel().getSmartBoxId(), BluetoothServiceFactory.getInstance(), str_name);
                                            String deviceAddress = mPresenter.getDataManager().getPreferStore().getBluetoothAddress();
                                            mPresenter.updateBluetooth(str_name, deviceAddress, true);
                                        }
                                    } else {
                                        Toast.makeText(HomeActivity.this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(HomeActivity.this, R.string.please_enter_taxi_code, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .show();
            }
            break;
            case R.id.action_resetTransaction:
                resetTransaction();
                break;
            case R.id.action_check_network: {
                // The network-status screen opens only when the device reports connectivity;
                // otherwise a toast explains why.
                if (VindotcomUtils.isConnected(this)) {
                    Intent intent = new Intent(HomeActivity.this, CheckStatusDriverActivity.class);
                    startActivity(intent);
                }else
                {
                    Toast.makeText(HomeActivity.this, R.string.network_info, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    // >>>>>> start MenuAdapter
    @Override
    public void onMenuClick(View view, int position) {
        Intent intent = null;
        switch (position) {
            case 1:
                intent = new Intent(this, ProfileActivity.class);
                break;
            case 2:
            case 14:
                intent = VindotcomUtils.getIntentWallet(this);
                break;
            case 3:
                intent = SearchDataActivity.newIntent(this);
                break;
            case 98: {
                intent = TripTransferListActivity.newIntent(this);
                break;
            }
            case 4:
                intent = new Intent(this, TripsHistoryActivity.class);
                break;
            case 5:
                intent = new Intent(this, AliMapsActivity.class);
                break;
            case 6:
                intent = new Intent(this, AboutActivity.class);
                break;
            case 7:
                intent = new Intent(this, SupportActivity.class);
                break;
            case 8:
                showConfirmLogout();
                break;
            case 9:
                resetTransaction();
                break;
            case 10:
                LanguagesDialog.newInstance().showDialogFragment(getSupportFragmentManager(),"ChooseLanguagesDialog");
                break;
            case 11:
                restartApp();
                break;
            case 12:
                intent = MCCManagerActivity.newIntent(this);
                break;
            case 13:
                VindotcomUtils.openTrainingDriver(this,mPresenter.getCacheDataModel().getDriverCode());
                break;
            case 15:
                intent = StatisticBusinessActivity.newIntent(this);
               break;
        case 16:
            intent = OperatorsAroundActivity.newIntent(this);
            break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    // >>>>>> end MenuAdapter

    private Runnable runnableCheckBluetooth;
    /**
     * Posted 3 s after a clean ready acknowledgement when a request id is cached. The same checks
     * run again when it fires, because the driver may have left the home screen during the delay.
     */
    private final Runnable checkTripCurrent = () -> {
        if (MainApp.getInstance().getCurrentActivity() instanceof HomeActivity && MainApp.isHomeActive) {
            AppLogger.d(TAG, "ReadyLoad checkTripCurrent from ready");
            loadTripCurrent();
        }
    };
    /**
     * Built in showDataRefreshToken after a successful refresh. Every use is null-checked because
     * socket events and resumes can arrive before then.
     */
    private OrderLocationManager orderLocationManager;

    /**
     * The toggle's indicator is synced here, after the restored drawer state has been applied.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            // Sync the toggle state after onRestoreInstanceState has occurred.
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }


    /**
     * The drawer, its toggle and the menu adapter are created in onCreate. swOnOff is found only
     * in onPrepareOptionsMenu on phones and stays null on tablets and before the menu is first
     * prepared.
     */
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private MenuAdapter menuAdapter;
    private SwitchCompat swOnOff;

    /**
     * Only inflates the menu. All visibility decisions are made in onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_tracking, menu);

        return true;
    }

    /**
     * Skipped for two fixed driver phone numbers and when the cached tester value is 1 or less.
     * Otherwise the driver is forced not ready and a non-cancelable dialog is shown. While that
     * dialog is showing, later events return early; a dismissed dialog is dropped so a new one can
     * be built.
     */
    @Override
    public void onFakeGPSDetectEvent(FakeGPSDetectEvent _event) {
        if (!mPresenter.getCacheDataModel().getDriverPhone().equals("0900000001") &&
                !mPresenter.getCacheDataModel().getDriverPhone().equals("0900000002")) {
            if (mPresenter.getCacheDataModel().getTester() > 1) {
                if (this.dialogFakeGPS != null) {
                    if (dialogFakeGPS.isShowing()) return;
                    else dialogFakeGPS = null;
                }
                // Phát hiện fake gps
                send_Ready(false);
                dialogFakeGPS = new MaterialDialog.Builder(HomeActivity.this)
                        .content(R.string.dont_fake_gps)
                        .positiveText(R.string.settings).cancelable(false).onPositive((dialog, which) -> {
                            // Đi đến ứng dụng MÔ PHỎNG vị trí.
                            try {
                                // The developer-settings screen may not resolve on every device,
                                // so a failure to start it is only printed.
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).show();
            }
        }
    }

    /**
     * Every socket event first closes the progress dialog opened by send_Ready or
     * showDialogProgress. A null event does only that. Any other event replaces the cached one and
     * is processed as a live event.
     */
    @Override
    public void onTaxiEvent(TaxiEvent _event) {
        dismissDialogProgress();
        if (_event == null) return;
        cacheTaxiEvent = _event;
        processEventSocket(false);
    }

    /**
     * With no cached event, the method only re-shows pending request dialogs when the driver is
     * ready. Otherwise it dispatches on status_event. _isResume is true only when checkResume
     * replays the last event; the ready branch then reads live flags instead of the stale event's
     * error.
     */
    private void processEventSocket(boolean _isResume) {
        if (cacheTaxiEvent == null) {
            if (LocationService.getImReady()) {
                ConfirmRequestDialog.showConfirmRequestDialog(HomeActivity.this);
            }
            return;
        }
        // Xử lý sự kiện sự kiện
        AppLogger.d(TAG, "RunEventSocket: " + cacheTaxiEvent.status_event);
        switch (cacheTaxiEvent.status_event) {
            // A new request has arrived, so the confirm dialog is shown with the pending requests.
            case 0:
                ConfirmRequestDialog.showConfirmRequestDialog(HomeActivity.this);
                break;
            // Request update keyed by messageid. Status "1" for the cached request is ignored.
            // Status "4" for it clears the request and opens the cancel screen. Anything else
            // removes that request's dialog; if it matches the positive id the driver tried to
            // accept, the driver is told and the stored accept id is reset to 0.
            case 4: {
                String status = cacheTaxiEvent.status;
                long messageid = cacheTaxiEvent.messageid;
                if (status.equals("1") && messageid == mPresenter.getCacheDataModel().getRequestId()) {
                    // Moi request da dc accept
                } else {
                    if (status.equals("4") && messageid == mPresenter.getCacheDataModel().getRequestId()) {
                        // Moi request bị huỷ khi đã accept trước đó
                        // cancel Dialog
                        mPresenter.getCacheDataModel().clearCurrentRequest();
                        goToCancelDialogActivity(cacheTaxiEvent, messageid);
                        AppLogger.d(TAG, "goToCancelDialogActivity " + LocationService.requestList.size());

                    } else {
                        // Xóa 1 request khỏi list request
                        ConfirmRequestDialog.removeRequest(this, messageid);
                        if (mPresenter.getCacheDataModel().getRequestIdAccept() == messageid && messageid > 0) {
                            Toast.makeText(getApplicationContext(), R.string.error_accept, Toast.LENGTH_LONG).show();
                            mPresenter.getCacheDataModel().setRequestIdAccept(0);
                        }
                    }
                }
                break;
            }
            // Ready acknowledgement. First any "dialog.network.error" fragment and the progress
            // dialog are closed. On resume, the LocationService flag and socket state decide the
            // view. Error 1 shows not ready with a network error. Error 0 shows the event's ready
            // flag. Other error values change nothing. The break inside the synchronized block
            // leaves the switch, so control does not fall into case 21.
            case 20: {
                synchronized (lock2) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog.network.error");
                    if (fragment instanceof DialogFragment) {
                        ((DialogFragment) fragment).dismissAllowingStateLoss();
                    }
                    AppLogger.d("Send-Ready", "UI da nhan dc ack: ");
                    hideProgressDialog();
                    if (_isResume) {
                        // check status từ socket
                        updateServiceStatusView(LocationService.getImReady(), !SocketManager.getInstance().isConnected());
                    } else if (cacheTaxiEvent.getError() == 1) {
                        // UI gửi lên cho kết quả
                        updateServiceStatusView(false, true);
                    } else if (cacheTaxiEvent.getError() == 0) {
                        updateServiceStatusView(cacheTaxiEvent.isReady(), false);
                    }
                    break;
                }
            }
            // Forced logout. The toast appears only when a phone is cached. The cache is cleared,
            // and openInitActivity stops the location service and finishes this screen.
            case 21:
                // Logout taxi
                if (!StringUtils.isEmpty(mPresenter.getCacheDataModel().getDriverPhone())) {
                    Toast.makeText(getApplicationContext(), R.string.force_logout_taxicode, Toast.LENGTH_LONG).show();
                }
                mPresenter.getCacheDataModel().logout();
                openInitActivity();
                break;
            // Order-location update. Only the first array element is read. For example,
            // [{"order_num":3,"location_id":12,"location_name":"A"}] caches location 12, name "A"
            // and place 3, then resumes the manager for 12. Missing keys give 0 or "", an empty
            // array changes nothing, and malformed JSON is only printed.
            case 22:
                AppLogger.d(TAG,"ORDER_LOCATION_UPDATE");
                if (cacheTaxiEvent.getError() == 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(cacheTaxiEvent.getData());
                        if (jsonArray.length() > 0) {
                            JSONObject obj = jsonArray.getJSONObject(0);
                            int orderNum = obj.optInt("order_num", 0);
                            int locationId = obj.optInt("location_id", 0);
                            String locationName = obj.optString("location_name", "");
                            mPresenter.getCacheDataModel().setLocationOrder(locationId, locationName, orderNum);
                            if (orderLocationManager != null) {
                                orderLocationManager.ResumeOrderLocation(locationId);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(getApplicationContext(), cacheTaxiEvent.message, Toast.LENGTH_LONG).show();

                break;
            // Reloads network status; the answer reaches onShowCheckStatusNetwork, which resumes
            // the order location.
            case 23:
                loadCheckStatusNetwork();
                break;
            // After a location-cancel event, network status is reloaded only on success. Errors
            // show the server message instead.
            case 12:
                AppLogger.d(TAG,"STATUS_DRIVER_LOCATION_CANCEL");
                if (cacheTaxiEvent.getError() == 0) {
                    loadCheckStatusNetwork();
                }else
                    Toast.makeText(getApplicationContext(), cacheTaxiEvent.message, Toast.LENGTH_LONG).show();

                break;
            // A queue-number change is applied only while the driver holds a place (number above
            // 0). Without a place the event is dropped silently, even an error.
            case 11:
                AppLogger.d(TAG,"STATUS_DRIVER_CHANGE_NUMBER");
                if (mPresenter.getCacheDataModel().getLocationOrderNum() > 0) {
                    if (cacheTaxiEvent.getError() == 0 && orderLocationManager != null) {
                        orderLocationManager.driverChangeNumber(cacheTaxiEvent.getData());
                    } else
                        Toast.makeText(getApplicationContext(), cacheTaxiEvent.message, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTripHomeEvent(TripHomeEvent event) {
        dismissDialogProgress();
        AppLogger.d(TAG,"handle onTripHomeEvent");
        synchronized (lock) {
            if (event == null) return;
            switch (event.getType()) {
                case 1:
                    // Cache lại trạng thái nhận request, id request để còn refresh lại dữ liệu
                    mPresenter.getCacheDataModel().setRequestStatus(1);
                    mPresenter.getCacheDataModel().clearTotalKm();
                    TaxiAcceptModel taxiAcceptModel = (TaxiAcceptModel) event.getData();
                    mPresenter.getCacheDataModel().setRequestId(taxiAcceptModel.getRequestId());

                    // Xóa sự kiện dialog nhận request khi có request đã đc accept
                    ConfirmRequestDialog.removeRequest(this, taxiAcceptModel.getRequestId());
                    if (MainApp.getInstance().getCurrentActivity() instanceof TaxiAcceptActivity)
                        break;
                    startActivity(TaxiAcceptActivity.newIntent(HomeActivity.this, taxiAcceptModel));
                    break;
                case 2:
                case 3:
                    tripPresenter.loadTrip(String.valueOf(tripPresenter.getDataManager().getCacheDataModel().getRequestId()),0);
                    break;
            }
        }
    }

    /**
     * Opens the cancel screen only when the event carries a message; without one it just resets
     * the request status to 0. In both cases the current request is cleared.
     */
    private void goToCancelDialogActivity(TaxiEvent event, long messageid) {
        String message = event.message;
        String status = event.status;
        if (!StringUtils.isEmpty(message)) {
            Intent intent = CancelTripDialog.newIntent(HomeActivity.this, messageid, status, message);
            startActivity(intent);
        } else {
            mPresenter.getCacheDataModel().setRequestStatus(0);
        }
        mPresenter.getCacheDataModel().clearCurrentRequest();
    }

    /**
     * Hands the ready flag to LocationService as an EventBus event with status_event 3, and sets
     * the static flag at the same time. Without a taxi code the flag is forced false whatever the
     * argument. The progress dialog opened here for drivers with a taxi code is closed by the next
     * taxi event, usually the acknowledgement.
     */
    private void send_Ready(boolean _is_Ready) {
        // Nạp vào backgroundService để send Ready tự động
        AppLogger.d("Send-Ready", "send_Ready: " + _is_Ready + " status: " + mStatus);
        LocationServiceEvent locationServiceEvent = new LocationServiceEvent();
        locationServiceEvent.status_event = 3;
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            LocationService.setImReady(false);
            locationServiceEvent.setReady(false);
        } else {
            LocationService.setImReady(_is_Ready);
            locationServiceEvent.setReady(_is_Ready);
        }
        EventBus.getDefault().post(locationServiceEvent);

        if (!StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            showProgressDialog();
        }

        // The status line is redrawn right away, before the server answers. The acknowledgement
        // handled in processEventSocket case 20 redraws it again from the result.
        boolean isErrorNetwork = _is_Ready || SocketManager.getInstance().isConnected();
        updateTextViewStatus(_is_Ready, isErrorNetwork);
    }

    /**
     * Shows progress only while home is the current, non-finishing activity. The dialog is hidden
     * after time milliseconds even if no reply came; acceptRequest passes 6000.
     */
    @Override
    public void showDialogProgress(int time) {
        if (!(MainApp.getInstance().getCurrentActivity() instanceof HomeActivity) || isFinishing()) {
            return;
        }
        showProgressDialog();
        mHandler.postDelayed(() -> {
            hideProgressDialog();
        }, time);
    }

    @Override
    public void dismissDialogProgress() {
        hideProgressDialog();
    }

    /**
     * On confirm, it stops the location service and the Bluetooth service and clears every pending
     * handler callback (touch recentre, fare retries, Bluetooth polling, trip check). It then
     * exits the app 300 ms later.
     */
    private void showCancelApplicationAlertToUser() {
        new MaterialDialog.Builder(this)
                .content(R.string.cancel_application_message)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    Destroy();
                    if (BluetoothServiceFactory.getInstance() != null) {
                        BluetoothServiceFactory.getInstance().stop();
                    }
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(() -> HomeActivity.this.exitApp(), 300l);
                })
                .show();
    }

    /**
     * super is never called, so Back never closes this screen itself. When the checkbox is
     * unchecked (not ready) it offers to quit the app; while ready it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (chkServiceStatus != null && !chkServiceStatus.isChecked()) {
            showCancelApplicationAlertToUser();
        }
    }

    /**
     * Without a cached phone the driver must log in again. Otherwise the presenter's answer
     * arrives in showDataRefreshToken, which closes this progress dialog.
     */
    private void refreshToken() {
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getDriverPhone())) {
            openInitActivity();
            return;
        }
        showProgressDialog();
        mPresenter.refreshToken();
    }

    /**
     * Refreshes the token again when the delivered intent carries the
     * "UserInfoActivity:checkLoginNoPass" flag.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getIntent() != null) {
            if (intent.getBooleanExtra("UserInfoActivity:checkLoginNoPass", false)) {
                refreshToken();
            }
        }
    }

    /**
     * The presenters are attached before any view code asks them for cache data, and btnService is
     * found before checkStatusReadyWhenCreateAfterCheckActive styles it. refreshToken comes last
     * and starts the chain that sets mStatus. Until its answer arrives mStatus stays 0, so any
     * toggle sends not ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTurnOnScreen();
        setContentView(R.layout.main);
        mPresenter.onAttach(this);
        tripPresenter.onAttach(this);
        MainApp.isHomeActive = true;
        chkServiceStatus = (CheckBox) findViewById(R.id.chkServiceStatus);
        btnService = (Button) findViewById(R.id.btnService);
        checkStatusReadyWhenCreateAfterCheckActive();

        btnService.setOnClickListener(v -> {
            setReady();
        });

        //lắng nghe người dùng click vào checkbox để gửi lệnh ready
        chkServiceStatus.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            AppLogger.d(TAG, "setOnCheckedChangeListener chkServiceStatus" + isChecked);
            if (mStatus == 0) {
                send_Ready(false);
                return;
            }
            if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
                // Bị lỗi lấy thiếu taxi_code và phone numbers
                send_Ready(false);
                gotoRegister_TaxiCode(); // Đăng nhập lại
                return;
            }
            if (mStatus != 1) {
                return;
            }
            send_Ready(isChecked);
            // On tablets the button's colour and text follow the LocationService flag and the
            // socket right after sending, without waiting for the acknowledgement.
            if (VindotcomUtils.isTabletDevice(this)) {
                if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                    //dang bat hien thi ready
                    BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnService, mPresenter.getCacheDataModel().getColorButtonDefault());
                    btnService.setText(this.getResources().getString(R.string.btn_ready));
                } else {
                    btnService.setBackgroundResource(R.drawable.background_button_noready);
                    btnService.setText(this.getResources().getString(R.string.btn_no_ready));
                }
            }
        });
        // Cleared so that the first refresh, resume or reconnect with a taxi code and a live
        // socket can turn ready automatically once.
        isSetReadyWhenStart = false;
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        RecyclerView rvLeftDrawer = (RecyclerView) findViewById(R.id.left_drawer);
        rvLeftDrawer.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        rvLeftDrawer.setHasFixedSize(true);
        rvLeftDrawer.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter(this);
        rvLeftDrawer.setAdapter(menuAdapter);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeAsUpIndicator(R.drawable.logo_driver);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setCustomView(R.layout.custom_actionbar_v3);
            mActionBar.show();
        }
        TextView mTextView = (TextView) findViewById(R.id.app_title);

        // The version check is requested on every create, alongside the token refresh.
        setAndroidVersionLayout();
        mPresenter.checkVersion();
        frMap = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);
        // onMapReady receives the map asynchronously; until then googleMap is null and every map
        // call is guarded.
        frMap.getMapAsync(this);
        // A touch stops the camera from following the driver. Each release restarts a 5 s timer,
        // after which runnableTouchMap clears the flag and recentres on the marker.
        frMap.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onTouch() {
                isTouch = true;
            }

            @Override
            public void onRelease() {
                mHandler.removeCallbacks(runnableTouchMap);
                mHandler.postDelayed(runnableTouchMap, 5000);
            }
        });

        // Driver types 2, 3 and 5 on tablets hide the custom zoom buttons, because onMapReady
        // turns on the map's own zoom controls for them. Every other case shows the custom
        // buttons.
        switch (mPresenter.getCacheDataModel().getDriverType()) {
            case 2:
            case 3:
            case 5:
                if (VindotcomUtils.isTabletDevice(this)) {
                    View view = findViewById(R.id.llZoomControl);
                    if (view != null && view.getVisibility() != View.GONE) {
                        view.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                View view = findViewById(R.id.llZoomControl);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
        }

        String companyName = mPresenter.getCacheDataModel().getCompanyName();
        if (mTextView != null && !StringUtils.isEmpty(companyName)) {
            mTextView.setText(companyName);
        }

        // Clears any pending chat notification. After the token refresh starts, the driver may be
        // asked to whitelist the app from battery optimisation.
        NotificationServiceManager.cancelNotificationChat(this);
        refreshToken();
        checkDozePermission();

    }

    /**
     * The heat-map provider can be built before the map is ready. onMapReady then adds the overlay
     * if tileOverlay is still null.
     */
    TileOverlay tileOverlay;
    HeatmapTileProvider mProvider;
    private TextView tvStatus;

    //**************** onCheckedChanged switchButton click status ****
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (swOnOff != null) {
            if (mStatus != 1) {
                swOnOff.setOnCheckedChangeListener(null);
                swOnOff.setChecked(false);
                swOnOff.setOnCheckedChangeListener(HomeActivity.this);
            } else {
                if (SocketManager.getInstance().isConnected()) {
                    setReady();
                } else {
                    swOnOff.setOnCheckedChangeListener(null);
                    if (swOnOff.isChecked()) {
                        swOnOff.setChecked(false);
                    }
                    updateServiceStatusView(LocationService.getImReady(), true);
                    swOnOff.setOnCheckedChangeListener(HomeActivity.this);
                }
            }
        }
    }

    /**
     * Uses the same status and taxi-code checks as the checkbox listener. It then toggles rather
     * than sets, so the state sent depends on the checkbox's current value, which
     * updateServiceStatusView keeps in line with the switch.
     */
    private void setReady() {
        if (mStatus == 0) {
            send_Ready(false);
            return;
        }
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            // Bị lỗi lấy thiếu taxi_code và phone numbers
            send_Ready(false);
            hideProgressDialog();
            gotoRegister_TaxiCode(); // Đăng nhập lại
            return;
        }
        chkServiceStatus.setChecked(!chkServiceStatus.isChecked());
    }

    /**
     * Automatic ready on start happens at most once per activity instance. It needs a taxi code
     * and a connected socket, and it is retried from the refresh result, checkResume and reconnect
     * events until those hold.
     */
    boolean isSetReadyWhenStart = false;
    private void setReadyWhenStart() {
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) return;
        if (!SocketManager.getInstance().isConnected()) return;
        if (!isSetReadyWhenStart) {
            if (chkServiceStatus != null) {
                chkServiceStatus.setChecked(true);
            }
            isSetReadyWhenStart = true;
        }
    }

    /**
     * Tablets show btnService coloured by the current ready state. Phones hide it because the
     * action-bar switch takes its place.
     */
    private void checkStatusReadyWhenCreateAfterCheckActive() {
        if (VindotcomUtils.isTabletDevice(this)) {
            if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                //dang bat hien thi ready
                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnService, mPresenter.getCacheDataModel().getColorButtonDefault());
            } else {
                //dang tat
                btnService.setBackgroundResource(R.drawable.background_button_noready);
            }
        } else {
            if (btnService.getVisibility() != View.GONE) {
                btnService.setVisibility(View.GONE);
            }
        }
    }

    /**
     * mReady is the state to show and isShowErrorNetwork marks a socket problem. Without a taxi
     * code it shows the no-taxi-code button and hides the switch. Otherwise, going ready with a
     * clock reconnects the Bluetooth box. The ready look needs the LocationService flag, a
     * connected socket and no error.
     */
    private void updateServiceStatusView(boolean mReady, boolean isShowErrorNetwork) {

        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            btnService.setText(this.getResources().getString(R.string.btn_no_taxicode));
            if (btnService.getVisibility() != View.VISIBLE) {
                btnService.setVisibility(View.VISIBLE);
            }
            if (swOnOff != null && swOnOff.getVisibility() != View.GONE) {
                swOnOff.setChecked(false);
                swOnOff.setVisibility(View.GONE);
            }
            return;
        } else if (mReady && mPresenter.getCacheDataModel().isUseClock()) {
            connectDevice(false);
        }
        btnService.setEnabled(true);
        if (!VindotcomUtils.isTabletDevice(this)) {
            if (btnService.getVisibility() != View.GONE) {
                btnService.setVisibility(View.GONE);
            }
            if (swOnOff != null && swOnOff.getVisibility() != View.VISIBLE) {
                swOnOff.setVisibility(View.VISIBLE);
            }
        }
        // Checking the box here re-sends ready through its listener only if it was unchecked,
        // because setChecked with the same value does not notify.
        if (LocationService.getImReady() && SocketManager.getInstance().isConnected() && !isShowErrorNetwork) {
            //dang bat
            chkServiceStatus.setChecked(true);

            // Posted to the UI thread so the text update runs there even if this is reached from
            // an event callback.
            runOnUiThread(() -> btnService.setText(HomeActivity.this.getResources().getString(R.string.btn_ready)));

            if (VindotcomUtils.isTabletDevice(this)) {
                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnService, mPresenter.getCacheDataModel().getColorButtonDefault());
            } else {
                if (swOnOff != null) {
                    swOnOff.setOnCheckedChangeListener(null);
                    if (!swOnOff.isChecked()) {
                        swOnOff.setChecked(true);
                    }
                    swOnOff.setOnCheckedChangeListener(HomeActivity.this);
                }
            }
        } else {
            //dang tat
            if (!isShowErrorNetwork) {
                chkServiceStatus.setChecked(false);
            }
            btnService.setText(this.getResources().getString(R.string.btn_no_ready));
            if (VindotcomUtils.isTabletDevice(this)) {
                btnService.setBackgroundResource(R.drawable.background_button_noready);
            } else {
                if (swOnOff != null) {
                    swOnOff.setOnCheckedChangeListener(null);
                    if (swOnOff.isChecked()) {
                        swOnOff.setChecked(false);
                    }
                    swOnOff.setOnCheckedChangeListener(HomeActivity.this);
                }
            }
        }
        // The status line uses the live LocationService flag, not mReady, so it matches what the
        // service will actually send.
        updateTextViewStatus(LocationService.getImReady(), isShowErrorNetwork);
        // After a clean ready result with a cached request, the trip check runs 3 s later. Any
        // pending run is removed first, so repeated acknowledgements leave one scheduled check.
        if (mReady && !isShowErrorNetwork) {
            if (MainApp.getInstance().getCurrentActivity() instanceof HomeActivity && MainApp.isHomeActive) {
                if (mPresenter.getCacheDataModel().getRequestId() > 0) {
                    mHandler.removeCallbacks(checkTripCurrent);
                    mHandler.postDelayed(checkTripCurrent, 3000);
                }
            }
        }
    }

    /**
     * Opens the battery-optimisation whitelist screen when the app is not whitelisted. Any failure
     * while building or starting that intent is only printed.
     */
    public void checkDozePermission() {
        try {
            if (PowerSaverHelper.getIfAppIsWhiteListedFromBatteryOptimizations(this, getPackageName())
                    != PowerSaverHelper.WhiteListedInBatteryOptimizations.WHITE_LISTED) {
                Intent intent = PowerSaverHelper.prepareIntentForWhiteListingOfBatteryOptimization(this, getPackageName(), true);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while the driver is handling the map. moveLocation then moves the marker but leaves the
     * camera alone.
     */
    private boolean isTouch = false;

    /**
     * checkResume does nothing until the token refresh has succeeded. A pending fare formula is
     * pushed on resume for the listed box ids, but only when the box is connected or
     * checkEstimateMoneyWithGG holds for the cache. onUpdateFareEvent works from cached data, so
     * null is passed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MainApp.isHomeActive = true;
        checkResume();
        isTouch = false;

        int smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
        if ((smartBoxId == 1 || smartBoxId == 2 ||
                smartBoxId == 3 || smartBoxId == 8 || smartBoxId == 9 || smartBoxId == 6 ||
                smartBoxId == 7)
                && !StringUtils.isEmpty(mPresenter.getCacheDataModel().getDataUpdateTaxiFareToBox())
                && (BluetoothServiceFactory.getInstance().isConnected()
                || MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel()))
        ) {
            onUpdateFareEvent(null);
        }
        if (frMap != null) {
            frMap.onResume();
        }

        if (mediaViewManager != null) {
            mediaViewManager.updateLayout();
        }
    }

    /**
     * Runs the resume steps that need a refreshed session: resume the order location, start the
     * location service or show the unregistered state, replay the cached event, re-check
     * activation, refresh the inbox badge, re-show pending requests and move the camera.
     */
    private void checkResume() {
        if (!mPresenter.isRefreshSuccess()){
            return;
        }
        if (btnService == null) {
            btnService = (Button) findViewById(R.id.btnService);
        }

        if (orderLocationManager != null) {
            orderLocationManager.ResumeOrderLocation(mPresenter.getCacheDataModel().getLocationOrderId());
        }
        if (!StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            startLocationService();
            // The button still showing the no-taxi-code label means the unregistered UI is left
            // over from before the taxi code arrived. Only then is the button shown and automatic
            // ready tried.
            if (btnService.getText().equals(this.getResources().getString(R.string.btn_no_taxicode))) {
                btnService.setVisibility(View.VISIBLE);
                setReadyWhenStart();
            }
        } else {
            btnService.setText(this.getResources().getString(R.string.btn_no_taxicode));
            btnService.setVisibility(View.VISIBLE);
            if (swOnOff != null) {
                swOnOff.setChecked(false);
                swOnOff.setVisibility(View.GONE);
            }
            // Without a taxi code the driver is forced not ready on every resume.
            send_Ready(false);
        }

        // The last socket event is replayed with _isResume true, so a ready acknowledgement is
        // redrawn from live flags.
        processEventSocket(true);
        mPresenter.checkActive();

        // Load check order location
        if (orderLocationManager != null) {
            orderLocationManager.onResume();
        }

        if (menuItemInbox != null && menuItemInbox.getIcon() != null) {
            VindotcomUtils.setBadgeCount(HomeActivity.this, menuItemInbox.getIcon(),mPresenter.getCacheDataModel().getUnreadInboxNum());
        }

        ConfirmRequestDialog.showConfirmRequestDialog(HomeActivity.this);
        moveLocation();
    }


    /**
     * use-clock value seen in the previous check-active response. It starts false, so the first
     * response with a clock in use also rebuilds the menu.
     */
    private boolean isUseClock = false;
    /**
     * Runs only with a clock in use. Every 30 s, when the Bluetooth state is NONE, the driver is
     * ready and the socket is connected, it reconnects to the saved address if that address is a
     * valid MAC. The runnable reposts itself, so polling continues until removeCheckBluetooth runs
     * in onDestroy.
     */
    private void postCheckBluetooth() {
        if (mPresenter.getCacheDataModel().isUseClock()) {
            if (runnableCheckBluetooth == null) {
                runnableCheckBluetooth = () -> {
                    if ((BluetoothServiceFactory.getInstance().getState() == BluetoothState.NONE)
                            && (LocationService.getImReady())
                            && (SocketManager.getInstance().isConnected())) {
                        String macAddress = mPresenter.getDataManager().getPreferStore().getBluetoothAddress();
                        // Only the first comma-separated entry is used. For example,
                        // "AA:BB:CC:DD:EE:FF,X" becomes "AA:BB:CC:DD:EE:FF"; a string without
                        // commas is used whole.
                        macAddress = macAddress.split(",")[0];
                        if (BluetoothAdapter.checkBluetoothAddress(macAddress) && LocationService.getImReady()) {
                            connectDevice(false);
                        }
                    }
                    mHandler.postDelayed(runnableCheckBluetooth, 30000);
                };
            }
            mHandler.postDelayed(runnableCheckBluetooth, 30000);
        }
    }

    private void removeCheckBluetooth() {
        if (runnableCheckBluetooth != null) {
            mHandler.removeCallbacks(runnableCheckBluetooth);
        }
    }

    /**
     * The pending map recentre is removed so it cannot fire while the screen is hidden. The
     * order-location manager and the map fragment are paused alongside it.
     */
    @Override
    protected void onPause() {
        if (orderLocationManager != null) {
            orderLocationManager.onPause();
        }
        mHandler.removeCallbacks(runnableTouchMap);
        if (frMap != null) {
            frMap.onPause();
        }

        super.onPause();
    }

    /**
     * The shared teardown for quitting and for returning to the init screen; it only stops the
     * location service.
     */
    private void Destroy() {
        stopLocationService();
    }

    /**
     * Detaches both presenters and cancels the fare watchdog and Bluetooth polling. It also stops
     * the location service, beeps and the media players, and marks home inactive for runnables
     * that check MainApp.isHomeActive.
     */
    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        tripPresenter.onDetach();
        AppLogger.e(TAG, "- OnDestroy");
        mHandler.removeCallbacks(runnableUpdateTaxiFare);
        Destroy();
        BeepManager.getInstance().stopBeepSoundAndroidVibrate();
        removeCheckBluetooth();
        MainApp.isHomeActive = false;
        ExoPlayerManager.getInstance().pause();
        ExoPlayerManager.getInstance().releasePlayers();
        super.onDestroy();
    }

    /*
     *  Start Trip
     */
    @Override
    public void startTripToServer(boolean isWrite, long _boxTimeStart, BlackBoxParsing _data) {

        runOnUiThread(() -> {
            if (mPresenter.getCacheDataModel().isAlwaysShowTripCheating()) {
                if (!mPresenter.getCacheDataModel().isShowingCheatingDialog()) {
                    long timeBox = BlackBoxFactory.convertTimeBox(_data.getTimeStart());
                    Intent intent = TripCheatingActivity.newInstant(HomeActivity.this, _data.getMoney(),
                            _data.getDistance(), _data.getDistanceMoney(), _data.getWaitingTime(), _data.getWaitingTimeMoney(),
                            timeBox, _data.getTripIdBox());
                    startActivity(intent);
                }
                return;
            }
            if ((isWrite)) {
                createPickUp();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap _googleMap) {
        isTouch = false;
        googleMap = _googleMap;
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (VindotcomUtils.isTabletDevice(this)) {
            switch (mPresenter.getCacheDataModel().getDriverType()) {
                case 2:
                case 3:
                case 5:
                    googleMap.getUiSettings().setZoomControlsEnabled(true);
                    break;
                default:
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    break;
            }
        } else {
            googleMap.getUiSettings().setZoomControlsEnabled(true);
        }
        if (mProvider != null && tileOverlay == null) {
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
        }
        moveLocation();
    }

    //Heat map
    @Override
    public void onHeatMapEvent(HeatMapEvent heatMapEvent) {
        if (heatMapEvent.heatData != null && heatMapEvent.heatData.size() > 0) {
            if (mProvider == null) {
                mProvider = new HeatmapTileProvider.Builder()
                        .data(heatMapEvent.heatData)
                        .build();
                // If the map is not ready on the first event, the provider is kept and the overlay
                // is added in onMapReady.
                if (googleMap != null) {
                    tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
                }
            } else {
                mProvider.setData(heatMapEvent.heatData);
                if (tileOverlay != null) {
                    tileOverlay.clearTileCache();
                }
            }
        }
    }

    @Override
    public void onGPSDetectEvent(GPSDetectEvent _event) {
        moveLocation();
        if (orderLocationManager != null){
            orderLocationManager.onGPSDetectEvent(mCurLocation);
        }
    }

    @Override
    public void onUpdateFareEvent(UpdateFareEvent event) {
        synchronized (lock) {
            if (mPresenter.getCacheDataModel().getRequestId() > 0) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            if (StringUtils.isEmpty(mPresenter.getDataManager().getCacheDataModel().getDataUpdateTaxiFareToBox())) {
                return;
            }
            if (isUpdatingTaxiFare) {
                return;
            }
            isUpdatingTaxiFare = true;
            mHandler.postDelayed(() -> isUpdatingTaxiFare = false, 3000);
            // The pending formula is copied into the app-side fare cache before either branch, so
            // the app uses it even when the box write later fails.
            mPresenter.getCacheDataModel().setDataFormulaTaxiFareOnApp(mPresenter.getCacheDataModel().getDataUpdateTaxiFareToBox());
            int smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
            boolean isTaxiFareGG = MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel());

            // For the GG estimate or box id 7, nothing is written over Bluetooth. Success goes
            // straight to the server with a summary string, the phone vibrates, and a chat head
            // shows the tariff. Thresholds are divided by 1000 for display: soMetMoCua 1500
            // becomes "1.5" and nguongKmMoc2 30000 becomes "30".
            if (isTaxiFareGG || smartBoxId == 7) {
                UpdateFareEvent event2 = mPresenter.getCacheDataModel().getTaxiFare();
                String response = "{maBanTin: TinhTienGG, heSoXung:KoDung, giaMoCua:" + event2.giaMoCua +
                        ", donGiaNoiDo:" + event2.donGiaMoc2 + ", donGiaNgoaiDo:" + event2.dongiaMoc3 + "}";
                VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(response, mPresenter.getDataManager());
                AppLogger.e(TAG, "devaupdatetaxifare update success response = " + response);
                VibratorUtils.alertVibrator();

                Context context = MainApp.getInstance().getApplicationContext();
                String msgHtml = context.getString(
                        R.string.content_update_bluetooth_success,
                        String.format(Locale.US, "%.1f", event2.soMetMoCua / 1000.0),
                        VindotcomUtils.getFormatCurrency(event2.giaMoCua),
                        String.format(Locale.US, "%.0f", event2.nguongKmMoc2 / 1000.0),
                        VindotcomUtils.getFormatCurrency(event2.donGiaMoc2),
                        String.format(Locale.US, "%.0f", event2.nguongKmMoc3 / 1000.0),
                        VindotcomUtils.getFormatCurrency(event2.dongiaMoc3),
                        String.format(Locale.US, "%.0f", event2.nguongKmMoc3 / 1000.0),
                        VindotcomUtils.getFormatCurrency(event2.dongiaMoc4));
                VindotcomUtils.startService(HomeActivity.this, ChatHeadService.newIntent(context, 2, null, msgHtml));
            } else {
                if (BluetoothServiceFactory.getInstance().isConnected()) {
                    try {
                        // Parses the pending JSON into the box's fare fields, passing -1 as the
                        // default for each tariff key and 0 for brand_id.
                        JSONObject object = new JSONObject(mPresenter.getCacheDataModel().getDataUpdateTaxiFareToBox());
                        UpdateFareEvent _taxi = new UpdateFareEvent();
                        _taxi.maBanTin = StringUtils.optInt(object, "mabantin", -1);
                        _taxi.heSoXung = StringUtils.optInt(object, "hesoxung", -1);
                        _taxi.giaMoCua = StringUtils.optInt(object, "giamocua", -1);
                        _taxi.soMetMoCua = StringUtils.optInt(object, "sometmocua", -1);
                        _taxi.donGiaMoc2 = StringUtils.optInt(object, "dongiakmnoido", -1);
                        _taxi.buocNhayMoc2 = StringUtils.optInt(object, "buocnhaynoido", -1);
                        _taxi.giaBuocNhayMoc2 = StringUtils.optInt(object, "giabuocnhaynoido", -1);
                        _taxi.nguongKmMoc2 = StringUtils.optInt(object, "nguongbuocnhaynoibo1", -1);
                        _taxi.dongiaMoc3 = StringUtils.optInt(object, "dongiatren1kmngoaido", -1);
                        _taxi.buocNhayMoc3 = StringUtils.optInt(object, "buocnhayngoaido1", -1);
                        _taxi.giaBuocNhayMoc3 = StringUtils.optInt(object, "giabuocnhayngoaido1", -1);
                        _taxi.nguongKmMoc3 = StringUtils.optInt(object, "nguongbuocnhayngoaido1", -1);
                        _taxi.dongiaMoc4 = StringUtils.optInt(object, "dongiatren1kmngoaido2", -1);
                        _taxi.buocNhayMoc4 = StringUtils.optInt(object, "buocnhayngoaido2", -1);
                        _taxi.giaBuocNhayMoc4 = StringUtils.optInt(object, "giabuocnhayngoaido2", -1);
                        _taxi.thoiGianChoMienPhi = StringUtils.optInt(object, "thoigianchomienphi", -1);
                        _taxi.buocNhayThoiGianCho = StringUtils.optInt(object, "buocnhaythoigiancho", -1);
                        _taxi.giaBuocNhayThoiGianCho = StringUtils.optInt(object, "giabuocnhaythoigiancho", -1);
                        _taxi.brandId = StringUtils.optInt(object, "brand_id", 0);

                        String name = StringUtils.optString(object, "bluetoothName");

                        // The update is abandoned when the connected box's name, with CR/LF
                        // removed and trimmed, differs from the bluetoothName in the data: the
                        // data is cleared, the watchdog cancelled and the driver told. A null
                        // connected name skips this check.
                        String connected_bluetooth_name = BluetoothServiceFactory.getInstance().getBluetoothName();
                        if (connected_bluetooth_name != null) {
                            if (!name.trim().equals(connected_bluetooth_name.replaceAll("(\\r|\\n)", "").trim())) {
                                mPresenter.getCacheDataModel().setDataUpdateTaxiFareToBox("");
                                mHandler.removeCallbacks(runnableUpdateTaxiFare);
                                VindotcomUtils.startService(HomeActivity.this, ChatHeadService.newIntent(HomeActivity.this,
                                        3,
                                        null,
                                        getString(R.string.update_taxi_fare_but_bluetooth_name_not_correct)));
                                return;
                            }
                        }
                        // After the command is sent, a 30 s watchdog reports failure if the
                        // pending data is still present by then.
                        AppLogger.e(TAG, "devaupdatetaxifare send update");
                        BlackBoxFactory.cmdUpdateTaxiFare(mPresenter.getCacheDataModel().getSmartBoxId(),
                                BluetoothServiceFactory.getInstance(), _taxi);
                        mHandler.removeCallbacks(runnableUpdateTaxiFare);
                        mHandler.postDelayed(runnableUpdateTaxiFare, 30 * 1000);
                    } catch (Exception e) {
                        mPresenter.getCacheDataModel().setDataUpdateTaxiFareToBox("");
                    }
                } else {
                    // With no box connected, the failure path runs at once. It tells the driver
                    // and retries after 5 s.
                    mHandler.removeCallbacks(runnableUpdateTaxiFare);
                    mHandler.post(runnableUpdateTaxiFare);
                }
            }
        }
    }

    /**
     * Fires 5 s after the driver lets go of the map. It clears the touch flag and pans back to the
     * driver's marker.
     */
    Runnable runnableTouchMap = new Runnable() {
        @Override
        public void run() {
            isTouch = false;
            if (googleMap != null && currentMarker != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentMarker.getPosition()));
            }
        }
    };
    /**
     * Failure path for a fare push. If there is no trip and data is still pending, it shows a
     * failure chat head and calls onUpdateFareEvent again after 5 s. The cycle repeats until the
     * data is cleared, a trip starts or the screen finishes.
     */
    Runnable runnableUpdateTaxiFare = () -> {
        if (isFinishing()) {
            return;
        }
        if (mPresenter.getCacheDataModel().getRequestId() > 0) {
            return;
        }
        if (!StringUtils.isEmpty(mPresenter.getCacheDataModel().getDataUpdateTaxiFareToBox())) {
            VindotcomUtils.startService(HomeActivity.this, ChatHeadService.newIntent(HomeActivity.this,
                    3, null, getString(R.string.update_new_taxifare_for_device_failded)));
            if (!StringUtils.isEmpty(mPresenter.getCacheDataModel().getDataUpdateTaxiFareToBox())) {
                mHandler.postDelayed(() -> onUpdateFareEvent(null), 5000);
            }
        }
    };

    /**
     * moveLocation shifts the previous fix into lastLocation before reading the newest one into
     * mCurLocation.
     */
    Location lastLocation;
    Location mCurLocation;

    /**
     * The driver's marker, created on the first fix after the map is ready and then moved in
     * place.
     */
    private Marker currentMarker;

    private GoogleMap googleMap;
    /**
     * Debounce flag for onUpdateFareEvent. It is set for 3 s after each attempt, so an immediate
     * retry inside that window is dropped.
     */
    private boolean isUpdatingTaxiFare = false;

    /**
     * On the first fix the camera jumps to zoom 12 and the marker is added. Later fixes move the
     * marker and rotate it when a bearing exists. Unless the map is being touched, the camera
     * follows: below zoom 12 it animates back to 12, otherwise it only pans. With no fix, the
     * camera moves to the cached location at zoom 16.
     */
    private void moveLocation() {
        lastLocation = mCurLocation;
        mCurLocation = LocationService.getLastLocation();
        if (this.mCurLocation != null) {
            LatLng myLatLng = new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude());
            if (googleMap != null) {
                if (currentMarker == null) {
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                            CameraPosition.fromLatLngZoom(myLatLng, 12)));
                    MarkerOptions markerOptions = new MarkerOptions().position(myLatLng)
                            .flat(true).anchor(0.5f, 0.5f).alpha(0.91f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location));
                    currentMarker = googleMap.addMarker(markerOptions);
                } else {
                    currentMarker.setPosition(myLatLng);
                    if (mCurLocation.hasBearing()) {
                        currentMarker.setRotation(mCurLocation.getBearing());
                    }
                    if (!isTouch) {
                        if (googleMap.getCameraPosition().zoom < 12) {
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.fromLatLngZoom(myLatLng, 12)));
                        } else {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(myLatLng));
                        }
                    }
                }
            }
        } else {
            // Get last location
            LatLng latLng = mPresenter.getDataManager().getPreferStore().getCacheLocation();
            if (latLng != null && googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
            }
        }
    }

    /**
     * Steps one zoom level out around the marker over 200 ms, stopping at the minimum; for
     * example, 14 becomes 13. Without a marker it uses the default zoom-out.
     */
    public void onZoomOut(View _view) {
        if (googleMap != null) {
            float zoomLevel = googleMap.getCameraPosition().zoom;
            if (zoomLevel > googleMap.getMinZoomLevel()) {
                zoomLevel -= 1;
            }
            if (currentMarker != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentMarker.getPosition(), zoomLevel),
                        200, null);
            } else {
                googleMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        }
    }

    /**
     * Mirror of onZoomOut: one level in around the marker, capped at the maximum; for example, 14
     * becomes 15.
     */
    public void onZoomIn(View _view) {
        if (googleMap != null) {
            float zoomLevel = googleMap.getCameraPosition().zoom;
            if (zoomLevel < googleMap.getMaxZoomLevel()) {
                zoomLevel += 1;
            }
            if (currentMarker != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentMarker.getPosition(), zoomLevel),
                        200, null);
            } else {
                googleMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (frMap != null) {
            frMap.onLowMemory();
        }
    }

    /**
     * After confirmation, sends a reset and then a finished message over the socket. Any exception
     * is only printed.
     */
    @Override
    public void resetTransaction() {
        new MaterialDialog.Builder(this)
                .content(R.string.confirm_reset_transaction)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    try {
                        SocketManager.getInstance().sendReset();
                        SocketManager.getInstance().sendFinished();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * Registration opens only when mStatus is 1. Unregistered or other statuses only get the
     * forced not-ready sent by the callers.
     */
    private void gotoRegister_TaxiCode() {
        if (mStatus == 1)
            startActivity(new Intent(HomeActivity.this, RegisterTaxiCodeActivity.class));// Đăng nhập lại
    }

    /**
     * Needs a taxi code and, on Android 6 and above, fine-location permission; otherwise it
     * returns silently. It starts the service and then binds to it. The binding callback re-shows
     * pending requests. Both checkResume and the refresh result call this, so it can run
     * repeatedly.
     */
    private void startLocationService() {
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                return;
            }
        }
        VindotcomUtils.startServiceLocation(HomeActivity.this, new Intent(getApplicationContext(), LocationService.class));
        Intent intent = new Intent(HomeActivity.this, LocationService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only when the service is running. It then delivers the STOP_LOCATION_SERVICE action
     * through startService before stopService. Any exception, such as unbinding a connection that
     * is not bound, is only printed.
     */
    private void stopLocationService() {
        try {
            if (VindotcomUtils.isMyServiceRunning(this) && mConnection != null) {
                unbindService(mConnection);
            }
            Intent intent = new Intent(getApplicationContext(), LocationService.class);
            intent.setAction("STOP_LOCATION_SERVICE");
            startService(intent);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMediaPlayEvent(MediaPlayEvent event) {
        if (mediaViewManager != null) {
            mediaViewManager.updateLayout();
        }
    }

    private void showConfirmLogout() {
        new MaterialDialog.Builder(this)
                .content(R.string.confirm_logout)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    mPresenter.logout();
                })
                .show();
    }

    /**
     * When the bind completes, pending request dialogs are shown again. Disconnection needs no
     * handling here.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ConfirmRequestDialog.showConfirmRequestDialog(HomeActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    /**
     * The media layout is inflated once, detected by tvMediaTitle already being inside flRadio. A
     * new MediaViewManager is created on every call, and onResume and media events update its
     * layout.
     */
    @Override
    public void initMediaView() {
        FrameLayout flRadio = (FrameLayout) findViewById(R.id.flRadio);
        if (flRadio.findViewById(R.id.tvMediaTitle) == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_media_play, flRadio, false);
            flRadio.addView(layout);
        }
        mediaViewManager = new MediaViewManager(HomeActivity.this);
    }

    /**
     * A null reply means a network failure: a dialog offers to retry the refresh or go back to
     * init. With result 1 it stores mStatus, builds the drawer, starts location and fills the
     * tablet profile. It then builds the order-location manager and either tries automatic ready
     * or shows the unregistered state. Other results do nothing.
     */
    @Override
    public void showDataRefreshToken(RefreshTokenModel _data) {
        hideProgressDialog();
        if (_data == null) {
            showDialogMessageRetry(getString(R.string.error_network), v -> refreshToken(), v -> openInitActivity());
            return;
        }
        if (_data.getResult() == 1) {
            mStatus = _data.getStatus();
            if (actionEditBluetoothName != null) {
                actionEditBluetoothName.setVisible(mPresenter.getDataManager().getPreferStore().isEnableRenameBluetooth()
                        && mPresenter.getCacheDataModel().isUseClock());
            }
            menuAdapter.initData(HomeActivity.this, mPresenter.getDataManager());
            startLocationService();
            if (VindotcomUtils.isTabletDevice(HomeActivity.this)) {
                TextView driverName = findViewById(R.id.tv_drivername);
                driverName.setText(StringUtils.isEmpty(_data.getFullName()) ? "" : _data.getFullName());
                TextView driverCode = findViewById(R.id.tv_drivercode);
                driverCode.setText(getString(R.string.staff_code) + " " + _data.getDriverCode());
                TextView taxiCode = findViewById(R.id.tv_taxicode);
                if (StringUtils.isEmpty(_data.getTaxiCode())) {
                    taxiCode.setText(getResources().getString(R.string.no_taxicode));
                } else {
                    taxiCode.setText(getString(R.string.label_taxicode) + " " + _data.getTaxiCode());
                }
                TextView phoneNum = findViewById(R.id.tv_phonenum);
                if (StringUtils.isEmpty(_data.getPhone())) {
                    phoneNum.setText(getResources().getString(R.string.no_phonenum));
                } else {
                    phoneNum.setText(getString(R.string.phone_label) + " " + _data.getPhone());
                }

                ImageView imageAvatar = (ImageView) findViewById(R.id.img_avatar);
                if (imageAvatar == null) return;
                ImageLoader.imageAvatar(HomeActivity.this, _data.getAvatar(), imageAvatar);
            }
            orderLocationManager = new OrderLocationManager(HomeActivity.this, this, mHandler, mPresenter.getDataManager());
            orderLocationManager.addView(findViewById(R.id.main_containner_LN), _data.getModuleList());

            if (!StringUtils.isEmpty(_data.getTaxiCode())) {
                setReadyWhenStart();
                // checkResume is re-run 2 s later because it skips its work while isRefreshSuccess
                // is false, as it was during the first onResume.
                mHandler.postDelayed(() -> {
                    runOnUiThread(this::checkResume);
                }, 2000);
            }
            if (StringUtils.isEmpty(_data.getTaxiCode())) {
                btnService.setText(this.getResources().getString(R.string.btn_no_taxicode));
                if (VindotcomUtils.isTabletDevice(HomeActivity.this)) {
                    btnService.setBackgroundResource(R.drawable.background_button_noready);
                }
                btnService.setVisibility(View.VISIBLE);
                if (swOnOff != null) {
                    swOnOff.setChecked(false);
                    swOnOff.setVisibility(View.GONE);
                }
            }
            invalidateOptionsMenu();
            // Bluetooth polling starts only after a successful refresh and only when a clock is in
            // use.
            postCheckBluetooth();
        }
    }

    /**
     * Stores the status and inbox badge, then reminds type-4 drivers without a clock to declare
     * Bluetooth (not for box id 3); dismissing the reminder checks again. When ready with a clock
     * but not connected, it reconnects after 2 s if an address is known. Unregistered drivers see
     * the register notice in red and are forced not ready if no request is in progress. It ends by
     * checking the current trip.
     */
    @Override
    public void showDataCheckActive(CheckActiveModel _data) {
        if (_data == null) {
            return;
        }
        mStatus = _data.getStatus();
        if (menuItemInbox != null && menuItemInbox.getIcon() != null) {
            VindotcomUtils.setBadgeCount(HomeActivity.this, menuItemInbox.getIcon(), _data.getInboxUnread());
        }

        boolean _isUseClock = getDataManager().getCacheDataModel().isUseClock();
        if (mPresenter.getCacheDataModel().getDriverType() == 4 && !_isUseClock &&
                !StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode()) &&
                (mPresenter.getCacheDataModel().getSmartBoxId() != 3)) {
            // Nhắc nhở khai báo bluetooth
            NotifyDialog.newInstance(getString(R.string.edvice_not_yet_declared_bluetooth))
                    .showDialogFragment(getSupportFragmentManager(),"DIALOG_ERROR_MESSAGE", v -> {
                        mPresenter.checkActive();
                    });
            send_Ready(false);
        }
        // The menu is rebuilt only when the use-clock value changes, because that value controls
        // the rename item.
        if (isUseClock != _isUseClock) {
            invalidateOptionsMenu();
            isUseClock = _isUseClock;
        }
        if (_isUseClock && LocationService.getImReady() && !BluetoothServiceFactory.getInstance().isConnected()) {
            if (!StringUtils.isEmpty(getDataManager().getCacheDataModel().getBluetoothAddress())) {
                mHandler.postDelayed(() -> connectDevice(false), 2000);
            }
            updateStateBluetooth(BluetoothServiceFactory.getInstance().getState());
        }
        msgReady = _data.getReadyMessage();
        msgError = _data.getUnreadyMessage();
        if (mStatus != 1) {
            tvStatus.setText(_data.getRegisterInform());
            tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
            if (mPresenter.getDataManager().getCacheDataModel().getRequestStatus() == 0) {
                send_Ready(false);
            }
        }

        if (StringUtils.isEmpty(_data.getTaxiCode())) {
            btnService.setText(this.getResources().getString(R.string.btn_no_taxicode));
            if (btnService.getVisibility() != View.VISIBLE) {
                btnService.setVisibility(View.VISIBLE);
            }
            if (swOnOff != null && swOnOff.getVisibility() != View.GONE) {
                swOnOff.setChecked(false);
                swOnOff.setVisibility(View.GONE);
            }
            send_Ready(false);
        } else {
            // Kích hoạt xử lý hiển thị lại cho network nếu bị lỗi
            if (SocketManager.getInstance().isConnected()) {
                // Once the socket is connected, the status line is redrawn 1 s later with the live
                // ready flag and socket state.
                mHandler.postDelayed(() -> updateTextViewStatus(LocationService.getImReady(), SocketManager.getInstance().isConnected()), 1000);
            }
        }
        loadTripCurrent();
    }

    /**
     * Runs only when mStatus is 1. With a taxi code, ready, and a cached request, statuses 1 to 3
     * reload the trip and status 4 or above is treated as stale and finished. Status 0 does
     * nothing. Without a request, the shift-off SOS state is checked for the driver's phone.
     */
    private void loadTripCurrent() {
        if (mStatus != 1) return;
        long requestId = mPresenter.getCacheDataModel().getRequestId();
        if (!StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode()) && LocationService.getImReady()) {
            int requestStatus = mPresenter.getCacheDataModel().getRequestStatus();
            if (requestId > 0) {
                if (requestStatus == 1 ||
                        requestStatus == 2 ||
                        requestStatus == 3) {
                    tripPresenter.loadTrip(String.valueOf(requestId),0);
                } else if (requestStatus >= 4) {
                    sendFinished(requestId, mPresenter.getCacheDataModel(), requestStatus);
                }
            }
        }

        // Kiểm tra SOS tắt ca khi không có chuyến
        if (requestId <= 0) {
            getDataManager().getPreferStore().isShiftOffSOS(getDataManager().getCacheDataModel().getDriverPhone());
        }
    }

    /**
     * Emits driver:finish with messageid, status 1 and a note holding the restored status; for
     * example, request_status 5 gives "Hủy khi restore request_status = 5". The current request is
     * cleared even if building or emitting fails.
     */
    private void sendFinished(long _requestId, CacheDataModel _cache, int _requestStatus) {
        try {
            JSONObject posterObject = new JSONObject();
            posterObject.put("messageid", _requestId);
            posterObject.put("status", 1);
            posterObject.put("notes", "Hủy khi restore request_status = " + _requestStatus);
            VindotcomUtils.buildSocketParams(posterObject, _cache);
            SocketManager.getInstance().getSocket().emit("driver:finish", posterObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _cache.clearCurrentRequest();
    }

    /**
     * The rating layout is inflated and its views bound only the first time; later calls reuse
     * them. The rating is shown with one decimal under Locale.US, so 4.87 becomes "4.9", and the
     * cancellation rate gets a "%" suffix.
     */
    @Override
    public void showDataStats(StatsDashboardModel _data) {
        if (_data == null) return;
        FrameLayout flStats = findViewById(R.id.flRatingDashboard);
        if (flStats.findViewById(R.id.clRootRating) == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_rating_dashboard, flStats, false);
            flStats.addView(view);
            tvAcceptRating = (TextView) findViewById(R.id.tvAcceptRating);
            tvCancelRating = (TextView) findViewById(R.id.tvCancelRating);
            tvRatingAvg = (TextView) findViewById(R.id.tvRatingAvg);
            tvLevel = (TextView) findViewById(R.id.tvLevel);
            tvIconRating = (ImageView) findViewById(R.id.tvIconRating);
            View mTvMoreRating = findViewById(R.id.tvMoreRating);
            if (mTvMoreRating != null) {
                mTvMoreRating.setOnClickListener(v -> {
                    startActivity(new Intent(HomeActivity.this, DashboardStatsActivity.class));
                });
            }
            BackgroundManager.updateBackgroundRatingLayout(flStats.findViewById(R.id.clRootRating),
                    mPresenter.getCacheDataModel().getColorButtonDefault());
        }
        
        tvAcceptRating.setText("" + _data.getCollected_point());
        tvCancelRating.setText(_data.getSelf_cancellation_rate() + "%");
        tvRatingAvg.setText(String.format(Locale.US, "%.1f", _data.getCustomer_rating()));
        tvLevel.setText("Đối tác " + _data.getLevelName());

        ImageLoader.image(tvIconRating.getContext(), _data.getLevelIcon(), tvIconRating, R.drawable.ic_ranking_platinum);
    }

    @Override
    public void showDataTripDetail(TripDataDetail tripData) {
    }

    @Override
    public void onBluetoothReadDataEvent(BlackBoxParsing data) {
    }

    /**
     * Stops the location service, opens the init screen from the application context, and finishes
     * this activity.
     */
    @Override
    public void openInitActivity() {
        Destroy();
        startActivity(InitActivity.newIntent(getApplicationContext()));
        finish();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * A null event counts as disconnected. On reconnect it tries automatic ready, hides the
     * network snackbar and enables the controls. On disconnect the button and switch are disabled,
     * so the ready state cannot change offline, and the snackbar is shown.
     */
    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi _event) {
        runOnUiThread(() -> {
            setReadyWhenStart();
            updateTextViewStatus(LocationService.getImReady(), _event != null && _event.isConnect());
            if (_event != null && _event.isConnect()) {
                hideSnackBarNetworkError();
                btnService.setEnabled(true);
                if (swOnOff != null) {
                    swOnOff.setEnabled(true);
                }
            } else {
                btnService.setEnabled(false);
                if (swOnOff != null) {
                    swOnOff.setEnabled(false);
                }
                showSnackBarNetworkError();
            }
            
        });
    }

    /**
     * After the base class handles the state, a connected box reports its name and saved address
     * through updateBluetooth. A pending fare is then pushed for any positive box id except 3.
     */
    @Override
    public void onBluetoothStateEvent(BluetoothState bluetoothState, String _msg) {
        super.onBluetoothStateEvent(bluetoothState, _msg);
        if (BluetoothServiceFactory.getInstance().isConnected()) {
            mPresenter.updateBluetooth(BluetoothServiceFactory.getInstance().getBluetoothName(),
                    mPresenter.getDataManager().getPreferStore().getBluetoothAddress(),
                    false);
            int smartboxId = mPresenter.getCacheDataModel().getSmartBoxId();
            if (smartboxId > 0 && smartboxId != 3)
                onUpdateFareEvent(new UpdateFareEvent());
        }
    }

    /**
     * Blocks duplicate pickup requests until showDataPickup resets it. The location check comes
     * first, so a missing fix leaves the flag clear.
     */
    private boolean isSendPickUpGuest = false;
    @Override
    public void createPickUp() {
        Location location = LocationService.getLastLocation();
        if (location == null) {
            Toast.makeText(HomeActivity.this, "Chưa lấy được vị trí vui lòng thử lại.", Toast.LENGTH_LONG).show();
            return;
        }
        if (isSendPickUpGuest)return;
        isSendPickUpGuest = true;
        showProgressDialog();
        mPresenter.createPickup(location.getLatitude(),location.getLongitude());
    }

    @Override
    public void showDataPickup() {
        hideProgress();
        isSendPickUpGuest = false;
    }

    /**
     * The presenter's answer arrives in onShowDataOperator, which closes this progress dialog.
     */
    @Override
    public void loadOperator() {
        Location location = LocationService.getLastLocation();
        if (location == null) {
            Toast.makeText(HomeActivity.this, "Chưa lấy được vị trí vui lòng thử lại.", Toast.LENGTH_LONG).show();
            return;
        }
        showProgressDialog();
        mPresenter.loadOperator(location.getLatitude(),location.getLongitude());
    }

    /**
     * An empty list gives a no-data toast. A non-empty one is shown by the order-location manager,
     * if it exists. Errors show the server's message, or the generic network error when there is
     * no message.
     */
    @Override
    public void onShowDataOperator(DataParser<ArrayList<OperatorModel>> _data) {
        hideProgress();
        if (_data != null && _data.isNotError()) {
            if (_data.getData().isEmpty()) {
                Toast.makeText(HomeActivity.this, R.string.no_data, Toast.LENGTH_LONG).show();
            } else {
                if (orderLocationManager != null) {
                    orderLocationManager.showDialogOperator(_data.getData());
                }
            }
        } else {
            Toast.makeText(HomeActivity.this, (_data == null || StringUtils.isEmpty(_data.getMessage())) ? getString(R.string.error_network) : _data.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void loadCheckStatusNetwork() {
        mPresenter.loadCheckStatusNetwork();
    }

    /**
     * Resumes the order location for the operator order id returned by the network-status check.
     */
    @Override
    public void onShowCheckStatusNetwork(int operatorOrderId) {
        if (orderLocationManager != null) {
            orderLocationManager.ResumeOrderLocation(operatorOrderId);
        }
    }

    /**
     * Type 9 accepts the TaxiRequest in data[0]. Type 10 reads a cancel flag from data[1]; after
     * 500 ms it rejects data[0] if that flag is set and re-shows the remaining request dialogs.
     */
    @Override
    public void onDataReceiverDialog(int _typeEvent, Object... data) {
        if (_typeEvent == 9) {
            acceptRequest((TaxiRequest) data[0]);
        } else if (_typeEvent == 10) {
            mHandler.postDelayed(() -> {
                boolean isCancel = (boolean) data[1];
                if (isCancel)
                    deleteRequest((TaxiRequest) data[0]);
                ConfirmRequestDialog.showConfirmRequestDialog(HomeActivity.this);
            }, 500);
        }
    }

    /**
     * Emits driver:received with cancel 1 for the request and stops the request beep. Failures
     * while building or emitting are only printed.
     */
    private void deleteRequest(TaxiRequest request) {
        JSONObject posterObject = new JSONObject();
        try {
            posterObject.put("phone", mPresenter.getCacheDataModel().getDriverPhone());
            posterObject.put("messageid", request.id);
            posterObject.put("taxicode", mPresenter.getCacheDataModel().getTaxiCode());
            posterObject.put("cancel", 1); // cancel = 1 : Chối không thực hiện cuốc xe
            VindotcomUtils.buildSocketParams(posterObject, mPresenter.getCacheDataModel());
            SocketManager.getInstance().getSocket().emit("driver:received", posterObject);
            BeepManager.getInstance().stopBeepSoundAndroidVibrate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress for at most 6 s and sends the time of the last fix as "yyyy-MM-dd HH:mm:ss"
     * in the device's time zone. The acknowledgement arrives off the UI thread, hence
     * runOnUiThread. Error 0 stores the accepted id, which processEventSocket case 4 later
     * compares; a missing error key counts as failure.
     */
    private void acceptRequest(TaxiRequest request) {
        try {
            showDialogProgress(6000);
            JSONObject posterObject = new JSONObject();
            posterObject.put("messageid", request.id);
            VindotcomUtils.buildSocketParams(posterObject, mPresenter.getCacheDataModel());
            // Gửi kèm thời điểm của vị trí cuối cùng
            Location location = LocationService.getLastLocation();
            if (location != null) {
                String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
                posterObject.put("time", dateString);
            }
            SocketManager.getInstance().getSocket().emit("accept", posterObject, (Ack) args -> {
                JSONObject object = (JSONObject) args[0];
                runOnUiThread(() -> {
                    dismissDialogProgress();
                    if (object != null) {
                        if (object.optInt("error", 1) == 0) {
                            mPresenter.getCacheDataModel().setRequestIdAccept(request.id);
                            Toast.makeText(HomeActivity.this, R.string.noti_have_customer, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HomeActivity.this, R.string.error_accept, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            });
        } catch (Exception e) {
            dismissDialogProgress();
        }
    }

    /**
     * Returns until check-active messages exist or when there is no taxi code. For registered
     * drivers, a down socket shows the network error in red. Otherwise the ready or unready
     * message is shown and pending requests are re-shown. When mStatus is not 1, the register
     * notice set by showDataCheckActive is left in place.
     */
    private void updateTextViewStatus(boolean _isReady, boolean isNetworkError) {
        if (StringUtils.isEmpty(msgError)) return;
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())) {
            return;
        }
        AppLogger.e(TAG, "updateTextViewStatus: " + _isReady + isNetworkError + SocketManager.getInstance().isConnected());
        if (tvStatus.getVisibility() != View.VISIBLE) {
            tvStatus.setVisibility(View.VISIBLE);
        }
        if (mStatus == 1) {
            if (!SocketManager.getInstance().isConnected()) {
                tvStatus.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.red));
                tvStatus.setText(R.string.error_network);
            } else {
                if (_isReady) {
                    tvStatus.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.color_background_message_in_request));
                    tvStatus.setText(msgReady);

                } else {
                    tvStatus.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.gray));
                    tvStatus.setText(msgError);
                }
                ConfirmRequestDialog.showConfirmRequestDialog(HomeActivity.this);
            }
        }
    }

}
