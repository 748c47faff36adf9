package vn.vallatec.taxi.driver.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import java.util.ArrayList;
import java.util.List;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;

/** H2: change the app language from Home's drawer (item 10): the choice is kept and the app restarts in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesDialogTest {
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
        Application app = h.app;
        // a locked screen: Home asks to dismiss the keyguard without a callback (Robolectric's shadow needs one when unlocked)
        shadowOf((android.app.KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Backend.await(() -> true);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        assertTrue(drawer(home).contains("Ngôn ngữ"));
        home.onMenuClick(null, 10);
        LanguagesDialog dialog = Backend.await(() -> (LanguagesDialog) home.getSupportFragmentManager().findFragmentByTag("ChooseLanguagesDialog"));
        RecyclerView rows = Backend.await(() -> dialog.getView() == null ? null : dialog.getView().findViewById(R.id.rc_languages));
        Backend.await(() -> rows.getChildCount() >= 2 && rows.getChildAt(1).getHeight() > 0);
        Backend.tap(rows, rows.getChildAt(1));

        Intent restart = Backend.await(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && InitActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        assertEquals("en", app.getSharedPreferences("MyDiverPrefs", Context.MODE_PRIVATE).getString("LANGUAGE_ID", null));
        InitActivity init = Robolectric.buildActivity(InitActivity.class, restart).create().get();
        assertEquals("en", init.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(drawer(Robolectric.buildActivity(HomeActivity.class).setup().visible().get()).contains("Language"));
    }

    /** The titles of the drawer's rows (filled once the driver's session is refreshed), each scrolled into view. */
    private static List<String> drawer(HomeActivity home) {
        RecyclerView rv = home.findViewById(R.id.left_drawer);
        HomeScreen.waitFor(() -> rv.getAdapter().getItemCount() > 0, 30);
        List<String> titles = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            int at = p;
            View row = Backend.await(() -> rv.findViewHolderForAdapterPosition(at) == null ? null : rv.findViewHolderForAdapterPosition(at).itemView);
            titles.add(((TextView) row.findViewById(R.id.tvMenuTitle)).getText().toString());
        }
        return titles;
    }
}
