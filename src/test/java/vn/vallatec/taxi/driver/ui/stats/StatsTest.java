/*
 * Covers the "my activity" dashboard and the partner-level detail screen against a stub server
 * with the driver signed in. The dashboard must list at least three rows, including the driver's
 * name. Tapping the first row's arrow must start StatsDetailActivity with current_level equal to
 * the level the server holds for the driver. Opened at level 1, the detail screen must show three
 * tabs, with its WebView showing different text for the current level and for the third tab.
 */
package vn.vallatec.taxi.driver.ui.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.Ui;

/** The "my activity" dashboard and the partner levels. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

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

    @Test
    public void dashboardShowsMyActivityAndOpensLevels() {
        DashboardStatsActivity a = Ui.open(DashboardStatsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DashboardStatsActivity.class));
        RecyclerView rv = a.findViewById(R.id.rvHistory);
        // Rows come from a background call, so the test waits for at least three.
        Ui.until(() -> Ui.rows(rv) >= 3);
        // The list is laid out so that the row holders looked up below exist.
        Ui.layout(rv);
        assertTrue(Ui.texts(rv).contains("Nguyễn Văn An"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivNext).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StatsDetailActivity.class.getName(), i.getComponent().getClassName());
        // The server state is read under its lock because server threads change it.
        synchronized (server.state()) { // the driver's level opens first
            assertEquals(server.state().driverByPhone("0901000001", 0).get("level").getAsInt(), i.getIntExtra("current_level", 0));
        }
    }

    @Test
    public void partnerLevelsShowTheirBenefits() {
        // The detail screen is opened directly at level 1.
        StatsDetailActivity d = Ui.open(StatsDetailActivity.class, StatsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        TabLayout tabs = d.findViewById(R.id.tlData);
        WebView wv = d.findViewById(R.id.wvContent);
        Ui.until(() -> shown(wv, "Cấp khởi đầu")); // the current level first
        assertEquals(3, tabs.getTabCount());
        // Selecting the third tab must replace the page with that level's benefits.
        tabs.getTabAt(2).select();
        Ui.until(() -> shown(wv, "thưởng tháng"));
    }

    /**
     * Only the WebView's last loadDataWithBaseURL counts, so earlier pages do not satisfy the
     * check; it stays null until anything has loaded.
     */
    private static boolean shown(WebView wv, String text) {
        return shadowOf(wv).getLastLoadDataWithBaseURL() != null && shadowOf(wv).getLastLoadDataWithBaseURL().data.contains(text);
    }
}
