/*
 * Signs in 0901000001, whose driver id is 101, and opens the deposit history. It waits until the
 * list shows as many rows as the stub server has deposit entries for driver 101, capped at 10. It
 * then taps the first row and follows into the detail screen. The support test goes on from that
 * detail into the support form. It waits for three request types, sends a subject and content, and
 * waits for the success toast.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.wallet.Ui;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity;

/** Deposit history, one entry's detail, and asking support about it. */
@RunWith(RobolectricTestRunner.class)
public class DepositHistoryTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Backend.start();
        Backend.signIn("0901000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts the server entries of kind deposit that belong to driver 101.
     */
    private long entries() {
        return server.state().entries.stream().filter(e -> e.get("driver_id").getAsString().equals("101")
                && e.get("kind").getAsString().equals("deposit")).count();
    }

    private DepositHistoryDetailActivity detail() {
        DepositHistoryActivity a = Ui.open(DepositHistoryActivity.class, DepositHistoryActivity.newIntent(RuntimeEnvironment.getApplication()));
        // The expected row count is capped at 10: 14 entries expect 10 rows, 3 entries expect 3.
        // Ui.until throws after 10 s if the count never matches.
        Ui.until(() -> a.adapter.getItemCount() == Math.min(entries(), 10));
        // Ui.tap lays the list out at 480 by 4000 and sends a down and an up at the centre of row
        // 0, so the row's own click handling runs.
        Ui.tap(a.findViewById(R.id.rvDepositHistory), 0);
        DepositHistoryDetailActivity d = Ui.follow(DepositHistoryDetailActivity.class);
        // The detail must belong to the tapped entry: its id extra equals the wallet id of adapter
        // item 0. -1 marks a missing extra.
        assertEquals(a.adapter.getItem(0).getWalletId(), d.getIntent().getIntExtra("id", -1));
        return d;
    }

    @Test
    public void historyListsTheDepositEntriesAndOpensOne() {
        DepositHistoryDetailActivity d = detail();
        RecyclerView rv = d.findViewById(R.id.rvDepositDetail);
        Ui.until(() -> Ui.rows(rv) > 0);
    }

    @Test
    public void supportRequestAboutAnEntryIsSent() {
        DepositHistoryDetailActivity d = detail();
        // The detail rows must be loaded before the support button is used.
        Ui.until(() -> Ui.rows(d.findViewById(R.id.rvDepositDetail)) > 0);
        d.findViewById(R.id.btSupport).performClick();
        WalletSupportActivity s = Ui.follow(WalletSupportActivity.class);
        // Waits for the type spinner to hold three entries before the form is filled.
        Ui.until(() -> ((android.widget.Spinner) s.findViewById(R.id.spType)).getCount() == 3);
        ((EditText) s.findViewById(R.id.etSubject)).setText("Sai số dư ví");
        ((EditText) s.findViewById(R.id.etContent)).setText("Số dư không khớp với giao dịch");
        s.findViewById(R.id.btSend).performClick();
        // The raw toast text is compared here, without Ui.toast's NFC normalisation.
        Ui.until(() -> "Gửi yêu cầu thành công".equals(ShadowToast.getTextOfLatestToast()));
    }
}
