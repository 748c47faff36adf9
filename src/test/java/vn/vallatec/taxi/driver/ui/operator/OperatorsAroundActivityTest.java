package vn.vallatec.taxi.driver.ui.operator;

import static org.junit.Assert.assertEquals;
import static vn.vallatec.taxi.driver.ui.support.Screens.open;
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

import vn.vallatec.taxi.driver.ui.support.Screens;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps"}, shadows = ShadowMapFragment.class)
public class OperatorsAroundActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Screens.signedIn("0901000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** O1: two ranks lie within 5 km, nearest first; widening to 10 km adds the third. */
    @Test
    public void ranksWithinRadius() throws Exception {
        Screens.gpsFix(10.7725, 106.698);
        OperatorsAroundActivity a = open(OperatorsAroundActivity.class, OperatorsAroundActivity.newIntent(Host.prepare()));
        RecyclerView rv = a.findViewById(R.id.rvData);
        until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Điểm xếp tài Bến Thành", ((OperatorsAroundAdapter) rv.getAdapter()).getItem(0).getName());
        a.findViewById(R.id.ivFilter).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        until(() -> d.getRecyclerView().findViewHolderForAdapterPosition(1) != null);
        d.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> rv.getAdapter().getItemCount() == 3);
    }
}
