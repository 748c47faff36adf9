/*
 * A Robolectric test of the company choice during sign-up. Phone 0901000004 is entered on the
 * registration screen, which leads to the company list. The test waits for two rows, picks the
 * second and confirms. It then expects the log-in screen to start with company id 2 saved in the
 * app's cached preferences. A fresh stub server is started for each test and stopped afterwards.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;

/** A phone of two companies chooses one, then logs in there. */
@RunWith(RobolectricTestRunner.class)
public class CompanyListActivityTest {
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
    public void chooseSecondCompanyThenLogin() {
        Application app = Host.prepare();
        RegisterUserActivity entry = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.etPhone)).setText("0901000004");
        entry.findViewById(R.id.btOk).performClick();
        // The entered phone leads the app to the company list; Backend.await waits for that next
        // started activity.
        Intent toList = Backend.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CompanyListActivity.class.getName(), toList.getComponent().getClassName());

        // visible() attaches the activity to a window so the RecyclerView lays out its rows and
        // getChildCount can reach 2.
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class, toList).setup().visible().get();
        RecyclerView rv = list.findViewById(R.id.rvCompany);
        Backend.await(() -> rv.getChildCount() == 2);
        // getChildAt(1) is the second laid-out row, the second company; Backend.tap selects it as
        // a touch would.
        Backend.tap(rv, rv.getChildAt(1));
        list.findViewById(R.id.btOk).performClick();

        Intent toLogin = Backend.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LoginUserActivity.class.getName(), toLogin.getComponent().getClassName());
        // The choice is read back through a new CacheDataModel over the same preferences, which
        // shows it was persisted rather than only held by the activity.
        assertEquals(2, new CacheDataModel(new PreferStoreImp(app), app).getCompanyId());
    }
}
