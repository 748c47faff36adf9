/*
 * Tests the driver's task list for a seeded contract-vehicle account. screen signs in, opens the
 * list, turns its pager to a tab without animation, and idles the looper so the tab's rows load.
 * Tab 1 is checked by tapping rows and reading the started intents. Tab 0 is checked by replying
 * to an offered contract and polling the stub's tour record.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.TicketDetailActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourDialog;

/** The driver's appointment schedule and the contracts open for purchase. */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * The server field is assigned here, so stop() stops a server only when a test reached this
     * method.
     */
    private TaskListActivity screen(int tab) throws Exception {
        server = signIn("0901000005");
        TaskListActivity a = open(TaskListActivity.class);
        ((ViewPager2) a.findViewById(R.id.vpData)).setCurrentItem(tab, false);
        idle();
        return a;
    }

    @Test
    public void todayTabListsTheTicketTripAndTheContractAndOpensThem() throws Exception {
        TaskListActivity a = screen(1);
        clickRow(a, "#801");
        assertEquals(TourDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickRow(a, "Sài Gòn - Vũng Tàu 07:00");
        Intent ticket = nextStarted();
        assertEquals(TicketDetailActivity.class.getName(), ticket.getComponent().getClassName());
    }

    @Test
    public void buyingAnOfferedContractAssignsItToMe() throws Exception {
        TaskListActivity a = screen(0);
        clickIn(a, "Cần Thơ", R.id.btFeedback);
        ReplyTourDialog dialog = waitFragment(a, ReplyTourDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.etNotes)).setText("Tôi nhận chuyến");
        dialog.getView().findViewById(R.id.btOk).performClick();
        // The reply reaches the stub through the network, so the test polls tour 804 until its
        // booking-driver field holds 301.
        until("assigned", () -> "301".equals(field(server, "xhd_tours", "804", "driver_id_booking_car")));
    }
}
