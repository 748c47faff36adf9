/*
 * Exercises the wallet hub and the revenue wallet against a stub server, with one driver signed in
 * for each test and the server stopped afterwards. revenue() opens the hub, checks both balances
 * against the server's deposit and income for that phone, and follows to the revenue wallet.
 * history(), withdraw(), next() and confirmedAmount() chain from there through the history list
 * and the two-step withdrawal. Expected values are read from server state and formatted with the
 * app's own currency formatter, so they follow the seed data.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.wallet.Ui;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog;
import vn.vallatec.taxi.driver.ui.wallet.revenue.bank.BanksWalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckFragment;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.confirm.WithdrawRevenueConfirmFragment;
import vn.vallatec.taxi.driver.ui.wallet.successdialog.WalletSuccessfullyDialog;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity;
import vn.vallatec.taxi.driver.utils.InputMoneyLayout;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/** The hub, revenue balances, history with filters, detail, support, withdrawal and the bank. */
@RunWith(RobolectricTestRunner.class)
public class RevenueWalletTest {

    /**
     * The same number is used to sign in and to look up balances in server state.
     */
    private static final String PHONE = "0901000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Backend.start();
        Backend.signIn(PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The hub shows both balances; the revenue one opens the revenue wallet. */
    private RevenueWalletActivity revenue() {
        WalletActivity hub = Ui.open(WalletActivity.class, VindotcomUtils.getIntentWallet(RuntimeEnvironment.getApplication()));
        // The revenue text must be non-empty before either balance is compared.
        Ui.until(() -> !Ui.text(hub, R.id.tvWalletRevenue).isEmpty());
        assertEquals(VindotcomUtils.getFormatCurrency(server.state().deposit(PHONE)), Ui.text(hub, R.id.tvWalletDeposit));
        assertEquals(VindotcomUtils.getFormatCurrency(server.state().income(PHONE)), Ui.text(hub, R.id.tvWalletRevenue));
        hub.findViewById(R.id.llWalletRevenue).performClick();
        // Follows the activity started by the click.
        RevenueWalletActivity r = Ui.follow(RevenueWalletActivity.class);
        Ui.until(() -> !Ui.text(r, R.id.tvMoneyWithdraw).isEmpty());
        return r;
    }

    /**
     * Counts ledger entries of driver "101" whose kind is income; with withdrawalsOnly, only those
     * carrying withdraw_id. For example, three income entries of which one has withdraw_id give 3
     * for false and 1 for true.
     */
    private long incomeEntries(boolean withdrawalsOnly) {
        return server.state().entries.stream().filter(e -> e.get("driver_id").getAsString().equals("101")
                && e.get("kind").getAsString().equals("income") && (!withdrawalsOnly || e.has("withdraw_id"))).count();
    }

    @Test
    public void hubAndRevenueWalletShowTheBalances() {
        RevenueWalletActivity r = revenue();
        assertEquals(VindotcomUtils.getFormatCurrency(server.state().income(PHONE)), Ui.text(r, R.id.tvMoneyWithdraw));
        // The seed has nothing pending, so the pending balance shows the formatted 0.
        assertEquals(VindotcomUtils.getFormatCurrency(0), Ui.text(r, R.id.tvMoneyPending));
    }

    private RevenueHistoryActivity history(RevenueWalletActivity r) {
        r.findViewById(R.id.tvHistory).performClick();
        RevenueHistoryActivity h = Ui.follow(RevenueHistoryActivity.class);
        RecyclerView rv = h.findViewById(R.id.rvDepositHistory);
        // The list must hold at most ten rows: 14 income entries give 10, 4 give 4.
        Ui.until(() -> Ui.rows(rv) == Math.min(incomeEntries(false), 10));
        return h;
    }

    @Test
    public void revenueEntryDetailAndSupport() {
        RevenueHistoryActivity h = history(revenue());
        Ui.tap(h.findViewById(R.id.rvDepositHistory), 0);
        RevenueHistoryDetailActivity d = Ui.follow(RevenueHistoryDetailActivity.class);
        Ui.until(() -> Ui.rows(d.findViewById(R.id.rvHistory)) > 0);
        d.findViewById(R.id.btSupport).performClick();
        WalletSupportActivity s = Ui.follow(WalletSupportActivity.class);
        // The ticket form is filled only once the type spinner holds three items.
        Ui.until(() -> ((android.widget.Spinner) s.findViewById(R.id.spType)).getCount() == 3);
        ((EditText) s.findViewById(R.id.etSubject)).setText("Doanh thu chưa về");
        ((EditText) s.findViewById(R.id.etContent)).setText("Cuốc xe hôm qua chưa cộng doanh thu");
        s.findViewById(R.id.btSend).performClick();
        // Success is judged only by the toast text.
        Ui.until(() -> "Gửi yêu cầu thành công".equals(ShadowToast.getTextOfLatestToast()));
    }

    private WithdrawRevenueActivity withdraw(RevenueWalletActivity r, long amount) {
        r.findViewById(R.id.tvWithdrawMoney).performClick();
        // Waits until the click has actually started an activity before following it.
        Ui.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WithdrawRevenueActivity w = Ui.follow(WithdrawRevenueActivity.class);
        return next(w, amount);
    }

    /** The amount step: the driver types the amount and taps Next. */
    private static WithdrawRevenueActivity next(WithdrawRevenueActivity w, long amount) {
        Ui.until(() -> Ui.fragment(w, WithdrawRevenueCheckFragment.class) != null && Ui.fragment(w, WithdrawRevenueCheckFragment.class).getView() != null);
        // Idles once the fragment's view exists and before the amount is typed.
        Ui.idle(1500);
        WithdrawRevenueCheckFragment check = Ui.fragment(w, WithdrawRevenueCheckFragment.class);
        ((InputMoneyLayout) check.requireView().findViewById(R.id.inputMoney)).getCurrencyEditText().setValue(amount);
        // Next is tapped after setValue; depending on the amount, either the confirm fragment or a
        // refusal toast follows.
        check.requireView().findViewById(R.id.btNext).performClick();
        return w;
    }

    private static String confirmedAmount(WithdrawRevenueActivity w) {
        Ui.until(() -> Ui.fragment(w, WithdrawRevenueConfirmFragment.class) != null && Ui.fragment(w, WithdrawRevenueConfirmFragment.class).getView() != null);
        // Reads the amount that the confirm step shows, once that fragment has a view.
        return ((android.widget.TextView) Ui.fragment(w, WithdrawRevenueConfirmFragment.class).requireView().findViewById(R.id.tvMoney)).getText().toString();
    }

    /** Back from the confirm step the amount is checked again; turning the phone on the confirm step keeps the amount. */
    @Test
    public void confirmStepAfterBackAndTurning() {
        RevenueWalletActivity r = revenue();
        r.findViewById(R.id.tvWithdrawMoney).performClick();
        Ui.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Built with a controller rather than Ui.follow so the same activity can be recreated
        // later.
        ActivityController<WithdrawRevenueActivity> c = Robolectric.buildActivity(WithdrawRevenueActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals(VindotcomUtils.getFormatCurrency(100000), confirmedAmount(next(c.get(), 100000)));
        // Back returns to the amount step; the 200000 typed next must replace the earlier 100000
        // on the confirm step.
        c.get().getOnBackPressedDispatcher().onBackPressed();
        assertEquals(VindotcomUtils.getFormatCurrency(200000), confirmedAmount(next(c.get(), 200000)));
        // The landscape qualifier plus recreate destroys and rebuilds the activity; the confirm
        // step must return with 200000 without retyping.
        RuntimeEnvironment.setQualifiers("+land");
        c.recreate();
        assertEquals(VindotcomUtils.getFormatCurrency(200000), confirmedAmount(c.get()));
    }

    @Test
    public void withdrawalToTheBankLowersTheRevenueAndShowsAsPending() {
        // Read before any screen opens, as the baseline for the drop asserted below.
        double income = server.state().income(PHONE);
        RevenueWalletActivity r = revenue();
        WithdrawRevenueActivity w = withdraw(r, 100000);
        Ui.until(() -> Ui.fragment(w, WithdrawRevenueConfirmFragment.class) != null && Ui.fragment(w, WithdrawRevenueConfirmFragment.class).getView() != null);
        // Confirm opens the password dialog; its own btConfirm submits the withdrawal.
        Ui.fragment(w, WithdrawRevenueConfirmFragment.class).requireView().findViewById(R.id.btConfirm).performClick();
        Ui.until(() -> Ui.fragment(w, ConfirmPassWalletDialog.class) != null && Ui.fragment(w, ConfirmPassWalletDialog.class).getView() != null);
        ConfirmPassWalletDialog d = Ui.fragment(w, ConfirmPassWalletDialog.class);
        ((EditText) d.requireView().findViewById(R.id.etPassword)).setText("123456");
        d.requireView().findViewById(R.id.btConfirm).performClick();
        Ui.until(() -> Ui.fragment(w, WalletSuccessfullyDialog.class) != null);
        // Income must fall by the 100000 withdrawn plus a further 3300, so 500000 would become
        // 396700; 0.1 absorbs double rounding.
        assertEquals(income - 100000 - 3300, server.state().income(PHONE), 0.1);
        // the withdrawals filter of the history shows just this one
        RevenueHistoryActivity h = history(r);
        // Calls the activity's apply callback directly with (2, 0, ""), bypassing the sheet, and
        // expects one row.
        h.onFilterRevenueApply(2, 0, "");
        Ui.until(() -> Ui.rows(h.findViewById(R.id.rvDepositHistory)) == 1);
        // The server side must agree: exactly one income entry carries withdraw_id.
        assertEquals(1, incomeEntries(true));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        double income = server.state().income(PHONE);
        // 5000000 is chosen to exceed the balance so that the amount step refuses it.
        WithdrawRevenueActivity w = withdraw(revenue(), 5000000);
        Ui.idle(500);
        // Both sides are NFC-normalised so Vietnamese diacritics compare by character, whatever
        // composition the literal uses.
        assertEquals(java.text.Normalizer.normalize("Bạn không thể rút quá số tiền đang có", java.text.Normalizer.Form.NFC), Ui.toast());
        assertNull(Ui.fragment(w, WithdrawRevenueConfirmFragment.class));
        // A refusal leaves no confirm step and no change to the server balance.
        assertEquals(income, server.state().income(PHONE), 0.1);
    }

    @Test
    public void choosingTheBankReturnsItsPosition() {
        WithdrawRevenueActivity w = withdraw(revenue(), 0);
        // The bank menu item starts BanksWalletActivity, checked by the class name of the next
        // started intent.
        shadowOf(w).clickMenuItem(R.id.menuBank);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BanksWalletActivity.class.getName(), pick.getComponent().getClassName());
        BanksWalletActivity banks = Ui.open(BanksWalletActivity.class, pick);
        Ui.tap(banks.findViewById(R.id.rvBanks), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        // Tapping the first bank finishes with RESULT_OK and position 0 in the result.
        assertEquals(0, shadowOf(banks).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void filterSheetOpensFromTheMenu() {
        RevenueHistoryActivity h = history(revenue());
        shadowOf(h).clickMenuItem(R.id.menuFilter);
        // The sheet is found by its fragment tag; filters are then applied through the callback
        // directly.
        Ui.until(() -> h.getSupportFragmentManager().findFragmentByTag("FilterRevenueHistoryDialog") != null);
        h.onFilterRevenueApply(0, 2, "");
        // The (0, 2, "") filter is expected to leave the seeded history empty.
        Ui.until(() -> Ui.rows(h.findViewById(R.id.rvDepositHistory)) == 0);
    }
}
