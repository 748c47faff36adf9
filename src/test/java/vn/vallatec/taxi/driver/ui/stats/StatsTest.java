package vn.vallatec.taxi.driver.ui.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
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

/** ST1–ST2: the activity dashboard and the partner levels. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Ui.server();
        Backend.signIn("0901000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Ignore("open: the selected level's description does not reach the WebView")
    @Test
    public void dashboardOpensThePartnerLevels() {
        DashboardStatsActivity a = Ui.open(DashboardStatsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DashboardStatsActivity.class));
        RecyclerView rv = a.findViewById(R.id.rvHistory);
        Ui.until(() -> Ui.rows(rv) >= 3);
        Ui.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivNext).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StatsDetailActivity.class.getName(), i.getComponent().getClassName());
        StatsDetailActivity d = Ui.open(StatsDetailActivity.class, i);
        TabLayout tabs = d.findViewById(R.id.tlData);
        Ui.until(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        WebView wv = d.findViewById(R.id.wvContent);
        Ui.until(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null && shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("thưởng tháng"));
    }
}
