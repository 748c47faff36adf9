/*
 * Shows the summary screen for a finished taxi trip and lets the driver close it out. The trip
 * comes serialized in the launching intent or, when absent, from mPresenter.loadTrip, whose answer
 * returns through showDataTripDetail. updateContent then inflates the detail layout once, fills it
 * and asks taxiPresenter for a revenue breakdown. Closing goes through gotoHome, which checks the
 * socket, polls the cached smart box state off the main thread and then calls sendFinished.
 * sendFinished either asks taxiPresenter to finish a continuing trip or emits a finish event on
 * the socket and returns to HomeActivity on success. Both presenters are attached in onCreate
 * before any view setup and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Ack;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.TripRevenueModel;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.notification.NotificationsActivity;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity;
import vn.vallatec.taxi.driver.ui.receipt.SendEReceiptDialog;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.MenuAdapter;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Serves as the view for two presenters at once: InTripContract supplies trip loading and the
 * shared cache model, while TaxiFinishContract handles the continue-trip finish, e-receipts and
 * revenue; the class also receives drawer menu clicks and the e-receipt dialog result.
 */
public class TaxiFinishActivity extends Hilt_TaxiFinishActivity implements MenuAdapter.OnItemMenuClickListener,
	SendEReceiptDialog.OnSendEReceiptListener, View.OnClickListener, InTripContract.View, TaxiFinishContract.View {

  /**
   * Trip id from the launch intent, 0 when the extra is missing; it keys trip reloads, the
   * continue-trip finish request, the e-receipt, the revenue request and the feedback screen.
   */
  private long requestId;
  private ActionBarDrawerToggle mDrawerToggle;
  private DrawerLayout mDrawerLayout;
  private MenuItem menuItemInbox;
  private Button btClose, btSendInvoice;

  ImageView ivCustomerAvatar;
  TextView tvTimeStart, tvTimeEnd, tvAddressStart, tvAddressEnd, tvTypeName, tvTime, tvDistance, tvCustomerName,
	  tvCustomerPhone, tvTripId;
  private TextView etTripMoney, etSurcharge;
  private TextView tvPromotionTitle, tvPromotionAmount;
  private TextView tvGuestPayment, tvMoneyBonusTitle, tvMoneyBonus, tvVoucherTitle, tvVoucher, tvPaymentStatusName,
	  tvPaymentName;
  /**
   * Cached continuing-trip id as it stood when trip data last arrived; onResume compares it with
   * the current cached value to decide on a reload. It starts at 0, so the first resume reloads
   * only when the cache already holds a non-zero id.
   */
  private long idTripContinue;
  /**
   * Trip shown on screen; null until it comes from the intent or a load, and each render method
   * returns early while it is null.
   */
  private TripDataDetail tripDetail;
  private boolean isLoading = false;

  @Inject
  InTripContract.Presenter<InTripContract.View> mPresenter;

  @Inject
  TaxiFinishContract.Presenter<TaxiFinishContract.View> taxiPresenter;

  /**
   * Builds the launch intent; the two extra keys must match the ones initData reads back. Passing
   * null data makes the screen fetch the trip by id instead.
   */
  public static Intent newIntent(Context context, long requestId, TripDataDetail _data) {
	Intent intent = new Intent(context, TaxiFinishActivity.class);
	intent.putExtra("MESSAGE_TAXI_ID", requestId);
	intent.putExtra("MESSAGE_TAXI_TRIP_DATA", _data);
	return intent;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
	// Reapplies the unread inbox count as a badge each time the menu is prepared, which the drawer
	// callbacks and onNewIntent trigger by invalidating the menu.
	menuItemInbox = menu.findItem(R.id.action_message);
	menuItemInbox.setVisible(true);
	menuItemInbox.setIcon(R.drawable.ic_menu_inbox_notification);
	if (menuItemInbox != null && menuItemInbox.getIcon() != null)
	  VindotcomUtils.setBadgeCount(this, menuItemInbox.getIcon(), mPresenter.getCacheDataModel().getUnreadInboxNum());

	// The QR code item shows only when a taxi code is cached and QR is enabled; the tap handler
	// sits on the image inside its action view, and a tap opens the QR payment dialog.
	final MenuItem menuItemQrCode = menu.findItem(R.id.mnQRCode);
	if (menuItemQrCode != null
		&& !StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode())
		&& mPresenter.getCacheDataModel().isEnableQRCode()) {
	  menuItemQrCode.setVisible(true);
	  final View viewQrCode = menuItemQrCode.getActionView();
	  if (viewQrCode != null) {
		final ImageView ivQRCodeMenu = viewQrCode.findViewById(R.id.ivQRCodeMenu);
		ivQRCodeMenu.setVisibility(View.VISIBLE);
		ivQRCodeMenu.setOnClickListener(v -> QRCodeFragment.newInstance().showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG"));
	  }
	}

	// The notification item is made visible only when the cached module list contains the entry
	// "5"; nothing here hides it, so otherwise the menu resource's visibility applies.
	final MenuItem menuItemNotification = menu.findItem(R.id.mnNotification);
	if (menuItemNotification != null && VindotcomUtils.isContainsModuleList(mPresenter.getCacheDataModel().getModuleList(), "5")) {
	  menuItemNotification.setVisible(true);
	}

	return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
	// The drawer toggle gets the first chance at the click; when it consumes the home button the
	// rest of the method is skipped.
	if (mDrawerToggle.onOptionsItemSelected(item)) {
	  return true;
	}

	switch (item.getItemId()) {
	  // Toggles the drawer and returns true so the default handling does not also run; the other
	  // handled items fall through to super after acting.
	  case android.R.id.home:
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
		  mDrawerLayout.closeDrawer(GravityCompat.START);
		} else {
		  mDrawerLayout.openDrawer(GravityCompat.START);
		}
		return true;
	  case R.id.action_resetTransaction:
		ResetTransaction();
		break;
	  case R.id.action_message:
		startActivity(new Intent(this, InboxActivity.class));
		break;
	  case R.id.mnNotification:
		startActivity(NotificationsActivity.newIntent(this));
		break;
	  default:
		break;
	}
	return super.onOptionsItemSelected(item);
  }

  @Override
  public void onMenuClick(View view, int id) {
	Intent intent;
	switch (id) {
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
		Toast.makeText(this, R.string.logout_message, Toast.LENGTH_SHORT).show();
		intent = null;
		break;
	  case 9:
		ResetTransaction();
		intent = null;
		break;
	  case 10:
		LanguagesDialog.newInstance().showDialogFragment(getSupportFragmentManager(), "ChooseLanguagesDialog");
		intent = null;
		break;
	  case 11:
		restartApp();
		intent = null;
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
	  default:
		intent = null;
	}

	if (intent != null) startActivity(intent);
  }

  private void ResetTransaction() {
	// Asks for confirmation first. On OK it sends a reset over the socket, runs sendFinished,
	// clears the current request and moves to HomeActivity without waiting for a finish
	// acknowledgement. FLAG_ACTIVITY_NO_HISTORY keeps that HomeActivity instance out of the back
	// stack once the user leaves it. An exception at any step skips the remaining steps and is
	// only printed, leaving the user on this screen.
	final MaterialDialog dialog = new MaterialDialog.Builder(this).content(R.string.confirm_reset_transaction).positiveText(R.string.ok).negativeText(R.string.cancel).onPositive((dialog1, which) -> {
	  try {
		SocketManager.getInstance().sendReset();
		sendFinished();
		mPresenter.getCacheDataModel().clearCurrentRequest();
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
		finish();
	  } catch (Exception e) {
		e.printStackTrace();
	  }
	}).build();
	dialog.show();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
	super.onPostCreate(savedInstanceState);
	// Syncs the drawer indicator with the drawer's restored open or closed state; mDrawerToggle is
	// created in initView during onCreate, so it exists by this point.
	mDrawerToggle.syncState();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
	// Forwards the change so the toggle can refresh its indicator for the new configuration.
	mDrawerToggle.onConfigurationChanged(newConfig);
  }

  /**
   * The new intent replaces getIntent(), so initData reads the extras of the trip it carries.
   */
  @Override
  protected void onNewIntent(Intent intent) {
	setIntent(intent);
	initData();
	// Rebuilds the menu so the badge and item visibility reflect state after the new trip is read.
	supportInvalidateOptionsMenu();
	super.onNewIntent(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Both presenters attach before setContentView and initView because initView already reads the
	// cache model and data manager through mPresenter, and initData may start a load at once.
	mPresenter.onAttach(TaxiFinishActivity.this);
	taxiPresenter.onAttach(TaxiFinishActivity.this);
	setContentView(R.layout.activity_trip_finish);
	requestTurnOnScreen();
	initView();
	initData();
	// These clean-ups run after initData, so the trip is read before the smart box cache and chat
	// history are cleared and the chat notification is cancelled.
	mPresenter.getCacheDataModel().clearCacheSmartBox();
	mPresenter.deleteAllChat();
	NotificationServiceManager.cancelNotificationChat(this);
  }

  private void initView() {
	mDrawerLayout = findViewById(R.id.drawer_layout);

	// The drawer menu is a RecyclerView whose adapter reports clicks back through onMenuClick; the
	// adapter needs the presenter's data manager, hence the attach order in onCreate.
	RecyclerView recycleMenu = findViewById(R.id.left_drawer);
	recycleMenu.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
	recycleMenu.setHasFixedSize(true);
	recycleMenu.setLayoutManager(new LinearLayoutManager(TaxiFinishActivity.this));
	MenuAdapter adapter = new MenuAdapter(TaxiFinishActivity.this);
	adapter.initData(TaxiFinishActivity.this, mPresenter.getDataManager());
	recycleMenu.setAdapter(adapter);

	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().setHomeButtonEnabled(true);
	getSupportActionBar().setDisplayShowCustomEnabled(true);
	getSupportActionBar().setCustomView(R.layout.custom_actionbar_v3);
	TextView titleBar = findViewById(R.id.app_title);
	titleBar.setText(R.string.activity_finishrequest_name);
	getSupportActionBar().show();

	// Links the action bar home button to the drawer; opening or closing the drawer invalidates
	// the menu so onPrepareOptionsMenu refreshes the badge and item visibility.
	mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

	  /** Called when a drawer has settled in a completely closed state. */
	  public void onDrawerClosed(View view) {
		invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	  }

	  /** Called when a drawer has settled in a completely open state. */
	  public void onDrawerOpened(View drawerView) {
		invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	  }
	};

	mDrawerLayout.addDrawerListener(mDrawerToggle);
	btClose = findViewById(R.id.btClose);
	btClose.setOnClickListener(this);
	// The close button is tinted with the cached default button colour.
	BackgroundManager.updateDefaultBackgroundButtonWithRadius(btClose, mPresenter.getCacheDataModel().getColorButtonDefault());

	btSendInvoice = findViewById(R.id.btSendInvoice);
	btSendInvoice.setOnClickListener(this);

	setAndroidVersionLayout();
  }

  private void initData() {
	// With no serialized trip, the trip is fetched asynchronously and shown later through
	// showDataTripDetail; otherwise it is rendered at once.
	requestId = getIntent().getLongExtra("MESSAGE_TAXI_ID", 0);
	this.tripDetail = (TripDataDetail) getIntent().getSerializableExtra("MESSAGE_TAXI_TRIP_DATA");
	if (tripDetail == null) {
	  loadData();
	} else {
	  updateContent();
	}
  }

  private void initContent() {
	// Inflates the detail layout into the scroll view only on the first render. tvAddressStart
	// doubles as the marker, so renders after a reload or onNewIntent reuse the same views instead
	// of adding a second copy. Every view lookup in updateContent and updateMoney relies on this
	// having run.
	if (tvAddressStart == null) {
	  final NestedScrollView nestedScrollView = findViewById(R.id.svContent);
	  final View viewInCome = LayoutInflater.from(this).inflate(R.layout.layout_trip_finish_detail, nestedScrollView, false);
	  nestedScrollView.addView(viewInCome);

	  tvTripId = findViewById(R.id.tvTripId);
	  tvTimeStart = findViewById(R.id.tvTimeStart);
	  tvTimeEnd = findViewById(R.id.tvTimeEnd);
	  tvAddressStart = findViewById(R.id.tvAddressStart);
	  tvAddressEnd = findViewById(R.id.tvAddressEnd);
	  tvTypeName = findViewById(R.id.tvTypeName);
	  tvTime = findViewById(R.id.tvTime);
	  tvDistance = findViewById(R.id.tvDistance);
	  tvCustomerName = findViewById(R.id.tvCustomerName);
	  tvCustomerPhone = findViewById(R.id.tvCustomerPhone);
	  ivCustomerAvatar = findViewById(R.id.ivCustomerAvatar);
	  etTripMoney = findViewById(R.id.etTripMoney);
	  etSurcharge = findViewById(R.id.etSurcharge);
	  tvPromotionTitle = findViewById(R.id.tvPromotionTitle);
	  tvPromotionAmount = findViewById(R.id.tvPromotionAmount);
	  tvGuestPayment = findViewById(R.id.tvGuestPayment);
	  tvMoneyBonusTitle = findViewById(R.id.tvMoneyBonusTitle);
	  tvMoneyBonus = findViewById(R.id.tvMoneyBonus);
	  tvVoucherTitle = findViewById(R.id.tvVoucherTitle);
	  tvVoucher = findViewById(R.id.tvVoucher);
	  tvPaymentStatusName = findViewById(R.id.tvPaymentStatusName);
	  tvPaymentName = findViewById(R.id.tvPaymentName);

	  final View btFeedback = findViewById(R.id.btFeedback);
	  // The feedback button stays hidden; its click handler reads tripDetail when tapped, so it
	  // would use whichever trip was loaded last.
	  btFeedback.setVisibility(View.GONE);
	  BackgroundManager.updateDefaultBackgroundButtonWithRadius(btFeedback, ContextCompat.getColor(this, R.color.orange), 5);
	  btFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.newIntent(this, requestId, tripDetail.getAddressStart(), tripDetail.getAddressEnd(), tripDetail.getLatStart(), tripDetail.getLngStart(), tripDetail.getLatEnd(), tripDetail.getLngEnd())));
	}
  }

  private void updateContent() {
	// With no trip, nothing is inflated or filled, which keeps the detail views below untouched
	// while they are still null.
	if (tripDetail == null) return;
	initContent();
	// The close button reads continue_trip when the cache holds a continuing trip id above 0 and
	// go_to_home otherwise; it is set on each render because that id can change between loads.
	btClose.setText(getString(mPresenter.getCacheDataModel().getTripIdContinue() > 0 ? R.string.continue_trip : R.string.go_to_home));

	tvTripId.setText(getString(R.string.trip_code) + " #" + tripDetail.getMessageId());
	// Empty server times show as blank text instead of being passed to the date converter.
	tvTimeStart.setText(StringUtils.isEmpty(tripDetail.getTimeUp()) ? "" : DateUtil.convertDateTimeFromServer(tripDetail.getTimeUp()));
	tvTimeEnd.setText(StringUtils.isEmpty(tripDetail.getTimeOut()) ? "" : DateUtil.convertDateTimeFromServer(tripDetail.getTimeOut()));
	tvAddressStart.setText(StringUtils.isEmpty(tripDetail.getAddressStart()) ? "" : tripDetail.getAddressStart());
	tvAddressEnd.setText(StringUtils.isEmpty(tripDetail.getAddressEnd()) ? "" : tripDetail.getAddressEnd());
	tvTime.setText(DateUtil.getTimeCalculator(tripDetail.getTimeUp(), tripDetail.getTimeOut(), this));

	String distanceText;
	// Distances of 1 km or more show one decimal in kilometres, shorter ones whole metres: 2.345
	// becomes "2.3 km" and 0.45 becomes "450 m". Locale.US keeps a dot as the decimal mark
	// whatever the device language.
	if (tripDetail.getKm() >= 1)
	  distanceText = String.format(Locale.US, "%.1f", tripDetail.getKm()) + " km";
	else
	  distanceText = String.format(Locale.US, "%.0f", tripDetail.getKm() * 1000) + " m";
	tvDistance.setText(distanceText);
	// The colour and bold spans cover only the trailing type name: they start at the full length
	// minus the name length, so a 10-character label, a space and a 4-character name give a span
	// from 11 to 15.
	if (!StringUtils.isEmpty(tripDetail.getTypeName()) && tvTypeName != null) {
	  tvTypeName.setVisibility(View.VISIBLE);
	  Spannable wordtoSpan = new SpannableString(getString(R.string.type_name) + " " + tripDetail.getTypeName());
	  wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.actionbar_background)), wordtoSpan.length() - tripDetail.getTypeName().length(), wordtoSpan.length(), 33);
	  wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), wordtoSpan.length() - tripDetail.getTypeName().length(), wordtoSpan.length(), 33);
	  tvTypeName.setText(wordtoSpan);
	}

	tvCustomerName.setText(StringUtils.isEmpty(tripDetail.getCustomerName()) ? "" : tripDetail.getCustomerName());

	// Numbers of 6 characters or fewer are hidden. Longer ones keep all but the last 5 characters,
	// then "xxx", then the last 2, so "1234567890" becomes "12345" + "xxx" + "90" = "12345xxx90",
	// the same length with three digits masked.
	if (StringUtils.isEmpty(tripDetail.getCustomerPhone()) || tripDetail.getCustomerPhone().length() <= 6) {
	  tvCustomerPhone.setVisibility(View.GONE);
	} else {
	  tvCustomerPhone.setVisibility(View.VISIBLE);
	  String customerPhone = tripDetail.getCustomerPhone().substring(0, tripDetail.getCustomerPhone().length() - 5)
		  + "xxx" + tripDetail.getCustomerPhone().substring(tripDetail.getCustomerPhone().length() - 2);
	  tvCustomerPhone.setText(customerPhone);
	}

	ImageLoader.imageAvatar(this, tripDetail.getCustomerAvatar(), ivCustomerAvatar, R.drawable.avatar);
	// The e-receipt button shows only when the trip's email-receipt value is 1, and the paid
	// status label only when the payment status is 1.
	btSendInvoice.setVisibility(tripDetail.getGetEmailReceipt() == 1 ? View.VISIBLE : View.GONE);
	tvPaymentStatusName.setVisibility(tripDetail.getPaymentStatus() == 1 ? View.VISIBLE : View.GONE);
	tvPaymentName.setText(tripDetail.getPaymentMethodName());


	// The source label may be absent from the layout, in which case the lookup is null and the
	// block is skipped. The bold accent spans start after the fixed prefix, so they cover only the
	// source name.
	TextView tvSourceName = findViewById(R.id.tvSourceName);
	if (tvSourceName != null) {
	  String sourceName = tripDetail.getSourceName();
	  if (StringUtils.isEmpty(sourceName)) {
		tvSourceName.setVisibility(View.GONE);
	  } else {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Nguồn khách: ");
		int indexStart = stringBuilder.length();
		stringBuilder.append(sourceName);
		final SpannableString wordtoSpan =
			new SpannableString(stringBuilder);

		wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), indexStart, stringBuilder.length(), 0);
		wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent)), indexStart,
			stringBuilder.length(), 0);

		tvSourceName.setText(wordtoSpan);
		tvSourceName.setVisibility(View.VISIBLE);
	  }
	}


	// Money fields are filled, then the revenue request starts; loadRevenue reads tripDetail,
	// which the early return above guarantees is non-null.
	updateMoney();
	loadRevenue();
  }

  private void updateMoney() {
	// Runs only from updateContent after initContent, since the money views exist only once the
	// detail layout is inflated.
	if (tripDetail == null) return;
	// Bonus and voucher rows appear only for amounts above 0, with title and value always shown or
	// hidden together.
	if (tripDetail.getMoneyBonus() > 0) {
	  tvMoneyBonus.setVisibility(View.VISIBLE);
	  tvMoneyBonusTitle.setVisibility(View.VISIBLE);
	  tvMoneyBonus.setText(VindotcomUtils.getFormatCurrency(tripDetail.getMoneyBonus()));
	} else {
	  tvMoneyBonus.setVisibility(View.GONE);
	  tvMoneyBonusTitle.setVisibility(View.GONE);
	}
	// Surcharge, estimated fare and final payment are always shown, formatted as currency, even
	// when 0.
	etSurcharge.setText(VindotcomUtils.getFormatCurrency(tripDetail.getMoneySurcharge()));
	etTripMoney.setText(VindotcomUtils.getFormatCurrency(tripDetail.getMoneyEstimate()));
	tvGuestPayment.setText(VindotcomUtils.getFormatCurrency(tripDetail.getMoneyFinal()));
	if (tripDetail.getMoneyEvoucher() > 0) {
	  tvVoucherTitle.setVisibility(View.VISIBLE);
	  tvVoucher.setVisibility(View.VISIBLE);
	  tvVoucher.setText(VindotcomUtils.getFormatCurrency(tripDetail.getMoneyEvoucher()));
	} else {
	  tvVoucherTitle.setVisibility(View.GONE);
	  tvVoucher.setVisibility(View.GONE);
	}

	// The promotion text is the discount amount prefixed with "- ", then a line break, "#" and the
	// promo code. indexStart marks the end of the amount, so the smaller, bold, primary-coloured
	// style covers only the line break and code; for code ABC the second line reads "#ABC".
	if (tripDetail.getPromoValue() > 0) {
	  String money = "- " + VindotcomUtils.getFormatCurrency(tripDetail.getPromoValue());
	  int indexStart = money.length();
	  money += System.getProperty("line.separator") + "#" + tripDetail.getPromoCode();
	  final SpannableString wordtoSpan =
		  new SpannableString(money);

	  wordtoSpan.setSpan(new RelativeSizeSpan(0.7f), indexStart, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), indexStart, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary)), indexStart,
		  wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	  tvPromotionAmount.setText(wordtoSpan);
	  tvPromotionTitle.setVisibility(View.VISIBLE);
	  tvPromotionAmount.setVisibility(View.VISIBLE);
	} else {
	  tvPromotionTitle.setVisibility(View.GONE);
	  tvPromotionAmount.setVisibility(View.GONE);
	}
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main_finish_trip, menu);
	return true;
  }

  @Override
  public void onBackPressed() {
	// Back never closes the screen directly; it asks for confirmation and then goes through the
	// same gotoHome path as the close button.
	showCancelAlertToUser();
  }

  private void showCancelAlertToUser() {
	new MaterialDialog.Builder(this).content(R.string.return_home_message).positiveText(R.string.ok).negativeText(R.string.cancel).onPositive((dialog1, which) -> {
	  gotoHome();
	}).show();
  }

  public void gotoHome() {
	// Finishing needs the socket, so with no connection only a toast appears and nothing else
	// runs.
	if (!SocketManager.getInstance().isConnected()) {
	  Toast.makeText(this,
		  getString(R.string.please_try_again_network),
		  Toast.LENGTH_SHORT).show();
	  return;
	}
	final int smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
	// For box type 9 with no cached end time yet, the trip is reloaded and the user asked to wait
	// instead of starting the poll.
	if (smartBoxId == 9 && StringUtils.isEmpty(mPresenter.getCacheDataModel().getEndTimeBox())) {
	  loadData();
	  Toast.makeText(this, "Vui lòng đợi trong giây lát.", Toast.LENGTH_SHORT).show();
	  return;
	}
	// The progress dialog stays open until onNext hands over to sendFinished or hides it, or
	// onError hides it.
	showProgressDialog();
	// Waits up to about 1.5 s for the box to report that the trip has ended
	Observable.fromCallable(() -> {
	  // Box type 9 counts as finished once its cached status is not "1" or its trip id differs
	  // from the cached box trip id. Types 1, 2, 6, 7 and 8 count as finished once the status is
	  // not "1". Any other type needs no wait and returns true at once. A null store keeps the
	  // loop polling.
	  if (smartBoxId == 9) {
		// Runs on the computation scheduler, so these 100 ms sleeps never block the UI thread.
		for (int i = 0; i < 15; i++) {
		  final SmartBoxDataStore smartBoxDataStore = mPresenter.getCacheDataModel().getSmartBoxDataStore();
		  if (smartBoxDataStore != null && (!"1".equalsIgnoreCase(smartBoxDataStore.getStatusBox()) || !smartBoxDataStore.getTripId().equals(mPresenter.getCacheDataModel().getTripIdBox()))) {
			return true;
		  }
		  try {
			Thread.sleep(100);
		  } catch (Exception e) {
			e.printStackTrace();
		  }
		}
	  } else {
		if (smartBoxId != 1
			&& smartBoxId != 8
			&& smartBoxId != 2
			&& smartBoxId != 6
			&& smartBoxId != 7) {
		  return true;
		}
		for (int i = 0; i < 15; i++) {
		  final SmartBoxDataStore smartBoxDataStore = mPresenter.getCacheDataModel().getSmartBoxDataStore();
		  if (smartBoxDataStore != null && !"1".equalsIgnoreCase(smartBoxDataStore.getStatusBox())) {
			return true;
		  }
		  try {
			Thread.sleep(100);
		  } catch (Exception e) {
			e.printStackTrace();
		  }
		}
	  }
	  // Reached only when all 15 checks failed; onNext then shows a wait message instead of
	  // finishing.
	  return false;
	}).subscribeOn(Schedulers.computation())
	.observeOn(AndroidSchedulers.mainThread())
	.subscribe(new Observer<Boolean>() {
	  @Override public void onSubscribe(Disposable d) {

	  }

	  @Override public void onNext(Boolean _finishOk) {
		// On success, sendFinished takes over the open progress dialog.
		if (_finishOk) sendFinished();
		else {
		  hideProgressDialog();
		  showDialogMessage("Box chưa kết thúc. Vui lòng đợi trong giây lát.");
		}
	  }

	  @Override public void onError(Throwable e) {
		hideProgressDialog();
	  }

	  @Override public void onComplete() {

	  }
	});
  }

  public void sendFinished() {

	// A cached continuing trip id above 0 sends the finish through taxiPresenter, whose answer
	// arrives in showDataFinishContinue; otherwise the finish goes straight over the socket.
	if (mPresenter.getCacheDataModel().getTripIdContinue() > 0) {
	  taxiPresenter.sendFinishForContinue(requestId);
	} else {

	  final JSONObject itemData = new JSONObject();
	  try {
		showProgressDialogWithTime(10000);
		itemData.put("phone", mPresenter.getCacheDataModel().getDriverPhone());
		// The payload uses the request id held in the cache model, not the requestId field,
		// together with status 3 and the shared socket parameters added by buildSocketParams.
		itemData.put("messageid", mPresenter.getCacheDataModel().getRequestId());
		itemData.put("status", 3);
		VindotcomUtils.buildSocketParams(itemData, mPresenter.getCacheDataModel());

		SocketManager.getInstance().getSocket().emit("driver:finish"
			,
			itemData, (Ack) args -> {
			  try {
				if (args == null || args.length == 0) {
				  runOnUiThread(() -> {
					hideProgressDialog();
					Toast.makeText(this, getString(R.string.please_try_again, String.valueOf(508)), Toast.LENGTH_SHORT).show();
				  });
				  return;
				}
				final JSONObject jsonObject = (JSONObject) args[0];
				if (StringUtils.optInt(jsonObject, "error", 1) == 0) {
				  // Close progress
				  runOnUiThread(() -> {
					hideProgressDialog();
					// On success the current request is cleared before HomeActivity starts, and
					// this screen finishes.
					mPresenter.getCacheDataModel().clearCurrentRequest();
					Intent intent = new Intent(this, HomeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intent);
					finish();
				  });
				} else {
				  runOnUiThread(() -> {
					hideProgressDialog();
					Toast.makeText(this, getString(R.string.please_try_again, String.valueOf(506)), Toast.LENGTH_SHORT).show();
				  });
				}
			  } catch (Exception ex) {
				runOnUiThread(() -> {
				  hideProgressDialog();
				  Toast.makeText(this, getString(R.string.please_try_again, String.valueOf(505)), Toast.LENGTH_SHORT).show();
				});
			  }

			});
	  } catch (Exception e) {
		// Errors while building or emitting the payload show code 505 and close the progress
		// dialog.
		runOnUiThread(() -> {
		  Toast.makeText(this, getString(R.string.please_try_again, String.valueOf(505)), Toast.LENGTH_SHORT).show();
		  hideProgressDialog();
		});
	  }
	}
  }

  @Override
  protected void onDestroy() {
	// Detaches both presenters so their pending results no longer reach this destroyed view.
	mPresenter.onDetach();
	taxiPresenter.onDetach();
	super.onDestroy();
  }

  @Override
  protected void onResume() {
	super.onResume();
	// When the home screen is not marked active, HomeActivity is started from the application
	// context; that context requires FLAG_ACTIVITY_NEW_TASK, and SINGLE_TOP avoids a second copy
	// if it is already on top.
	if (!MainApp.isHomeActive) {
	  Intent intent = new Intent(this, HomeActivity.class);
	  intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	  getApplicationContext().startActivity(intent);
	}
	startServiceLocation(mPresenter.getCacheDataModel().getTaxiCode());
	if (menuItemInbox != null && menuItemInbox.getIcon() != null)
	  VindotcomUtils.setBadgeCount(this, menuItemInbox.getIcon(), mPresenter.getCacheDataModel().getUnreadInboxNum());

	// A change in the cached continuing trip id since the last load triggers a reload through
	// loadData, which does nothing while another load is running.
	final long newIdTripContinue = mPresenter.getCacheDataModel().getTripIdContinue();
	if (idTripContinue != newIdTripContinue) {
	  // Tải lại dữ liệu
	  loadData();
	}
  }

  private void loadData() {
	// isLoading blocks overlapping loads and is reset when the load ends, in showDataTripDetail or
	// showErrorTripDetail.
	if (isLoading) return;
	isLoading = true;
	mPresenter.loadTrip(String.valueOf(requestId), 3);
  }

  @Override
  public void onSenEReceiptClick(String email, String name) {
	// The dialog reports email first and name second; the arguments are swapped here to match
	// sendEReceipt's name-then-email order.
	sendEReceipt(name, email);
  }

  @Override public void onClick(View v) {
	if (v.getId() == R.id.btSendInvoice) {
	  // Opens the e-receipt dialog prefilled from the loaded trip; the entered values come back
	  // through onSenEReceiptClick.
	  SendEReceiptDialog.newInstant(tripDetail.getCustomerName(), tripDetail.getEmail()).show(getSupportFragmentManager(), "SendEReceiptDialog");
	} else if (v.getId() == R.id.btClose) {
	  gotoHome();
	}
  }

  @Override public void onBluetoothReadDataEvent(BlackBoxParsing data) {}

  @Override public void showErrorTripDetail() {
	// Only clears the loading flag so a later loadData can run; nothing is shown for the failure.
	isLoading = false;
  }

  @Override public void showDataTripDetail(TripDataDetail _tripData) {
	// Stores the loaded trip and takes the continuing-id snapshot before rendering, so onResume
	// reloads only when that id changes afterwards.
	isLoading = false;
	tripDetail = _tripData;
	idTripContinue = mPresenter.getCacheDataModel().getTripIdContinue();
	updateContent();
  }

  @Override public void showDataFinishContinue(DataParser<?> _data) {
	// On success the continuing trip is loaded directly through mPresenter, bypassing loadData and
	// its isLoading guard, and showDataTripDetail renders it. On failure the server message, or a
	// generic network error when it is empty, is shown after the progress dialog closes.
	if (_data.isNotError()) {
	  // We reload new data
	  mPresenter.loadTrip(String.valueOf(mPresenter.getCacheDataModel().getTripIdContinue()), 99);
	  return;
	}

	hideProgressDialog();
	final String message = _data != null ? _data.getMessage() : null;
	showDialogMessage(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message);
  }

  @Override public void startTripToServer(boolean isAPI, long _boxTimeStart, BlackBoxParsing _data) {

  }

  @Override public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi _event) {
	// A null event is treated as disconnected and shows the network error bar.
	if (_event != null && _event.isConnect()) hideSnackBarNetworkError();
	else showSnackBarNetworkError();
  }

  private void sendEReceipt(String namCustomer, String email) {
	// The progress dialog opened here is closed in showDataSendEReceipt.
	showProgressDialog();
	taxiPresenter.sendEReceipt(requestId, namCustomer, email);
  }

  @Override
  public void showDataSendEReceipt(DataParser<?> _data) {
	hideProgressDialog();
	if (_data != null && _data.isNotError()) {
	  // After a successful send the button is hidden, so the receipt cannot be requested again
	  // from this screen.
	  btSendInvoice.setVisibility(View.GONE);
	  NotifyDialog.newInstance("Biên lai đã được gửi đến email của khách hàng thành công.", "Thông báo").showDialogFragment(getSupportFragmentManager(), "NotifyDialog");
	} else {
	  showDialogMessage(_data != null && !StringUtils.isEmpty(_data.getMessage()) ? _data.getMessage() : getString(R.string.error_network));
	}
  }

  @Override public void showDataRevenue(List<TripRevenueModel> _revenue, String _error) {
	// A null list means the request failed, and the error dialog's button retries loadRevenue. An
	// empty list clears the container and shows nothing.
	if (_revenue == null) {
	  showDialogMessage(StringUtils.isEmpty(_error) ? getString(R.string.error_network) : _error, v -> {
		loadRevenue();
	  });
	  return;
	}

	// llRevenue belongs to the inflated detail layout, which updateContent creates before
	// requesting revenue. removeAllViews keeps repeated loads from stacking blocks.
	final LinearLayout llRevenue = findViewById(R.id.llRevenue);
	llRevenue.removeAllViews();

	final int size = _revenue.size();
	if (size <= 0) return;

	// Builds the block in code: a 4 dp divider, a bold 16 sp black title with 10 dp top padding,
	// then one inflated row per entry.
	final View view = new View(this);
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VindotcomUtils.dpToPx(4, this));
	view.setLayoutParams(lp);
	view.setBackgroundColor(ContextCompat.getColor(this, R.color.light));

	llRevenue.addView(view);

	final TextView tvTitle = new TextView(this);
	tvTitle.setId(View.generateViewId());

	tvTitle.setText("Tài xế thực nhận");
	lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	tvTitle.setLayoutParams(lp);

	tvTitle.setPadding(0, VindotcomUtils.dpToPx(10, this), 0, 0);
	tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
	tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));

	llRevenue.addView(tvTitle);

	for (int i = 0; i < size; i++) {
	  final TripRevenueModel tripRevenueModel = _revenue.get(i);
	  final View viewItem = LayoutInflater.from(this).inflate(R.layout.layout_trip_finish_revenue_item, llRevenue, false);
	  final TextView tvRevenueTitle = viewItem.findViewById(R.id.tvRevenueTitle);
	  final TextView tvRevenueMoney = viewItem.findViewById(R.id.tvRevenueMoney);
	  tvRevenueTitle.setText(tripRevenueModel.getName());
	  tvRevenueMoney.setText(VindotcomUtils.getFormatCurrency(tripRevenueModel.getValue()));
	  // Only the last row's amount is red; with 3 entries that is index 2.
	  if (i == size - 1) {
		tvRevenueMoney.setTextColor(ContextCompat.getColor(this, R.color.red));
	  }
	  llRevenue.addView(viewItem);
	}
  }

  private void loadRevenue() {
	// Revenue is requested only when the trip's show-revenue value is 1; the result arrives in
	// showDataRevenue.
	if (tripDetail.getShowRevenueDetail() == 1)
	  taxiPresenter.loadRevenue(String.valueOf(requestId));
  }
}
