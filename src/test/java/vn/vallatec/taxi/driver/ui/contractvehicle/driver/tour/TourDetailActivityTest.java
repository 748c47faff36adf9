/*
 * Drives the driver's own contract trip screen against the stub server, with tour 801 for the
 * signed-in driver 0901000005 and tour 805 for another driver. Each test builds the screen through
 * screen, which signs in, prepares the camera and waits for the departure place to appear. The
 * server field holds the running stub so that stop can shut it after every test. The trip tests go
 * through the same start/end dialog twice through form and then read the stored tour record back
 * by table, id and column.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.route.RouteTripDetailActivity;

/** My contract trip, started and finished with odometer, photo and time. */
@RunWith(RobolectricTestRunner.class)
public class TourDetailActivityTest {

    /**
     * Set by screen or by the test itself; it stays null if a test fails before signing in, which
     * is why stop checks it.
     */
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Sign-in comes first so that the intent is opened as that driver, and camera() runs before
     * opening so that the photo step in form has something to take; the screen is returned only
     * after "Bến xe Miền Đông" shows, i.e. once tour details have loaded.
     */
    private TourDetailActivity screen(String phone, String id) throws Exception {
        server = signIn(phone);
        camera();
        Intent i = TourDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id);
        TourDetailActivity a = open(TourDetailActivity.class, i);
        waitText(a, "Bến xe Miền Đông");
        return a;
    }

    /**
     * Fills the odometer field, taps the photo slot and takes a photo, then confirms; both
     * starting and ending a trip use this same dialog, so each call needs a fresh
     * FormInputStartTourDialog on screen.
     */
    private void form(TourDetailActivity a, String km) throws Exception {
        FormInputStartTourDialog f = waitFragment(a, FormInputStartTourDialog.class);
        ((EditText) f.getView().findViewById(R.id.etDistance)).setText(km);
        f.getView().findViewById(R.id.ivImageUpload).performClick();
        takePhoto(a);
        f.getView().findViewById(R.id.btDialogConfirm).performClick();
    }

    @Test
    public void startAndFinishTheTripWithOdometerAndPhoto() throws Exception {
        TourDetailActivity a = screen("0901000005", "801");
        assertEquals(View.VISIBLE, a.findViewById(R.id.btStartTrip).getVisibility());
        a.findViewById(R.id.btStartTrip).performClick();
        form(a, "12000");
        // A request_booking_status of "1" is what the test labels as started.
        until("started", () -> "1".equals(field(server, "xhd_tours", "801", "request_booking_status")));
        // The typed "12000" is stored as a decimal, so the record reads "12000.0".
        assertEquals("12000.0", field(server, "xhd_tours", "801", "departure_km"));
        until("end button", () -> a.findViewById(R.id.btEndTrip).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btEndTrip).performClick();
        // Lets the end-trip click open its dialog before form looks for it.
        idle();
        form(a, "12150");
        until("finished", () -> "2".equals(field(server, "xhd_tours", "801", "request_booking_status")));
        // total_km is the end reading minus the start: 12150 − 12000 gives "150.0".
        assertEquals("150.0", field(server, "xhd_tours", "801", "total_km"));
    }

    @Test
    public void aFinalOdometerBelowTheStartIsRefused() throws Exception {
        TourDetailActivity a = screen("0901000005", "801");
        a.findViewById(R.id.btStartTrip).performClick();
        form(a, "12000");
        until("end button", () -> a.findViewById(R.id.btEndTrip).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btEndTrip).performClick();
        idle();
        form(a, "11000");
        // An end reading of 11000, below the 12000 start, must produce this toast instead of
        // finishing.
        until("toast", () -> "Số km kết thúc nhỏ hơn số km khởi hành".equals(ShadowToast.getTextOfLatestToast()));
        // The tour keeps status "1", so the refused end never reached the stored record as a
        // finish.
        assertEquals("1", field(server, "xhd_tours", "801", "request_booking_status"));
    }

    @Test
    public void linksToReportsItineraryCustomerAndMaps() throws Exception {
        TourDetailActivity a = screen("0901000005", "801");
        a.findViewById(R.id.btReport).performClick();
        Intent reports = nextStarted();
        assertEquals(ReportListActivity.class.getName(), reports.getComponent().getClassName());
        // Reports open with enable_add set, so the driver may add reports from there.
        assertTrue(reports.getBooleanExtra("enable_add", false));
        a.findViewById(R.id.btRouteDetail).performClick();
        assertEquals(RouteTripDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.tvCustomerName).performClick();
        // Tapping the customer's name starts an intent whose data ends with the customer's phone
        // number.
        assertTrue(nextStarted().getDataString().endsWith("0912000021"));
        a.findViewById(R.id.ivNavigation).performClick();
        // The navigation intent is a maps directions URL from the pickup coordinates to the
        // destination coordinates of tour 801.
        assertTrue(nextStarted().getDataString().startsWith("https://www.google.com/maps/dir/?api=1&origin=10.815,106.711&destination=10.346,107.099"));
    }

    @Test
    public void anotherDriversContractIsNotShown() throws Exception {
        // No camera and no waiting for text here, since tour 805 is not this driver's and its
        // details are never expected to show.
        server = signIn("0901000005");
        Intent i = TourDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "805");
        open(TourDetailActivity.class, i);
        // Either of two refusal messages passes; String.valueOf keeps the check from failing on a
        // null toast text before any toast appears.
        until("toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Bạn không có quyền xem")
                || String.valueOf(ShadowToast.getTextOfLatestToast()).contains("không phải của bạn"));
    }
}
