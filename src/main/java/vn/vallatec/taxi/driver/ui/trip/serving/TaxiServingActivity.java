/*
 * Drives the driver's in-trip screen for a taxi trip being served: it shows the map, the planned
 * route, the markers and a fare panel, and leads the driver into payment or the end of the trip. A
 * TaxiServingModel arrives in the intent. init builds the drawer, action bar and map, then asks
 * the in-trip presenter for trip details. That callback rebuilds the fare panel through
 * initContent and, when there is no smart box, loads the invoice to label the payment button. GPS,
 * meter and Bluetooth events feed the map camera, the driven track and the money and distance
 * shown. The payment button runs a chain of box, POS and money-update checks that ends at the
 * invoice screen or, for trips without payment, at an end-trip call followed by sendFinish over
 * the socket.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Ack;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.data.models.InvoiceUpdateMoney;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.notification.NotificationsActivity;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.MenuAdapter;
import vn.vallatec.taxi.driver.ui.trip.cheating.TripCheatingActivity;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.widget.map.TouchableMapFragment;

public class TaxiServingActivity extends Hilt_TaxiServingActivity
        implements MenuAdapter.OnItemMenuClickListener, View.OnClickListener
        , InTripContract.View, PaymentContract.View, TaxiServingContract.View, OnDialogClickListener {
    /**
     * Collects the Rx subscriptions created by checkUpdateMoneyToServer and getMoneyBoxAndCallAPI.
     */
    @Inject
    CompositeDisposable composite;

    /* FIELD IN TRIP INTERFACE */
    @Inject
    InTripContract.Presenter<InTripContract.View> mPresenter;

    /* FIELD PAYMENT INTERFACE */
    @Inject
    PaymentContract.Presenter<PaymentContract.View> paymentPresenter;

    /**
     * The serving presenter handles invoice loading, ending the trip, money estimate updates,
     * destination changes and box start-time updates, and its results come back through the
     * TaxiServingContract.View callbacks below. All three presenters are attached in onCreate
     * before init runs and detached in onDestroy.
     */
    @Inject
    TaxiServingContract.Presenter<TaxiServingContract.View> servingPresenter;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * currentMarker is created only in setUpMap, while dropMarker and pickupMarker are created
     * lazily in updateMarkerPickupDropOff. init sets the last two back to null so that a new trip
     * gets fresh ones.
     */
    private Marker currentMarker, dropMarker, pickupMarker;
    /**
     * polyline is the planned route decoded from polylineText and drawn once per trip.
     * polylineHistory is the red track of GPS fixes built in onGPSDetectEvent.
     */
    private Polyline polyline, polylineHistory;
    private GoogleMap mMap;
    private TouchableMapFragment mMapFragment;
    /**
     * dropLatLng stays null unless both destination coordinates are non-zero. pickupLatLng stays
     * null until the first GPS fix fills it.
     */
    private LatLng dropLatLng, pickupLatLng;
    /**
     * Encoded route string taken from the trip model in init and decoded with PolyUtil in
     * updateMarkerPickupDropOff.
     */
    private String polylineText;
    /**
     * Pixel padding used for the camera fit in moveLocation, derived from the screen size in
     * onCreate.
     */
    private int mapPadding;
    private Button btPayment;
    /**
     * tvDistanceSmartBox and tvMoneySmartBox are non-null only while a smart-car layout is
     * inflated in flContent, and updateMoneyWithBox does nothing without them.
     */
    private TextView tvEnableWaitingTime, tvDistanceSmartBox, tvMoneySmartBox, tvAddress;
    /**
     * Last estimated money and distance strings, kept so that a click on the smart-car panel can
     * pass them to MoneyDistanceDetailActivity in estimate mode.
     */
    String moneyCache, distanceCache;
    /**
     * Waiting time passed to the detail screen. updateMoneyWithBox sets it to -1 in estimate mode.
     */
    int waitingTime;
    /**
     * Customer source name from the trip detail, shown bold in the accent colour by initContent
     * when it is non-empty.
     */
    private String sourceName;
    /**
     * The trip being served. Each init replaces it, and it is edited in place when the trip
     * detail, a new destination or an address event arrives.
     */
    private TaxiServingModel data;
    /**
     * mCurLatLng is the latest position known to the map code. lastCurLatLng trails behind it and
     * moves only after a shift of more than 10 m.
     */
    private LatLng mCurLatLng;
    private LatLng lastCurLatLng;
    /**
     * Metered fare from the trip detail. The value -1 means it is not loaded yet, and initContent
     * shows a meter amount only when the value is above 0.
     */
    private double moneyTaxi = -1;
    /**
     * Container for whichever trip panel layout initContent inflates. Its measured size sets the
     * map padding.
     */
    private FrameLayout flContent;
    /**
     * Registered as a field initializer so that it exists before the activity starts, as the
     * Activity Result API requires. An OK result from the trip-continue detail screen reloads the
     * trip.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    loadData();
                }
            });

    // Khoi tao kieu Launcher
    ActivityResultLauncher<Intent> searchAddressResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The search screen returns the address and its coordinates as extras. Missing
                // coordinates read as 0.
                if (result.getResultCode() == RESULT_OK) {
                    data.setAddressEnd(result.getData().getStringExtra("address"));
                    data.setLatEnd(result.getData().getDoubleExtra("lat", 0));
                    data.setLngEnd(result.getData().getDoubleExtra("lng", 0));
                    // Uses the same both-non-zero rule as init. When the check fails, dropLatLng
                    // keeps its previous value.
                    if (data.getLatEnd() != 0 && data.getLngEnd() != 0) {
                        dropLatLng = new LatLng(data.getLatEnd(), data.getLngEnd());
                    }
                    // The value -1 makes the next camera move fit both the current position and
                    // the new destination. onGPSDetectEvent(null) forces that move at once,
                    // provided the map and the current marker exist.
                    moveIndex = -1;
                    onGPSDetectEvent(null);
                    // The panel is rebuilt because a non-empty end address switches initContent to
                    // the destination layouts.
                    initContent();

                    // The progress dialog stays up until showDataUpdateAddressEnd reports the
                    // server's answer.
                    showProgressDialog();
                    servingPresenter.callUpdateAddressEnd(String.valueOf(data.getRequestId()), data.getLatEnd(), data.getLngEnd(), data.getAddressEnd());
                }
            });

    /**
     * Camera cycle counter for moveLocation. A value of -1 or 0 asks for a fit to the destination
     * on the next fix; other values count fixes of plain following.
     */
    private int moveIndex = -1;
    /**
     * Counts the mismatched box trip ids seen in onBluetoothReadDataEvent. The cheating screen
     * opens when it reaches 2.
     */
    private int cheatingCheck = 0;

    @Override
    public void onDataReceiverDialog(int type, Object... data) {
        // Only dialog type 5 is handled here. It opens the destination search in the same way as
        // the end-address button.
        if (type == 5) {
            searchAddressResult.launch(SearchAddressActivity.newIntent(this));
        }
    }

    /**
     * The extra key must match the one init reads. The model travels as a Serializable extra.
     */
    public static Intent newIntent(Context context, TaxiServingModel _data) {
        Intent intent = new Intent(context, TaxiServingActivity.class);
        intent.putExtra("MESSAGE_TAXI_SERVING", _data);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_serving);
        requestTurnOnScreen();

        // The presenters are attached before init because init reads their cache and data manager
        // and starts the trip load.
        mPresenter.onAttach(this);
        paymentPresenter.onAttach(this);
        servingPresenter.onAttach(this);

        polylineHistory = null;
        pickupLatLng = null;
        // smartBoxId is read once here. onResume and onBluetoothReadDataEvent use this copy, while
        // the other paths read the cache again.
        smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
        boolean isTablet = VindotcomUtils.isTabletDevice(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Padding is a share of the shorter screen side: a third on tablets and a fifth on phones.
        // For a 1080 x 1920 phone in portrait that is 1080 / 5 = 216 px.
        if (isTablet) {
            mapPadding = width > height ? height / 3 : width / 3;
        } else {
            mapPadding = width > height ? height / 5 : width / 5;
        }
        // init receives the launching intent here. onNewIntent calls it again for any later
        // intent.
        init(getIntent());

        //cancel notification
        NotificationServiceManager.cancelNotificationChat(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // init runs before super and rebuilds the screen for the new trip. setIntent is not
        // called, so getIntent() still returns the intent that created the activity.
        init(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle is created in init, which has already run by this point. Syncing after a
        // restore makes the drawer indicator match the drawer's state.
        if (mDrawerToggle != null) {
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


    private MenuItem menuItemInbox;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The inbox item is kept in a field so that onResume can refresh its badge from the cached
        // unread count.
        menuItemInbox = menu.findItem(R.id.action_message);
        menuItemInbox.setVisible(true);
        menuItemInbox.setIcon(R.drawable.ic_menu_inbox_notification);

        if (menuItemInbox != null && menuItemInbox.getIcon() != null) {
            VindotcomUtils.setBadgeCount(this, menuItemInbox.getIcon(), mPresenter.getCacheDataModel().getUnreadInboxNum());
        }

        MenuItem mnQRCode = menu.findItem(R.id.mnQRCode);
        // The QR item shows only when the taxi code is non-empty and the QR preference is on. Its
        // click comes from the image inside the action view and opens QRCodeFragment as a dialog.
        if (mnQRCode != null && !StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode()) && mPresenter.getDataManager().getPreferStore().isEnableQRCode()) {
            mnQRCode.setVisible(true);
            View actionView = mnQRCode.getActionView();
            if (actionView != null) {
                ImageView ivQRCodeMenu = actionView.findViewById(R.id.ivQRCodeMenu);
                ivQRCodeMenu.setVisibility(View.VISIBLE);
                ivQRCodeMenu.setOnClickListener((v) -> {
                    QRCodeFragment qrCodeFragment = QRCodeFragment.newInstance();
                    qrCodeFragment.showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                });
            }
        }

        MenuItem mnNotification = menu.findItem(R.id.mnNotification);
        // The notification item is shown only when the cached module list contains the code "5".
        if (mnNotification != null && VindotcomUtils.isContainsModuleList(mPresenter.getCacheDataModel().getModuleList(), "5")) {
            mnNotification.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at each menu event, and it consumes the home
        // button when it handles it.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            // Home opens the left drawer when it is closed and closes it when it is open.
            case android.R.id.home:
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                return true;
            // The other handled items start their screen and then still fall through to super.
            case R.id.action_message:
                startActivity(new Intent(TaxiServingActivity.this, InboxActivity.class));
                break;
            case R.id.action_resetTransaction:
                ResetTransactionWithBluetooth();
                break;
            case R.id.mnNotification:
                startActivity(NotificationsActivity.newIntent(TaxiServingActivity.this));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    private void init(Intent _intent) {
        // Each run replaces the trip model with the one in the given intent, so every later step
        // works on the new trip.
        data = (TaxiServingModel) _intent.getSerializableExtra("MESSAGE_TAXI_SERVING");
        mPresenter.getDataManager().getPreferStore().setSendAllowServing(0);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        RecyclerView mNavigationDrawerItemList = findViewById(R.id.left_drawer);
        mNavigationDrawerItemList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        mNavigationDrawerItemList.setHasFixedSize(true);
        mNavigationDrawerItemList.setLayoutManager(new LinearLayoutManager(this));
        // The drawer menu reports its clicks back through onMenuClick.
        MenuAdapter menuAdapter = new MenuAdapter(this);
        menuAdapter.initData(this, mPresenter.getDataManager());
        mNavigationDrawerItemList.setAdapter(menuAdapter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar_v3);
        getSupportActionBar().show();

        TextView mTitle = findViewById(R.id.app_title);
        mTitle.setText(R.string.activity_servingrequest_name);

        // The drawer callbacks are left empty. The toggle is used only for the icon and for
        // home-button handling.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
            }

            public void onDrawerOpened(View drawerView) {
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        setAndroidVersionLayout();

        // The marker and route references are dropped and the old map is cleared.
        // updateMarkerPickupDropOff and onGPSDetectEvent then draw the new trip from scratch once
        // getMapAsync delivers the map again.
        dropMarker = pickupMarker = null;
        polyline = polylineHistory = null;
        if (mMap != null) {
            mMap.clear();
            mMap = null;
        }

        flContent = findViewById(R.id.flContent);
        mMapFragment = (TouchableMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap stays null until this callback runs. Map code either checks for null or runs only
        // after this point.
        mMapFragment.getMapAsync(map -> {
            mMap = map;
            setUpMap();
        });

        btPayment = findViewById(R.id.btPayment);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btPayment, mPresenter.getCacheDataModel().getColorButtonDefault());
        btPayment.setOnClickListener(this);

        // A trip already at payment status 1 with app calculation 0 opens the invoice at once, on
        // top of this screen.
        if (data.getPaymentStatus() == 1 && data.getAppCalculate() == 0) {
            startActivity(InvoiceActivity.newIntent(this, data.getRequestId(), data.getClientPhone(), data.getAppCalculate(), data.getPaymentStatus()));
        }
        // Both coordinates must be non-zero to count as a destination: a pair such as 10.77, 0 is
        // treated as no destination.
        if (data.getLatEnd() != 0 && data.getLngEnd() != 0) {
            dropLatLng = new LatLng(data.getLatEnd(), data.getLngEnd());
        } else {
            dropLatLng = null;
        }
        polylineText = data.getPolyline();
        // The panel itself is built only when the trip detail arrives, in showDataTripDetail.
        loadData();
    }

    private void loadData() {
        // This guards against overlapping trip loads. The flag is cleared when the load ends, in
        // showDataTripDetail or showErrorTripDetail.
        if (isLoading) return;
        isLoading = true;
        mPresenter.loadTrip(String.valueOf(data.getRequestId()), 2);
    }

    @SuppressLint("SetTextI18n")
    private void initContent() {
        // The smart-box and address references are cleared first, so none of them outlives a
        // layout that removeAllViews is about to drop.
        tvAddress = null;
        tvMoneySmartBox = null;
        tvDistanceSmartBox = null;
        double moneyApp = 0;
        // Four layout pairs can fill flContent. App-priced trips get the taxi layout, box or clock
        // trips get the smart-car layouts, and the rest get the booking or pickup layouts, each
        // pair splitting on whether an end address is set. A layout is inflated only when its root
        // id is not already inside flContent, so repeat calls keep the existing views.
        if (data.getAppCalculate() == 1) {
            if (flContent.findViewById(R.id.flContentPrepayment) == null) {
                flContent.removeAllViews();
                View view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_taxi, flContent, false);
                flContent.addView(view);
            }
            TextView tvServiceName = findViewById(R.id.tvServiceName);
            if (!StringUtils.isEmpty(data.getServiceName())) {
                tvServiceName.setVisibility(View.VISIBLE);
                tvServiceName.setText(data.getServiceName());
            } else {
                tvServiceName.setVisibility(View.GONE);
            }

            TextView tvMoneyTrip = findViewById(R.id.tvMoneyTrip);
            // A money string that cannot be parsed is shown raw, and moneyApp then stays 0 for the
            // later app-amount label.
            try {
                moneyApp = Double.parseDouble(data.getMoney());
                tvMoneyTrip.setText(VindotcomUtils.getFormatCurrency(moneyApp));
            } catch (Exception e) {
                tvMoneyTrip.setText(data.getMoney());
            }

            TextView tvPromotion = findViewById(R.id.tvPromotion);
            if (!StringUtils.isEmpty(data.getPromoCode())) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText(data.getPromoCode());
            } else {
                tvPromotion.setVisibility(View.GONE);
            }
        } else {
            int smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
            // The smart-car layouts need a positive box id that is either 3 or used together with
            // the clock setting.
            if (smartBoxId > 0
                    && (smartBoxId == 3 || mPresenter.getCacheDataModel().isUseClock())
            ) {
                if (!StringUtils.isEmpty(data.getAddressEnd())) {
                    if (flContent.findViewById(R.id.flContentSmartcar) == null) {
                        flContent.removeAllViews();
                        View view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_smartcart, flContent, false);
                        flContent.addView(view);
                    }
                    tvMoneySmartBox = findViewById(R.id.tvMoneySmartBox);
                    tvDistanceSmartBox = findViewById(R.id.tvDistanceSmartBox);
                    findViewById(R.id.rlSmartCar).setOnClickListener(this);

                    View llService = findViewById(R.id.llService);
                    if (llService != null) {
                        // The service row is hidden for request sources 2 and 4. For other sources
                        // it shows the service name, or empty text when there is none.
                        if (data.getRequestFromApp() == 4 || data.getRequestFromApp() == 2) {
                            llService.setVisibility(View.GONE);
                        } else {
                            llService.setVisibility(View.VISIBLE);
                            TextView tvServiceName = findViewById(R.id.tvServiceName);
                            tvServiceName.setText(!StringUtils.isEmpty(data.getServiceName()) ? data.getServiceName() : "");
                        }
                    }
                } else {
                    if (flContent.findViewById(R.id.flContentSmartcarPickup) == null) {
                        flContent.removeAllViews();
                        View view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_smartcart_pickup, flContent, false);
                        flContent.addView(view);
                    }
                    tvMoneySmartBox = findViewById(R.id.tvMoneySmartBox);
                    tvDistanceSmartBox = findViewById(R.id.tvDistanceSmartBox);
                    findViewById(R.id.rlSmartCar).setOnClickListener(this);
                }

                // In estimate mode the money is computed from the cached total kilometres and GPS
                // waiting time. For 2.5 km the distance string becomes "2500", which
                // updateMoneyWithBox shows as 2.5 km.
                if (MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel())) {
                    double distance = (double) mPresenter.getCacheDataModel().getTotalKm();
                    double money = VindotcomUtils.calculatorMoneyFromDistance(distance * 1000, (int) mPresenter.getCacheDataModel().getWaitingTimeGPS(), mPresenter.getCacheDataModel().getTaxiFare(), mPresenter.getCacheDataModel().getProvinceId()).getTotalMoney();
                    updateMoneyWithBox(String.format(Locale.US, "%.0f", money), String.format(Locale.US, "%.0f", distance * 1000), 0);
                }
            } else {
                if (!StringUtils.isEmpty(data.getAddressEnd())) {
                    if (flContent.findViewById(R.id.flContentBookingTaxi) == null) {
                        flContent.removeAllViews();
                        View view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_booking_app, flContent, false);
                        flContent.addView(view);
                    }
                } else {
                    if (flContent.findViewById(R.id.flContentPickup) == null) {
                        flContent.removeAllViews();
                        View view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_pickup, flContent, false);
                        flContent.addView(view);
                    }
                }
            }
        }
        // These lookups run against whichever layout is now inflated. A missing view returns null
        // and its step is skipped.
        tvAddress = findViewById(R.id.tvAddress);
        if (tvAddress != null) {
            tvAddress.setText(data.getAddressEnd());
        }
        TextView tvDetail = findViewById(R.id.tvDetail);
        if (tvDetail != null) {
            // The detail label's existing text is underlined, and a click on it opens
            // TripDetailActivity.
            SpannableString content = new SpannableString(tvDetail.getText());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvDetail.setText(content);
            tvDetail.setOnClickListener(this);
        }

        View btNavigation = findViewById(R.id.btNavigation);
        if (btNavigation != null) {
            btNavigation.setOnClickListener(this);
        }

        View tv2WayLabel = findViewById(R.id.tv2WayLabel);
        if (tv2WayLabel != null) {
            tv2WayLabel.setVisibility(data.isIs2Way() ? View.VISIBLE : View.GONE);
        }

        tvEnableWaitingTime = findViewById(R.id.tvEnableWaitingTime);

        // The map padding needs flContent's measured size, so it is set after the next layout
        // pass. The listener removes itself at once so that it runs a single time. Tablets pad the
        // right edge by the panel width, and phones pad the top by the panel height plus 40 px.
        flContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mMap != null && flContent != null) {
                    if (VindotcomUtils.isTabletDevice(TaxiServingActivity.this))
                        mMap.setPadding(0, 40, flContent.getWidth(), 0);
                    else mMap.setPadding(0, flContent.getHeight() + 40, 0, 0);
                }
            }
        });

        FrameLayout flTripContinue = findViewById(R.id.flTripContinue);
        // A positive trip-continue id shows the trip-continue notice, inflated only when the frame
        // is empty. Otherwise the frame is cleared.
        if (data.getTripIdContinue() > 0) {
            if (flTripContinue.getChildCount() <= 0) {
                flTripContinue.removeAllViews();
                View view = LayoutInflater.from(this).inflate(R.layout.layout_trip_continue_notification, flTripContinue, false);
                flTripContinue.addView(view);
            }
        } else {
            flTripContinue.removeAllViews();
        }

        Button btEndAddress = findViewById(R.id.btEndAddress);
        // The rest of the method, including the source name and money labels, runs only for
        // layouts that contain the end-address button.
        if (btEndAddress == null) return;
        // The end-address button appears only when no destination is set, the cache allows a
        // second request and the module list contains "27". Its guide overlay shows every time
        // until it is dismissed, after which the preference is set to false.
        if (StringUtils.isEmpty(data.getAddressEnd()) && mPresenter.getCacheDataModel().isReceive2ndRequest() && VindotcomUtils.isContainsModuleList(mPresenter.getCacheDataModel().getModuleList(), "27")) {
            btEndAddress.setVisibility(View.VISIBLE);
            btEndAddress.setOnClickListener(this);
            if (mPresenter.getDataManager().getPreferStore().isShowCaseInputAddress()) {
                new GuideView.Builder(this)
                        .setTitle("Hướng dẫn")
                        .setContentText("Nhập điểm đến để nhận chuyến đi nối chuyến.")
                        .setGravity(Gravity.auto)
                        .setPointerType(PointerType.circle)
                        .setDismissType(DismissType.anywhere)
                        .setTargetView(btEndAddress)
                        .setContentTextSize(14)
                        .setTitleTextSize(18)
                        .setGuideListener((view) -> mPresenter.getDataManager().getPreferStore().setShowCaseInputAddress(false))
                        .build()
                        .show();
            }
        } else {
            btEndAddress.setVisibility(View.GONE);
        }

        // App-priced trips show the app amount. Other trips show the meter amount only when
        // moneyTaxi is above 0, so moneyTemp stays null until the detail has loaded.
        String moneyTemp = null;
        if (data.getAppCalculate() == 1) {
            moneyTemp = VindotcomUtils.getFormatCurrency(moneyApp) + " (Thu theo App)";
        } else if (moneyTaxi > 0) {
            moneyTemp = VindotcomUtils.getFormatCurrency(moneyTaxi) + " (Thu theo đồng hồ)";
        }

        TextView tvMoneyTemp = findViewById(R.id.tvMoneyTemp);
        TextView tvSourceName = findViewById(R.id.tvSourceName);
        // The money labels are updated only inside this block, so a layout without tvSourceName
        // keeps its money text unchanged.
        if (tvSourceName != null) {
            if (StringUtils.isEmpty(sourceName)) {
                tvSourceName.setVisibility(View.GONE);
            } else {
                StringBuilder builder = new StringBuilder();
                String str = "Nguồn khách: ";
                builder.append(str);
                // startSpan marks where the name begins, so only the name is bold and coloured,
                // not the label prefix.
                int startSpan = builder.length();
                builder.append(sourceName);
                SpannableString boldSpan = new SpannableString(builder);
                boldSpan.setSpan(new StyleSpan(Typeface.BOLD), startSpan, builder.length(), 0);
                boldSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent)), startSpan, builder.length(), 0);
                tvSourceName.setText(boldSpan);
                tvSourceName.setVisibility(View.VISIBLE);
            }

            if (data.getAppCalculate() == 1) {
                TextView tvMoneyTrip = findViewById(R.id.tvMoneyTrip);
                if (tvMoneyTrip != null) {
                    tvMoneyTrip.setText(moneyTemp);
                }
            } else if (tvMoneyTemp != null) {
                // tvMoneyTemp is hidden while there is no amount yet.
                if (StringUtils.isEmpty(moneyTemp)) {
                    tvMoneyTemp.setVisibility(View.GONE);
                } else {
                    tvMoneyTemp.setText(moneyTemp);
                    tvMoneyTemp.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // MAP FUNTION
    private void setUpMap() {
        // Called from the getMapAsync callback with a fresh map. clear() removes anything still
        // left on it.
        mMap.clear();

        if (VindotcomUtils.isTabletDevice(this)) {
            // On tablets, the view with id 1 inside the map fragment is moved to the bottom right
            // with an 80 dp bottom margin, but only when its layout params are RelativeLayout
            // ones.
            View locationButton = mMapFragment.getView().findViewById(1);
            if (locationButton != null && locationButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                // position on right bottom
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                int bottomMargin = VindotcomUtils.dpToPx(80, this);
                rlp.setMargins(0, 0, 5, bottomMargin);
            }
        }

        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);

        // currentMarker exists only if a last location is known at this moment. Without it,
        // onGPSDetectEvent returns at once and the map does not follow the driver.
        Location location = LocationService.getLastLocation();
        if (location != null) {
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            currentMarker = mMap.addMarker(new MarkerOptions().position(currentLatLng).flat(true).anchor(0.5f, 0.5f).alpha(0.91f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 17));
        }
    }

    @Override
    public void onMenuClick(View view, int position) {
        Intent intent = null;
        // Positions come from MenuAdapter. Each case either builds an intent, which is started at
        // the end, or acts directly. Position 8 only shows a toast, 11 restarts only while the
        // socket is connected, and 13 opens training and returns.
        switch (position) {
            case 1:
                intent = new Intent(getApplicationContext(), ProfileActivity.class);
                break;
            case 2:
            case 14:
                intent = VindotcomUtils.getIntentWallet(this);
                break;
            case 3:
                intent = SearchDataActivity.newIntent(this);
                break;
            case 4:
                intent = new Intent(getApplicationContext(), TripsHistoryActivity.class);
                break;
            case 5:
                intent = new Intent(getApplicationContext(), AliMapsActivity.class);
                break;
            case 6:
                intent = new Intent(getApplicationContext(), AboutActivity.class);
                break;
            case 7:
                intent = new Intent(getApplicationContext(), SupportActivity.class);
                break;
            case 8:
                Toast.makeText(getApplicationContext(), R.string.logout_message, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                ResetTransaction();
                break;
            case 10:
                LanguagesDialog.newInstance().showDialogFragment(getSupportFragmentManager(), "ChooseLanguagesDialog");
                break;
            case 11:
                if (SocketManager.getInstance().isConnected()) {
                    restartApp();
                }
                break;
            case 12:
                intent = MCCManagerActivity.newIntent(this);
                break;
            case 13:
                VindotcomUtils.openTrainingDriver(this, mPresenter.getCacheDataModel().getDriverCode());
                return;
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

    /*######################### Reset Transaction##############################################*/
    private void ResetTransaction() {
        // After confirmation, both socket messages are sent and HomeActivity starts with no
        // history before this screen finishes. Any exception is printed, and the screen then stays
        // open.
        new MaterialDialog.Builder(this)
                .content(R.string.confirm_reset_transaction)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    try {
                        SocketManager.getInstance().sendReset();
                        SocketManager.getInstance().sendFinished();
                        Intent mIntent = new Intent(getApplicationContext(), HomeActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(mIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    /**
     * Works like ResetTransaction, except that HomeActivity starts without the no-history flag. It
     * is reached from the action-bar reset item.
     */
    private void ResetTransactionWithBluetooth() {
        new MaterialDialog.Builder(this)
                .content(R.string.confirm_reset_transaction)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    try {
                        SocketManager.getInstance().sendReset();
                        SocketManager.getInstance().sendFinished();
                        Intent mIntent = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(mIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        paymentPresenter.onDetach();
        servingPresenter.onDetach();
        polylineHistory = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the home screen is not marked active, it is started from the application context
        // with NEW_TASK and SINGLE_TOP, and this screen is not finished.
        if (!MainApp.isHomeActive) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getApplicationContext().startActivity(intent);
        }

        // The location service is started on every resume with the cached taxi code.
        startServiceLocation(mPresenter.getCacheDataModel().getTaxiCode());

        if (menuItemInbox != null && menuItemInbox.getIcon() != null) {
            VindotcomUtils.setBadgeCount(this, menuItemInbox.getIcon(), mPresenter.getCacheDataModel().getUnreadInboxNum());
        }

        // Box values are shown on resume only when a box is present, estimate mode is off,
        // Bluetooth is connected and the stored box status is "1". A waiting time of -1 is stored
        // with them.
        if (mPresenter.getCacheDataModel().getSmartBoxId() > 0 && !MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel())) {
            if (BluetoothServiceFactory.getInstance().isConnected()) {
                SmartBoxDataStore smartBoxData = mPresenter.getCacheDataModel().getSmartBoxDataStore();
                if (smartBoxData != null) {
                    if (smartBoxData.getStatusBox().equals("1")) {
                        updateMoneyWithBox(smartBoxData.getTotalMoneyTrip(), smartBoxData.getKmTrip(), -1);
                    }
                }
            }
        }
        // In estimate mode the values are recomputed from the cache, in the same way as in
        // initContent. A non-null tvDistanceSmartBox means a smart-car layout is shown.
        if (tvDistanceSmartBox != null && MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel())) {
            double distance = (double) mPresenter.getCacheDataModel().getTotalKm();
            double money = VindotcomUtils.calculatorMoneyFromDistance(distance * 1000, (int) mPresenter.getCacheDataModel().getWaitingTimeGPS(), mPresenter.getCacheDataModel().getTaxiFare(),
                    mPresenter.getCacheDataModel().getProvinceId()).getTotalMoney();
            updateMoneyWithBox(String.format(Locale.US, "%.0f", money), String.format(Locale.US, "%.0f", distance * 1000), 0);
        }
        if (mMapFragment != null) mMapFragment.onResume();

        // The trip is reloaded when the cache's trip-continue id differs from the one the model
        // last took from it.
        long tripIdContinue = mPresenter.getCacheDataModel().getTripIdContinue();
        if (data != null && data.getTripIdContinue() != tripIdContinue) {
            loadData();
        }

        // The waiting-time label is shown for box ids 3 and 6 once a GPS start time greater than 0
        // is cached.
        if ((smartBoxId == 3 || smartBoxId == 6) && tvEnableWaitingTime != null) {
            if (mPresenter.getCacheDataModel().getTimeStartGPS() > 0) {
                tvEnableWaitingTime.setVisibility(View.VISIBLE);
            } else {
                tvEnableWaitingTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapFragment != null) mMapFragment.onPause();
    }

    @Override
    public void onGPSDetectEvent(GPSDetectEvent _event) {
        // Both guards come before any map work: without currentMarker, which setUpMap sets, or
        // without a last location, the event is ignored. Callers pass null to force a redraw,
        // because the event object is never read.
        if (currentMarker == null) return;
        Location location = LocationService.getLastLocation();
        if (location == null) return;

        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // mCurLatLng is seeded on the first fix so that moveLocation's distance check has a value
        // to work with.
        if (mCurLatLng == null) {
            mCurLatLng = currentLatLng;
        }
        // The first GPS fix is taken as the pickup point when none is known.
        if (pickupLatLng == null) {
            pickupLatLng = currentLatLng;
        }

        // The marker turns with the bearing only when the fix carries one.
        currentMarker.setPosition(currentLatLng);
        if (location.hasBearing()) {
            VindotcomUtils.setRotation(currentMarker, location.getBearing());
        }

        // The marker moves even when mMap is null, because it was created on an earlier map. The
        // camera and track updates need the map.
        if (mMap == null) return;
        moveLocation(location);

        // The driven track is drawn in red, with one point added per GPS fix. It is cleared in
        // onCreate, for each new trip and in onDestroy, so it holds only the current trip's path.
        if (polylineHistory == null) {
            PolylineOptions options = new PolylineOptions()
                    .width(getResources().getInteger(R.integer.size_line_map))
                    .color(Color.RED);
            options.add(currentLatLng);
            polylineHistory = mMap.addPolyline(options);
        } else {
            // The points are read, extended by one and set back, so each fix adds one vertex.
            List<LatLng> points = polylineHistory.getPoints();
            points.add(currentLatLng);
            polylineHistory.setPoints(points);
        }
    }

    private void moveLocation(Location _location) {
        // lastCurLatLng moves to the previous mCurLatLng only once that position is more than 10 m
        // away from it. After that, mCurLatLng is replaced by the new fix.
        if (lastCurLatLng != null) {
            double distanceBetween = SphericalUtil.computeDistanceBetween(mCurLatLng, lastCurLatLng);
            if (distanceBetween > 10) {
                lastCurLatLng = mCurLatLng;
            }
        }
        mCurLatLng = new LatLng(_location.getLatitude(), _location.getLongitude());

        // Markers are added when a destination or a pickup point exists without its marker. In
        // this condition && binds before ||.
        if (dropLatLng != null && dropMarker == null || pickupLatLng != null && pickupMarker == null) {
            updateMarkerPickupDropOff();
        }
        if (mMap != null) {
            // With a destination and moveIndex at 0 or below, the camera fits both points with
            // mapPadding and the counter restarts at 1. Otherwise the camera follows the driver,
            // the counter grows, and at 30 it wraps to 0. So after a fit come 29 follow moves, and
            // the 30th fix fits again. Without a destination the camera only follows.
            if (dropLatLng != null && moveIndex <= 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(mCurLatLng);
                builder.include(dropLatLng);
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), mapPadding);
                mMap.animateCamera(cu);
                moveIndex = 1;
            } else {
                moveIndex++;
                if (moveIndex >= 30) {
                    moveIndex = 0;
                }
                animateCamera(mCurLatLng);
            }
        }

        // Seeded after the first move so that the next call has a reference point.
        if (lastCurLatLng == null) {
            lastCurLatLng = mCurLatLng;
        }
    }

    private void animateCamera(LatLng newPos) {
        // The target is converted to screen pixels and back, which gives the same spot rounded to
        // a whole pixel.
        Projection projection = mMap.getProjection();
        Point point = projection.toScreenLocation(newPos);
        LatLng centerL = projection.fromScreenLocation(new Point(point.x, point.y));

        // Below zoom 15 the camera zooms in to 15. Otherwise it only pans and keeps the user's
        // zoom.
        if (mMap.getCameraPosition().zoom < 15) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(centerL, 15);
            mMap.animateCamera(cameraUpdate);
        } else {
            CameraUpdate cu = CameraUpdateFactory.newLatLng(centerL);
            mMap.animateCamera(cu);
        }
    }

    private void updateMarkerPickupDropOff() {
        if (mMap == null) return;
        // Existing markers are moved instead of added, so repeated calls never duplicate them.
        if (dropLatLng != null) {
            if (dropMarker == null) {
                dropMarker = mMap.addMarker(new MarkerOptions()
                        .position(dropLatLng)
                        .title("Điểm đến")
                        .alpha(0.95f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_dropoff)));
            } else {
                dropMarker.setPosition(dropLatLng);
            }
        }
        if (pickupLatLng != null) {
            if (pickupMarker == null) {
                pickupMarker = mMap.addMarker(new MarkerOptions()
                        .position(pickupLatLng)
                        .title("Điểm đón")
                        .alpha(0.95f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pickup)));
            } else {
                pickupMarker.setPosition(pickupLatLng);
            }
        }

        // The planned route is drawn once per trip, since init resets polyline to null. Lines are
        // 5 px wide on tablets and 10 px on phones.
        if (!StringUtils.isEmpty(polylineText) && polyline == null) {
            PolylineOptions options;
            if (VindotcomUtils.isTabletDevice(TaxiServingActivity.this)) {
                options = new PolylineOptions().width(5).color(ContextCompat.getColor(TaxiServingActivity.this, R.color.blue)).geodesic(true);
            } else {
                options = new PolylineOptions().width(10).color(ContextCompat.getColor(TaxiServingActivity.this, R.color.blue)).geodesic(true);
            }
            options.addAll(PolyUtil.decode(polylineText));
            polyline = mMap.addPolyline(options);
        }
    }

    private void updateMoneyWithBox(String _money, String _distance, int _waitingTime) {
        // Nothing is stored or shown unless a smart-car layout is inflated and both strings are
        // non-empty.
        if (tvDistanceSmartBox == null || StringUtils.isEmpty(_distance) || StringUtils.isEmpty(_money)) {
            return;
        }
        // Estimate mode caches the raw strings for the detail screen and marks the waiting time as
        // -1. Otherwise the given waiting time is kept.
        if (MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel())) {
            moneyCache = _money;
            distanceCache = _distance;
            waitingTime = -1;
        } else {
            waitingTime = _waitingTime;
        }
        // Values are formatted for display only on trips that are not priced by the app.
        if (data.getAppCalculate() != 1) {
            try {
                float distance = Float.parseFloat(_distance);
                // Distance is in metres: "1530" becomes "1.5 km" and "800" becomes "800 m". Text
                // that is not a number is shown as it came.
                if (distance >= 1000) {
                    _distance = String.format(Locale.US, "%.1f", distance / 1000) + " km";
                } else {
                    _distance = _distance + " m";
                }
            } catch (Exception e) {
            }

            try {
                // Money that parses goes through the currency formatter. Any other text is shown
                // raw.
                double money = Double.parseDouble(_money);
                _money = VindotcomUtils.getFormatCurrency(money);
            } catch (Exception e) {
            }

            tvDistanceSmartBox.setText(_distance);
            tvMoneySmartBox.setText(_money);
        }
    }

    @Override
    public void onLowMemory() {
        if (mMapFragment != null) mMapFragment.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDetail) {
            startActivity(TripDetailActivity.newIntent(this, String.valueOf(data.getRequestId())));
        } else if (v.getId() == R.id.rlSmartCar) {
            // Estimate mode passes the cached values. Otherwise the stored box data is used, and
            // the screen opens only when its money and distance are both non-empty.
            if (MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel())) {
                startActivity(MoneyDistanceDetailActivity.newIntent(this, moneyCache, distanceCache, waitingTime, data.isIs2Way()));
            } else {
                SmartBoxDataStore smartBox = mPresenter.getCacheDataModel().getSmartBoxDataStore();
                if (smartBox != null) {
                    String money = smartBox.getTotalMoneyTrip();
                    String distance = smartBox.getKmTrip();
                    if (!StringUtils.isEmpty(money) && !StringUtils.isEmpty(distance)) {
                        startActivity(MoneyDistanceDetailActivity.newIntent(this, money, distance, waitingTime, data.isIs2Way()));
                    }
                }
            }
        } else if (v.getId() == R.id.btNavigation) {
            // When there is no map position yet, the last location is used instead. mCurLatLng can
            // stay null when no location is known.
            if (mCurLatLng == null) {
                Location location = LocationService.getLastLocation();
                if (location != null) {
                    mCurLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                }
            }
            VindotcomUtils.gotoGoogleMaps(this, mCurLatLng, dropLatLng);
        } else if (v.getId() == R.id.btPayment) {
            gotoPayment();
        } else if (v.getId() == R.id.btEndAddress) {
            searchAddressResult.launch(SearchAddressActivity.newIntent(this));
        }
    }

    private boolean isWithoutPayment = false;
    private int paymentStatus = 0;
    private boolean isUpdateBox = false;

    private void gotoPayment() {
        int smartboxId = mPresenter.getCacheDataModel().getSmartBoxId();
        // Box ids 1, 2, 7, 8 and 9 need a connected Bluetooth box that has finished processing
        // before payment can start.
        if (smartboxId == 1 || smartboxId == 2 || smartboxId == 8 || smartboxId == 9 || smartboxId == 7) {
            if (!BluetoothServiceFactory.getInstance().isConnected()) {
                Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                return;
            } else if (!BluetoothServiceFactory.getInstance().isProcessSuccess()) {
                Toast.makeText(this, "Box đang xử lý", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Trips that showDataInvoice flagged as having only billing id 1 end here, using the
        // current location. The money sent is the app amount for app-priced trips and 0 otherwise,
        // and showDataEndTrip handles the reply.
        if (isWithoutPayment) {
            Location location = LocationService.getLastLocation();
            if (location == null) {
                Toast.makeText(this, "Chưa lấy được địa chỉ. Vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                return;
            }
            showProgressDialog();
            double money = 0;
            try {
                if (data.getAppCalculate() == 1) {
                    money = Double.parseDouble(data.getMoney());
                }
            } catch (Exception _e) {
                _e.printStackTrace();
            }
            servingPresenter.sendEndTrip(String.valueOf(data.getRequestId()), location.getLatitude(), location.getLongitude(), paymentStatus, money);
            return;
        }
        // Kiểm tra gửi thanh toán POS.
        if (!isCheckSendPaymentPOS()) {
            // The money update runs only when the POS check returns false. A true result leaves
            // the flow to the payment presenter.
            checkUpdateMoneyToServer();
        }
    }

    /**
     * Check gửi lệnh thanh toán POS tới Server trước khi thanh toán.
     */
    private boolean isCheckSendPaymentPOS() {
        // The invoice intent is built up front and handed to the payment presenter together with
        // the request id.
        Intent intent = InvoiceActivity.newIntent(this, data.getRequestId(), data.getClientPhone(), data.getAppCalculate(), data.getPaymentStatus());
        return paymentPresenter.checkPaymentSmartPosEnd(String.valueOf(data.getRequestId()), intent);
    }

    private void checkUpdateMoneyToServer() {
        int smartBoxID = mPresenter.getCacheDataModel().getSmartBoxId();
        // Box id 9 opens the invoice directly when the trip's payment status is 1 and otherwise
        // reads the box. App-priced trips go straight to the invoice. Trips without a box send
        // only the location and the cached total km. Other boxes read box data first. Every
        // invoice opened here passes payment status 0.
        if (smartBoxID == 9) {
            if (data.getPaymentStatus() == 1) {
                startActivity(InvoiceActivity.newIntent(this, data.getRequestId(), data.getClientPhone(), data.getAppCalculate(), 0));
            } else {
                getMoneyBoxAndCallAPI(smartBoxID, data.getAppCalculate());
            }
        } else if (data.getAppCalculate() == 1) {
            startActivity(InvoiceActivity.newIntent(this, data.getRequestId(), data.getClientPhone(), data.getAppCalculate(), 0));
        } else if (smartBoxID <= 0) {
            showProgressDialog();
            // The callable reads the location off the main thread. RxJava 2 does not let a
            // callable emit null, so a null here arrives at the error handler, which shows the
            // same toast.
            composite.add(Observable.fromCallable(() -> {
                Location location = LocationService.getLastLocation();
                if (location != null) {
                    // Only the location and the cached total km are filled in; the money is 0.
                    return new InvoiceUpdateMoney(
                            location.getLatitude(), location.getLongitude(),
                            null, null, null, null, 0, mPresenter.getCacheDataModel().getTotalKm(),
                            null, 0, null);
                }
                return null;
            })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((_data) -> {
                        if (_data != null) {
                            // Box id 0 and app calculation 0 are sent with this update.
                            sendMoneyToServer(_data, 0, 0);
                        } else {
                            hideProgressDialog();
                            Toast.makeText(this, "Chưa lấy được địa chỉ. Vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                        }
                    }, _throwable -> {
                        hideProgressDialog();
                        Toast.makeText(this, "Chưa lấy được địa chỉ. Vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                    }));
        } else {
            getMoneyBoxAndCallAPI(smartBoxID, data.getAppCalculate());
        }
    }

    private void getMoneyBoxAndCallAPI(int _smartBoxID, int _appCalculate) {
        showProgressDialog();
        // Runs on the computation scheduler because the box wait below sleeps the thread.
        // totalMoneyTrip starts at -1, and when no branch sets it the callable yields no invoice
        // data.
        composite.add(Observable.fromCallable(() -> {
            Location location = LocationService.getLastLocation();
            if (location != null) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                double totalMoneyTrip = -1;
                String kmTrip = null;
                double kmCoKhach = -1;
                String waitingTime = null;
                String waitingTimeMoney = null;
                int speed = 0;
                String tripId = "";
                String distanceMoney = null;
                // Estimate mode takes priority over the box. The money comes from the cached km
                // and GPS waiting time, and kmCoKhach is the cached km.
                if (MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel())) {
                    totalMoneyTrip = VindotcomUtils.calculatorMoneyFromDistance(mPresenter.getCacheDataModel().getTotalKm() * 1000, (int) mPresenter.getCacheDataModel().getWaitingTimeGPS(), mPresenter.getCacheDataModel().getTaxiFare(),
                            mPresenter.getCacheDataModel().getProvinceId()).getTotalMoney();
                    kmCoKhach = mPresenter.getCacheDataModel().getTotalKm();
                } else if (_smartBoxID == 1 || _smartBoxID == 8 || _smartBoxID == 9 || _smartBoxID == 2 || _smartBoxID == 6 || _smartBoxID == 7) {
                    // Box ids 1, 2, 6, 7, 8 and 9 price the trip only when the clock setting is
                    // on. Id 6 computes from the cache, as estimate mode does; the others read the
                    // box store.
                    if (mPresenter.getCacheDataModel().isUseClock()) {
                        if (_smartBoxID == 6) {
                            totalMoneyTrip = VindotcomUtils.calculatorMoneyFromDistance(mPresenter.getCacheDataModel().getTotalKm() * 1000, (int) mPresenter.getCacheDataModel().getWaitingTimeGPS(), mPresenter.getCacheDataModel().getTaxiFare(),
                                    mPresenter.getCacheDataModel().getProvinceId()).getTotalMoney();
                        } else {
                            //Lấy data Box
                            SmartBoxDataStore smartBox = mPresenter.getCacheDataModel().getSmartBoxDataStore();
                            // The store is polled up to 15 times, 100 ms apart, so at most about
                            // 1.5 s passes before the code gives up.
                            if (smartBox == null) {
                                for (int i = 0; i < 15; i++) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    smartBox = mPresenter.getCacheDataModel().getSmartBoxDataStore();
                                    AppLogger.e("TienUpdateMoney", "find i = " + i);
                                    if (smartBox != null) {
                                        break;
                                    }
                                }
                            }
                            if (smartBox != null) {
                                //Lấy dữ liệu data Box mới nhất
                                try {
                                    // The box reports metres, so a kmTrip of "3200" yields
                                    // kmCoKhach 3.2 and kmTrip "3.2". If a parse fails after the
                                    // money is read, that money is kept and the later fields stay
                                    // at their defaults.
                                    totalMoneyTrip = Double.parseDouble(smartBox.getTotalMoneyTrip());
                                    kmCoKhach = Double.parseDouble(smartBox.getKmTrip()) / 1000;
                                    kmTrip = String.valueOf(kmCoKhach);
                                    distanceMoney = smartBox.getDistanceMoney();
                                    waitingTime = smartBox.getWaitingTime();
                                    waitingTimeMoney = smartBox.getWaitingTimeMoney();
                                    speed = smartBox.getSpeed();
                                    tripId = smartBox.getTripId();
                                } catch (Exception _e) {
                                    _e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // A negative total means no source produced a price. A total of 0 still counts as
                // a price.
                if (totalMoneyTrip >= 0) {
                    return new InvoiceUpdateMoney(lat, lng, kmTrip, distanceMoney, waitingTime, waitingTimeMoney, totalMoneyTrip, kmCoKhach, null, speed, tripId);
                }
                return null;
            } else return null;
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((_data) -> {
                    if (_data != null) {
                        // Speed is 0 unless the box reported it. Above 5 the fare is not sent and
                        // the driver is asked to wait.
                        if (_data.getSpeed() <= 5) {
                            sendMoneyToServer(_data, _smartBoxID, _appCalculate);
                        } else {
                            // The progress dialog is hidden 3 s later, so it stays up while the
                            // message shows.
                            hideProgressDialogWithTime();
                            NotifyDialog.newInstance("Xe đang chạy không thể tính tiền. Vui lòng chờ vài giây.").showDialogFragment(getSupportFragmentManager(), "NotifyDialog");
                        }
                    } else {
                        hideProgressDialogWithTime();
                        Toast.makeText(this, "Thiết bị chưa lấy được giá tiền", Toast.LENGTH_SHORT)
                                .show();
                    }
                }, _throwable -> {
                    hideProgressDialogWithTime();
                    Toast.makeText(this, "Thiết bị chưa lấy được giá tiền", Toast.LENGTH_SHORT)
                            .show();
                }));
    }

    public void hideProgressDialogWithTime() {
        // mHandler is inherited from the base activity. The post runs hideProgressDialog after
        // 3000 ms.
        mHandler.postDelayed(this::hideProgressDialog, 3000);
    }

    private void sendMoneyToServer(InvoiceUpdateMoney _data, int _smartBoxID, int _appCalculate) {
        // The values go to the serving presenter together with a fixed note string.
        // showDataUpdateMoneyEstimate receives the result.
        servingPresenter.callUpdateMoneyEstimate(String.valueOf(data.getRequestId()), _data.getMoneyTemp(),
                _data.getTripId(), "Update truoc khai vo invoice", String.valueOf(_data.getLat()),
                String.valueOf(_data.getLng()), String.valueOf(_data.getKmCoKhach()),
                _data.getTaximeter_km(), _data.getTaximeter_money(), _data.getTaximeter_time(),
                _data.getTaximeter_time_money(), _smartBoxID, _appCalculate);
    }

    /*############################ IN TRIP INTERFACE ###########################################*/
    private boolean isLoading = false;

    @Override
    public void showDataTripDetail(TripDataDetail _tripData) {
        // Fields from the detail overwrite the model. The trip-continue id is taken from the
        // cache, which is the value onResume later compares against.
        sourceName = _tripData.getSourceName();
        moneyTaxi = _tripData.getMoneyTaxi();
        // Clearing the flag here lets the next loadData call go through.
        isLoading = false;
        data.setAddressEnd(_tripData.getAddressEnd());
        data.setIs2Way(_tripData.getEnable2Way() == 1);
        data.setRequestFromApp(_tripData.getRequestFromApp());
        data.setTripIdContinue(mPresenter.getCacheDataModel().getTripIdContinue());
        initContent();
        // The flag is reset before the invoice loads. With a box, the button therefore always gets
        // the payment label, because the flag is false at this point.
        isWithoutPayment = false;
        // Without a box, showDataInvoice decides the button label.
        if (mPresenter.getCacheDataModel().getSmartBoxId() <= 0) {
            servingPresenter.loadInvoice(String.valueOf(data.getRequestId()));
        } else {
            btPayment.setVisibility(View.VISIBLE);
            btPayment.setText(isWithoutPayment ? "Kết thúc chuyến đi" : getString(R.string.trip_payment));
        }
    }

    @Override
    public void showErrorTripDetail() {
        isLoading = false;
    }

    @Override
    public void startTripToServer(boolean isAPI, long _boxTimeStart, BlackBoxParsing _data) {

    }

    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi event) {
        // A null event counts as a lost connection.
        if (event == null || !event.isConnect()) {
            showSnackBarNetworkError();
        } else {
            hideSnackBarNetworkError();
        }
    }

    @Override
    public void onPaymentShowProgress() {
        showProgressDialog();
    }

    @Override
    public void onPaymentHideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onPaymentShowDialog(String _msg, View.OnClickListener _onClickListener) {
        // The presenter's listener is called with a null view when the dialog is clicked.
        showDialogMessage(_msg, view -> {
            _onClickListener.onClick(null);
        });
    }

    @Override
    public void showDataUpdateMoneyEstimate(DataParser<?> _data) {
        hideProgressDialog();
        // On success the invoice opens with payment status 0. On failure the retry runs
        // gotoPayment again from the start, including its box checks.
        if (_data != null && _data.isNotError()) {
            startActivity(InvoiceActivity.newIntent(this, data.getRequestId(), data.getClientPhone(), data.getAppCalculate(), 0));
        } else {
            showDialogMessageRetry((_data != null && !StringUtils.isEmpty(_data.getMessage())) ? _data.getMessage() : getString(R.string.error_network), view -> gotoPayment(), view -> {
            });
        }
    }

    /* JUST FOR SMART BOX */
    private int smartBoxId;

    @Override
    public void onSmartTaxiMetEvent(SmartTaxiMetEvent _event) {
        // Meter events feed the same display path as Bluetooth reads.
        if (_event == null) return;
        updateMoneyWithBox(_event.getMoney(), _event.getDistance(), _event.getWaitingTime());
    }

    @Override
    public void onTripServingEvent(TripServingEvent _event) {
        // The progress dialog is hidden for every event, including a null one.
        hideProgressDialog();
        if (_event == null) return;
        switch (_event.getType()) {
            // Type 6 closes the screen. Type 13 carries a JSON array string whose first item gives
            // the new destination's lat, lng and address; missing values default to 0 and empty
            // text.
            case 6:
                finish();
                break;
            case 13:
                try {
                    JSONArray results = new JSONArray(((String) _event.getData()));
                    if (results.length() > 0) {
                        double lat = 0;
                        double lon = 0;
                        JSONObject location = results.getJSONObject(0);
                        lat = location.optDouble("lat", 0);
                        lon = location.optDouble("lng", 0);
                        data.setAddressEnd(location.optString("address", ""));
                        if (tvAddress != null) {
                            tvAddress.setText(data.getAddressEnd());
                        }
                        // The new destination moves the drop marker. This needs mMap to be ready;
                        // otherwise the exception is caught and the marker is not moved.
                        dropLatLng = new LatLng(lat, lon);
                        if (dropMarker == null) {
                            dropMarker = mMap.addMarker(new MarkerOptions().alpha(0.85f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_to_marker)));
                        }
                        dropMarker.setPosition(dropLatLng);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onOpenTripContinueDetail(View view) {
        // The launcher's OK result reloads the trip, as set up in the field declaration.
        someActivityResultLauncher.launch(TripContinueDetailActivity.newIntent(this, data.getTripIdContinue()));
    }

    /**
     * Back presses are consumed and do nothing, so this screen is left only through its own finish
     * and navigation calls.
     */
    @Override
    public void onBackPressed() {

    }

    /*BLUETOOTH XU LY DU LIEU*/
    @Override
    public void onBluetoothReadDataEvent(BlackBoxParsing _data) {
        // The work is moved to the UI thread because it touches views and starts activities.
        runOnUiThread(() -> {
            String tripIdBox = mPresenter.getCacheDataModel().getTripIdBox();
            // The box checks run only for box id 9, a non-null cached box trip id, no start-time
            // update in flight and a non-empty box id.
            if (smartBoxId == 9 && tripIdBox != null && !isUpdateBox) {
                if (!StringUtils.isEmpty(servingPresenter.getCacheDataModel().getBoxId())) {
                    // An empty cached id means the box trip is not linked yet. The box start time
                    // is formatted for the server and sent once, and isUpdateBox blocks repeats
                    // until onShowDataUpdateStartTimeBoxV2 runs.
                    if (StringUtils.isEmpty(tripIdBox)) {
                        isUpdateBox = true;
                        long timeBoxStart = BlackBoxFactory.convertTimeBox(_data.getTimeStart());
                        String timeStart = Constants.spDateFormatServer.format(new Date(timeBoxStart));
                        servingPresenter.updateStartTimeBoxV2(String.valueOf(data.getRequestId()), timeStart, _data.getTripIdBox(), servingPresenter.getCacheDataModel().getBoxId());
                    } else if (!StringUtils.isEmpty(_data.getTripIdBox())) {
                        // A different trip id from the box adds to cheatingCheck when the trip's
                        // payment status is not 1 and no cheating dialog is open. The count is
                        // reset only when the screen opens, so any two such reads open
                        // TripCheatingActivity with the box's values.
                        if (!tripIdBox.equals(_data.getTripIdBox())) {
                            if (mPresenter.getCacheDataModel().getRequestPaymentStatus() != 1) {
                                if (!mPresenter.getCacheDataModel().isShowingCheatingDialog()) {
                                    cheatingCheck++;
                                    if (cheatingCheck >= 2) {
                                        cheatingCheck = 0;
                                        long timeBoxStart = BlackBoxFactory.convertTimeBox(_data.getTimeStart());
                                        startActivity(TripCheatingActivity.newInstant(this, _data.getMoney(), _data.getDistance(), _data.getDistanceMoney(), _data.getWaitingTime(), _data.getWaitingTimeMoney(), timeBoxStart, _data.getTripIdBox(), true));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The display is updated for every read, whatever the checks above decided.
            updateMoneyWithBox(_data.getMoney(), _data.getDistance(), _data.getWaitingTime());
        });
    }

    @Override
    public void onShowDataUpdateStartTimeBoxV2(DataParser<?> _data, String _tripIdBox) {
        // The box trip id is cached only on success. The flag is cleared either way, so a failed
        // update is retried on the next read.
        if (_data != null && _data.isNotError()) {
            mPresenter.getCacheDataModel().setTripIdBox(_tripIdBox);
        }
        isUpdateBox = false;
    }

    @Override
    public void showDataUpdateAddressEnd(DataParser<?> _data, String _address, double _lat, double _lng) {
        hideProgressDialog();
        // Retry sends the same address again. Cancel drops the destination, sets moveIndex to 0
        // and redraws, which returns the panel to the no-destination layouts unless the trip is
        // app-priced.
        if (_data == null || !_data.isNotError()) {
            showDialogMessageRetry((_data != null && !StringUtils.isEmpty(_data.getMessage())) ? _data.getMessage() : getString(R.string.error_network), view -> {
                servingPresenter.callUpdateAddressEnd(String.valueOf(data.getRequestId()), _lat, _lng, _address);
            }, view -> {
                data.setAddressEnd(null);
                data.setLatEnd(0);
                data.setLngEnd(0);
                dropLatLng = null;
                moveIndex = 0;
                onGPSDetectEvent(null);
                initContent();
            });
        }
    }

    @Override
    public void showDataInvoice(InvoiceModel _invoice, String _msg) {
        // isWithoutPayment becomes true only when the invoice has exactly one billing model and
        // that model's id is 1.
        isWithoutPayment = false;
        if (_invoice != null) {
            paymentStatus = _invoice.getPaymentStatus();
            if (_invoice.getBillingModels() != null) {
                if (_invoice.getBillingModels().size() == 1) {
                    if (_invoice.getBillingModels().get(0).getId() == 1) {
                        isWithoutPayment = true;
                    }
                }
            }
            if (btPayment != null) {
                btPayment.setVisibility(View.VISIBLE);
                btPayment.setText(isWithoutPayment ? "Kết thúc chuyến đi" : getString(R.string.trip_payment));
            }
        } else {
            // With no invoice, a click on the message dialog loads the invoice again.
            showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, view -> servingPresenter.loadInvoice(String.valueOf(data.getRequestId())));
        }
    }

    @Override
    public void showDataEndTrip(DataParser _data) {
        // Success marks the trip as paid and ends it over the socket. Failure hides the progress
        // dialog and shows the server's message or a network error.
        if (_data != null && _data.isNotError()) {
            paymentStatus = 1; // Đánh dấu là chuyến đã Thanh toán.
            doSendFinish();
        } else {
            hideProgressDialog();
            showDialogMessage((_data != null && !StringUtils.isEmpty(_data.getMessage())) ? _data.getMessage() : getString(R.string.error_network));
        }
    }

    private void doSendFinish() {
        // The reload calls the presenter directly, so the isLoading guard in loadData is not
        // checked.
        sendFinish(this, data.getRequestId(), mPresenter.getCacheDataModel(), () -> mPresenter.loadTrip(String.valueOf(data.getRequestId()), 2));
    }

    /**
     * Ends the trip over the socket (serving, status 3); on the server's ack {@code reload} runs on the
     * UI thread. The invoice's close ends a paid trip the same way.
     */
    public static void sendFinish(BaseActivity activity, long requestId, CacheDataModel cache, Runnable reload) {
        // Without a socket connection nothing is sent, and the dialog asks the driver to try
        // again.
        if (!SocketManager.getInstance().isConnected()) {
            activity.hideProgressDialog();
            activity.showDialogMessage(activity.getString(R.string.please_try_again_network));
            return;
        }
        // The progress dialog is shown with the value 5000, which the base activity handles.
        activity.showProgressDialogWithTime(5000);
        JSONObject jsonObject = new JSONObject();
        try {
            // Status 3 and the request id as messageid are fixed fields, and the start and stop
            // times are empty. buildSocketParams adds the cached parameters.
            jsonObject.put("status", 3);
            jsonObject.put("timeStart", "");
            jsonObject.put("timeStop", "");
            jsonObject.put("messageid", requestId);
            VindotcomUtils.buildSocketParams(jsonObject, cache);

            // The time is the last fix's time, or the current time when there is no fix, formatted
            // as yyyy-MM-dd HH:mm:ss with Locale.US so the digits do not follow the device locale.
            // Lat and lng are sent only when there is a fix.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            Location location = LocationService.getLastLocation();
            if (location != null) {
                jsonObject.put("time", dateFormat.format(new Date(location.getTime())));
            } else {
                jsonObject.put("time", dateFormat.format(new Date()));
            }
            if (location != null) {
                jsonObject.put("lat", location.getLatitude());
                jsonObject.put("lng", location.getLongitude());
            }
            SocketManager.getInstance().getSocket().emit("serving", jsonObject, (Ack) args -> {
                try {
                    if (args != null && args.length != 0) {
                        // A missing error field reads as 1, so only an explicit 0 runs reload,
                        // which is posted with runOnUiThread. Any other reply, or no reply at all,
                        // shows the retry message.
                        int error = StringUtils.optInt(((JSONObject) args[0]), "error", 1);
                        if (error == 0) activity.runOnUiThread(reload);
                        else
                            activity.showDialogMessage(activity.getString(R.string.please_try_again_network));
                    } else activity.showDialogMessage(activity.getString(R.string.please_try_again_network));
                } catch (Exception e) {
                    activity.showDialogMessage(activity.getString(R.string.please_try_again_network));
                }
            });
        } catch (Exception e) {
            activity.showDialogMessage(activity.getString(R.string.please_try_again_network));
        }
    }
}
