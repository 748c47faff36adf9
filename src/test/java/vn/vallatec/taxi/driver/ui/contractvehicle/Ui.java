package vn.vallatec.taxi.driver.ui.contractvehicle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;

/** Shared steps of the contract-vehicle tests: sign in, wait for the io threads, find and tap views. */
public final class Ui {

    private Ui() {
    }

    /** Starts the backend replacement and signs the seeded account in, with its company's settings stored as its home screen stores them. */
    public static StubServer signIn(String phone) throws Exception {
        Application app = Host.prepare();
        // Telephony is turned on so that the screens behave as on a phone.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        StubServer s = Backend.start();
        Backend.signIn(phone);
        String modules;
        synchronized (s.state()) {
            // The module list is read under the state lock, because the server's threads write
            // that state.
            modules = s.state().companyOf(s.state().driverByPhone(phone, 0)).get("module_list").getAsString();
        }
        // The settings Home would store are written here, with the company's module list and the
        // stub's socket URL, so screens opened without Home see them.
        new PreferStoreImp(app).setSettings(new ArrayList<>(), false, false, false, 1, 10, false, 0, modules, s.getSocketUrl(), 500);
        return s;
    }

    /** Starts an activity of the app. */
    public static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    public static <T extends Activity> T open(Class<T> c) {
        return open(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** Idles the main looper until the condition holds (io threads run meanwhile); fails after 20 s. */
    public static void until(String what, BooleanSupplier ok) {
        // The deadline uses wall-clock time. The main looper's clock is paused and moved by
        // idleFor, while the io threads run in real time.
        long end = System.currentTimeMillis() + 20_000;
        while (!ok.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            // Each round runs 100 ms of queued main-looper work, then sleeps 20 ms of real time
            // for the io threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        // A final idle runs what was posted when the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for the server to record a request on this path and returns its parameters. */
    public static String request(StubServer s, String path) {
        String[] hit = new String[1];
        until(path, () -> {
            synchronized (s.state()) {
                // Every matching entry is scanned, so the last one recorded wins. The trailing
                // space stops a path from matching a longer one that starts with it.
                for (String r : s.state().requests) if (r.startsWith(path + " ")) hit[0] = r;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    public static <T> T state(StubServer s, Supplier<T> read) {
        synchronized (s.state()) {
            // The read runs under the server's state lock. A returned object is still shared
            // unless the supplier copies it.
            return read.get();
        }
    }

    /** The first visible view in the tree showing this text (exact or contained). */
    public static TextView text(View root, String text) {
        // Lists are expanded first, so rows that would be off the small test screen exist and can
        // be found.
        expand(root);
        List<TextView> l = new ArrayList<>();
        collect(root, text, l);
        // Returns null when nothing matches; otherwise the first match in depth-first order.
        return l.isEmpty() ? null : l.get(0);
    }

    /** Lays every list out at full length (the test screen is small), so that every row has its views. */
    private static void expand(View v) {
        // Only lists that already have a width are expanded, to 20000 px tall. Lists already that
        // tall are skipped, so repeated calls do not lay them out again.
        if (v instanceof RecyclerView && v.getWidth() > 0 && v.getHeight() < 20000) {
            v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getTop() + 20000);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) expand(((ViewGroup) v).getChildAt(i));
    }

    private static void collect(View v, String text, List<TextView> out) {
        // A hidden view hides its whole subtree, so text inside a GONE parent is never found.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for a visible text in the activity's window. */
    public static TextView waitText(Activity a, String text) {
        until("text " + text, () -> text(root(a), text) != null);
        // The view is looked up again after the wait, because the view seen inside the condition
        // is not kept.
        return text(root(a), text);
    }

    /** The list row (child of a RecyclerView) holding this text, once it is shown. */
    public static View row(Activity a, String text) {
        until("row " + text, () -> text(root(a), text) != null);
        View v = text(root(a), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    public static void clickRow(Activity a, String text) {
        row(a, text).performClick();
        // Idling after the click runs what the click posted.
        idle();
    }

    /** Clicks the view with this id inside the row holding the text. */
    public static void clickIn(Activity a, String text, int id) {
        row(a, text).findViewById(id).performClick();
        idle();
    }

    /** An entity of the server's contract-vehicle state (seed key xhd_...) by a field value. */
    public static JsonObject entity(StubServer s, String key, String field, String value) {
        return state(s, () -> {
            // A deep copy is returned, so the caller can read it outside the lock without touching
            // the server's state. Returns null if no entity has that value.
            for (JsonObject o : s.state().xhd.get(key)) if (value.equals(State.str(o, field))) return o.deepCopy();
            return null;
        });
    }

    public static String field(StubServer s, String key, String id, String field) {
        JsonObject o = entity(s, key, key.equals("xhd_tours") ? "id" : key.equals("xhd_bookings") ? "booking_id" : "id", id);
        return o == null ? null : State.str(o, field);
    }

    public static int rows(RecyclerView rv) {
        // A list without an adapter counts as 0 rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The shown fragment of this class, searched through every fragment manager of the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        T[] hit = find(a.getSupportFragmentManager(), c);
        return hit == null ? null : hit[0];
    }

    public static <T extends Fragment> T waitFragment(FragmentActivity a, Class<T> c) {
        // Also waits for the fragment's view, so callers can search it at once.
        until(c.getSimpleName(), () -> fragment(a, c) != null && fragment(a, c).getView() != null);
        return fragment(a, c);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T[] find(FragmentManager fm, Class<T> c) {
        // Only added fragments count. A fragment's children are searched before its later
        // siblings.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f) && f.isAdded()) {
                // A one-element array typed by the class is the result, because a generic T[]
                // cannot be created directly. null means no match.
                T[] a = (T[]) java.lang.reflect.Array.newInstance(c, 1);
                a[0] = (T) f;
                return a;
            }
            if (f.isAdded()) {
                T[] r = find(f.getChildFragmentManager(), c);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The phone's camera: present, and a camera app that saves a photo where it is asked to. */
    public static void camera() {
        Application app = RuntimeEnvironment.getApplication();
        // The app finds the camera feature and one activity that answers ACTION_IMAGE_CAPTURE, so
        // it can start the capture.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.camera";
        ri.activityInfo.name = "CameraActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ri);
        // FileProvider keeps the roots of the first test's sandbox directories: forget them
        try {
            // sCache is static, so clearing it makes FileProvider read its roots again from this
            // test's directories.
            java.lang.reflect.Field f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera app takes the photo the activity asked for and returns RESULT_OK. */
    public static void takePhoto(Activity a) throws Exception {
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertTrue("camera not started", shot != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction()));
        // The app creates its target file in Pictures before starting the camera. The newest file
        // there is taken as that target.
        File dir = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), newest = null;
        for (File f : dir.listFiles()) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(8, 8, 20, 20);
        // A real 64x48 JPEG is written, so the app can decode what it gets back.
        ImageIO.write(img, "jpg", newest);
        // The result carries no data. The photo is only in the file, and RESULT_OK reports
        // success.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** The started-for-result intent of the caller is answered with what the callee set when it finished. */
    public static void answer(Activity caller, Activity callee) {
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // The callee's result code and intent are passed back unchanged.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** The partner app as the launcher opens it for the signed-in account, once its menus are built. */
    public static vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity partnerHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The start screen is opened with the launcher intent, as the launcher would, and it
        // chooses where the account goes.
        Robolectric.buildActivity(InitActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent home = null;
        long end = System.currentTimeMillis() + 20_000;
        // Started intents that are not partner home are skipped. The loop gives up after 20 s.
        while (home == null || !home.getComponent().getClassName().endsWith("partner.home.HomeActivity")) {
            assertTrue("partner home not started", System.currentTimeMillis() < end);
            idle();
            home = nextStarted();
        }
        vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity a =
                open(vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity.class, home);
        // The bottom menus are filled only after the account's data arrives, so this waits until
        // there is at least one.
        until("menus", () -> ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).getMenu().size() > 0);
        return a;
    }

    /** Taps a bottom tab of the partner app. */
    public static void tab(Activity a, int id) {
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
