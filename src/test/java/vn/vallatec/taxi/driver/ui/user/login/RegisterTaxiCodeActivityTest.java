/*
 * Signs in 0901000002, a driver with no taxi, before each test, then types a taxi code into the
 * assignment screen and presses assign. One test picks a code that no driver holds. It checks that
 * Home opens and that both the local cache and the stub server's driver record carry the new code.
 * The other test uses a taxi already held by another driver and waits for the refusal text.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;

/** A driver without a taxi assigns one by its code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTaxiCodeActivityTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        server = Backend.start();
        // The sign-in goes straight through Backend, so the activity opens with a session already
        // present.
        Backend.signIn("0901000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RegisterTaxiCodeActivity assign(String code) {
        RegisterTaxiCodeActivity a = Robolectric.buildActivity(RegisterTaxiCodeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.atTaxiCode)).setText(code);
        a.findViewById(R.id.btnAssign).performClick();
        return a;
    }

    @Test
    public void freeTaxiIsAssigned() {
        String free;
        // Server state is read under its own lock so the taxi and driver lists cannot change
        // during the stream.
        synchronized (server.state()) {
            // This keeps company 1 taxis whose code matches no driver's taxi_code, ignoring case.
            // findFirst().get() throws if every taxi is taken, which fails the test before any
            // click.
            free = server.state().taxis.stream().filter(t -> t.get("company_id").getAsInt() == 1)
                    .map(t -> t.get("taxi_code").getAsString())
                    .filter(c -> server.state().drivers.stream().noneMatch(d -> c.equalsIgnoreCase(d.get("taxi_code").getAsString())))
                    .findFirst().get();
        }
        assign(free);
        Intent home = Backend.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The new code is checked on both sides: in the local cache and in the server's record for
        // this phone in company 1.
        assertEquals(free, new CacheDataModel(new PreferStoreImp(app), app).getTaxiCode());
        synchronized (server.state()) {
            assertEquals(free, server.state().driverByPhone("0901000002", 1).get("taxi_code").getAsString());
        }
    }

    @Test
    public void taxiOfAnotherDriverIsRefused() {
        // 51A-10001 is the taxi the password-login test expects for 0901000001, so it is already
        // in use.
        RegisterTaxiCodeActivity a = assign("51A-10001");
        TextView tvError = a.findViewById(R.id.tvError);
        assertEquals("Xe đang được tài xế khác sử dụng", Backend.await(() -> tvError.getText().length() > 0 ? tvError.getText().toString() : null));
    }
}
