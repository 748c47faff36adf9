/*
 * Covers closing a driver's shift on ShiftOffActivity against a stub server: the shift report,
 * closing after an operator-approved SOS, logging out, the shift history, and the refusal while a
 * ride is running. setUp signs in before every test. closeShift() is the shared path: it opens the
 * screen, taps print, and waits for a '#' in the status, which the tests take as the mark of a
 * closed shift. Server effects are checked through the recorded request strings and the stub
 * state, which is read under its lock.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.vallatec.taxi.driver.ui.support.Screens.follow;
import static vn.vallatec.taxi.driver.ui.support.Screens.open;
import static vn.vallatec.taxi.driver.ui.support.Screens.started;
import static vn.vallatec.taxi.driver.ui.support.Screens.tapRow;
import static vn.vallatec.taxi.driver.ui.support.Screens.text;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import vn.vallatec.taxi.driver.ui.support.Screens;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.server.MiscApi;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryActivity;
import vn.vallatec.taxi.driver.ui.shiftoff.history.detail.ShiftOffHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class ShiftOffActivityTest {

    private static final String PHONE = "0901000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Screens.signedIn(PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ShiftOffActivity closeShift() {
        ShiftOffActivity a = open(ShiftOffActivity.class, ShiftOffActivity.newIntent(Host.prepare()));
        a.findViewById(R.id.btPrint).performClick();
        // The tests read the report only after tvStatus shows a '#', which they use as the sign
        // that the shift record exists.
        until(() -> text(a, R.id.tvStatus).contains("#"));
        return a;
    }

    /** The shift's two finished rides (142.000 + 76.000) make the report; no printer box, so it is saved unprinted. */
    @Test
    public void closeShiftShowsTheReportOfTheShiftsRides() {
        ShiftOffActivity a = closeShift();
        assertEquals("2 lần", text(a, R.id.tvTotalRequest));
        // The expected amount is the two rides summed: 142000 + 76000 = 218000. Formatting it with
        // getFormatCurrency keeps the assertion tied to the app's own currency format.
        assertEquals(VindotcomUtils.getFormatCurrency(218000), text(a, R.id.tvTotalMoney));
        assertTrue(text(a, R.id.tvStatus).contains(a.getString(R.string.shift_off_not_printed)));
        // An end-print request carrying error_code=[2] is how the test sees the unprinted outcome
        // reported to the server.
        assertTrue(Screens.requests(server).stream().anyMatch(r -> r.startsWith("smartbox/shiftoff/print/end") && r.contains("error_code=[2]")));
    }

    /** The SOS waits for the operator, is polled, then the shift closes from the SOS and the SOS is closed. */
    @Test
    public void sosApprovedByOperatorClosesShiftWithoutPrinter() {
        ShiftOffActivity a = open(ShiftOffActivity.class, ShiftOffActivity.newIntent(Host.prepare()));
        a.findViewById(R.id.btSOS).performClick();
        until(() -> text(a, R.id.tvStatus).equals(a.getString(R.string.shift_off_sos_waiting)));
        PreferStoreImp prefer = new PreferStoreImp(a);
        // The SOS flag is kept per phone in PreferStoreImp. It must be set while waiting and, as
        // checked below, cleared once the shift closes from the SOS.
        assertTrue(prefer.isShiftOffSOS(PHONE));
        assertTrue(MiscApi.approveSOS(server, PHONE));
        // Advancing the main looper by 16 seconds lets the delayed status poll run after the
        // approval, so the approved text can appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        until(() -> text(a, R.id.tvStatus).equals(a.getString(R.string.shift_off_sos_approved)));
        a.findViewById(R.id.btPrint).performClick();
        until(() -> !prefer.isShiftOffSOS(PHONE));
        assertTrue(text(a, R.id.tvStatus).contains("#"));
        // from_sos=[1] on the create request shows the close was made from the approved SOS.
        assertTrue(Screens.requests(server).stream().anyMatch(r -> r.startsWith("smartbox/shiftoff/print/create") && r.contains("from_sos=[1]")));
    }

    /** After the shift report, log-out signs the driver out on the server and opens the start screen. */
    @Test
    public void logoutAtShiftEndOpensStartScreen() {
        ShiftOffActivity a = closeShift();
        a.findViewById(R.id.btLogout).performClick();
        // The wait ends on either outcome, so a failed logout shown as a toast stops it early. The
        // next line then requires that no toast appeared.
        until(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        started(InitActivity.class);
        // The server-side sign-out is seen as the driver's taxi_code being cleared, read under the
        // state lock.
        synchronized (server.state()) {
            assertEquals("", server.state().driverByPhone(PHONE, 0).get("taxi_code").getAsString());
        }
    }

    /** Today's history lists the closed shift; its row opens the record. */
    @Test
    public void historyListsTodaysShiftAndOpensIt() {
        ShiftOffActivity a = closeShift();
        a.findViewById(R.id.btHistory).performClick();
        ShiftOffHistoryActivity h = follow(ShiftOffHistoryActivity.class);
        EndlessRecyclerView rv = h.findViewById(R.id.rvHistory);
        // the list's progress row counts as an item until the day's shifts arrive
        until(() -> rv.getAdapter().getItemCount() > 0 && !rv.isProgressRow(0));
        tapRow(rv, 0);
        ShiftOffHistoryDetailActivity d = follow(ShiftOffHistoryDetailActivity.class);
        until(() -> d.findViewById(R.id.tvTotalMoney) != null);
        assertEquals(VindotcomUtils.getFormatCurrency(218000), text(d, R.id.tvTotalMoney));
        assertFalse(text(d, R.id.tvTimeAfter).isEmpty());
    }

    /** Rule: a shift cannot be closed while a ride is in progress; the server's reason is shown and nothing is closed. */
    @Test
    public void closeShiftDuringRideRefused() {
        synchronized (server.state()) {
            // Under the state lock, the driver is put on ride 2001, which is given driver_id 101
            // and status 1, so the server never sees a half-set ride.
            server.state().driverByPhone(PHONE, 0).addProperty("request_id", 2001);
            server.state().ride(2001).addProperty("driver_id", "101");
            server.state().ride(2001).addProperty("status", 1);
        }
        ShiftOffActivity a = open(ShiftOffActivity.class, ShiftOffActivity.newIntent(Host.prepare()));
        a.findViewById(R.id.btPrint).performClick();
        // The refusal shows up as a ConfirmMessDialog. The absence of a '#' status and of any
        // update request then proves nothing was closed.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("ConfirmMessDialog") != null);
        assertFalse(text(a, R.id.tvStatus).contains("#"));
        assertFalse(Screens.requests(server).stream().anyMatch(r -> r.startsWith("smartbox/shiftoff/print/update")));
    }
}
