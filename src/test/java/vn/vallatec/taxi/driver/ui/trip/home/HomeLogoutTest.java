package vn.vallatec.taxi.driver.ui.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;

/** B9: log out from Home's drawer (item 8), confirmed. */
@RunWith(RobolectricTestRunner.class)
public class HomeLogoutTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logoutEndsSessionAndReturnsToStart() {
        Application app = Host.prepare();
        Backend.signIn("0901000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Backend.await(() -> true);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        home.onMenuClick(null, 8);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog && d.isShowing() && app.getString(R.string.confirm_logout).equals(String.valueOf(((MaterialDialog) d).getContentView().getText())))
                .findFirst().get();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Backend.await(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && InitActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        assertTrue(home.isFinishing());
        assertTrue(vn.vallatec.taxi.driver.utils.StringUtils.isEmpty(new CacheDataModel(new PreferStoreImp(app), app).getAccessToken()));
        synchronized (server.state()) {
            assertEquals("", server.state().driverByPhone("0901000001", 1).get("taxi_code").getAsString());
        }
    }
}
