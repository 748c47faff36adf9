/*
 * Goes from driver tour 801's detail screen to its itinerary and counts the rows listed. The
 * itinerary is opened from the intent the route-detail button starts, so it gets the same extras
 * the real tap would pass.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.TourDetailActivity;

/** The itinerary serving a contract. */
@RunWith(RobolectricTestRunner.class)
public class RouteTripDetailActivityTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void showsTheContractsLegs() throws Exception {
        server = signIn("0901000005");
        TourDetailActivity t = open(TourDetailActivity.class, TourDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "801"));
        // "Bến xe Miền Đông" marks the tour as loaded, since the route button needs its data.
        waitText(t, "Bến xe Miền Đông");
        t.findViewById(R.id.btRouteDetail).performClick();
        RouteTripDetailActivity a = open(RouteTripDetailActivity.class, nextStarted());
        waitText(a, "Lượt đi");
        // The parent of the row holding "Lượt đi" is the itinerary's RecyclerView.
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) row(a, "Lượt đi").getParent();
        // Two rows are expected in that list.
        org.junit.Assert.assertEquals(2, rows(rv));
    }
}
