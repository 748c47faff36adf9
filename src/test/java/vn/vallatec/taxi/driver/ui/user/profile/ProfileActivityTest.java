/*
 * Signs in 0901000001 and opens the profile. It waits for the name to load, checks the shown name
 * and taxi code, then fills the old, new and confirm password fields and submits. The helper waits
 * until the old-password field is cleared, the point after which the server is read. Each test
 * then compares the stored password_md5 on the stub server with md5.encodeMd5 of the password it
 * expects.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

import static org.junit.Assert.assertEquals;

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
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.utils.md5;

/** The profile shows the driver and changes the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Backend.start();
        Backend.signIn("0901000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The read is made under the state's lock, for the driver with this phone in company 1.
     */
    private String storedPassword() {
        synchronized (server.state()) {
            return server.state().driverByPhone("0901000001", 1).get("password_md5").getAsString();
        }
    }

    private ProfileActivity changePassword(String oldPass, String newPass) {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = a.findViewById(R.id.tvFullName);
        // The name is filled only after the profile loads, so the assertions below must wait for
        // it.
        Backend.await(() -> name.getText().length() > 0);
        assertEquals("Nguyễn Văn An", name.getText().toString());
        assertEquals("51A-10001", ((TextView) a.findViewById(R.id.tvTaxiCode)).getText().toString());
        ((EditText) a.findViewById(R.id.etOldPass)).setText(oldPass);
        ((EditText) a.findViewById(R.id.etNewPass)).setText(newPass);
        ((EditText) a.findViewById(R.id.etConfirmPass)).setText(newPass);
        a.findViewById(R.id.btUpdatePass).performClick();
        EditText old = a.findViewById(R.id.etOldPass);
        // The old-password field is expected to clear after both a right and a wrong old password.
        // Otherwise the wrong-password test would time out here.
        Backend.await(() -> old.getText().length() == 0);
        return a;
    }

    @Test
    public void showsProfileAndChangesPassword() {
        changePassword("123456", "246810");
        assertEquals(md5.encodeMd5("246810"), storedPassword());
    }

    @Test
    public void wrongOldPasswordKeepsPassword() {
        changePassword("000000", "246810");
        // A wrong old password must leave the stored hash at that of 123456.
        assertEquals(md5.encodeMd5("123456"), storedPassword());
    }
}
