/*
 * Opens contract 5005 as the partner and reassigns its driver or vehicle through the chooser
 * screens. screen waits for the place and the current driver "Đinh Quang Tùng" before anything is
 * tapped. Each test opens the chooser from the intent the detail screen started for a result,
 * picks row 0, confirms in ConfirmDialog, hands the chooser's outcome back to the detail screen
 * with answer, and reads the stub server's tour 805 record.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver.ChooseDriversActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle.ChooseVehiclesActivity;

/** A contract's details as partner, assigning a driver and a vehicle. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTourDetailTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private TourDetailActivity screen() throws Exception {
        server = signIn("0901000006");
        TourDetailActivity a = open(TourDetailActivity.class, TourDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "5005"));
        waitText(a, "Địa đạo Củ Chi");
        waitText(a, "Đinh Quang Tùng");
        return a;
    }

    @Test
    public void assignsAnotherDriver() throws Exception {
        TourDetailActivity a = screen();
        a.findViewById(R.id.ivUserEdit).performClick();
        // peekNextStartedActivityForResult reads the chooser intent without taking it off the
        // started queue.
        ChooseDriversActivity c = open(ChooseDriversActivity.class, org.robolectric.Shadows.shadowOf(a).peekNextStartedActivityForResult().intent);
        waitText(c, "Võ Thành Nam");
        c.onRecyclerItemClick(null, 0);
        waitFragment(c, ConfirmDialog.class).getView().findViewById(R.id.btSuccess).performClick();
        // Lets the confirm's work finish before answer(a, c) runs.
        idle();
        answer(a, c);
        // Row 0 of the driver list is Võ Thành Nam, stored as driver id "301".
        until("assigned", () -> "301".equals(field(server, "xhd_tours", "805", "driver_id_booking_car")));
        // The detail screen must also show the new driver, not just the server record.
        waitText(a, "Võ Thành Nam");
    }

    @Test
    public void assignsAnotherVehicle() throws Exception {
        TourDetailActivity a = screen();
        a.findViewById(R.id.ivTaxiEdit).performClick();
        ChooseVehiclesActivity c = open(ChooseVehiclesActivity.class, org.robolectric.Shadows.shadowOf(a).peekNextStartedActivityForResult().intent);
        waitText(c, "51B-30001");
        c.onRecyclerItemClick(null, 0);
        waitFragment(c, ConfirmDialog.class).getView().findViewById(R.id.btSuccess).performClick();
        idle();
        answer(a, c);
        // Row 0 of the vehicle list, 51B-30001, is stored as vehicle id "6".
        until("assigned", () -> "6".equals(field(server, "xhd_tours", "805", "taxi_id_booking_car")));
    }
}
