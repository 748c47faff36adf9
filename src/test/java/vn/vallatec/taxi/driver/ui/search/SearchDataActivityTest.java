/*
 * Searches the useful-information list with an unaccented query and opens the single hit. The
 * detail must show a page whose HTML contains the hospital's address. A stub server with the
 * driver signed in is started before each test and stopped after it.
 */
package vn.vallatec.taxi.driver.ui.search;

import static org.junit.Assert.assertTrue;
import static vn.vallatec.taxi.driver.ui.support.Screens.open;
import static vn.vallatec.taxi.driver.ui.support.Screens.tapRow;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.support.Screens;

@RunWith(RobolectricTestRunner.class)
public class SearchDataActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The host is prepared before the stub server starts and the driver signs in.
        Host.prepare();
        server = Screens.signedIn("0901000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Typing (without accents) finds the hospital; its row shows its details. */
    @Test
    public void searchUsefulInfoShowsDetail() {
        // Host.prepare() is called again here only for its return value, which serves as the
        // Context for the intent.
        SearchDataActivity a = open(SearchDataActivity.class, SearchDataActivity.newIntent(Host.prepare()));
        ((EditText) a.findViewById(R.id.etSearchPlace)).setText("cho ray");
        RecyclerView rv = a.findViewById(R.id.rvSearch);
        // "cho ray" must match exactly one row, showing that matching ignores accents.
        until(() -> rv.getAdapter().getItemCount() == 1);
        // tapRow sends a real down/up touch pair, so the adapter's touch handling runs as it would
        // for a finger.
        tapRow(rv, 0);
        // html returns null until a WebView under flRoot has loaded data, so this waits for the
        // detail page.
        until(() -> Screens.html(a, R.id.flRoot) != null);
        assertTrue(Screens.html(a, R.id.flRoot).contains("201B Nguyễn Chí Thanh"));
    }
}
