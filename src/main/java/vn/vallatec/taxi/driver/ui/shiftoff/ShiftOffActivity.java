/*
 * The shift-close screen runs as a state machine keyed on the status passed to showDataPrint.
 * Status 1 carries the newly created print and triggers the update call. Status 2 triggers the end
 * call, and any other status shows the closed report. SOS handling runs beside it: checkSOS at
 * start and on a 15-second poll keeps the SOS button, the stored SOS flag and sosApproved in step.
 * sosApproved is then passed into createPrintShiftOff. printModel and fromSOS carry data from one
 * print step to the next.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ShiftOffPrintModel;
import vn.vallatec.taxi.driver.data.models.ShiftOffSOSModel;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryActivity;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Closes the driver's shift ("chốt ca"): create the print on the server, print the report on the
 * box printer, send the printed totals (update), then close the print (end). When the box cannot
 * print, the driver raises an SOS; once the operator approves it the shift closes from the SOS.
 */
@AndroidEntryPoint
public class ShiftOffActivity extends BaseActivity implements ShiftOffContract.View, View.OnClickListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, ShiftOffActivity.class);
    }

    /**
     * Delay between SOS polls while a request waits for the operator, in milliseconds: 15000 ms is
     * 15 seconds.
     */
    private static final long SOS_INTERVAL = 15000;

    @Inject
    ShiftOffContract.Presenter<ShiftOffContract.View> mPresenter;

    /**
     * Main-looper handler so the poll runs on the UI thread; the poll is removed before every
     * reschedule and in onDestroy, so at most one is pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The poll passes true, the same argument onCreate uses for the first check.
     */
    private final Runnable checkSOSRunnable = () -> mPresenter.checkSOS(true);
    private TextView tvStatus;
    private FrameLayout flContent;
    /**
     * Print from the latest status 1 or final step; while null, no print was produced on this
     * screen, which makes Logout ask for confirmation first.
     */
    private ShiftOffPrintModel printModel;
    /**
     * Whether the current print was opened from an SOS; set at status 1 and read in the later
     * steps to skip box printing, choose error code "3" and mark the SOS read.
     */
    private boolean fromSOS;
    /**
     * True only while an open SOS has status 1; sent with createPrintShiftOff and reset once the
     * SOS update succeeds.
     */
    private boolean sosApproved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_off);
        mPresenter.onAttach(this);
        setTitleHeader(getString(R.string.shift_off_title));

        tvStatus = findViewById(R.id.tvStatus);
        flContent = findViewById(R.id.flContent);
        for (int id : new int[]{R.id.btPrint, R.id.btSOS, R.id.btHistory, R.id.btLogout}) findViewById(id).setOnClickListener(this);

        // Checks SOS state at once so the button and status text reflect an SOS that is still
        // open.
        mPresenter.checkSOS(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btPrint) {
            showProgressDialog();
            // The progress dialog stays up through the update and end steps and is hidden only on
            // an error or at the final step.
            mPresenter.createPrintShiftOff(sosApproved);
        } else if (id == R.id.btSOS) {
            showProgressDialog();
            mPresenter.createSOS();
        } else if (id == R.id.btHistory) {
            startActivity(ShiftOffHistoryActivity.newIntent(this));
        } else if (id == R.id.btLogout) {
            // A shift closed without a report is asked for once more.
            if (printModel == null) showDialogMessageRetry(getString(R.string.shift_off_confirm_logout), view -> mPresenter.logout(), view -> { });
            else mPresenter.logout();
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void openInitActivity() {
        startActivity(InitActivity.newIntent(getApplicationContext()));
        finish();
    }

    @Override
    public void showDataPrint(DataParser<ArrayList<ShiftOffPrintModel>> data, String msg, int status, boolean fromOpenSOS, String json) {
        // A failure at any step ends the flow here with the given message, or the network error
        // text when that is empty; printModel and fromSOS keep their earlier values.
        if (data == null || !data.isNotError() || !data.isDataNotEmpty()) {
            hideProgressDialog();
            showDialogMessage(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
            return;
        }
        // Only the first print in the list is used.
        ShiftOffPrintModel model = data.getData().get(0);
        CacheDataModel cache = getDataManager().getCacheDataModel();
        int smartBoxId = cache.getSmartBoxId();
        // Status 1: a print was just created, so it is remembered and the totals are sent with the
        // update call.
        if (status == 1) {
            printModel = model;
            fromSOS = fromOpenSOS;
            // A print opened from an SOS is never sent to the box; printData is also null when
            // printOnBox returns null, and either way update gets flag "0".
            String printData = fromSOS ? null : printOnBox(model, cache, smartBoxId);
            // Distances and money go to the server as one-decimal dot strings via num, e.g.
            // 1234.56 becomes "1234.6"; counts go as plain integers.
            mPresenter.updatePrintShiftOff(printData, printData != null ? "1" : "0", model.getShiftId(), model.getPrintId(),
                    num(model.getDistanceStart()), num(model.getDistanceEnd()), num(model.getMoneyBegin()), num(model.getMoneyEnd()),
                    num(model.getTotalDistanceVanDoanh()), String.valueOf(model.getTotalRequest()), String.valueOf(model.getTotalRequestMcc()),
                    String.valueOf(model.getTotalRequestMKP()), num(model.getTotalMoneyEstimate()), num(model.getTotalMoneyBonus()),
                    num(model.getTotalMoneySurcharge()), num(model.getTotalMoneyPromotion()), num(model.getTotalMoneyVoucher()),
                    num(model.getTotalMoney()), String.valueOf(model.getTotalBoxDisconnect()), String.valueOf(model.getTotalBoxNoGPS()),
                    cache.getCompanyName(), cache.getTaxiCode());
        } else if (status == 2) {
            // 0 = printed; 1 = the box is not connected; 2 = this box has no printer; 3 = closed from an SOS.
            boolean printed = json != null && BluetoothServiceFactory.getInstance().isConnected();
            // fromSOS takes precedence over the print outcome. Traced: not from SOS, json present
            // and box connected gives "0" with printed "1"; json present but disconnected gives
            // "1"; json null gives "2" whatever the connection.
            String errorCode = fromSOS ? "3" : printed ? "0" : json == null ? "2" : "1";
            mPresenter.endPrintShiftOff(json, model.getPrintId(), printed ? "1" : "0", errorCode);
        } else {
            // Any other status is the closed print: progress ends, and the returned print replaces
            // printModel for the report and for Logout.
            hideProgressDialog();
            printModel = model;
            // The box is asked to confirm the print only when print data came with this step.
            if (json != null) BlackBoxFactory.cmdPrintConfirmShiftOff(smartBoxId, model.getPrintId());
            // A close that came from an SOS also marks that SOS as read through the presenter.
            if (fromSOS) mPresenter.updateReadSOS(1);
            // The not-printed line is added unless the print's own status is 1 or the close came
            // from an SOS, so an SOS close never shows it.
            tvStatus.setText(getString(R.string.shift_off_done, model.getPrintId())
                    + (model.getStatus() == 1 || fromSOS ? "" : "\n" + getString(R.string.shift_off_not_printed)));
            showReport(model);
        }
    }

    @Override
    public void showDataSOS(DataParser<ArrayList<ShiftOffSOSModel>> data, String msg, int status, boolean enableInterval) {
        hideProgressDialog();
        // Cancels any pending poll first so a new answer can reschedule without doubling.
        handler.removeCallbacks(checkSOSRunnable);
        if (data == null) {
            // A failed request is reported only when status is 2; other failures stay silent, and
            // since the pending poll was removed above, polling stops.
            if (status == 2) showDialogMessage(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
            return;
        }
        String phone = getDataManager().getCacheDataModel().getDriverPhone();
        PreferStore prefer = getDataManager().getPreferStore();
        ShiftOffSOSModel sos = data.isDataNotEmpty() ? data.getData().get(0) : null;
        // An SOS status below 2 counts as open; 1 is approved, and any other open status shows as
        // waiting. No SOS, or a status of 2 or more, counts as closed.
        boolean open = sos != null && sos.getStatus() < 2;
        // The per-phone flag in PreferStore mirrors whether an SOS is open.
        prefer.setEnableShiftOffSOS(phone, open);
        sosApproved = open && sos.getStatus() == 1;
        // A second SOS cannot be raised while one is open.
        findViewById(R.id.btSOS).setEnabled(!open);
        if (open) tvStatus.setText(sosApproved ? R.string.shift_off_sos_approved : R.string.shift_off_sos_waiting);
        // A waiting SOS is checked again until the operator answers.
        if (open && !sosApproved && (enableInterval || status == 2)) handler.postDelayed(checkSOSRunnable, SOS_INTERVAL);
    }

    @Override
    public void showDataSOSUpdate(DataParser<ArrayList<ShiftOffSOSModel>> data, String msg, int status) {
        // A failed update changes nothing, so the SOS keeps its last known state.
        if (data == null) return;
        // A successful update closes the SOS locally: the stored flag is cleared, approval is
        // dropped and the SOS button is enabled again.
        getDataManager().getPreferStore().setEnableShiftOffSOS(getDataManager().getCacheDataModel().getDriverPhone(), false);
        sosApproved = false;
        findViewById(R.id.btSOS).setEnabled(true);
    }

    /** Sends the report to the box printer (box 9 only); returns what was sent, or null. */
    private String printOnBox(ShiftOffPrintModel m, CacheDataModel cache, int smartBoxId) {
        // Branch details come from PreferStore, vehicle and driver codes from the cache; money is
        // formatted for display and passenger distance as km, unlike the num strings sent to the
        // server.
        PreferStore p = getDataManager().getPreferStore();
        return BlackBoxFactory.cmdPrintShiftOff(smartBoxId, p.getBranchName(), p.getBranchPhone(), p.getBranchTaxNumber(),
                cache.getTaxiCode(), cache.getDriverCode(), m.getShiftUpAt(), m.getShiftOffAt(),
                String.valueOf(m.getTotalRequest()), String.valueOf(m.getTotalRequestMcc()), String.valueOf(m.getTotalRequestMKP()),
                money(m.getTotalMoneyEstimate()), money(m.getTotalMoneyBonus()), money(m.getTotalMoneySurcharge()),
                money(m.getTotalMoneyPromotion()), money(m.getTotalMoneyVoucher()), money(m.getTotalMoney()),
                String.valueOf(m.getTotalBoxDisconnect()), cache.getCompanyName(), p.getBranchAddress(), p.getBranchPhone(),
                m.getShiftId(), m.getPrintId(), km(m.getTotalDistancePassenger()), String.valueOf(m.getTotalPrintForBill()),
                String.valueOf(cache.getCompanyId()));
    }

    private void showReport(ShiftOffPrintModel m) {
        // Clears any earlier report so repeated closes do not stack views.
        flContent.removeAllViews();
        View v = LayoutInflater.from(this).inflate(R.layout.layout_shift_off_history_detail, flContent, false);
        flContent.addView(v);
        set(v, R.id.tvTimeBefore, m.getShiftUpAt());
        set(v, R.id.tvTimeAfter, m.getShiftOffAt());
        set(v, R.id.tvDistanceBefore, km(m.getDistanceStart()));
        set(v, R.id.tvDistanceAfter, km(m.getDistanceEnd()));
        set(v, R.id.tvTotalMoneyBefore, money(m.getMoneyBegin()));
        set(v, R.id.tvTotalMoneyAfter, money(m.getMoneyEnd()));
        set(v, R.id.tvTotalDistance, km(m.getTotalDistanceVanDoanh()));
        set(v, R.id.tvTotalDistancePassenger, km(m.getTotalDistancePassenger()));
        set(v, R.id.tvTotalRequest, m.getTotalRequest() + " lần");
        set(v, R.id.tvTotalRequestMCC, m.getTotalRequestMcc() + " lần");
        set(v, R.id.tvTotalRequestMLP, m.getTotalRequestMKP() + " lần");
        set(v, R.id.tvTotalPrint, m.getTotalPrintForBill() + " lần");
        set(v, R.id.tvTotalEstimate, money(m.getTotalMoneyEstimate()));
        set(v, R.id.tvTotalTip, money(m.getTotalMoneyBonus()));
        set(v, R.id.tvTotalSurcharge, money(m.getTotalMoneySurcharge()));
        set(v, R.id.tvTotalPromotion, money(m.getTotalMoneyPromotion()));
        set(v, R.id.tvTotalVoucher, money(m.getTotalMoneyVoucher()));
        set(v, R.id.tvTotalMoney, money(m.getTotalMoney()));
        set(v, R.id.tvTotalLostGPS, m.getTotalBoxNoGPS() + " lần");
        set(v, R.id.tvTotalBoxDisconnect, m.getTotalBoxDisconnect() + " lần");
        set(v, R.id.tvTimePrint, m.getPrintAt());
    }

    private static void set(View root, int id, String text) {
        TextView tv = root.findViewById(id);
        // Missing views are skipped and null text shows as empty, so the layout may omit any of
        // these ids.
        if (tv != null) tv.setText(text == null ? "" : text);
    }

    private static String km(double v) {
        // One decimal in the device locale, e.g. 12.34 gives "12.3 km" with a dot locale or "12,3
        // km" with a comma locale.
        return String.format(Locale.getDefault(), "%.1f", v) + " km";
    }

    private static String money(double v) {
        return VindotcomUtils.getFormatCurrency(v);
    }

    private static String num(double v) {
        // Locale.US keeps a dot decimal mark for the server whatever the device locale; e.g. 5
        // becomes "5.0".
        return String.format(Locale.US, "%.1f", v);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending poll so it cannot call the presenter after detach.
        handler.removeCallbacks(checkSOSRunnable);
        mPresenter.onDetach();
        super.onDestroy();
    }
}
