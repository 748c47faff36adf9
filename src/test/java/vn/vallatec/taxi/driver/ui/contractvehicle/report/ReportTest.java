/*
 * Covers a contract's expense reports as a driver reaches them from the tour detail screen:
 * opening a report's photo, editing a report, adding an expense with category, amount, photo and
 * position, and refusing one with no category. reports() is the shared entry. It signs in, opens
 * tour 801, taps the report button, opens the list from the intent that screen started, and waits
 * for the seeded row. The last test signs in a different account and reviews the team's reports
 * through the leader list with a keyword filter. The Config shadows fused location with
 * ShadowFusedLocation, and the latitude checked in the add test is expected from it.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.add.AddReportActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportListLeaderActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListActivity;
import vn.vallatec.taxi.driver.widget.upload.UploadImageView;

/** A contract's expense log, adding an expense with a photo and the position, the team leader's review. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"}, shadows = ShadowFusedLocation.class)
public class ReportTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The report list as the contract screen opens it. */
    private ReportListActivity reports() throws Exception {
        server = signIn("0901000005");
        camera();
        TourDetailActivity t = open(TourDetailActivity.class, TourDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "801"));
        waitText(t, "Bến xe Miền Đông");
        t.findViewById(R.id.btReport).performClick();
        // The list is opened from the intent the tour screen actually started, so it gets whatever
        // extras that screen passes rather than a hand-built intent.
        ReportListActivity a = open(ReportListActivity.class, nextStarted());
        waitText(a, "Đổ dầu trước chuyến");
        return a;
    }

    @Test
    public void aReportsPhotoOpensFullScreen() throws Exception {
        ReportListActivity list = reports();
        ((ViewGroup) row(list, "Đổ dầu trước chuyến").findViewById(R.id.llImage)).getChildAt(0).performClick();
        waitFragment(list, FullImageReportDialog.class);
    }

    @Test
    public void tappingAReportEditsIt() throws Exception {
        ReportListActivity list = reports();
        clickRow(list, "Đổ dầu trước chuyến");
        AddReportActivity a = open(AddReportActivity.class, nextStarted());
        EditText content = a.findViewById(R.id.etContent);
        // The edit screen fills the content field asynchronously from the report. The existing
        // text is awaited first so that the new text is not overwritten by a late load.
        until("report shown", () -> content.getText().toString().equals("Đổ dầu trước chuyến"));
        content.setText("Đổ dầu đầy bình");
        a.findViewById(R.id.btSave).performClick();
        // Report 1 on the stub server is checked, so the save must update that seeded record
        // rather than add another with the new text.
        until("edited", () -> "Đổ dầu đầy bình".equals(field(server, "xhd_reports", "1", "report_content")));
    }

    @Test
    public void addsAnExpenseWithPhotoAndPosition() throws Exception {
        ReportListActivity list = reports();
        list.findViewById(R.id.btAdd).performClick();
        AddReportActivity a = open(AddReportActivity.class, nextStarted());
        waitText(a, "Phí cầu đường");
        ((CheckBox) text(root(a), "Phí cầu đường")).setChecked(true);
        ((EditText) a.findViewById(R.id.etContent)).setText("Phí BOT Long Thành");
        ((EditText) a.findViewById(R.id.etMoney)).setText("150000");
        UploadImageView photos = a.findViewById(R.id.uploadView);
        // Position 0 of the upload view is clicked before takePhoto. The upload is then awaited
        // until the view holds exactly one image.
        photos.onRecyclerItemClick(null, 0);
        takePhoto(a);
        until("photo uploaded", () -> photos.getImages().size() == 1);
        a.findViewById(R.id.btSave).performClick();
        // The save is asynchronous, so the stored entity is polled by its content before its
        // fields are read.
        until("saved", () -> entity(server, "xhd_reports", "report_content", "Phí BOT Long Thành") != null);
        JsonObject r = entity(server, "xhd_reports", "report_content", "Phí BOT Long Thành");
        // After checking "Phí cầu đường", the stored record must have report_type_list "2", one
        // image, and a latitude within 1e-6 of 10.7769.
        assertEquals("2", State.str(r, "report_type_list"));
        assertEquals(1, r.getAsJsonArray("images").size());
        assertEquals(10.7769, State.num(r, "latitude"), 1e-6);
    }

    @Test
    public void anExpenseWithoutCategoryIsNotSent() throws Exception {
        ReportListActivity list = reports();
        list.findViewById(R.id.btAdd).performClick();
        AddReportActivity a = open(AddReportActivity.class, nextStarted());
        waitText(a, "Phí cầu đường");
        ((EditText) a.findViewById(R.id.etContent)).setText("Không danh mục");
        a.findViewById(R.id.btSave).performClick();
        // idle() drains pending work so that any request would already have reached the server.
        // Without it, the null check could pass only because the save had not yet run.
        idle();
        assertNull(entity(server, "xhd_reports", "report_content", "Không danh mục"));
    }

    @Test
    public void leaderReviewsTheTeamsExpensesByKeyword() throws Exception {
        // This test signs in a different account from reports() and opens the leader list
        // directly.
        server = signIn("0901000006");
        ReportListLeaderActivity a = open(ReportListLeaderActivity.class);
        waitText(a, "Đổ dầu trước chuyến");
        // the keyword is applied while a pull to refresh is loading
        a.onRefresh();
        // The filter values are passed straight to onDataReceiverDialog, as the dialog would
        // deliver them. A keyword matching nothing must end with tvError visible, even though a
        // refresh was started just before.
        a.onDataReceiverDialog(15, "", "", "không có");
        until("no data", () -> a.findViewById(R.id.tvError).getVisibility() == View.VISIBLE);
        // Applying "nam" afterwards must bring the seeded report back, so the list does not stay
        // on the empty result.
        a.onDataReceiverDialog(15, "", "", "nam");
        waitText(a, "Đổ dầu trước chuyến");
        clickIn(a, "Đổ dầu trước chuyến", R.id.btDetail);
        Intent tour = nextStarted();
        // The expected class is the partner TourDetailActivity, written out in full because the
        // imported TourDetailActivity is the driver's.
        assertEquals(vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour.TourDetailActivity.class.getName(), tour.getComponent().getClassName());
    }
}
