package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingStatusPopup;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection.ShortestDirectionActivity;

/** Jobs 4-7 and 37: a ticket trip's bookings, their status, the tracking link, the optimised order, calling a passenger. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailActivityTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private TicketDetailActivity screen() throws Exception {
        server = signIn("0901000005");
        Intent i = TicketDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "901", 2, 1);
        return open(TicketDetailActivity.class, i);
    }

    private UpdateShippingStatusPopup popupOf(TicketDetailActivity a, String passenger) {
        clickRow(a, passenger);
        return waitFragment(a, UpdateShippingStatusPopup.class);
    }

    @Test
    public void passengerPickedUpWithANote() throws Exception {
        TicketDetailActivity a = screen();
        UpdateShippingStatusPopup p = popupOf(a, "Phan Văn Lộc");
        p.onRecyclerItemClick(null, 1);
        ((EditText) p.getView().findViewById(R.id.etNotes)).setText("Khách đã lên xe");
        p.getView().findViewById(R.id.btOK).performClick();
        until("picked up", () -> "1".equals(field(server, "xhd_bookings", "7001", "status")));
        assertEquals("Khách đã lên xe", field(server, "xhd_bookings", "7001", "status_note"));
    }

    @Test
    public void sharesTheTrackingLink() throws Exception {
        TicketDetailActivity a = screen();
        UpdateShippingStatusPopup p = popupOf(a, "Phan Văn Lộc");
        p.getView().findViewById(R.id.ivShare).performClick();
        until("share", () -> {
            Intent n = nextStarted();
            if (n == null) return false;
            Intent send = n.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/tracking/7001?trip=901"));
            return true;
        });
    }

    @Test
    public void callsThePassenger() throws Exception {
        TicketDetailActivity a = screen();
        clickIn(a, "Phan Văn Lộc", R.id.tvPhone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0912000031", dial.getDataString());
    }

    @Test
    public void optimisingThePickupsOpensTheMapWithTheTripsBookings() throws Exception {
        TicketDetailActivity a = screen();
        row(a, "Phan Văn Lộc");
        a.findViewById(R.id.btOptimizeStartRoute).performClick();
        Intent map = nextStarted();
        assertEquals(ShortestDirectionActivity.class.getName(), map.getComponent().getClassName());
        assertFalse(map.getBooleanExtra("optimize_des", true));
        @SuppressWarnings("unchecked") ArrayList<TaskModel> data = (ArrayList<TaskModel>) map.getSerializableExtra("data");
        assertEquals(3, data.size());
    }

    /** A refused update (a delivered booking cannot go back) shows the server's reason instead of crashing. */
    @Test
    public void aRefusedStatusUpdateShowsTheReason() throws Exception {
        TicketDetailActivity a = screen();
        UpdateShippingStatusPopup p = popupOf(a, "Phan Văn Lộc");
        state(server, () -> {
            for (com.google.gson.JsonObject b : server.state().xhd.get("xhd_bookings"))
                if (b.get("booking_id").getAsInt() == 7001) b.addProperty("status", 2);
            return null;
        });
        ((EditText) p.getView().findViewById(R.id.etNotes)).setText("muộn");
        p.getView().findViewById(R.id.btOK).performClick();
        until("toast", () -> "Trạng thái không hợp lệ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
