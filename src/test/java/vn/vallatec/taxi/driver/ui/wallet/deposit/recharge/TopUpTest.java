/*
 * Signs in 0901000001 and exercises the deposit wallet. The home shows the balance, and its top-up
 * button opens a method list whose adapter must reach four methods. choose() selects a method by
 * index, sets an amount and presses continue. Index 0 pays from revenue behind a wallet-password
 * dialog, 1 opens the MoMo QR screen, 2 the ZaloPay QR screen and 3 a VNPay web page. Each test
 * checks either the started activity or the refusal. Paid cases compare the stub server's deposit
 * and income balances before and after. Every wait goes through Ui.until, which idles the main
 * looper in 100 ms steps for up to 10 s.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.server.TopUps;
import vn.vallatec.taxi.driver.ui.wallet.Ui;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByIncomeActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByMomoActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByVNPayActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity;
import vn.vallatec.taxi.driver.ui.wallet.successdialog.WalletSuccessfullyDialog;
import vn.vallatec.taxi.driver.utils.InputMoneyLayout;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/** The deposit home, choosing a method and an amount, and each way of topping up. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    /**
     * This phone identifies the signed-in driver, and the stub server's balance lookups key on it
     * too.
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

    /** The deposit home's top-up button opens the method list with the server's methods. */
    private RechargeListActivity recharge() {
        HomeDepositActivity home = Ui.open(HomeDepositActivity.class, HomeDepositActivity.newIntent(RuntimeEnvironment.getApplication()));
        // The balance text stays empty until the wallet loads, so the top-up click comes after the
        // load.
        Ui.until(() -> !Ui.text(home, R.id.tvWalletDeposit).isEmpty());
        home.findViewById(R.id.btRecharge).performClick();
        RechargeListActivity list = Ui.follow(RechargeListActivity.class);
        // Four methods must be listed before choose() selects one by index 0 to 3.
        Ui.until(() -> list.adapter.getItemCount() == 4);
        return list;
    }

    private void choose(RechargeListActivity list, int method, long amount) {
        // The method is selected through the adapter rather than by tapping a row. The amount is
        // set on the currency field as a number, not typed.
        list.adapter.updateSelectIndex(method);
        ((InputMoneyLayout) list.findViewById(R.id.inputMoney)).getCurrencyEditText().setValue(amount);
        list.findViewById(R.id.btn_continue).performClick();
    }

    @Test
    public void depositHomeShowsBalanceAndOpensTopUp() {
        HomeDepositActivity home = Ui.open(HomeDepositActivity.class, HomeDepositActivity.newIntent(RuntimeEnvironment.getApplication()));
        Ui.until(() -> !Ui.text(home, R.id.tvWalletDeposit).isEmpty());
        // The shown balance must equal the server's deposit passed through the app's own currency
        // formatter, so the test does not depend on the exact format.
        assertEquals(VindotcomUtils.getFormatCurrency(server.state().deposit(PHONE)), Ui.text(home, R.id.tvWalletDeposit));
        home.findViewById(R.id.btHistory).performClick();
        // History is opened and taken off the started queue before recharge() taps top-up. The
        // next follow therefore sees the method list.
        Ui.follow(vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity.class);
        recharge();
    }

    @Test
    public void presetAmountAndMoMoOpenTheMoMoTopUp() {
        RechargeListActivity list = recharge();
        list.adapter.updateSelectIndex(1);
        // The tv_amount_200 preset must yield an amount extra of exactly 200000; the delta is 0.
        list.findViewById(R.id.tv_amount_200).performClick();
        list.findViewById(R.id.btn_continue).performClick();
        RechargeDepositByMomoActivity momo = Ui.follow(RechargeDepositByMomoActivity.class);
        assertEquals(200000, momo.getIntent().getDoubleExtra("amount", 0), 0);
    }

    @Test
    public void amountBelowTheMinimumIsRefused() {
        RechargeListActivity list = recharge();
        // 40000 is refused: no activity starts, and a toast shows. Both sides of the comparison
        // are in NFC form, because Ui.toast composes combining marks.
        choose(list, 1, 40000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(java.text.Normalizer.normalize("Số tiền không hợp lệ.", java.text.Normalizer.Form.NFC), Ui.toast());
    }

    @Test
    public void incomeTopUpAboveTheRevenueBalanceIsRefused() {
        RechargeListActivity list = recharge();
        // 5000000 from revenue is expected to exceed the driver's revenue balance, so nothing may
        // start.
        choose(list, 0, 5000000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Carries a 100000 revenue top-up to the wallet-password dialog and submits the given
     * password. The dialog is searched for in nested fragment managers as well. Its view must
     * exist before its fields can be reached.
     */
    private RechargeDepositByIncomeActivity confirmIncome(String password) {
        RechargeListActivity list = recharge();
        choose(list, 0, 100000);
        RechargeDepositByIncomeActivity confirm = Ui.follow(RechargeDepositByIncomeActivity.class);
        confirm.findViewById(R.id.btn_pay_now).performClick();
        Ui.until(() -> Ui.fragment(confirm, ConfirmPassWalletDialog.class) != null && Ui.fragment(confirm, ConfirmPassWalletDialog.class).getView() != null);
        ConfirmPassWalletDialog d = Ui.fragment(confirm, ConfirmPassWalletDialog.class);
        ((EditText) d.requireView().findViewById(R.id.etPassword)).setText(password);
        d.requireView().findViewById(R.id.btConfirm).performClick();
        return confirm;
    }

    @Test
    public void topUpFromRevenueMovesMoneyBetweenWallets() {
        // Balances are taken before the flow so the deltas can be checked. A tolerance of 0.1
        // absorbs double rounding.
        double deposit = server.state().deposit(PHONE), income = server.state().income(PHONE);
        RechargeDepositByIncomeActivity confirm = confirmIncome("123456");
        Ui.until(() -> Ui.fragment(confirm, WalletSuccessfullyDialog.class) != null);
        // Both sides of the transfer move by 100000: deposit up, income down.
        assertEquals(deposit + 100000, server.state().deposit(PHONE), 0.1);
        assertEquals(income - 100000, server.state().income(PHONE), 0.1);
    }

    @Test
    public void wrongWalletPasswordRefusesTheTopUp() {
        double deposit = server.state().deposit(PHONE);
        RechargeDepositByIncomeActivity confirm = confirmIncome("000000");
        ConfirmPassWalletDialog d = Ui.fragment(confirm, ConfirmPassWalletDialog.class);
        // The refusal text appears inside the password dialog itself. No success dialog and an
        // unchanged deposit show that no money moved.
        Ui.until(() -> Ui.texts(d.requireView()).contains("Mật khẩu ví không đúng"));
        assertNull(Ui.fragment(confirm, WalletSuccessfullyDialog.class));
        assertEquals(deposit, server.state().deposit(PHONE), 0.1);
    }

    @Test
    public void moMoQrPaidByTheCustomerReturnsToTheDepositHome() {
        double deposit = server.state().deposit(PHONE);
        RechargeListActivity list = recharge();
        choose(list, 1, 100000);
        RechargeDepositByMomoActivity momo = Ui.follow(RechargeDepositByMomoActivity.class);
        // Waiting for the QR image means the top-up has been requested before TopUps.payLast is
        // called on the server.
        Ui.until(() -> ((android.widget.ImageView) momo.findViewById(R.id.ivQRCode)).getDrawable() != null);
        TopUps.payLast(server);
        // The app reports the payment in a MaterialDialog. Its positive button must lead back to
        // the deposit home.
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.follow(HomeDepositActivity.class);
        assertEquals(deposit + 100000, server.state().deposit(PHONE), 0.1);
    }

    @Test
    public void zaloPayWithoutTheZaloPayAppSaysItIsNotInstalled() {
        RechargeListActivity list = recharge();
        choose(list, 2, 100000);
        RechargeDepositByZaloPayActivity zalo = Ui.follow(RechargeDepositByZaloPayActivity.class);
        Ui.until(() -> ((android.widget.ImageView) zalo.findViewById(R.id.ivQRCode)).getDrawable() != null);
        zalo.findViewById(R.id.btConfirm).performClick();
        // Under Robolectric no ZaloPay app is installed, so confirming must show the app's message
        // dialog, read through Ui.message.
        Ui.until(() -> Ui.message(zalo).contains("Bạn chưa cài đặt ứng dụng ZaloPay"));
    }

    @Test
    public void vnPayPageReturnsToTheDepositHomeOncePaid() throws Exception {
        double deposit = server.state().deposit(PHONE);
        RechargeListActivity list = recharge();
        choose(list, 3, 100000);
        // The web screen starts only after background work, so the queue is peeked, not consumed,
        // until something is there. Ui.follow then takes it.
        Ui.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RechargeDepositByVNPayActivity web = Ui.follow(RechargeDepositByVNPayActivity.class);
        // tvServiceType is the WebView's id on this screen. It is looked up until the view exists.
        Ui.until(() -> web.findViewById(R.id.tvServiceType) != null);
        WebView wv = web.findViewById(R.id.tvServiceType);
        // the driver pays on the page: the page answers with the app's deep link
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(wv).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the Location header, the page's link back to the app, can
        // be read.
        c.setInstanceFollowRedirects(false);
        String back = c.getHeaderField("Location");
        // The link must start with the app's vnpay path and error=0. On failure, the assertion
        // message prints the whole link.
        assertTrue(back, back.startsWith("tot://payment/vnpay?error=0"));
        // The link is handed to the screen's WebViewClient as the WebView would hand it. True
        // means the app handled it itself, and it must then start the deposit home.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, back));
        Ui.follow(HomeDepositActivity.class);
        assertEquals(deposit + 100000, server.state().deposit(PHONE), 0.1);
    }
}
