/*
 * Runs StatisticBusinessActivity under Robolectric against a StubServer that is started and signed
 * in before each test and stopped after it. open() launches the screen through its own newIntent
 * and hands it back once the billing spinner has entries. trips() turns the statistic list's row
 * count into a trip count by dropping the five summary rows. The test checks that the range the
 * screen opens with shows no trip. It then moves the start date back one day through the date
 * picker, presses the view button and expects exactly one trip.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.wallet.Ui;

/** Business statistics of a date range and a payment method, from the finished rides. */
@RunWith(RobolectricTestRunner.class)
public class StatisticBusinessTest {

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

    private StatisticBusinessActivity open() {
        StatisticBusinessActivity a = Ui.open(StatisticBusinessActivity.class, StatisticBusinessActivity.newIntent(RuntimeEnvironment.getApplication()));
        // The activity is returned only after Ui.until sees at least one billing entry, so callers
        // begin with a filled form.
        Ui.until(() -> ((Spinner) a.findViewById(R.id.spBilling)).getCount() > 0);
        return a;
    }

    /** Rows: five summary sections, then one per trip. */
    private int trips(StatisticBusinessActivity a) {
        // With 6 rows this gives 1 trip and with 5 rows it gives 0. An empty list would give -5,
        // so callers wait for rows before using it.
        return Ui.rows(a.<RecyclerView>findViewById(R.id.rvStatistic)) - 5;
    }

    /** Today shows no trip; a range from yesterday lists yesterday's cash trip. */
    @Test
    public void todayHasNoTripsAndYesterdaysCashTripIsCounted() {
        StatisticBusinessActivity a = open();
        Ui.until(() -> Ui.rows(a.<RecyclerView>findViewById(R.id.rvStatistic)) > 0);
        assertEquals(0, trips(a));
        // Calendar.add rolls across the ends of months and years, so on 1 March this gives the
        // last day of February.
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DAY_OF_MONTH, -1);
        a.findViewById(R.id.tvFromDate).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as updateDate expects, so the month passes
        // through unchanged.
        d.updateDate(y.get(Calendar.YEAR), y.get(Calendar.MONTH), y.get(Calendar.DAY_OF_MONTH));
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle(); // the dialog hands the click on through the main looper
        // Only the start of the range is changed; its end stays as the screen set it.
        a.findViewById(R.id.btView).performClick();
        Ui.until(() -> trips(a) == 1);
    }
}
