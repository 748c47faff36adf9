/*
 * Checks the taxi driver's inbox list, a message's detail and the unread-message popup, signed in
 * as driver 0901000001. setUp prepares Host and signs in before every test, and tearDown stops
 * that server. openInbox waits for at least two rows before returning, so tests that tap or read a
 * row can rely on both being present. The popup test starts from a socket event given to
 * LocationService rather than from the inbox screen.
 */
package vn.vallatec.taxi.driver.ui.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.vallatec.taxi.driver.ui.support.Screens.follow;
import static vn.vallatec.taxi.driver.ui.support.Screens.open;
import static vn.vallatec.taxi.driver.ui.support.Screens.tapRow;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity;
import vn.vallatec.taxi.driver.ui.inbox.popup.InboxPopupActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.support.Screens;
import vn.vallatec.taxi.driver.utils.socket.SocketDataType;

/**
 * No nullable checks in tearDown: setUp always assigns server before a test runs.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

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

    private InboxActivity openInbox() {
        // Host.prepare() supplies the context for the intent as well as setting up in setUp.
        InboxActivity a = open(InboxActivity.class, new Intent(Host.prepare(), InboxActivity.class));
        RecyclerView rv = a.findViewById(R.id.rvInbox);
        until(() -> rv.getAdapter().getItemCount() >= 2);
        return a;
    }

    /** The driver's two messages, newest first. */
    @Test
    public void inboxListed() {
        InboxActivity a = openInbox();
        RecyclerView rv = a.findViewById(R.id.rvInbox);
        // Two items in the adapter are not enough to read row 1; it must also be laid out.
        until(() -> rv.getLayoutManager().findViewByPosition(1) != null);
        assertTrue(Screens.texts(rv.getLayoutManager().findViewByPosition(0)).contains("Lịch bảo dưỡng xe tháng này"));
        assertTrue(Screens.texts(rv.getLayoutManager().findViewByPosition(1)).contains("Chương trình thưởng cuối tuần"));
    }

    /** A row opens the message. */
    @Test
    public void messageRead() {
        InboxActivity a = openInbox();
        // Row 1 is "Chương trình thưởng cuối tuần", the older message per inboxListed.
        tapRow(a.findViewById(R.id.rvInbox), 1);
        InboxDetailActivity d = follow(InboxDetailActivity.class);
        // The detail's body is HTML that arrives after opening, so it is waited for before the
        // text is checked.
        until(() -> Screens.html(d, R.id.clRoot) != null);
        assertTrue(Screens.html(d, R.id.clRoot).contains("20 cuốc"));
    }

    /** The server's "message_popup" makes the popup show each unread message until confirmed; then none is unread. */
    @Test
    public void unreadPopupConfirmedOneByOne() {
        LocationService svc = Screens.locationService();
        svc.onSocketData(SocketDataType.MESSAGE_POPUP);
        InboxPopupActivity p = follow(InboxPopupActivity.class);
        // Each pair is a message id and a piece of its title, in the order the popup shows them;
        // contains matches the piece anywhere in the title.
        String[][] messages = {{"1", "ịch bảo dưỡng"}, {"2", "hương trình thưởng"}};
        for (String[] m : messages) {
            String id = m[0];
            // The next message counts as shown only once both its title and HTML body have loaded.
            until(() -> Screens.text(p, R.id.tvTitle).contains(m[1]) && Screens.html(p, R.id.flContent) != null);
            p.findViewById(R.id.btConfirm).performClick();
            // Confirming must send update-read with the id in brackets, e.g. "[1]" for the first,
            // before the loop moves on.
            until(() -> Screens.requests(server).stream().anyMatch(r -> r.startsWith("newapi/inbox/update-read") && r.contains("[" + id + "]")));
        }
        // After both confirmations the popup closes itself, since nothing unread is left.
        until(p::isFinishing);
    }
}
