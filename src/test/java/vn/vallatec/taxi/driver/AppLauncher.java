/*
 * Runs the app under Robolectric as a launch walkthrough. It starts StubServer on ports 18080 and
 * 18082, prepares the host, opens the package's launch activity and then follows each activity the
 * previous screen started. For each screen it gives 5 s of looper time, prints the visible view
 * tree and saves a PNG of the decor view under target/. main runs the same test through JUnitCore,
 * so it can be started as a program, exiting 0 on success and 1 on any failure.
 */
package vn.vallatec.taxi.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import vn.vallatec.taxi.driver.server.StubServer;

/**
 * Starts the app under Robolectric (README: the start command): the launcher activity, then each
 * activity it starts, printing each screen's view tree and saving a screenshot in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // Going through JUnitCore lets the Robolectric runner set up the Android environment that
        // launch needs.
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // the backend replacement, on the ports of the app's settings (res/values/settings.xml)
        StubServer server = new StubServer(18080, 18082, StubServer.loadSeed(null)).start();
        try {
            // The finally stops the server even when a screen throws, so the fixed ports are
            // freed.
            run(Host.prepare());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static void run(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most five screens. The walk stops earlier when a screen starts no activity, since the
        // next intent is then null.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // The class comes from the intent's component name, so the intent must name an
            // explicit activity.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // Five seconds of looper time let posted and delayed work run before the tree is read
            // and drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("Screen " + screen + ": " + cls.getName());
            View root = a.getWindow().getDecorView();
            dump(root, "  ");
            // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a zero
            // width or height, which an unlaid-out root can have.
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            String out = "target/screen" + screen + ".png";
            try (FileOutputStream fos = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
            // The next activity started so far, in start order; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void dump(View v, String indent) {
        // Skips invisible and gone views together with their whole subtrees.
        if (v.getVisibility() != View.VISIBLE) return;
        // Views with an id get " #name" when resources exist; TextViews also get their text in
        // quotes.
        String id = v.getId() != View.NO_ID && v.getResources() != null ? " #" + resName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String resName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
