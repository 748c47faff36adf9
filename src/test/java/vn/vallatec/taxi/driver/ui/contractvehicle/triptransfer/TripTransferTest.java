/*
 * Exercises the driver's transfer pickups, first from Home's drawer and then on one transfer's
 * passenger list, against the stub server's xhd_transfers table. The drawer test uses a full
 * HomeScreen, which needs Play services maps and location classes instrumented and shadowed. The
 * passenger test opens transfer 401 directly, sets a passenger's status through
 * UpdateShippingStatusPopup, then reads it back with passengerStatus. stop closes home before
 * stopping server, and each is closed only if the test set it.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingStatusPopup;
import vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail.TripTransferDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;

/** My transfer pickups, one transfer's passengers, a passenger's status, calling him. */
@RunWith(RobolectricTestRunner.class)
public class TripTransferTest {

    private StubServer server;
    private HomeScreen home;

    @After
    public void stop() {
        if (home != null) home.close();
        if (server != null) server.stop();
    }

    /**
     * Searches every transfer's passengers for the given id and returns its status, or -1 when
     * none matches; the loop runs inside state(server, …), which is where the test reads
     * server.state().
     */
    private int passengerStatus(int id) {
        return state(server, () -> {
            for (com.google.gson.JsonObject t : server.state().xhd.get("xhd_transfers"))
                for (JsonElement p : t.getAsJsonArray("passengers"))
                    if (State.i(p.getAsJsonObject(), "id") == id) return State.i(p.getAsJsonObject(), "status");
            return -1;
        });
    }

    /** A driver opens his transfers from Home's drawer. */
    @Test
    @Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
            shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
    public void todaysTransferOpensItsPassengers() throws Exception {
        // HomeScreen signs in as the driver itself, so this test does not set server.
        HomeScreen h = new HomeScreen("0901000005");
        home = h;
        h.openHome();
        h.tapMenu(R.string.menu_trip_transfer);
        // Takes the TripTransferListActivity intent that Home started, then opens it.
        TripTransferListActivity a = open(TripTransferListActivity.class, h.started(TripTransferListActivity.class.getName(), false, 20));
        // The first row lists both passengers' names, joined by a comma.
        waitText(a, "Lâm Văn Hải, Kiều Thị Vân");
        waitFragment(a, TripTransferListFragment.class).onRecyclerItemClick(null, 0);
        Intent detail = nextStarted();
        assertEquals(TripTransferDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is transfer 401; 0 as the default would show the extra was missing.
        assertEquals(401, detail.getIntExtra("id", 0));
    }

    @Test
    public void passengerPickedUpThenCalled() throws Exception {
        server = signIn("0901000005");
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TripTransferDetailActivity.class).putExtra("id", 401);
        TripTransferDetailActivity a = open(TripTransferDetailActivity.class, i);
        // Opens the status popup for passenger Kiều Thị Vân.
        clickRow(a, "Kiều Thị Vân");
        UpdateShippingStatusPopup p = waitFragment(a, UpdateShippingStatusPopup.class);
        // Position 0 in the popup's status list is the choice that sets status 1.
        p.onRecyclerItemClick(null, 0);
        ((EditText) p.getView().findViewById(R.id.etNotes)).setText("Đã lên xe");
        p.getView().findViewById(R.id.btOK).performClick();
        // Passenger 4102 is the one just updated.
        until("picked up", () -> passengerStatus(4102) == 1);
        // The row shows "Đã đón" once the new status is displayed.
        waitText(a, "Đã đón");
        clickIn(a, "Lâm Văn Hải", R.id.tvClientPhone);
        // The phone tap on Lâm Văn Hải's row dials his number as a tel: URI.
        assertEquals("tel:0912000041", nextStarted().getDataString());
    }
}
