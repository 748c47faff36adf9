package vn.vallatec.taxi.driver.ui.trip.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import sunmi.paylib.SunmiPayKernel;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;
import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.data.models.LoginModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.interceptor.AppInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.DomainInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.UnauthorizedInterceptor;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.di.ApplicationModule;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.ChooseBillingTypeAdapter;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.PaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode.ScanQRCodeActivity;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.utils.socket.SocketManagerListener;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

/** Invoice and payment of a finished ride (jobs E1-E15), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    private static final String DRIVER = "0901000001";
    private StubServer server;
    private Application app;
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        // a fresh bus per test: one left from an earlier test may hold a main-thread delivery the looper reset dropped
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        server = new StubServer(0, 0, StubServer.loadSeed(null)).start();
        signIn(DRIVER);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        SocketManager.getInstance().off();
        LocationService.setImReady(false);
        if (server != null) server.stop();
    }

    /**
     * Backend.signIn against this test's own server (free ports, so test runs do not share the ports of
     * settings.xml): driver/authorize at the server's url, then the app's log-in with the md5 password.
     */
    private void signIn(String phone) {
        CacheDataModel cache = new CacheDataModel(new PreferStoreImp(app), app);
        ApplicationModule m = new ApplicationModule();
        ApiService api = m.provideApiService(cache, m.provideOkHttpClient(new AppInterceptor(cache),
                new UnauthorizedInterceptor(app, cache), new DomainInterceptor(cache, app)));
        CheckPhoneModel check = api.checkPhone(server.getUrl() + "driver/authorize", phone, cache.getCompanyIdResource(), app.getPackageName(), "android").blockingFirst();
        cache.setAccessToken(check.getToken());
        cache.setUrlApi(check.getUrl());
        CompanyModel c = check.getData().get(0);
        cache.setCompanyInfo(c.getId(), c.getName(), c.getColorPrimary(), c.getColorPrimaryDark(), c.getColorButton());
        String md5;
        synchronized (server.state()) {
            md5 = server.state().driverByPhone(phone, c.getId()).get("password_md5").getAsString();
        }
        LoginModel l = api.login(phone, md5, null).blockingFirst();
        cache.saveLogin(phone, l.getDriverType(), l.getFullName(), l.getToken(), l.getDriverId(), l.getTaxiCode());
    }

    /** Runs the main looper until the condition holds, for up to this many seconds of real time (Rx and the server run on real threads). */
    static boolean waitFor(BooleanSupplier c, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (c.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return c.getAsBoolean();
    }

    /** The driver has served the ride and ended it (fare from the meter; 0: none). */
    private JsonObject endRide(long id, double fare) {
        synchronized (server.state()) {
            JsonObject r = server.state().ride(id);
            r.addProperty("status", State.ENDED);
            r.addProperty("driver_id", "101");
            r.addProperty("taxi_code", "51A-10001");
            if (fare > 0) r.addProperty("money_taxi", fare);
            server.state().driverByPhone(DRIVER, 0).addProperty("request_id", id);
            return r;
        }
    }

    private double num(long id, String key) {
        synchronized (server.state()) {
            return State.num(server.state().ride(id), key);
        }
    }

    /** Opens the invoice as the serving screen does and waits until it is loaded. */
    private InvoiceActivity open(long id, String phone) {
        InvoiceActivity a = build(InvoiceActivity.class, InvoiceActivity.newIntent(app, id, phone, 0, 0));
        assertTrue("invoice loaded", waitFor(() -> text(a, R.id.tvInvoiceMoneyFinal).length() > 0, 15));
        return a;
    }

    <T extends Activity> T build(Class<T> c, Intent intent) {
        ActivityController<T> ctl = Robolectric.buildActivity(c, intent);
        screens.add(ctl);
        return ctl.setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment frag(InvoiceActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean shown(InvoiceActivity a, String tag) {
        Fragment f = frag(a, tag);
        return f != null && f.getView() != null;
    }

    /** Picks the billing in the method list (E4) and confirms it. */
    private void pay(InvoiceActivity a, int billingId) {
        assertTrue(waitFor(() -> shown(a, "PaymentMethodFragment"), 10));
        PaymentMethodFragment f = (PaymentMethodFragment) frag(a, "PaymentMethodFragment");
        ChooseBillingTypeAdapter ad = (ChooseBillingTypeAdapter) ((RecyclerView) f.getView().findViewById(R.id.rvBilling)).getAdapter();
        int pos = -1;
        for (int i = 0; i < ad.getItemCount(); i++) if (ad.getItem(i).getId() == billingId) pos = i;
        assertTrue("billing " + billingId + " offered", pos >= 0);
        f.onRecyclerItemClick(null, pos);
        f.getView().findViewById(R.id.btConfirm).performClick();
        assertTrue(waitFor(() -> shown(a, "PaymentConfirmDialog"), 5));
        frag(a, "PaymentConfirmDialog").getView().findViewById(R.id.btDialogConfirm).performClick();
    }

    private static void enterMoney(InvoiceActivity a, int button, long money) {
        a.findViewById(button).performClick();
        assertTrue(waitFor(() -> shown(a, "EnterMoneyDialog"), 5));
        View v = frag(a, "EnterMoneyDialog").getView();
        ((CurrencyEditText) v.findViewById(R.id.etMoney)).setValue(money);
        v.findViewById(R.id.btOk).performClick();
    }

    /** The app's socket session with the server (as LocationService opens it), ready for messages. */
    private void connectSocket(InvoiceActivity a) {
        SocketManagerListener l = (SocketManagerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SocketManagerListener.class}, (p, m, args) -> null);
        a.getDataManager().getPreferStore().setSocketUrl(server.getSocketUrl());
        SocketManager.getInstance().init(l, a.getDataManager());
        LocationService.setImReady(true);
        assertTrue("socket", waitFor(() -> SocketManager.getInstance().isConnected() && server.isOnline(DRIVER), 10));
    }

    private boolean called(String path) {
        synchronized (server.state()) {
            return server.state().requests.stream().anyMatch(x -> x.startsWith(path + " "));
        }
    }

    private static String money(double v) {
        return VindotcomUtils.getFormatCurrency(v);
    }

    // E1: surcharge, then the fare entered by hand
    @Test
    public void surchargeAndManualFare() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        assertEquals(money(90000), text(a, R.id.tvInvoiceMoneyFinal));
        enterMoney(a, R.id.btInvoiceSurcharge, 10000);
        assertTrue(waitFor(() -> text(a, R.id.tvInvoiceMoneyFinal).equals(money(100000)), 10));
        assertEquals(10000, num(2001, "money_surcharge"), 0);
        enterMoney(a, R.id.btInvoiceMoney, 120000);
        assertTrue(waitFor(() -> text(a, R.id.tvInvoiceMoneyFinal).equals(money(130000)), 10));
        assertEquals(120000, num(2001, "money_taxi"), 0);
    }

    // E2: a voucher checked on the scan screen and applied to the invoice
    @Test
    public void voucherApplied() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        a.findViewById(R.id.btInvoiceVoucher).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanVoucherActivity.class.getName(), scan.getComponent().getClassName());
        ScanVoucherActivity s = build(ScanVoucherActivity.class, scan);
        ((EditText) s.findViewById(R.id.etVoucherCode)).setText("VC50K-0001");
        s.findViewById(R.id.btVoucherCheck).performClick();
        assertTrue(waitFor(s::isFinishing, 10));
        shadowOf(a).receiveResult(scan, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(waitFor(() -> text(a, R.id.tvInvoiceMoneyFinal).equals(money(40000)), 10));
        assertEquals(50000, num(2001, "money_evoucher"), 0);
    }

    // E3: the alerts of a two-way trip open with the invoice
    @Test
    public void twoWayAlertsShown() {
        JsonObject r = endRide(2001, 90000);
        JsonArray alerts = new JsonArray();
        alerts.add(State.o("message", "Chuyến 2 chiều: chiều về giảm 30%", "alert", 1));
        synchronized (server.state()) {
            r.add("alerts", alerts);
        }
        InvoiceActivity a = open(2001, "0912000001");
        assertTrue(waitFor(() -> shown(a, "Alert2WayDialog"), 5));
        RecyclerView rv = frag(a, "Alert2WayDialog").getView().findViewById(R.id.rvAlert);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btInvoiceAlert).getVisibility());
    }

    // E4, E5, E13: cash chosen from the list, success dialog, close to the finish screen
    @Test
    public void cashThenClose() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        pay(a, 1);
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 10));
        assertEquals(1, num(2001, "payment_status"), 0);
        assertEquals(90000, num(2001, "money_final"), 0);
        connectSocket(a);
        frag(a, "PaymentSuccessDialog").getView().findViewById(R.id.ivClose).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaxiFinishActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // E6: bank QR, the customer pays, the QR closes and the invoice shows paid
    @Test
    public void qrPaidByCustomer() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        pay(a, 17);
        assertTrue(waitFor(() -> shown(a, "TAG_PAYMENT_DIALOG"), 10));
        assertTrue(server.customerPays(2001));
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 20));
        assertEquals(17, num(2001, "payment_method_id"), 0);
    }

    // E7: linked card that needs the PIN, then the bank confirms
    @Test
    public void linkedCardWithPin() {
        endRide(2003, 120000);
        InvoiceActivity a = open(2003, "0912000003");
        pay(a, 8);
        assertTrue(waitFor(() -> shown(a, "WaitingConfirmMCCDialog"), 10));
        View pin = frag(a, "WaitingConfirmMCCDialog").getView();
        ((EditText) pin.findViewById(R.id.etPin)).setText("1234");
        pin.findViewById(R.id.btPinConfirm).performClick();
        assertTrue(waitFor(() -> shown(a, "WaitingTokenizationDialog"), 10));
        assertTrue(waitFor(() -> server.customerPays(2003), 10));
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 20));
        assertEquals(120000, num(2003, "money_final"), 0);
    }

    // E7 refused: the customer has no linked card
    @Test
    public void linkedCardRefused() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        pay(a, 8);
        assertTrue(waitFor(() -> shown(a, "ErrorPaymentMCCDialog"), 10));
        assertEquals("Khách hàng chưa liên kết thẻ", ((TextView) frag(a, "ErrorPaymentMCCDialog").getView().findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(0, num(2001, "payment_status"), 0);
    }

    // E8: the customer is asked to pay in their app; the server's socket message closes the wait
    @Test
    public void requestPayInApp() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        connectSocket(a);
        pay(a, 9);
        assertTrue(waitFor(() -> shown(a, "TAG_PAYMENT_DIALOG"), 10));
        assertTrue(server.customerPays(2001));
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 15));
    }

    // E9, E14: MCC card swiped on the Sunmi reader, then the photo of the MCC invoice
    @Test
    public void mccSwipeThenInvoicePhoto() throws Exception {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        connectSocket(a);
        pay(a, -5);
        assertTrue(waitFor(() -> SunmiPayKernel.getInstance().mReadCardOptV2 != null && shown(a, "WaitingReadCardFragment"), 10));
        Bundle tracks = new Bundle();
        tracks.putString("TRACK1", "9704123412341234^NGUYEN VAN MINH^2812101");
        SunmiPayKernel.getInstance().mReadCardOptV2.swipe(tracks);
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 15));
        assertEquals(13, num(2001, "payment_method_id"), 0);
        Intent up = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadMCCInvoiceActivity.class.getName(), up.getComponent().getClassName());
        // E14: the camera app takes the photo, the driver saves it
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        UploadMCCInvoiceActivity u = build(UploadMCCInvoiceActivity.class, up);
        Intent capture = shadowOf(u).getNextStartedActivityForResult().intent;
        File[] photos = u.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, photos.length);
        try (FileOutputStream out = new FileOutputStream(photos[0])) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(u).receiveResult(capture, Activity.RESULT_OK, new Intent());
        u.findViewById(R.id.btSave).performClick();
        assertTrue(waitFor(u::isFinishing, 15));
        synchronized (server.state()) {
            assertTrue(server.state().ride(2001).has("mcc_invoice"));
        }
    }

    // E10: SmartPOS app answers paid ("00")
    @Test
    public void smartPosPaid() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        pay(a, 6);
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 10));
        Intent pos = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.brarador.Pos", pos.getComponent().getPackageName());
        shadowOf(a).receiveResult(pos, Activity.RESULT_OK, new Intent().putExtra("merchant_response_data",
                "{\"status\":\"00\",\"amount\":90000,\"additional_data\":\"{\\\"trip_id\\\":\\\"2001\\\"}\"}"));
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 10));
        assertEquals(6, num(2001, "payment_method_id"), 0);
    }

    // E10 failed: the POS app is cancelled, the payment fails and the trip stays unpaid
    @Test
    public void smartPosCancelled() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        pay(a, 6);
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 10));
        Intent pos = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pos, Activity.RESULT_CANCELED, new Intent());
        assertTrue(waitFor(() -> called("payment/smartpos/end"), 10));
        waitFor(() -> false, 1);
        assertTrue(!shown(a, "PaymentSuccessDialog"));
        assertEquals(0, num(2001, "payment_status"), 0);
    }

    // E11: the driver scans the customer's wallet QR
    @Test
    public void walletQrScanned() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        pay(a, 12);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        ScanQRCodeActivity s = build(ScanQRCodeActivity.class, scan);
        ((EditText) s.findViewById(R.id.etScanCode)).setText("WALLET-0912000001");
        ((EditText) s.findViewById(R.id.etScanPin)).setText("1111");
        s.findViewById(R.id.btScanPay).performClick();
        assertTrue(waitFor(s::isFinishing, 10));
        shadowOf(a).receiveResult(scan, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 10));
        assertEquals(90000, num(2001, "money_final"), 0);
    }

    // E12: card paid before the meter was read; the meter fare is recorded after
    @Test
    public void paidWithoutAmountThenFare() {
        JsonObject r = endRide(2003, 0);
        synchronized (server.state()) {
            r.remove("card_pin");
        }
        InvoiceActivity a = open(2003, "0912000003");
        pay(a, 8);
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessWithoutMoneyDialog"), 15));
        View v = frag(a, "PaymentSuccessWithoutMoneyDialog").getView();
        ((CurrencyEditText) v.findViewById(R.id.etMoneyEstimate)).setValue(130000);
        v.findViewById(R.id.ivClose).performClick();
        assertTrue(waitFor(() -> frag(a, "PaymentSuccessWithoutMoneyDialog") == null, 10));
        assertEquals(130000, num(2003, "money_taxi"), 0);
        assertEquals(10000, num(2003, "money_extra"), 0);
    }

    // Rule: the cash amount sent already includes the surcharge; it is not added twice
    @Test
    public void cashWithSurchargeCountedOnce() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        enterMoney(a, R.id.btInvoiceSurcharge, 15000);
        assertTrue(waitFor(() -> text(a, R.id.tvInvoiceMoneyFinal).equals(money(105000)), 10));
        pay(a, 1);
        assertTrue(waitFor(() -> num(2001, "payment_status") == 1, 10));
        assertEquals(105000, num(2001, "money_final"), 0);
    }

    // Rule: a wrong voucher PIN is refused and nothing is applied
    @Test
    public void voucherWrongPinRefused() {
        endRide(2001, 90000);
        InvoiceActivity a = open(2001, "0912000001");
        a.findViewById(R.id.btInvoiceVoucher).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        ScanVoucherActivity s = build(ScanVoucherActivity.class, scan);
        ((EditText) s.findViewById(R.id.etVoucherCode)).setText("VC20K-0002");
        ((EditText) s.findViewById(R.id.etVoucherPin)).setText("0000");
        s.findViewById(R.id.btVoucherCheck).performClick();
        assertTrue(waitFor(() -> called("v2/loyalty/voucher-check"), 10));
        waitFor(() -> false, 1);
        assertTrue(!s.isFinishing());
        assertEquals(0, num(2001, "money_evoucher"), 0);
    }

    // E15: the MCC member app is not installed
    @Test
    public void mccManagerWithoutMemberApp() {
        shadowOf(app).checkActivities(true);
        vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity m = build(vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity.class, new Intent(app, vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity.class));
        m.findViewById(R.id.tvBalance).performClick();
        assertEquals(app.getString(R.string.message_not_install_mcc_member_app), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(m);
    }
}
