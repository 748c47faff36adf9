/*
 * Plays each way of paying a ride against the test server, starting from the invoice screen
 * reached through an accepted offer. The inherited helpers open activities from caught intents and
 * wait on conditions within a time limit. They also find dialogs by fragment tag and pick a
 * payment method by its id. The local helpers read the shown total, enter amounts in the money
 * dialog, catch the POS app's intent and look for a path in the server's request log. Each test
 * drives the screens, then checks both what the invoice shows and what the server stored in the
 * ride, read under the server state's lock.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sunmi.paylib.SunmiPayKernel;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode.ScanQRCodeActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.RideInService;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

/**
 * Invoice and payment of a ride, as the driver reaches it: Home, the offer accepted, "go", then
 * "Thanh toán" on the serving screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class InvoiceTest extends RideInService {

    /** The ride accepted from the offer and driven to the invoice ("Thanh toán"), its payment methods shown. */
    private InvoiceActivity invoice(long id) {
        // Accepts the offer for this ride id and opens the serving screen from the resulting
        // intent. It then hands that screen to the overload that takes it on to the invoice.
        return invoice(open(TaxiServingActivity.class, acceptRide(id)));
    }

    private double num(long id, String key) {
        // Reads a numeric field of the server's current record of the ride, so the checks see what
        // the server stored rather than what the screen shows.
        return State.num(ride(id), key);
    }

    private static String text(Activity a, int id) {
        // The call throws ClassCastException if the view is not a TextView, and
        // NullPointerException if no view has this id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The total the invoice shows, in VND. */
    private static long total(InvoiceActivity a) {
        // Every non-digit is stripped before parsing, so grouping separators and any currency sign
        // drop out. A shown value with no digits makes parseLong throw NumberFormatException.
        return Long.parseLong(text(a, R.id.tvInvoiceMoneyFinal).replaceAll("\\D", ""));
    }

    /** Closes the method list the invoice opens with, to work on the invoice first. */
    private static void closeMethods(InvoiceActivity a) {
        // The invoice opens with the method list showing. The wait makes sure its fragment is gone
        // before the invoice's own buttons are clicked.
        frag(a, "PaymentMethodFragment").getView().findViewById(R.id.btClose).performClick();
        assertTrue(waitFor(() -> !shown(a, "PaymentMethodFragment"), 5));
    }

    private static void enterMoney(InvoiceActivity a, int button, long money) {
        // The button opens the money dialog. The value is set directly on the currency field and
        // then confirmed with OK.
        a.findViewById(button).performClick();
        assertTrue(waitFor(() -> shown(a, "EnterMoneyDialog"), 5));
        View v = frag(a, "EnterMoneyDialog").getView();
        ((CurrencyEditText) v.findViewById(R.id.etMoney)).setValue(money);
        v.findViewById(R.id.btOk).performClick();
        // Waiting until the dialog's fragment is gone keeps the next click from landing while the
        // dialog is still up.
        assertTrue(waitFor(() -> frag(a, "EnterMoneyDialog") == null, 5));
    }

    /** The SmartPOS app the invoice starts for its result. */
    private static Intent posApp(InvoiceActivity a) {
        // A one-slot array holds the match, because the lambda can only capture effectively final
        // variables.
        Intent[] pos = new Intent[1];
        assertTrue("POS app started", waitFor(() -> {
            // Drains the queue of activities started for a result, consuming any that are not the
            // POS app. Since pos[0] is checked first, the loop stops at the first match and leaves
            // later entries queued. The wait retries until a match appears or the limit passes.
            for (org.robolectric.shadows.ShadowActivity.IntentForResult n; pos[0] == null && (n = shadowOf(a).getNextStartedActivityForResult()) != null; )
                if (n.intent.getComponent() != null && "com.brarador.Pos".equals(n.intent.getComponent().getPackageName())) pos[0] = n.intent;
            return pos[0] != null;
        }, 10));
        return pos[0];
    }

    private boolean called(String path) {
        synchronized (server.state()) {
            // Each logged request starts with its path and a space. The space keeps a path from
            // matching a longer one that merely begins with it. The log is read under the state's
            // lock because the server thread appends to it.
            return server.state().requests.stream().anyMatch(x -> x.startsWith(path + " "));
        }
    }

    private static String money(double v) {
        // Uses the app's own currency formatter, so expected texts compare equal to shown ones
        // whatever the format is.
        return VindotcomUtils.getFormatCurrency(v);
    }

    // Surcharge, then the fare entered by hand; cash chosen from the list pays the total (the surcharge
    // counted once), success dialog, close to the finish screen
    @Test
    public void surchargeManualFareThenCash() {
        InvoiceActivity a = invoice(2001);
        closeMethods(a);
        enterMoney(a, R.id.btInvoiceSurcharge, 25000);
        // Waiting for the server to store the surcharge before the fare is entered keeps the two
        // updates in order.
        assertTrue(waitFor(() -> num(2001, "money_surcharge") == 25000, 10));
        enterMoney(a, R.id.btInvoiceMoney, 137000);
        // The final total is the fare plus the surcharge: 137000 + 25000 = 162000. A surcharge
        // counted twice would show 187000 instead.
        assertTrue(waitFor(() -> text(a, R.id.tvInvoiceMoneyFinal).equals(money(162000)), 10));
        payWith(a, 1);
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 10));
        // A payment_status of 1 is what this test takes as paid; the other tests expect 0 while a
        // ride is still unpaid.
        assertEquals(1, num(2001, "payment_status"), 0);
        assertEquals(162000, num(2001, "money_final"), 0);
        frag(a, "PaymentSuccessDialog").getView().findViewById(R.id.ivClose).performClick();
        // Closing the success dialog must start the finish screen and close the invoice.
        started(TaxiFinishActivity.class, 10);
        assertTrue(a.isFinishing());
    }

    // A voucher checked on the scan screen and applied to the invoice
    @Test
    public void voucherApplied() {
        InvoiceActivity a = invoice(2001);
        closeMethods(a);
        // The total is read after the method list closes and before the voucher, as the base for
        // the expected discount.
        long before = total(a);
        a.findViewById(R.id.btInvoiceVoucher).performClick();
        // The voucher button starts the scan screen for a result. That intent is taken here and
        // opened by hand, and the scan screen's result is later passed back with receiveResult.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanVoucherActivity.class.getName(), scan.getComponent().getClassName());
        ScanVoucherActivity s = open(ScanVoucherActivity.class, scan);
        ((EditText) s.findViewById(R.id.etVoucherCode)).setText("VC50K-0001");
        s.findViewById(R.id.btVoucherCheck).performClick();
        assertTrue(waitFor(s::isFinishing, 10));
        shadowOf(a).receiveResult(scan, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // The voucher takes off 50000 and the total never goes below zero. A base of 162000 gives
        // 112000, and a base of 40000 gives 0.
        assertTrue(waitFor(() -> text(a, R.id.tvInvoiceMoneyFinal).equals(money(Math.max(0, before - 50000))), 10));
        assertEquals(50000, num(2001, "money_evoucher"), 0);
    }

    // The alerts of a two-way trip open with the invoice
    @Test
    public void twoWayAlertsShown() {
        // One alert with its alert flag set is stored on ride 2001 before the offer is accepted,
        // so it is in place when the app loads the ride.
        JsonArray alerts = new JsonArray();
        alerts.add(State.o("message", "Chuyến 2 chiều: chiều về giảm 30%", "alert", 1));
        synchronized (server.state()) { // the booking is the return leg of a two-way trip
            server.state().ride(2001).add("alerts", alerts);
        }
        // Reaches the invoice step by step: the serving screen, its payment button, then the
        // invoice opened from the caught intent.
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        serving.findViewById(R.id.btPayment).performClick();
        InvoiceActivity a = open(InvoiceActivity.class, started(InvoiceActivity.class, 20));
        assertTrue(waitFor(() -> shown(a, "Alert2WayDialog"), 15));
        RecyclerView rv = frag(a, "Alert2WayDialog").getView().findViewById(R.id.rvAlert);
        // The dialog's list holds one row per alert, so the single stored alert gives exactly one
        // item.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btInvoiceAlert).getVisibility());
    }

    // Bank QR, the customer pays, the QR closes and the invoice shows paid
    @Test
    public void qrPaidByCustomer() {
        InvoiceActivity a = invoice(2001);
        // Method id 17 is confirmed by the server record checked below. The payment dialog stays
        // up until the server reports the payment.
        payWith(a, 17);
        assertTrue(waitFor(() -> shown(a, "TAG_PAYMENT_DIALOG"), 10));
        // The test server plays the paying customer, and the assert requires that call to succeed.
        assertTrue(server.customerPays(2001));
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 20));
        assertEquals(17, num(2001, "payment_method_id"), 0);
    }

    // Linked card that needs the PIN: a wrong PIN is refused by the bank, the right one pays
    @Test
    public void linkedCardWithPin() {
        // Ride 2003 is the one whose linked card needs a PIN. The due total is read before paying
        // so it can be compared with what the server charged.
        InvoiceActivity a = invoice(2003);
        long due = total(a);
        payWith(a, 8);
        assertTrue(waitFor(() -> shown(a, "WaitingConfirmMCCDialog"), 10));
        View pin = frag(a, "WaitingConfirmMCCDialog").getView();
        ((EditText) pin.findViewById(R.id.etPin)).setText("9999");
        pin.findViewById(R.id.btPinConfirm).performClick();
        // A wrong PIN reopens the dialog, so the wait looks for a dialog view different from the
        // first one. The second try must then use that new view.
        assertTrue(waitFor(() -> shown(a, "WaitingConfirmMCCDialog") && frag(a, "WaitingConfirmMCCDialog").getView() != pin, 10));
        View again = frag(a, "WaitingConfirmMCCDialog").getView();
        assertEquals("Mã PIN không đúng", ((TextView) again.findViewById(R.id.tvPinWrong)).getText().toString());
        // The refused PIN must leave the ride unpaid.
        assertEquals(0, num(2003, "payment_status"), 0);
        ((EditText) again.findViewById(R.id.etPin)).setText("1234");
        again.findViewById(R.id.btPinConfirm).performClick();
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 20));
        assertEquals(due, num(2003, "money_final"), 0);
    }

    // Linked card refused: the customer has no linked card
    @Test
    public void linkedCardRefused() {
        InvoiceActivity a = invoice(2001);
        payWith(a, 8);
        // Ride 2001's customer has no linked card, so the same method id 8 that pays ride 2003
        // brings up the error dialog instead.
        assertTrue(waitFor(() -> shown(a, "ErrorPaymentMCCDialog"), 10));
        assertEquals("Khách hàng chưa liên kết thẻ", ((TextView) frag(a, "ErrorPaymentMCCDialog").getView().findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(0, num(2001, "payment_status"), 0);
    }

    // The customer is asked to pay in their app; the server's socket message closes the wait
    @Test
    public void requestPayInApp() {
        InvoiceActivity a = invoice(2001);
        payWith(a, 9);
        assertTrue(waitFor(() -> shown(a, "TAG_PAYMENT_DIALOG"), 10));
        // Nothing is tapped on the device; only the server-side payment must bring up the success
        // dialog.
        assertTrue(server.customerPays(2001));
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 15));
    }

    // MCC card swiped on the Sunmi reader, then the photo of the MCC invoice
    @Test
    public void mccSwipeThenInvoicePhoto() throws Exception {
        InvoiceActivity a = invoice(2001);
        payWith(a, -5);
        // Waits both for the card reader's read option to be set, so that swipe has a target, and
        // for the reading fragment to show.
        assertTrue(waitFor(() -> SunmiPayKernel.getInstance().mReadCardOptV2 != null && shown(a, "WaitingReadCardFragment"), 10));
        Bundle misread = new Bundle(); // a swipe read without its expiry: the driver is asked to swipe again
        misread.putString("TRACK1", "9704123412341234^NGUYEN VAN MINH");
        SunmiPayKernel.getInstance().mReadCardOptV2.swipe(misread);
        View reader = frag(a, "WaitingReadCardFragment").getView();
        // After the misread, the reader fragment stays open with its failure message and a visible
        // close button, ready for the next swipe.
        assertTrue(waitFor(() -> "Que\u0301t kh\u00f4ng tha\u0300nh c\u00f4ng".equals(((TextView) reader.findViewById(R.id.tvMessage)).getText().toString()), 10));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ivClose).getVisibility());
        Bundle tracks = new Bundle();
        // The same track, now with the third caret-separated field the misread lacked, is read as
        // a good swipe.
        tracks.putString("TRACK1", "9704123412341234^NGUYEN VAN MINH^2812101");
        SunmiPayKernel.getInstance().mReadCardOptV2.swipe(tracks);
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 15));
        // The stored method id differs from the one passed to payWith.
        assertEquals(13, num(2001, "payment_method_id"), 0);
        // A successful swipe also starts the upload screen for the photo of the card invoice.
        Intent up = started(UploadMCCInvoiceActivity.class, 10);
        // The camera app takes the photo, the driver saves it
        PackageManager pm = app.getPackageManager();
        // The camera feature and an activity for ACTION_IMAGE_CAPTURE must be registered before
        // the upload screen opens, since it starts the capture at once.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        UploadMCCInvoiceActivity u = open(UploadMCCInvoiceActivity.class, up);
        Intent capture = shadowOf(u).getNextStartedActivityForResult().intent;
        // The upload screen has already created exactly one file in its pictures folder for the
        // capture to fill. Writing a 64 by 48 PNG into it plays the camera's part.
        File[] photos = u.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, photos.length);
        try (FileOutputStream out = new FileOutputStream(photos[0])) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered only after the file is written, so the image is there when the
        // screen handles the capture result.
        shadowOf(u).receiveResult(capture, Activity.RESULT_OK, new Intent());
        u.findViewById(R.id.btSave).performClick();
        // The screen finishing after save, together with the ride's mcc_invoice field, shows the
        // server received the photo.
        assertTrue(waitFor(u::isFinishing, 15));
        assertTrue(ride(2001).has("mcc_invoice"));
    }

    // SmartPOS app answers paid ("00")
    @Test
    public void smartPosPaid() {
        InvoiceActivity a = invoice(2001);
        long due = total(a);
        payWith(a, 6);
        Intent pos = posApp(a);
        // The response is JSON whose additional_data is itself a JSON string holding the trip id,
        // hence the doubled escaping. With a due of 162000 it reads
        // {"status":"00","amount":162000,"additional_data":"{\"trip_id\":\"2001\"}"}.
        shadowOf(a).receiveResult(pos, Activity.RESULT_OK, new Intent().putExtra("merchant_response_data",
                "{\"status\":\"00\",\"amount\":" + due + ",\"additional_data\":\"{\\\"trip_id\\\":\\\"2001\\\"}\"}"));
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 10));
        assertEquals(6, num(2001, "payment_method_id"), 0);
    }

    // SmartPOS failed: the POS app is cancelled, the payment fails and the trip stays unpaid
    @Test
    public void smartPosCancelled() {
        InvoiceActivity a = invoice(2001);
        payWith(a, 6);
        Intent pos = posApp(a);
        // A cancelled result carries no response data.
        shadowOf(a).receiveResult(pos, Activity.RESULT_CANCELED, new Intent());
        assertTrue(waitFor(() -> called("payment/smartpos/end"), 10));
        // This wait can never succeed and its result is ignored, so it works as a fixed pause. It
        // lets a late success dialog appear before the negative checks run.
        waitFor(() -> false, 1);
        assertTrue(!shown(a, "PaymentSuccessDialog"));
        assertEquals(0, num(2001, "payment_status"), 0);
    }

    // The driver scans the customer's wallet QR
    @Test
    public void walletQrScanned() {
        InvoiceActivity a = invoice(2001);
        long due = total(a);
        payWith(a, 12);
        // Method 12 starts the QR scan screen for a result. The code and PIN are typed by hand,
        // and the scan screen's result is then passed back to the invoice.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        ScanQRCodeActivity s = open(ScanQRCodeActivity.class, scan);
        ((EditText) s.findViewById(R.id.etScanCode)).setText("WALLET-0912000001");
        ((EditText) s.findViewById(R.id.etScanPin)).setText("1111");
        s.findViewById(R.id.btScanPay).performClick();
        assertTrue(waitFor(s::isFinishing, 10));
        shadowOf(a).receiveResult(scan, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessDialog"), 10));
        // The server must have charged the full total shown before paying.
        assertEquals(due, num(2001, "money_final"), 0);
    }

    // Card paid before the meter was read; the meter fare is recorded after
    @Test
    public void paidWithoutAmountThenFare() {
        synchronized (server.state()) { // a linked card that needs no PIN, a taxi without meter box (no fare before the invoice)
            server.state().ride(2003).remove("card_pin");
            server.state().taxi("51A-10001").addProperty("smartbox_id", 0);
        }
        InvoiceActivity a = invoice(2003);
        payWith(a, 8);
        // With no meter fare, the card payment ends in the dialog that asks for the fare
        // afterwards.
        assertTrue(waitFor(() -> shown(a, "PaymentSuccessWithoutMoneyDialog"), 15));
        // The amount the card paid is read from the server to compute the expected difference.
        double paid = num(2003, "money_final");
        View v = frag(a, "PaymentSuccessWithoutMoneyDialog").getView();
        ((CurrencyEditText) v.findViewById(R.id.etMoneyEstimate)).setValue(130000);
        v.findViewById(R.id.ivClose).performClick();
        assertTrue(waitFor(() -> frag(a, "PaymentSuccessWithoutMoneyDialog") == null, 10));
        assertEquals(130000, num(2003, "money_taxi"), 0);
        // The extra is the meter fare minus what the card paid. For example, if the card paid
        // 100000, then 130000 - 100000 = 30000.
        assertEquals(130000 - paid, num(2003, "money_extra"), 0);
    }

    // Rule: a wrong voucher PIN is refused and nothing is applied
    @Test
    public void voucherWrongPinRefused() {
        InvoiceActivity a = invoice(2001);
        closeMethods(a);
        a.findViewById(R.id.btInvoiceVoucher).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        ScanVoucherActivity s = open(ScanVoucherActivity.class, scan);
        ((EditText) s.findViewById(R.id.etVoucherCode)).setText("VC20K-0002");
        ((EditText) s.findViewById(R.id.etVoucherPin)).setText("0000");
        s.findViewById(R.id.btVoucherCheck).performClick();
        // The check request reaching the server shows the answer is on its way. The ignored wait
        // after it gives a wrong acceptance time to show before the checks.
        assertTrue(waitFor(() -> called("v2/loyalty/voucher-check"), 10));
        waitFor(() -> false, 1);
        // A refused voucher keeps the scan screen open, and the ride's voucher amount stays 0.
        assertTrue(!s.isFinishing());
        assertEquals(0, num(2001, "money_evoucher"), 0);
    }

    // The MCC member app is not installed
    @Test
    public void mccManagerWithoutMemberApp() {
        // With activity checking on, starting an activity that nothing resolves throws
        // ActivityNotFoundException. This is how the missing member app shows up here.
        shadowOf(app).checkActivities(true);
        vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity m = open(vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity.class, new Intent(app, vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity.class));
        m.findViewById(R.id.tvBalance).performClick();
        // The app must handle that case by showing only the not-installed toast.
        assertEquals(app.getString(R.string.message_not_install_mcc_member_app), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(m);
    }
}
