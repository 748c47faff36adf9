/*
 * Covers the partner's calendar screens for drivers and vehicles, signed in as 0901000006, against
 * the stub server's xhd_time_off table. The driver calendar is reached the way a user would,
 * through the Drivers tab, before adding time off with real date and time picker dialogs; editing
 * and deleting open AddEventActivity straight from an intent built from a stored time-off record.
 * Each test then reads the table back to see what the screen sent.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.data.models.xhd.TimeOffModel;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add.AddEventActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers.HomeDriversFragment;

/** The fleet, a driver's work and time-off calendar, adding, editing and deleting time off. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The calendar of driver Đinh Quang Tùng as the Drivers tab opens it. */
    private CalendarVehicleActivity driverCalendar() throws Exception {
        // Signs in as the partner and walks Home → Drivers tab → the second driver row; "Khám sức
        // khỏe" must appear before the calendar counts as loaded.
        server = signIn("0901000006");
        HomeActivity a = partnerHome();
        tab(a, R.id.mnDriver);
        HomeDriversFragment f = waitFragment(a, HomeDriversFragment.class);
        waitText(a, "Đinh Quang Tùng");
        f.onRecyclerItemClick(null, 1);
        CalendarVehicleActivity c = open(CalendarVehicleActivity.class, nextStarted());
        waitText(c, "Khám sức khỏe");
        return c;
    }

    /**
     * Fires the date picker's own set-listener with the year, month and day of day, so the screen
     * gets the same callback a user's choice would give; Calendar.MONTH is zero-based like the
     * picker's month, so no conversion is needed.
     */
    private static void pickDate(AddEventActivity a, int view, Calendar day) {
        a.findViewById(view).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        org.robolectric.Shadows.shadowOf(d).getOnDateSetListenerCallback()
                .onDateSet(d.getDatePicker(), day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Dismissing afterwards keeps this dialog from being the latest one when the next picker
        // is read.
        d.dismiss();
    }

    /**
     * Sets the hour with minutes at 0 and presses the positive button, so the screen's time
     * listener runs through the dialog's normal confirm path.
     */
    private static void pickTime(AddEventActivity a, int view, int hour) {
        a.findViewById(view).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, 0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addsTimeOffForADriver() throws Exception {
        CalendarVehicleActivity c = driverCalendar();
        c.findViewById(R.id.fabAdd).performClick();
        AddEventActivity a = open(AddEventActivity.class, org.robolectric.Shadows.shadowOf(c).getNextStartedActivityForResult().intent);
        Calendar day = Calendar.getInstance();
        // Ten days ahead keeps the time off in the future; start and end share that day, running
        // from 9:00 to 12:00.
        day.add(Calendar.DAY_OF_MONTH, 10);
        pickDate(a, R.id.tvDateOffStart, day);
        pickTime(a, R.id.tvTimeOffStart, 9);
        pickDate(a, R.id.tvDateOffEnd, day);
        pickTime(a, R.id.tvTimeOffEnd, 12);
        ((TextView) a.findViewById(R.id.tvNotes)).setText("Việc gia đình");
        a.findViewById(R.id.btOK).performClick();
        until("stored", () -> entity(server, "xhd_time_off", "note", "Việc gia đình") != null);
        JsonObject t = entity(server, "xhd_time_off", "note", "Việc gia đình");
        // ref holds the driver's id 302, the one the calendar was opened for.
        assertEquals("302", State.str(t, "ref"));
        // %tF gives day as year-month-day, so the expected start is that date with 09:00:00 from
        // pickTime(…, 9).
        assertEquals(String.format("%tF 09:00:00", day), State.str(t, "start_time"));
    }

    /**
     * Rebuilds the stored time-off record with the given id as the model AddEventActivity expects
     * in its intent.
     */
    private TimeOffModel timeOff(String id) {
        return new Gson().fromJson(entity(server, "xhd_time_off", "id", id), TimeOffModel.class);
    }

    @Test
    public void editsADriversTimeOff() throws Exception {
        // Called here only to sign in and create server; the returned calendar is not used.
        driverCalendar();
        // A driver with id 302, matching the calendar opened in driverCalendar.
        DriverModel d = new Gson().fromJson("{\"id\":\"302\",\"status\":1,\"fullname\":\"Đinh Quang Tùng\"}", DriverModel.class);
        AddEventActivity a = open(AddEventActivity.class,
                AddEventActivity.newIntent(RuntimeEnvironment.getApplication(), timeOff("1"), d, null, false, 0));
        ((TextView) a.findViewById(R.id.tvNotes)).setText("Nghỉ phép năm");
        a.findViewById(R.id.btOK).performClick();
        until("updated", () -> "Nghỉ phép năm".equals(field(server, "xhd_time_off", "1", "note")));
    }

    /** Deleting a vehicle's time off sends the event's id (not the vehicle's) and removes it. */
    @Test
    public void deletesAVehiclesTimeOff() throws Exception {
        server = signIn("0901000006");
        // Vehicle id 7 differs from time-off id 2, so the check can tell which id the delete used.
        VehicleModel v = new Gson().fromJson("{\"id\":7,\"status\":1,\"taxi_code\":\"51B-30002\"}", VehicleModel.class);
        AddEventActivity a = open(AddEventActivity.class,
                AddEventActivity.newIntent(RuntimeEnvironment.getApplication(), timeOff("2"), null, v, true, 0));
        a.findViewById(R.id.btDelete).performClick();
        // Names the delete endpoint; idle then lets its response be handled before the record is
        // checked.
        request(server, "taxi/time-off/delete");
        idle();
        assertNull(entity(server, "xhd_time_off", "id", "2"));
    }

    @Test
    public void vehiclesTabOpensAVehiclesCalendar() throws Exception {
        server = signIn("0901000006");
        HomeActivity a = partnerHome();
        tab(a, R.id.mnVehicles);
        waitText(a, "51B-30002");
        // Position 1 is the second vehicle row; tapping it must start CalendarVehicleActivity.
        waitFragment(a, vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles.HomeVehiclesFragment.class).onRecyclerItemClick(null, 1);
        Intent cal = nextStarted();
        assertEquals(CalendarVehicleActivity.class.getName(), cal.getComponent().getClassName());
    }
}
