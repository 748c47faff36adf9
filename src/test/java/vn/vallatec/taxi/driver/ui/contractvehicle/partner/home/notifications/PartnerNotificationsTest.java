/*
 * Opens the partner's Notifications tab (partner 0901000006) and taps rows to check which reply
 * dialog each one brings up. screen waits for "Yêu cầu báo giá" so the list has loaded before a
 * test taps position 0 (the quote request) or position 1 (the ticket request).
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketDialog;

/** The partner's notifications lead to the quote request or the ticket request waiting for an answer. */
@RunWith(RobolectricTestRunner.class)
public class PartnerNotificationsTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * The fragment is returned instead of the activity because the row click and the dialog lookup
     * both go through it.
     */
    private HomeNotificationFragment screen() throws Exception {
        server = signIn("0901000006");
        HomeActivity a = partnerHome();
        tab(a, R.id.mnNotification);
        HomeNotificationFragment f = waitFragment(a, HomeNotificationFragment.class);
        waitText(a, "Yêu cầu báo giá");
        return f;
    }

    @Test
    public void quoteNotificationOpensTheReplyDialog() throws Exception {
        HomeNotificationFragment f = screen();
        f.onRecyclerItemClick(null, 0);
        // The dialog is looked up on the fragment's activity, where it is shown.
        ReplyTourDialog d = waitFragment(f.requireActivity(), ReplyTourDialog.class);
        // Opening the quote notification must also set notification 3's is_read to "1" on the
        // server.
        until("read", () -> "1".equals(field(server, "xhd_notifications", "3", "is_read")));
        // The dialog's confirm button must carry the accept label, not another action's.
        assertEquals(d.getString(R.string.cv_accept), ((TextView) d.getView().findViewById(R.id.btOk)).getText().toString());
    }

    @Test
    public void ticketRequestNotificationOpensTheTicketReply() throws Exception {
        HomeNotificationFragment f = screen();
        f.onRecyclerItemClick(null, 1);
        waitFragment(f.requireActivity(), ReplyTicketDialog.class);
    }
}
