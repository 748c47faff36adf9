/*
 * Opens the ticket tab of the partner home against a stub server and covers two flows: answering a
 * ticket request through its reply dialog, and following a received trip from the second tab to
 * its detail screen and seat tab. tickets() signs in, switches the bottom navigation and waits for
 * the tickets fragment, assigning the server that stop() shuts down.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket.TicketDetailActivity;

/** Ticket requests and received ticket trips, answering a request, a trip's seats and seat map. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTicketsTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private HomeActivity tickets() throws Exception {
        server = signIn("0901000006");
        HomeActivity a = partnerHome();
        tab(a, R.id.mnTicket);
        waitFragment(a, HomeTicketsFragment.class);
        return a;
    }

    @Test
    public void acceptingATicketRequest() throws Exception {
        HomeActivity a = tickets();
        clickIn(a, "Sài Gòn - Vũng Tàu 07:00", R.id.btFeedback);
        ReplyTicketDialog d = waitFragment(a, ReplyTicketDialog.class);
        ((EditText) d.getView().findViewById(R.id.etNotes)).setText("Nhận 2 ghế");
        text(d.getView(), a.getString(R.string.cv_accept)).performClick();
        // Ticket 601's status on the stub server turning "1" is the proof that the acceptance
        // reached the server. The typed note is not checked.
        until("accepted", () -> "1".equals(field(server, "xhd_tickets", "601", "status")));
    }

    @Test
    public void receivedTripShowsItsSeatsAndSeatMap() throws Exception {
        HomeActivity a = tickets();
        HomeTicketsFragment f = waitFragment(a, HomeTicketsFragment.class);
        waitText(a, "Sài Gòn - Vũng Tàu 07:00");
        TabLayout tl = f.getView().findViewById(R.id.tlTab);
        // Tab index 1 lists received trips. The Phan Thiết trip text is awaited before position 0
        // is clicked, so the adapter already holds that row.
        tl.selectTab(tl.getTabAt(1));
        waitText(a, "Sài Gòn - Phan Thiết 14:00");
        f.onRecyclerItemClick(null, 0);
        // The detail screen is started for a result, so its intent is read with
        // getNextStartedActivityForResult and then opened as a real activity.
        Intent detail = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        TicketDetailActivity t = open(TicketDetailActivity.class, detail);
        waitText(t, "Sài Gòn - Phan Thiết");
        waitText(t, "Tạ Minh Quân");
        TabLayout seats = t.findViewById(R.id.tlTab);
        // The detail's second tab shows the seats by label; A2 appearing marks that tab as loaded.
        seats.selectTab(seats.getTabAt(1));
        waitText(t, "A2");
    }
}
