/*
 * Checks two start-up paths of InitActivity, opened from the launcher intent. With no stored
 * driver, idling the main looper for 5 s leads to RegisterUserActivity. With notifications denied
 * and drawing over other apps disallowed, nothing is started; instead a dialog shows the
 * permission_using text. Its positive button requests POST_NOTIFICATIONS with code 124 and opens
 * the overlay settings for result with code 5469. Once both are granted and the result is
 * delivered, the start goes on to RegisterUserActivity. Each test prepares the host itself.
 */
package vn.vallatec.taxi.driver.ui.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    @Test
    public void launchWithNoStoredDriverOpensPhoneEntry() {
        Application app = Host.prepare();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume.
        Robolectric.buildActivity(InitActivity.class, launch).setup();
        // Advancing the main looper clock by 5 s runs the start-up work the activity posts for
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The first activity started after start-up must be the phone-entry screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterUserActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A missing permission (and drawing over other apps) is asked for and the start waits; once granted it goes on. */
    @Test
    public void missingPermissionAskedThenGrantedGoesOn() {
        Application app = Host.prepare();
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(false);
        InitActivity a = Robolectric.buildActivity(InitActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Checked after the same 5 s idle as the first test, so the missing permission is what
        // stops routing, not too short a wait.
        assertNull("no routing while a permission is missing", shadowOf(app).getNextStartedActivity());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_using), ask.getContentView().getText().toString());
        // The positive button triggers both requests checked below.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(124, req.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, req.requestedPermissions);
        ShadowActivity.IntentForResult overlay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(5469, overlay.requestCode);

        // Both are granted before the result is delivered, so the activity's re-check finds
        // nothing missing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // The result is delivered directly to the activity, as the system would after the user
        // answers the request.
        a.onRequestPermissionsResult(124, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RegisterUserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
