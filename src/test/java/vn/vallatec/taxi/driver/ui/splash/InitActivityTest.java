package vn.vallatec.taxi.driver.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    @Test
    public void launchWithNoStoredDriverOpensPhoneEntry() {
        Application app = Host.prepare();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(InitActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterUserActivity.class.getName(), next.getComponent().getClassName());
    }
}
