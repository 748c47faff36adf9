/*
 * Types a phone into the entry screen, clicks OK and checks the outcome. A known phone opens the
 * login screen after the company id and the API url have been cached. An unknown phone shows the
 * server's message and starts nothing. A blank phone sends no request at all.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** The phone entry identifies the driver and resolves the company and its API url. */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserActivityTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RegisterUserActivity enter(String phone) {
        RegisterUserActivity a = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        a.findViewById(R.id.btOk).performClick();
        return a;
    }

    @Test
    public void knownPhoneOpensLoginWithCompanyAndApiUrl() {
        enter("0901000001");
        Intent next = Backend.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LoginUserActivity.class.getName(), next.getComponent().getClassName());
        CacheDataModel cache = new CacheDataModel(new PreferStoreImp(app), app);
        assertEquals(1, cache.getCompanyId());
        // The cached API url must equal the stub server's own url, so the later screens talk to
        // the same stub.
        assertEquals(server.getUrl(), cache.getUrlApi());
    }

    @Test
    public void unknownPhoneShowsServerError() {
        RegisterUserActivity a = enter("0999999999");
        TextView tvError = a.findViewById(R.id.tvError);
        assertEquals("Số điện thoại chưa được đăng ký", Backend.await(() -> tvError.getText().length() > 0 ? tvError.getText().toString() : null));
        // Null means nothing was queued, so the error path must not leave the entry screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneSendsNothing() {
        // The input is a single space, so whitespace is expected to count as empty.
        enter(" ");
        Backend.await(() -> true);
        // The stub's request log must stay empty. This shows the click stopped before contacting
        // the server.
        assertEquals(0, server.state().requests.size());
    }
}
