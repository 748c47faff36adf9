package vn.vallatec.taxi.driver.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test steps for the wallet, history and stats screens: open, follow started activities, wait for the io threads. */
public final class Ui {

    /**
     * Static helpers only; this class has no instances.
     */
    private Ui() {
    }

    /** Idles the main looper until c holds (Rx io runs on real threads), 10 s at most. */
    public static void until(BooleanSupplier c) {
        // The condition is checked before any idling, so one that already holds returns at once.
        // After 10 s of wall time the test fails with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Advances the main looper's clock by 100 ms so posted work and delays run. The 20 ms
            // real sleep lets io threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so the BooleanSupplier-based signature stays
                // free of checked exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() runs the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Opens the activity that the app started last, checking its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> c) {
        // Reading the next started intent consumes it, so a later follow sees the start after this
        // one.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    /** The latest toast, in composed form (the app writes some texts with combining marks). */
    public static String toast() {
        String t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // NFC makes texts built from combining marks equal to their composed form. With no toast
        // shown, null stays null.
        return t == null ? null : java.text.Normalizer.normalize(t, java.text.Normalizer.Form.NFC);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All the text shown under a view. */
    public static String texts(View v) {
        // EditTexts and Buttons are TextViews too, so their text is included. Each text ends with
        // a newline, children are read depth first, and other views add nothing.
        if (v instanceof TextView) return java.text.Normalizer.normalize(((TextView) v).getText(), java.text.Normalizer.Form.NFC) + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) b.append(texts(((ViewGroup) v).getChildAt(k)));
        return b.toString();
    }

    /** The shown fragment (dialog) of this class, nested ones included, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        return fragment(a.getSupportFragmentManager(), c);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager m, Class<T> c) {
        for (Fragment f : m.getFragments()) {
            if (c.isInstance(f)) return (T) f;
            // Only added fragments are searched further, since an unattached fragment has no
            // usable child manager. The first match in depth-first order wins.
            T in = f.isAdded() ? fragment(f.getChildFragmentManager(), c) : null;
            if (in != null) return in;
        }
        return null;
    }

    /**
     * Waits in real time while the main looper keeps running, unlike a plain sleep.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() > end);
    }

    /** Rows shown by a list (once laid out). */
    public static int rows(RecyclerView rv) {
        // Counts adapter items, not laid-out rows. Without an adapter the count is 0.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays a list out on a phone-sized area so that its rows exist. */
    public static void layout(RecyclerView rv) {
        // The 480 by 4000 area is exact and tall, so the first rows are laid out and
        // findViewByPosition finds them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
    }

    /** Taps a row of a list as a finger would (down and up on its centre). */
    public static void tap(RecyclerView rv, int position) {
        layout(rv);
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Both events share the same down time. The up event comes 50 ms later, so the list sees a
        // short tap.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling that the touch posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's message dialog (BaseActivity.showDialogMessage), or "" when none is shown. */
    public static String message(FragmentActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("ConfirmMessDialog");
        // Returns "" both before the dialog is added and before its Dialog has been created.
        if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) return "";
        return texts(((DialogFragment) f).getDialog().getWindow().getDecorView());
    }
}
