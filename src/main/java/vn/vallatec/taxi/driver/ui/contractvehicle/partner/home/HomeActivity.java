/*
 * Runs the partner home screen: a drawer menu, a custom action bar and a bottom navigation bar
 * whose tabs swap fragments through the NavController. onCreate attaches the presenter and calls
 * refreshToken; the bottom menu is only built, and the location service only started, once
 * showDataRefreshToken receives a non-null result. The "type_tab" intent extra picks the tab to
 * open, both at launch and in onNewIntent. If that tab is already shown, an EventBus event is
 * posted to it instead of navigating. The currentItem field, shared by the tab listener and
 * getExtraData, holds the selected tab index so repeat selections are skipped.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.RefreshTokenModel;
import vn.vallatec.taxi.driver.data.models.xhd.BookingDataModel;
import vn.vallatec.taxi.driver.data.models.xhd.event.NotificationEvent;
import vn.vallatec.taxi.driver.data.models.xhd.event.TaskEvent;
import vn.vallatec.taxi.driver.data.models.xhd.event.TourNotificationEvent;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.CalendarVehicleActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.PartnerInboxActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportListLeaderActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.TripTransferListActivity;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.trip.MenuAdapter;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

@AndroidEntryPoint
public class HomeActivity extends BaseActivity implements MenuAdapter.OnItemMenuClickListener, HomeContract.View {
    /**
     * Injected before onCreate runs; attached in onCreate and detached in onDestroy.
     */
    @Inject
    HomeContract.Presenter<HomeContract.View> mPresenter;

    private DrawerLayout mDrawerLayout;

    private ActionBarDrawerToggle mDrawerToggle;
    private BottomNavigationView bottom_navigation;
    /**
     * Position of the selected bottom tab in the current menu; -1 means no tab has been selected
     * yet, so the first selection always passes the equality check in the listener.
     */
    private int currentItem = -1;
    private NavController navController;
    private MenuAdapter menuAdapter;
    public BookingDataModel tripData;

    public static Intent newIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_home);
        // Must come before any presenter call; the refreshToken call at the end of onCreate
        // reports back through showDataRefreshToken.
        mPresenter.onAttach(this);
        handler = new Handler(Looper.getMainLooper());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // set up the drawer's list view with items and click listener
        RecyclerView left_drawer = findViewById(R.id.left_drawer);
        left_drawer.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        left_drawer.setHasFixedSize(true);
        left_drawer.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter(this);
        left_drawer.setAdapter(menuAdapter);

        // Rebuilding the options menu on each open and close lets onCreateOptionsMenu run again
        // with the current state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // setDisplayOptions with a single flag replaces every display flag, so the home and up
            // calls below turn those buttons back on.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The logo takes the place of the up arrow; taps on it arrive as android.R.id.home in
            // onOptionsItemSelected and toggle the drawer.
            actionBar.setHomeAsUpIndicator(R.drawable.logo_driver);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.custom_actionbar_v3);
            actionBar.show();
        }
        setAndroidVersionLayout();
        ((TextView) findViewById(R.id.app_title)).setText(mPresenter.getCacheDataModel().getCompanyName());
        // The cast assumes nav_host_fragment is a NavHostFragment; getExtraData relies on
        // navController being set here.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        bottom_navigation = findViewById(R.id.bottom_navigation);
        BackgroundManager.updateBackgroundView(bottom_navigation, mPresenter.getCacheDataModel().getColorPrimary());
        // Icons are white when unchecked and orange when checked; the two state specs are mutually
        // exclusive, so either order gives the same result.
        ColorStateList navigationViewColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                }, new int[]{
                Color.WHITE,
                Color.parseColor("#FF5218")
        }
        );
        bottom_navigation.setItemIconTintList(navigationViewColorStateList);
        // The bottom menu stays unbuilt until this call's result comes back.
        mPresenter.refreshToken();
    }

    private void setupViewPager() {
        invalidateOptionsMenu();
        menuAdapter.initData(this, mPresenter.getDataManager());
        // Clearing first keeps a second call (after another token refresh) from adding the items
        // twice.
        bottom_navigation.getMenu().clear();
        // Owners whose driver type is 5 get the full menu, other owners get the menu without the
        // ticket tab, and non-owners get a separate menu.
        if (mPresenter.getCacheDataModel().getPartnerIsOwner()) {
            if (mPresenter.getCacheDataModel().getDriverType() == 5) {
                bottom_navigation.inflateMenu(R.menu.partner_bottom_navigation);
            } else {
                bottom_navigation.inflateMenu(R.menu.partner_bottom_navigation_without_ticket);
            }
        } else {
            bottom_navigation.inflateMenu(R.menu.partner_bottom_navigation2);
        }
        bottom_navigation.invalidate();
        bottom_navigation.setVisibility(View.VISIBLE);
        // Each case returns true so the tab is shown as selected; an item id not listed leaves
        // result false and the selection is refused.
        bottom_navigation.setOnItemSelectedListener(item -> {
            // A tap on the tab that is already shown returns true without navigating, so the
            // fragment is not rebuilt.
            if (currentItem == getCurrentItemNavigation(item)) return true;
            // currentItem is updated before the switch, so it changes even when the item id is not
            // handled below.
            currentItem = getCurrentItemNavigation(item);
            boolean result = false;
            switch (item.getItemId()) {

                case R.id.mnHome: {
                    navController.navigate(R.id.homeFragment, null, new NavOptions.Builder()
                            .setPopUpTo(0, true).build());
                    result = true;
                    break;
                }
                case R.id.mnTour: {
                    Bundle bundle = new Bundle();
                    // Reads the activity intent, where getExtraData saves the latest value;
                    // defaults to 1 when none was given.
                    bundle.putInt("type_tab", getIntent().getIntExtra("type_tab", 1));
                    navController.navigate(R.id.homeTasksFragment, bundle, new NavOptions.Builder()
                            .setPopUpTo(0, true).build());
                    result = true;
                    break;
                }
                case R.id.mnNotification: {
                    navController.navigate(R.id.homeNotificationFragment, null, new NavOptions.Builder()
                            .setPopUpTo(0, true).build());
                    result = true;
                    break;
                }
                case R.id.mnTicket: {
                    navController.navigate(R.id.homeTicketsFragment, null, new NavOptions.Builder()
                            .setPopUpTo(0, true).build());
                    result = true;
                    break;
                }
                case R.id.mnDriver: {
                    navController.navigate(R.id.homeDriversFragment, null, new NavOptions.Builder()
                            .setPopUpTo(0, true).build());
                    result = true;
                    break;
                }
                case R.id.mnVehicles: {
                    navController.navigate(R.id.homeVehiclesFragment, null, new NavOptions.Builder()
                            .setPopUpTo(0, true).build());
                    result = true;
                    break;
                }
            }
            return result;
        });
        // Runs only after the menu exists, because getExtraData selects a tab by menu position.
        getExtraData(getIntent(), true);

    }

    /**
     * Returns the item's position in the current bottom menu, or 0 when it is not found or reading
     * the menu throws.
     */
    private int getCurrentItemNavigation(MenuItem item) {
        try {
            Menu menuView = bottom_navigation.getMenu();
            final int size = menuView.size();
            for (int i = 0; i < size; i++) {
                if (item.getItemId() == menuView.getItem(i).getItemId()) return i;
            }
        } catch (Exception e) {
            // ignored, falls back to the first item
        }
        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checks the activity's original intent; the new intent is never set with setIntent, so
        // getIntent() keeps the launch intent.
        if (getIntent() != null) {
            if (intent.getBooleanExtra("UserInfoActivity:checkReady", false)) {
                onResume();
                // A successful refresh leads back to setupViewPager, which rebuilds both menus.
                mPresenter.refreshToken();
            }
            getExtraData(intent, false);
        }
    }

    private void getExtraData(Intent intent, boolean fromInit) {
        // At launch a missing extra means type 1, which opens tab 1; later a missing extra gives
        // -1 and nothing below runs.
        int type = intent.getIntExtra("type_tab", fromInit ? 1 : -1);
        if (!fromInit && type >= 0) {
            // Saves the new type on the activity intent so the tasks tab reads the current value.
            // A missing value (-1) is not saved.
            getIntent().putExtra("type_tab", type);
        }
        // Example: type 4 maps to tab 2; if currentItem is already 2, a TourNotificationEvent is
        // posted, and selecting the same item again causes no navigation because the listener
        // returns early.
        if (navController != null && type >= 0) {
            // type 0 -> tab 0, types 4 and 5 -> tab 2, any other type -> tab 1
            int tabPositon;
            switch (type) {
                case 0: {
                    tabPositon = 0;
                    break;
                }
                case 4:
                case 5:
                    tabPositon = 2;
                    break;
                default:
                    tabPositon = 1;
                    break;
            }
            // already on the target tab: notify it instead of navigating
            if (tabPositon == currentItem) {
                if (tabPositon == 0) {
                    EventBus.getDefault().post(new NotificationEvent());
                } else if (tabPositon == 1) {
                    EventBus.getDefault().post(new TaskEvent(type));
                } else if (tabPositon == 2) {
                    EventBus.getDefault().post(new TourNotificationEvent());
                }
            } else {
                // Tab 1 keeps the extra, since the tasks tab reads it; when fromInit is true this
                // intent is the activity's own, so removing it makes later reads fall back to 1.
                if (tabPositon != 1) {
                    intent.removeExtra("type_tab");
                }
            }
            // Selecting the item runs the bottom-navigation listener, which does the navigation;
            // the menu needs more than tabPositon items.
            bottom_navigation.setSelectedItemId(bottom_navigation.getMenu().getItem(tabPositon).getItemId());
            // Set here as well so the next intent is compared against this tab.
            currentItem = tabPositon;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.partner_menu_home, menu);
        MenuItem menuItem = menu.findItem(R.id.action_inbox);
        // Non-owners get a different inbox icon; the inbox item opens the same screen either way.
        if (!mPresenter.getCacheDataModel().getPartnerIsOwner()) {
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_mn_inbox_home);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle the other action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // toggle the navigation drawer
                if (mDrawerLayout.isDrawerOpen(Gravity.START))
                    mDrawerLayout.closeDrawer(Gravity.START);
                else
                    mDrawerLayout.openDrawer(Gravity.START);
                return true;
            case R.id.action_inbox:
                startActivity(PartnerInboxActivity.newIntent(this));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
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


    @Override
    public void onMenuClick(View view, int id) {
        // Ids come from the drawer entries built by MenuAdapter; an id not listed here does
        // nothing.
        if (id == 1) {//Profile
            startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
        } else if (id == 3) {//Lookup
            startActivity(SearchDataActivity.newIntent(HomeActivity.this));
        } else if (id == 4) {// lich su
            startActivity(new Intent(this, TripsHistoryActivity.class));
        } else if (id == 5) {//Map
            startActivity(new Intent(this, AliMapsActivity.class));
        } else if (id == 6) {// about
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == 7) {// support
            startActivity(new Intent(this, SupportActivity.class));
        } else if (id == 8) { //logout
            showConfirmLogout();
        } else if (id == 11) { //reload app
            restartApp();
        } else if (id == 99) {
            startActivity(TaskListActivity.newIntent(this));
        } else if (id == 98) {
            startActivity(TripTransferListActivity.newIntent(this));
        } else if (id == 97) {
            // The calendar is opened for the driver id held in the cache.
            startActivity(CalendarVehicleActivity.newIntent(this, mPresenter.getCacheDataModel().getDriverId()));
        } else if (id == 100) {
            startActivity(ReportListLeaderActivity.newIntent(this));
        }
    }

    /**
     * Logout runs only when the user confirms; cancelling just closes the dialog.
     */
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

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Set by the first back press; a second press while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Nhấn lần nữa để thoát ứng dụng.", Toast.LENGTH_SHORT).show();
        // The flag resets after 3000 ms, so the second press must come within 3 seconds; a press
        // after that starts the cycle again.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 3000);
    }

    Handler handler;

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void openInitActivity() {
        startActivity(InitActivity.newIntent(this));
        // Finishing removes this screen from the back stack, so back from the init screen does not
        // return here.
        finish();
    }


    /**
     * Success builds the menus and passes a LocationService intent to
     * VindotcomUtils.startServiceLocation. A null result shows a dialog whose retry button calls
     * refreshToken again and whose other button opens the init screen.
     */
    @Override
    public void showDataRefreshToken(RefreshTokenModel _data) {
        if (_data != null) {
            setupViewPager();
            VindotcomUtils.startServiceLocation(this, new Intent(getApplicationContext(), LocationService.class));
        } else {
            showDialogMessageRetry(getString(R.string.error_network),view -> mPresenter.refreshToken(),view->openInitActivity());
        }
    }
}
