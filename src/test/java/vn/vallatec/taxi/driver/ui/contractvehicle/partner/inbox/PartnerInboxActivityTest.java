/*
 * Follows a partner from Home's inbox menu item to the broadcast list and into one message. The
 * menu selection starts PartnerInboxActivity, a tap on row 0 starts the detail screen, and the
 * detail must show the same title; the read-inbox request is checked last.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.detail.PartnerInboxDetailActivity;

/** The broadcast inbox, a message marked read and opened. */
@RunWith(RobolectricTestRunner.class)
public class PartnerInboxActivityTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void unreadMessageIsMarkedReadAndOpened() throws Exception {
        server = signIn("0901000006");
        HomeActivity home = partnerHome();
        // A fake menu item with the inbox id stands in for tapping the toolbar action.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_inbox));
        PartnerInboxActivity a = open(PartnerInboxActivity.class, nextStarted());
        waitText(a, "Quy định mới về đón khách");
        a.onRecyclerItemClick(null, 0);
        // The lambda returns false until a new activity has started; once one has, it checks that
        // it is the detail screen, opens it and waits for the title, then returns true.
        until("detail", () -> {
            Intent n = nextStarted();
            if (n == null) return false;
            assertEquals(PartnerInboxDetailActivity.class.getName(), n.getComponent().getClassName());
            PartnerInboxDetailActivity d = open(PartnerInboxDetailActivity.class, n);
            waitText(d, "Quy định mới về đón khách");
            return true;
        });
        // Names the read-inbox endpoint after the detail has opened.
        request(server, "partner/read-inbox");
    }
}
