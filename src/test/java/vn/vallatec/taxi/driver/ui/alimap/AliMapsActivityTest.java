/*
 * Checks that the place-report screen sends the typed place name together with the current GPS
 * fix. Each test signs a seeded driver in against a fresh stub server and opens the screen. It
 * then sets a fix and taps update, and finally reads the request log that the stub records.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import static org.junit.Assert.assertTrue;
import static vn.vallatec.taxi.driver.ui.support.Screens.open;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;

import android.content.Intent;
import android.widget.EditText;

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
public class AliMapsActivityTest {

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

    /** The named place at the driver's position reaches the map team. */
    @Test
    public void placeReportedAtCurrentPosition() throws Exception {
        AliMapsActivity a = open(AliMapsActivity.class, new Intent(Host.prepare(), AliMapsActivity.class));
        // The fix is set only after the screen has opened, so the reported position must be read
        // when update is tapped, not when the screen is created.
        Screens.gpsFix(10.7725, 106.698);
        ((EditText) a.findViewById(R.id.etAcronymAddress)).setText("Cổng chợ Bến Thành");
        a.findViewById(R.id.btnUpdate).performClick();
        // Waits until the stub's request log holds a request-support entry; without this wait,
        // findFirst().get() below could throw on an empty stream.
        until(() -> Screens.requests(server).stream().anyMatch(r -> r.startsWith("support/request-support")));
        String sent = Screens.requests(server).stream().filter(r -> r.startsWith("support/request-support")).findFirst().get();
        assertTrue(sent, sent.contains("Cổng chợ Bến Thành") && sent.contains("10.7725"));
    }
}
