/*
 * Opens the operators-around screen from Home's drawer and checks its list at two radii. The
 * default filter gives two ranks, with the named one first. Picking the second option in the
 * filter dialog reloads the list to three. Results arrive from background calls, so every check
 * waits with Screens.until instead of reading once. One HomeScreen is made for PHONE per test and
 * closed afterwards.
 */
package vn.vallatec.taxi.driver.ui.operator;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;


import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class OperatorsAroundActivityTest {
    static final String PHONE = "0901000001";
    private HomeScreen h;

    @Before
    public void setUp() throws Exception {
        h = new HomeScreen(PHONE);
    }

    @After
    public void tearDown() {
        h.close();
    }

    /** From Home's drawer, two ranks lie within 5 km of the driver, nearest first; widening to 10 km adds the third. */
    @Test
    public void ranksWithinRadius() {
        // Home is opened for the same phone the harness was built with.
        h.home(PHONE, false);
        h.tapMenu(R.string.menu_operators);
        // The app starts the screen itself; its intent is captured (waiting up to 10) and used to
        // build the activity, so any extras the app set are kept.
        OperatorsAroundActivity a = h.open(OperatorsAroundActivity.class, h.started(OperatorsAroundActivity.class.getName(), false, 10));
        RecyclerView rv = a.findViewById(R.id.rvData);
        // Exactly two rows must appear at the starting radius; a count of three here would mean
        // the filter is not applied.
        until(() -> rv.getAdapter().getItemCount() == 2);
        // With nearest-first ordering, this rank must be at position 0.
        assertEquals("Điểm xếp tài Bến Thành", ((OperatorsAroundAdapter) rv.getAdapter()).getItem(0).getName());
        a.findViewById(R.id.ivFilter).performClick();
        // The latest dialog is the filter picker that the ivFilter click just opened.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        until(() -> d.getRecyclerView().findViewHolderForAdapterPosition(1) != null);
        // Option 1 is the wider radius, after which the third rank must appear.
        d.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> rv.getAdapter().getItemCount() == 3);
    }
}
