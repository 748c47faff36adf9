/*
 * Opens the driver's notification list and taps rows to check where each one leads, reading the
 * stub server's records to confirm the side effects. Row 0 is a contract assignment that must open
 * TourDetailActivity for booking 801 and set notification 1 as read; row 1 is a new ticket trip
 * whose TicketDetailActivity is then opened and checked for its route and passenger.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket.TicketDetailActivity;

/** The driver's notifications, marked read and leading to the contract or the ticket trip. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void contractNotificationOpensTheContractAndIsRead() throws Exception {
        server = signIn("0901000005");
        NotificationsActivity a = open(NotificationsActivity.class);
        waitText(a, "Bạn được phân công hợp đồng");
        // The click handler is called directly with a null view; only the position matters here.
        a.onRecyclerItemClick(null, 0);
        // A one-slot array lets the lambda passed to until keep the intent it fetched, since a
        // local captured by a lambda must be effectively final.
        Intent[] tour = new Intent[1];
        until("contract", () -> (tour[0] = nextStarted()) != null);
        assertEquals(TourDetailActivity.class.getName(), tour[0].getComponent().getClassName());
        assertEquals("801", tour[0].getStringExtra("booking_id"));
        // Marking read may reach the server after the screen change, so is_read is checked with
        // until rather than asserted at once.
        until("read", () -> "1".equals(field(server, "xhd_notifications", "1", "is_read")));
    }

    @Test
    public void ticketNotificationOpensMyTicketTrip() throws Exception {
        server = signIn("0901000005");
        NotificationsActivity a = open(NotificationsActivity.class);
        waitText(a, "Chuyến vé mới");
        // Position 1 is the ticket notification, the second row after the contract one.
        a.onRecyclerItemClick(null, 1);
        Intent[] ticket = new Intent[1];
        until("ticket", () -> (ticket[0] = nextStarted()) != null);
        assertEquals(TicketDetailActivity.class.getName(), ticket[0].getComponent().getClassName());
        // The captured intent is actually opened so that the ticket trip's route and passenger
        // name can be seen loading from it.
        TicketDetailActivity t = open(TicketDetailActivity.class, ticket[0]);
        waitText(t, "Sài Gòn - Phan Thiết");
        waitText(t, "Tạ Minh Quân");
    }
}
