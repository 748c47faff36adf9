/*
 * Checks that the driver status screen shows the server's taxi code, full name and account status
 * for a signed-in seeded driver. Each test runs against its own stub server, which is stopped
 * afterwards.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.support.Screens.open;
import static vn.vallatec.taxi.driver.ui.support.Screens.text;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.vallatec.taxi.driver.ui.support.Screens;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps"}, shadows = ShadowMapFragment.class)
public class CheckStatusDriverActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Screens.signedIn("0901000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The server's view of the driver (taxi, name, account status). */
    @Test
    public void statusShown() throws Exception {
        // The fix is set before the screen opens, and the expected values come from the stub's
        // seed data for this phone.
        Screens.gpsFix(10.7725, 106.698);
        CheckStatusDriverActivity a = open(CheckStatusDriverActivity.class, new Intent(Host.prepare(), CheckStatusDriverActivity.class));
        // The text checks wait for llRoot to turn visible; the confirm-dialog test uses the same
        // signal for a finished load.
        until(() -> a.findViewById(R.id.llRoot).getVisibility() == View.VISIBLE);
        assertEquals("51A-10001", text(a, R.id.tvTaxiCode));
        assertEquals("Nguyễn Văn An", text(a, R.id.tvFullName));
        assertEquals("Đang hoạt động", text(a, R.id.tvServerConnectionStatus));
    }
}
