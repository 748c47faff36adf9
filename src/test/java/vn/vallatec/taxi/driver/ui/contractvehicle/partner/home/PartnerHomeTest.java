package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.view.Menu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;

/** Jobs 18-21: the partner app with its role menus and account gate, log-out, the current booking and signing into its vehicle. */
@RunWith(RobolectricTestRunner.class)
public class PartnerHomeTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void ownerGetsTheFullMenu() throws Exception {
        server = signIn("0901000006");
        Menu m = ((BottomNavigationView) partnerHome().findViewById(R.id.bottom_navigation)).getMenu();
        assertNotNull(m.findItem(R.id.mnTicket));
        assertNotNull(m.findItem(R.id.mnDriver));
        assertNull(m.findItem(R.id.mnHome));
    }

    @Test
    public void anAccountNoLongerValidIsSentBackToTheStart() throws Exception {
        server = signIn("0901000006");
        HomeActivity a = partnerHomeAfterRemoval();
        until("logged out", () -> {
            android.content.Intent n = nextStarted();
            return n != null && n.getComponent().getClassName().equals(InitActivity.class.getName());
        });
        assertEquals(true, a.isFinishing());
    }

    private HomeActivity partnerHomeAfterRemoval() {
        state(server, () -> server.state().drivers.removeIf(d -> State.str(d, "phone").equals("0901000006")));
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent i = vn.vallatec.taxi.driver.utils.VindotcomUtils.newIntentHome(app, 2);
        return open(HomeActivity.class, i);
    }

    @Test
    public void logOutSignsOutAndReturnsToTheStart() throws Exception {
        server = signIn("0901000006");
        HomeActivity a = partnerHome();
        a.onMenuClick(null, 8);
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        request(server, "driver/sign_out");
        until("init", () -> {
            android.content.Intent n = nextStarted();
            return n != null && n.getComponent().getClassName().equals(InitActivity.class.getName());
        });
    }
}
