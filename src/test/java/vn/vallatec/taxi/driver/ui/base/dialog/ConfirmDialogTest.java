/*
 * Drives the base confirm dialog through the status screen when that screen's load cannot reach
 * the server. The test signs in and sets a fix against a running stub, then stops the stub and
 * opens the screen. It waits for the dialog by its fragment tag. Retry is checked after the stub
 * is started again, so the reload can succeed; ignore is checked with the stub stopped.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity;
import vn.vallatec.taxi.driver.ui.support.Screens;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;

/** The base's confirm dialog, opened by a screen whose load fails: retry (positive) reloads, ignore closes. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps"}, shadows = ShadowMapFragment.class)
public class ConfirmDialogTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The null check covers a failure that happens before Backend.start assigns the server.
        if (server != null) server.stop();
    }

    @Test
    public void errorDialogRetryReloadsAndIgnoreCloses() throws Exception {
        Host.prepare();
        server = Backend.start();
        Backend.signIn("0901000001");
        Screens.gpsFix(10.7725, 106.698);
        // Sign-in and the fix are done while the stub still runs; stopping it afterwards means the
        // screen's load fails only on the unreachable server.
        server.stop(); // the server cannot be reached
        CheckStatusDriverActivity a = Screens.open(CheckStatusDriverActivity.class, new Intent(Host.prepare(), CheckStatusDriverActivity.class));
        DialogFragment d = shown(a);
        assertEquals(a.getString(R.string.notification_title), ((TextView) d.getView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(a.getString(R.string.error_network), ((TextView) d.getView().findViewById(R.id.tvMessage)).getText().toString());
        // The server is started again before retry is tapped; otherwise the reload would fail and
        // llRoot would stay hidden.
        server.start();
        d.getView().findViewById(R.id.btSuccess).performClick();
        assertTrue("reloaded", HomeScreen.waitFor(() -> a.findViewById(R.id.llRoot).getVisibility() == View.VISIBLE, 15));

        server.stop();
        CheckStatusDriverActivity b = Screens.open(CheckStatusDriverActivity.class, new Intent(Host.prepare(), CheckStatusDriverActivity.class));
        shown(b).getView().findViewById(R.id.btCancel).performClick();
        assertTrue(b.isFinishing());
    }

    // Polls the activity's support fragment manager for the ConfirmMessDialog tag, failing the
    // test if it never appears, then looks the fragment up again for the caller.
    static DialogFragment shown(CheckStatusDriverActivity a) {
        assertTrue("dialog shown", HomeScreen.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("ConfirmMessDialog") != null, 15));
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ConfirmMessDialog");
    }
}
