/*
 * Walks the app's first screens the way a finger would, from the launcher through sign-in, the
 * driver home screen with its drawer menu, logout, and a second sign-in that reaches the partner
 * home screen with its bottom tabs. Each step taps a view with a real touch through tap, waits for
 * the next activity through next, and hands the screen to look. look saves a picture and walks the
 * view tree with inspect, which checks size, place, words and covering. Problems go into faults
 * rather than failing at once, so one run reports every screen, and the test fails at its end if
 * any were found.
 */
package vn.vallatec.taxi.driver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;

/**
 * The screens near the start on a phone of 360 by 740 dp, reached by finger taps from the launcher: each
 * control and text that is shown has a size, lies on the screen (or in a scrolling view) and takes the tap.
 * Each screen's picture is saved in target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class ScreenWalkTest {
    private HomeScreen h;
    // Filled by inspect and by the menu loop; joined one per line into the final assertion
    // message.
    private final List<String> faults = new ArrayList<>();
    // Counts pictures across the whole walk so their files sort in the order the screens were
    // seen.
    private int shot;

    @Before
    public void setUp() throws Exception {
        h = new HomeScreen(null);
    }

    @After
    public void tearDown() {
        // Runs after a failed walk too, as JUnit always calls @After methods.
        h.close();
    }

    @Test
    public void walkFromTheStart() {
        // The intent comes from the package manager's launcher entry for this app, so the walk
        // starts where a launcher tap would.
        h.open(InitActivity.class, h.app.getPackageManager().getLaunchIntentForPackage(h.app.getPackageName()));
        RegisterUserActivity entry = next(RegisterUserActivity.class);
        look("phone", entry);
        tap(entry.findViewById(R.id.tvSignUp));
        // The sign-up screen is finished so that entry stays the activity the following steps type
        // into.
        look("sign-up", next(SignUpActivity.class)).finish();
        ((EditText) entry.findViewById(R.id.etPhone)).setText("0901000001");
        tap(entry.findViewById(R.id.btOk));
        LoginUserActivity login = next(LoginUserActivity.class);
        look("password", login);
        tap(login.findViewById(R.id.tvForgotPass));
        look("forgot", next(ForgotPassActivity.class)).finish();
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText("123456");
        tap(login.findViewById(R.id.btOk));
        // The activity is also stored in h.home.
        HomeActivity home = h.home = next(HomeActivity.class);
        // The condition is never true; the call only gives the home screen time before its
        // picture.
        HomeScreen.waitFor(() -> false, 5);
        look("home", home);
        tap(home.findViewById(R.id.tvMoreRating));
        look("stats", next(DashboardStatsActivity.class)).finish();
        tap(home.findViewById(R.id.ivQRCodeMenu));
        // The dialog fragment has its own window, so the picture is taken of that window's decor
        // view, not of the activity's.
        look("qr", ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_PAYMENT_DIALOG")).getDialog().getWindow().getDecorView());
        // The dialog is closed so the drawer's navigation button can be reached.
        tap(((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_PAYMENT_DIALOG")).getDialog().findViewById(R.id.btClose));
        RecyclerView menu = home.findViewById(R.id.left_drawer);
        // Each pass taps one drawer row by adapter position and checks that the tap opened an
        // activity or a new dialog.
        for (int p = 0; p < menu.getAdapter().getItemCount(); p++) {
            while (Shadows.shadowOf(h.app).getNextStartedActivity() != null) ;
            // A row that opened something may have closed the drawer, so it is opened again with
            // the bar's button.
            if (!((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(menu)) tap(navigationButton(home));
            menu.scrollToPosition(p);
            // The row is bound only after layout runs; without this idle
            // findViewHolderForAdapterPosition can return null.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View row = menu.findViewHolderForAdapterPosition(p).itemView;
            String title = ((TextView) row.findViewById(R.id.tvMenuTitle)).getText().toString();
            // Only on the first row: the whole window is drawn, but only the drawer list is
            // inspected, while hit tests still see the whole window.
            if (p == 0) look("menu", home.getWindow().getDecorView(), menu);
            // The logout row is left for after the loop, since tapping it ends the session.
            if (title.equals(home.getString(R.string.menu_logout))) break;
            // Kept to tell whether the row's tap brought up a dialog of its own.
            Dialog before = ShadowDialog.getLatestDialog();
            tap(row);
            android.content.Intent i = Shadows.shadowOf(h.app).getNextStartedActivity();
            // Only the app's own classes, named from "vn.", are opened; an outside intent counts
            // as opened and is neither shown nor a fault.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().startsWith("vn.")) {
                try {
                    @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
                    Activity a = h.open(cls, i);
                    HomeScreen.waitFor(() -> false, 2);
                    look(cls.getSimpleName(), a).finish();
                } catch (ClassNotFoundException | RuntimeException e) {
                    faults.add("menu " + title + ": " + e);
                }
            } else if (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null) {
                look("menu-" + p, ShadowDialog.getLatestDialog().getWindow().getDecorView());
                ShadowDialog.getLatestDialog().dismiss();
            } else if (i == null) {
                faults.add("menu " + title + ": the tap opened nothing");
            }
            // Runs what finish and dismiss posted before the next row.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // out through the menu's last row, confirmed, and in again as a vehicle partner
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        if (!((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(menu)) tap(navigationButton(home));
        tap(menu.findViewHolderForAdapterPosition(menu.getAdapter().getItemCount() - 1).itemView);
        // The logout only goes through after the positive button of this confirm dialog is tapped.
        tap(HomeScreen.dialog(home.getString(R.string.confirm_logout)).getActionButton(DialogAction.POSITIVE));
        // After logout the app starts InitActivity again; the walk opens it from that started
        // intent.
        h.open(InitActivity.class, h.started(InitActivity.class.getName(), false, 20));
        entry = next(RegisterUserActivity.class);
        ((EditText) entry.findViewById(R.id.etPhone)).setText("0901000006");
        tap(entry.findViewById(R.id.btOk));
        login = next(LoginUserActivity.class);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText("123456");
        tap(login.findViewById(R.id.btOk));
        // Fully qualified, as this partner HomeActivity shares its simple name with the driver's
        // home.
        Activity partner = next(vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity.class);
        HomeScreen.waitFor(() -> false, 3);
        // The bottom navigation's first child holds one child per tab item, tapped in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) partner.findViewById(R.id.bottom_navigation)).getChildAt(0);
        for (int t = 0; t < tabs.getChildCount(); t++) {
            tap(tabs.getChildAt(t));
            HomeScreen.waitFor(() -> false, 2);
            look("partner-" + t, partner);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    // The navigation button is the first ImageButton child of the action bar; without one the walk
    // stops with an AssertionError.
    private static View navigationButton(Activity a) {
        ViewGroup bar = a.findViewById(androidx.appcompat.R.id.action_bar);
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof android.widget.ImageButton) return bar.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    // Asserts the named activity was started, so a missed step fails here with the class name, and
    // opens it from its intent.
    private <T extends Activity> T next(Class<T> cls) {
        android.content.Intent i = h.started(cls.getName(), false, 20);
        assertNotNull(cls.getSimpleName() + " opened", i);
        return h.open(cls, i);
    }

    // Returns the activity so a caller can chain finish() after the picture.
    private <T extends Activity> T look(String name, T a) {
        look(name, a.getWindow().getDecorView());
        return a;
    }

    private void look(String name, View root) {
        look(name, root, root);
    }

    /** Prints the shown views' places (of part, which lies on top), saves the picture and notes each fault. */
    private void look(String name, View root, View part) {
        // Lets posted layout and animations run before drawing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // For example, the third picture, named "password", is saved as
        // target/walk/03-password.png.
        String file = String.format("target/walk/%02d-%s.png", ++shot, name);
        new File("target/walk").mkdirs();
        // Bitmap.createBitmap rejects a zero width or height, so a view not laid out gets a 1 by 1
        // picture.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("== " + name + " " + root.getWidth() + "x" + root.getHeight() + " " + file);
        inspect(name, root, part, "", false);
    }

    // Checks one view and its shown children; the first fault that applies is kept, in this order:
    // zero size, off the screen, no word, covered.
    private void inspect(String screen, View root, View v, String indent, boolean scrolled) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        String id = v.getId() != View.NO_ID ? name(v) : null;
        // Only views with a resource name of the app are checked; name gives "android:" ids and
        // plain hex for ids with no name.
        boolean ours = id != null && !id.startsWith("android:") && !id.matches("[0-9a-f]+");
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        String fault = null;
        if (ours && (v instanceof TextView || v.isClickable() || v instanceof ImageView)) {
            // An edit field counts as having a word even when empty, as it is there to be typed
            // into.
            boolean word = text != null && !text.isEmpty() || v instanceof EditText;
            // An empty TextView that is not clickable may have zero size; images, clickables and
            // views with words may not.
            if ((r.width() == 0 || r.height() == 0) && (word || v.isClickable() || !(v instanceof TextView)))
                fault = "0 px";
            else if (!scrolled && r.width() > 0 && r.height() > 0 && !new Rect(-1, -1, root.getWidth() + 1, root.getHeight() + 1).contains(r))
                fault = "off the screen";
            else if (v.isClickable() && v instanceof TextView && !(v instanceof android.widget.CompoundButton) && !word
                    && ((TextView) v).getCompoundDrawables()[0] == null
                    && (v instanceof android.widget.Button || v.getBackground() == null))
                fault = "no word";
            else if (v.isClickable() && v instanceof ViewGroup && !(v instanceof AbsListView || v instanceof RecyclerView) && !shows(v))
                fault = "no word";
            else if (v.isClickable() && r.width() > 0 && r.height() > 0 && !scrolled) {
                // The topmost clickable view at the center must be this view, one of its ancestors
                // or one of its descendants, else the tap lands elsewhere.
                View top = hit(root, r.centerX(), r.centerY());
                if (top != null && !related(top, v)) fault = "covered by " + name(top);
            }
            if (fault != null) faults.add(screen + ": " + id + " " + fault + " " + r.toShortString());
        }
        System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text != null ? " \"" + text + "\"" : "")
                + " " + r.toShortString() + (fault != null ? "  <-- " + fault : ""));
        if (v instanceof ViewGroup) {
            // Once true it stays true for all descendants, turning off the place and covering
            // checks below any scrolling container.
            boolean scrolls = scrolled || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager;
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) inspect(screen, root, g.getChildAt(i), indent + "  ", scrolls);
        }
    }

    /** Whether the view shows a word or an image. */
    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return true;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        // Looks through children at any depth, so a row that shows only a nested image still
        // counts.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** The top clickable view under this point of the window, as a touch finds it. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are half-open: a point on the right or bottom edge lies outside.
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Later children are drawn over earlier ones, so they are tried first, as a touch
            // would.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = hit(g.getChildAt(i), x, y);
                if (c != null) return c;
            }
        }
        // A view with no clickable child at the point is returned only if it is clickable itself;
        // otherwise the search goes back to its parent's other children.
        return v.isClickable() ? v : null;
    }

    private static boolean related(View a, View b) {
        // True when either view is the other or one of its ancestors.
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == b) return true;
        for (View p = b; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == a) return true;
        return false;
    }

    private static String name(View v) {
        try {
            // An id with no resource entry makes getResourceEntryName throw, and the id is then
            // given as hex.
            String n = v.getResources().getResourceEntryName(v.getId());
            return "android".equals(v.getResources().getResourcePackageName(v.getId())) ? "android:" + n : n;
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }

    /** A second of the screen's frames: a drawer's slide goes on as its window is drawn. */
    private static void frames(View root) {
        // One bitmap is reused for all 60 frames, about a second at 16 ms each; the root must have
        // a nonzero size.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(b));
        }
    }

    /** A finger tap on the middle of the view, sent as a touch to the window's content (or to the window for its bar). */
    private void tap(View v) {
        View root = v;
        while (root.getId() != android.R.id.content && root.getParent() instanceof View) root = (View) root.getParent();
        int[] at = new int[2], in = new int[2];
        v.getLocationInWindow(at);
        root.getLocationInWindow(in);
        // For example, a 80 by 40 view at (100, 600) in a content view at (0, 24) is tapped at
        // (140, 596).
        float x = at[0] - in[0] + v.getWidth() / 2f, y = at[1] - in[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t, and the up is 50 ms later, so the pair reads as one
        // short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Runs what the down posted, such as the pressed state, before the finger lifts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Draws the whole window, not only the root touched, so a drawer's slide finishes before
        // the next step.
        frames(root.getRootView());
    }
}
