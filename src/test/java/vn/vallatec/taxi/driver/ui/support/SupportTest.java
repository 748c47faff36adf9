/*
 * Tests the support screens against a stub server with the driver signed in. The screens are the
 * support list (version row, two help topics, bug-report row), a help article, the store link, the
 * About and Terms pages, a bug report with an uploaded screenshot, trip feedback stored on ride
 * 1001 and the hotline dial. Two tests check rules that must keep anything from being sent.
 * Results are checked against the server's recorded requests or state, each waited for with
 * Screens.until because the calls run on background threads.
 */
package vn.vallatec.taxi.driver.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.vallatec.taxi.driver.ui.support.Screens.follow;
import static vn.vallatec.taxi.driver.ui.support.Screens.html;
import static vn.vallatec.taxi.driver.ui.support.Screens.open;
import static vn.vallatec.taxi.driver.ui.support.Screens.tapRow;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity;
import vn.vallatec.taxi.driver.ui.support.report.ReportActivity;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        server = Screens.signedIn("0901000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the support list and waits until the server's rows are in, since every list test reads
     * them.
     */
    private SupportActivity openSupport() {
        SupportActivity a = open(SupportActivity.class, new Intent(app, SupportActivity.class));
        RecyclerView rv = a.findViewById(R.id.rvAbout);
        until(() -> rv.getAdapter().getItemCount() > 0);
        return a;
    }

    /** The server's two help topics, between the version row and the bug-report row. */
    @Test
    public void helpTopicsListed() {
        SupportActivity a = openSupport();
        AboutAdapter adapter = (AboutAdapter) ((RecyclerView) a.findViewById(R.id.rvAbout)).getAdapter();
        // Four rows: the version row, the two topics and the bug-report row.
        assertEquals(4, adapter.getItemCount());
        assertEquals("Hướng dẫn nhận cuốc", adapter.getItem(1).getTitle());
        // The last row, the bug report, has type 1.
        assertEquals(1, adapter.getItem(3).getType());
    }

    /** A topic opens its article. */
    @Test
    public void helpArticleShown() {
        SupportActivity a = openSupport();
        // Position 2 is the second help topic.
        tapRow(a.findViewById(R.id.rvAbout), 2);
        // follow waits for the started SupportDetailActivity and builds it from that intent.
        SupportDetailActivity d = follow(SupportDetailActivity.class);
        until(() -> html(d, R.id.flRoot) != null);
        assertTrue(html(d, R.id.flRoot).contains("phương thức thanh toán"));
    }

    /** The version row sends the driver to the store page of the app. */
    @Test
    public void versionRowOpensStore() {
        SupportActivity a = openSupport();
        tapRow(a.findViewById(R.id.rvAbout), 0);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The store page is identified by the app's package name in the link.
        assertTrue(i.getData().toString().contains(app.getPackageName()));
    }

    /** About shows the server's page. */
    @Test
    public void aboutShown() {
        AboutActivity a = open(AboutActivity.class, new Intent(app, AboutActivity.class));
        until(() -> html(a, R.id.llRoot) != null);
        assertTrue(html(a, R.id.llRoot).contains("dành cho tài xế"));
        // The version row shows the string formatted with "1.0.4".
        assertEquals(a.getString(R.string.version, "1.0.4"), Screens.text(a, R.id.tv_version));
    }

    /** Terms of use. */
    @Test
    public void termsShown() {
        PrivacyActivity a = open(PrivacyActivity.class, new Intent(app, PrivacyActivity.class));
        until(() -> html(a, R.id.flRoot) != null);
        assertTrue(html(a, R.id.flRoot).contains("Điều khoản"));
    }

    /** The bug-report row, one picked screenshot uploaded, then the report sent with it. */
    @Test
    public void bugReportWithScreenshotSent() throws Exception {
        SupportActivity s = openSupport();
        tapRow(s.findViewById(R.id.rvAbout), 3);
        ReportActivity a = follow(ReportActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvImages);
        until(() -> rv.getLayoutManager().findViewByPosition(0) != null);
        // Clicking the first image slot starts the image picker for result.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivContent).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40x60 PNG in the cache directory stands for the picked screenshot.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result is returned with the file's Uri, as a gallery would return it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The list grows to two items once the picked image has been added.
        until(() -> rv.getAdapter().getItemCount() == 2);
        ((EditText) a.findViewById(R.id.etTitle)).setText("Không in được hoá đơn");
        ((EditText) a.findViewById(R.id.etNotes)).setText("Bấm in nhưng máy không phản hồi");
        a.findViewById(R.id.btSubmit).performClick();
        // Requests are recorded as "path {params}", so the report is found by its path prefix.
        until(() -> Screens.requests(server).stream().anyMatch(r -> r.startsWith("support/request-support")));
        String sent = Screens.requests(server).stream().filter(r -> r.startsWith("support/request-support")).findFirst().get();
        // "uploads/" in the params shows that the screenshot was uploaded before the report
        // referred to it; the request text is printed on failure.
        assertTrue(sent, sent.contains("Không in được hoá đơn") && sent.contains("uploads/"));
    }

    /** A complaint about a past trip is stored on that trip. */
    @Test
    public void tripFeedbackSent() {
        // Ride 1001 with placeholder labels and coordinates.
        FeedbackActivity a = open(FeedbackActivity.class, FeedbackActivity.newIntent(app, 1001, "A", "B", 10.77, 106.69, 10.81, 106.65));
        LinearLayout boxes = a.findViewById(R.id.llCheckBox);
        until(() -> boxes.getChildCount() > 0);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        a.findViewById(R.id.btSend).performClick();
        until(() -> {
            synchronized (server.state()) {
                // The server stores feedback on the ride object, read under the state lock.
                return server.state().ride(1001).has("feedback");
            }
        });
        // The stored feedback_id must be 1, for the reason ticked above.
        assertEquals("1", server.state().ride(1001).getAsJsonObject("feedback").get("feedback_id").getAsString());
    }

    /** The hotline link dials the support number. */
    @Test
    public void hotlineDialed() {
        // The package manager is made to report telephony before the screen opens, so it is in
        // place when tvCall is clicked.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        FeedbackActivity a = open(FeedbackActivity.class, FeedbackActivity.newIntent(app, 1001, "A", "B", 0, 0, 0, 0));
        View call = a.findViewById(R.id.tvCall);
        call.performClick();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:5550100", i.getDataString());
    }

    /** Rule: a bug report needs at least one screenshot; without one nothing is sent. */
    @Test
    public void bugReportWithoutScreenshotNotSent() {
        ReportActivity a = open(ReportActivity.class, ReportActivity.newIntent(app));
        ((EditText) a.findViewById(R.id.etTitle)).setText("Không in được hoá đơn");
        ((EditText) a.findViewById(R.id.etNotes)).setText("Bấm in nhưng máy không phản hồi");
        a.findViewById(R.id.btSubmit).performClick();
        // Waiting for ConfirmMessDialog shows the submit was handled, so the check for no support/
        // request that follows is not made too early.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("ConfirmMessDialog") != null);
        assertTrue(Screens.requests(server).stream().noneMatch(r -> r.startsWith("support/")));
    }

    /** Rule: feedback of a type with reasons needs one ticked; until then nothing is sent. */
    @Test
    public void tripFeedbackWithoutReasonNotSent() {
        FeedbackActivity a = open(FeedbackActivity.class, FeedbackActivity.newIntent(app, 1001, "A", "B", 0, 0, 0, 0));
        LinearLayout boxes = a.findViewById(R.id.llCheckBox);
        until(() -> boxes.getChildCount() > 0);
        ((EditText) a.findViewById(R.id.etComment)).setText("Khách rất lịch sự");
        // A comment alone, with no reason ticked, must leave the send button disabled.
        assertTrue(!a.findViewById(R.id.btSend).isEnabled());
        a.findViewById(R.id.btSend).performClick();
        // Nothing is expected to happen, so there is no condition to wait for; a short sleep and
        // idle give any stray call time to reach the server.
        android.os.SystemClock.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Screens.requests(server).stream().noneMatch(r -> r.startsWith("feedback/create")));
    }
}
