/*
 * Checks that Home opens the form-33 dialog when the company's module list includes 10. The test
 * also checks that the dialog's url carries the driver's taxi code and driver code. The stub's
 * company record is edited in setUp, before Home is built.
 */
package vn.vallatec.taxi.driver.ui.bieumau33;

import static org.junit.Assert.assertTrue;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.ui.support.Screens;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class BieuMau33DialogTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Screens.signedIn("0901000001");
        // The stub state is changed under its own lock, the same lock other readers of that state
        // take.
        synchronized (server.state()) {
            server.state().company(1).addProperty("module_list", "1,2,4,10,15");
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** With module 10 on, the home screen opens the driver's form 33 after the token refresh. */
    @Test
    public void form33OpensForDriversTaxi() {
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        try {
            until(() -> h.getSupportFragmentManager().findFragmentByTag("BieuMau33Dialog") != null);
        } catch (AssertionError e) {
            throw new AssertionError(String.valueOf(Screens.requests(server)), e);
        }
        BieuMau33Dialog d = (BieuMau33Dialog) h.getSupportFragmentManager().findFragmentByTag("BieuMau33Dialog");
        assertTrue(d.url, d.url.contains("taxi_code=51A-10001") && d.url.contains("driver_code=SM0101"));
    }
}
