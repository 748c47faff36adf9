/*
 * Drives Home's drawer in Robolectric to switch the app to English and checks that the choice is
 * stored and applied after a restart. The drawer must first show its Vietnamese title; the
 * language item then opens a dialog, and its second row is tapped. The test then expects
 * InitActivity to be started, "en" under LANGUAGE_ID in the "MyDiverPrefs" preferences, an English
 * first locale on the restarted activity, and an English title in a newly opened Home drawer. Maps
 * and fused location are replaced by shadows so that Home can be created on the JVM.
 */
package vn.vallatec.taxi.driver.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;

/** Change the app language from Home's drawer (item 10): the choice is kept and the app restarts in it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class LanguagesDialogTest {
    // Harness for the driver with phone 0901000001; it is built fresh in setUp and closed in
    // tearDown so no session carries over between tests.
    private HomeScreen h;

    @Before
    public void setUp() throws Exception {
        h = new HomeScreen("0901000001");
    }

    @After
    public void tearDown() {
        h.close();
    }

    @Test
    public void chooseEnglishRestartsInEnglish() {
        // The message says what a null result would mean: Home's session refresh, which fills the
        // drawer, did not happen.
        assertNotNull("Home's session refresh", h.openHome());
        HomeActivity home = h.home;
        // Records the Vietnamese starting state, so the English check at the end proves the
        // language actually changed.
        assertTrue(drawer(home).contains("Ngôn ngữ"));
        h.tapMenu(R.string.menu_language);
        // The dialog is found by its fragment tag and polled with Backend.await until the fragment
        // manager returns it after the tap.
        LanguagesDialog dialog = Backend.await(() -> (LanguagesDialog) home.getSupportFragmentManager().findFragmentByTag("ChooseLanguagesDialog"));
        // getView stays null until the dialog has created its view, hence the null check inside
        // the wait.
        RecyclerView rows = Backend.await(() -> dialog.getView() == null ? null : dialog.getView().findViewById(R.id.rc_languages));
        // Row 1 must exist and be laid out with a non-zero height before it is tapped; that row
        // must be English, as the stored "en" below shows.
        Backend.await(() -> rows.getChildCount() >= 2 && rows.getChildAt(1).getHeight() > 0);
        Backend.tap(rows, rows.getChildAt(1));

        // Waits for the app to start InitActivity, which is the restart; the captured intent is
        // reused below to build that activity.
        Intent restart = h.started(InitActivity.class.getName(), false, 15);
        assertEquals("en", h.app.getSharedPreferences("MyDiverPrefs", Context.MODE_PRIVATE).getString("LANGUAGE_ID", null));
        // Building InitActivity from the captured intent replays the restart, so its resources
        // show the locale the app applies on start.
        InitActivity init = Robolectric.buildActivity(InitActivity.class, restart).create().get();
        assertEquals("en", init.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(drawer(h.open(HomeActivity.class, null)).contains("Language"));
    }

    /** The titles of the drawer's rows (filled once the driver's session is refreshed), each scrolled into view. */
    private static List<String> drawer(HomeActivity home) {
        RecyclerView rv = home.findViewById(R.id.left_drawer);
        // Rows appear only after the session refresh, so the adapter must be non-empty before its
        // count is read.
        HomeScreen.waitFor(() -> rv.getAdapter().getItemCount() > 0, 30);
        List<String> titles = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            // Only rows in view have a bound holder, so each position is scrolled to before its
            // holder is looked up.
            rv.scrollToPosition(p);
            // The lambda below needs an effectively final copy of p.
            int at = p;
            View row = Backend.await(() -> rv.findViewHolderForAdapterPosition(at) == null ? null : rv.findViewHolderForAdapterPosition(at).itemView);
            titles.add(((TextView) row.findViewById(R.id.tvMenuTitle)).getText().toString());
        }
        return titles;
    }
}
