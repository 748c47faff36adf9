/*
 * Drives the partner home screen's tasks pager under Robolectric against a stub server. Each test
 * signs in, switches the pager to one page, acts through the real views and dialogs, and then
 * checks the tour fields the stub server stored. tasks(page) assigns the server field that stop()
 * later shuts down, so every test calls it before reading server. As the tests use them, page 0
 * holds contracts to buy, page 1 quote requests and page 2 received contracts. reply and loaded
 * are the shared steps for answering a card and for waiting on the quote list.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote.QuoteTasksFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourDialog;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour.TourDetailActivity;

/** The partner side: contracts to buy, quote requests answered, contracts received. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTasksTest {

    private StubServer server;

    @After
    public void stop() {
        // The null check covers a test that fails before tasks() assigns server, so teardown does
        // not throw over the real failure.
        if (server != null) server.stop();
    }

    private HomeActivity tasks(int page) throws Exception {
        server = signIn("0901000006");
        HomeActivity a = partnerHome();
        HomeTasksFragment f = waitFragment(a, HomeTasksFragment.class);
        ((ViewPager2) f.getView().findViewById(R.id.pager)).setCurrentItem(page, false);
        idle();
        return a;
    }

    /** Answers the card's request with the button labelled so. */
    private void reply(HomeActivity a, String card, String note, String button) {
        clickIn(a, card, R.id.btFeedback);
        // The reply dialog is waited for rather than assumed, because it only appears after the
        // feedback click has been processed.
        ReplyTourDialog d = waitFragment(a, ReplyTourDialog.class);
        ((EditText) d.getView().findViewById(R.id.etNotes)).setText(note);
        // The answer button is matched by its visible label. That is why accept uses the string
        // resource while decline passes its literal text.
        text(d.getView(), button).performClick();
    }

    /** The quote list shows this card once its pages have loaded (no spinner, no progress row). */
    private void loaded(View v, String card) {
        EndlessRecyclerView rv = v.findViewById(R.id.rvTasks);
        // All three conditions must hold at once: the card text is present, the refresh has
        // finished, and the last adapter row is not a progress row. Checking only the text could
        // pass while a later page is still loading and about to change the list.
        until(card, () -> text(v, card) != null && !((SwipeRefreshLayout) v.findViewById(R.id.swRefresh)).isRefreshing()
                && !rv.isProgressRow(rv.getAdapter().getItemCount() - 1));
    }

    @Test
    public void acceptingAQuoteRequest() throws Exception {
        HomeActivity a = tasks(1);
        reply(a, "Mũi Né, Phan Thiết", "Đồng ý giá", a.getString(R.string.cv_accept));
        // The reply is sent asynchronously, so tour 802 on the stub server is polled until
        // status_booking_car_for_partner reads "1". Only then is the stored reply_note compared.
        until("accepted", () -> "1".equals(field(server, "xhd_tours", "802", "status_booking_car_for_partner")));
        assertEquals("Đồng ý giá", field(server, "xhd_tours", "802", "reply_note"));
    }

    @Test
    public void decliningAQuoteRequest() throws Exception {
        HomeActivity a = tasks(1);
        reply(a, "Mũi Né, Phan Thiết", "Hết xe", "Không nhận");
        until("declined", () -> "2".equals(field(server, "xhd_tours", "802", "status_booking_car_for_partner")));
    }

    @Test
    public void buyingAPublishedContractForTheCompany() throws Exception {
        HomeActivity a = tasks(0);
        reply(a, "Đà Lạt", "Nhận chuyến", a.getString(R.string.cv_accept));
        until("bought", () -> "4".equals(field(server, "xhd_tours", "803", "status_booking_car_for_partner")));
        // Buying for the company is confirmed by tour 803's company_id being set to "3", alongside
        // the new status "4".
        assertEquals("3", field(server, "xhd_tours", "803", "company_id"));
    }

    @Test
    public void receivedContractOpensItsDetails() throws Exception {
        HomeActivity a = tasks(2);
        waitText(a, "Củ Chi");
        // The click handler is called directly with position 0 instead of tapping a view. The
        // first row is the Củ Chi contract awaited just above, and its detail intent must carry id
        // 5001.
        waitFragment(a, MyTasksFragment.class).onRecyclerItemClick(null, 0);
        Intent detail = nextStarted();
        assertEquals(TourDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("id"));
    }

    /** The status chips filter the quote requests, also when tapped while the list reloads. */
    @Test
    public void quoteRequestsAreFilteredByStatus() throws Exception {
        QuoteTasksFragment f = waitFragment(tasks(1), QuoteTasksFragment.class);
        View v = f.getView();
        loaded(v, "Mũi Né, Phan Thiết");
        assertNull(text(v, "Địa đạo Củ Chi"));
        // Views 101 and 100 are the status chips, looked up by id. After each tap, exactly one of
        // the two cards must be listed and the other must be absent.
        v.findViewById(101).performClick();
        loaded(v, "Địa đạo Củ Chi");
        assertNull(text(v, "Mũi Né, Phan Thiết"));
        v.findViewById(100).performClick();
        loaded(v, "Mũi Né, Phan Thiết");
        // a chip tapped while a pull to refresh is loading
        f.onRefresh();
        v.findViewById(101).performClick();
        loaded(v, "Địa đạo Củ Chi");
        assertNull(text(v, "Mũi Né, Phan Thiết"));
    }
}
