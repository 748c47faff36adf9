/*
 * Shows the details of one shift-off record whose id comes from the launching Intent. onCreate
 * reads the id and closes the screen when it is empty. Otherwise it attaches the injected
 * presenter, sets the title and starts loading. The presenter answers through showData or
 * showError. A good answer fills one inflated layout from the first record, and a failure opens a
 * retry dialog that either reloads with the same id or closes the screen. The presenter is
 * detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ShiftOffPrintModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

@AndroidEntryPoint
public class ShiftOffHistoryDetailActivity extends BaseActivity implements ShiftOffHistoryDetailContract.View {

    /**
     * Stores the id under the key "id", the same key onCreate reads back, so the two strings must
     * stay in step.
     */
    public static Intent newIntent(Context context, String _id) {
        Intent intent = new Intent(context, ShiftOffHistoryDetailActivity.class);
        intent.putExtra("id", _id);
        return intent;
    }

    /**
     * ShiftOffHistoryDetailActivity_MembersInjector.injectMPresenter writes this field directly,
     * so it cannot be private.
     */
    @Inject
    ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View> mPresenter;

    /**
     * Holds the detail layout; initData clears it before adding a new copy.
     */
    private FrameLayout flContent;
    /**
     * Kept so the retry buttons can call loadData again with the same id.
     */
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_off_history_detail);

        id = getIntent().getStringExtra("id");
        // A null or empty id ends the screen at once; the return also skips attaching the
        // presenter and loading.
        if (StringUtils.isEmpty(id)) {
            finish();
            return;
        }

        // Must run before loadData so that the presenter has this view to call back when the
        // response arrives.
        mPresenter.onAttach(this);

        flContent = findViewById(R.id.flContent);

        // The title is a fixed prefix, then " #", then the id; for example, id "123" ends the
        // title with " #123".
        setTitleHeader("Chi tiết bill chốt ca" + " #" + id);

        loadData();
    }

    private void loadData() {
        // The dialog shown here is hidden by whichever of showData or showError runs next.
        showProgressDialog();
        mPresenter.loadData(id);
    }

    @Override
    public void showData(DataParser<ArrayList<ShiftOffPrintModel>> _data) {
        hideProgressDialog();
        if (_data.isNotError()) {
            // Only element 0 of the returned list is read and displayed.
            initData(_data.getData().get(0));
        } else {
            // A null or empty server message falls back to the R.string.error_network text; the
            // first button reloads and the second closes the screen.
            showDialogMessageRetry(StringUtils.isEmpty(_data.getMessage()) ? getString(R.string.error_network) : _data.getMessage(),
                    view -> loadData(),
                    view -> finish());
        }
    }

    @Override
    public void showError(String _err) {
        hideProgressDialog();
        // The presenter passes null when the request itself fails, so that case always shows the
        // network error text.
        showDialogMessageRetry(StringUtils.isEmpty(_err) ? getString(R.string.error_network) : _err,
                view -> loadData(),
                view -> finish());
    }

    private void initData(ShiftOffPrintModel _data){
        // Finding tvTitleBefore means a layout was already added by an earlier load, so it is
        // removed to avoid stacking two copies on retry.
        if (flContent.findViewById(R.id.tvTitleBefore) != null) {
            flContent.removeAllViews();
        }

        // Inflating with attachToRoot false applies flContent's layout params, and the explicit
        // addView adds the view exactly once.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_shift_off_history_detail, flContent, false);
        flContent.addView(view);

        // Start and end of shift
        TextView tvTimeBefore = flContent.findViewById(R.id.tvTimeBefore);
        TextView tvTimeAfter = flContent.findViewById(R.id.tvTimeAfter);

        tvTimeBefore.setText(_data.getShiftUpAt());
        tvTimeAfter.setText(_data.getShiftOffAt());

        TextView tvDistanceBefore = flContent.findViewById(R.id.tvDistanceBefore);
        TextView tvDistanceAfter = flContent.findViewById(R.id.tvDistanceAfter);

        // "%.1f" keeps one decimal in the default locale; for example, 12.34 becomes "12.3 km", or
        // "12,3 km" where a comma is the decimal mark.
        tvDistanceBefore.setText(String.format(Locale.getDefault(), "%.1f", _data.getDistanceStart()) + " km");
        tvDistanceAfter.setText(String.format(Locale.getDefault(), "%.1f", _data.getDistanceEnd()) + " km");

        TextView tvTotalMoneyBefore = flContent.findViewById(R.id.tvTotalMoneyBefore);
        TextView tvTotalMoneyAfter = flContent.findViewById(R.id.tvTotalMoneyAfter);

        // Money values are formatted by VindotcomUtils.getFormatCurrency.
        tvTotalMoneyBefore.setText(VindotcomUtils.getFormatCurrency(_data.getMoneyBegin()));
        tvTotalMoneyAfter.setText(VindotcomUtils.getFormatCurrency(_data.getMoneyEnd()));

        // thông tin khác
        TextView tvTotalDistance = flContent.findViewById(R.id.tvTotalDistance);
        TextView tvTotalDistancePassenger = flContent.findViewById(R.id.tvTotalDistancePassenger);
        TextView tvTotalRequest = flContent.findViewById(R.id.tvTotalRequest);
        TextView tvTotalRequestMCC = flContent.findViewById(R.id.tvTotalRequestMCC);
        TextView tvTotalRequestMLP = flContent.findViewById(R.id.tvTotalRequestMLP);
        TextView tvTotalPrint = flContent.findViewById(R.id.tvTotalPrint);

        tvTotalDistance.setText(String.format(Locale.getDefault(), "%.1f", _data.getTotalDistanceVanDoanh()) + " km");
        tvTotalDistancePassenger.setText(String.format(Locale.getDefault(), "%.1f", _data.getTotalDistancePassenger()) + " km");
        // Counts get the unit suffix " lần"; for example, 5 becomes "5 lần".
        tvTotalRequest.setText(_data.getTotalRequest() + " lần");
        tvTotalRequestMCC.setText(_data.getTotalRequestMcc() + " lần");
        tvTotalRequestMLP.setText(_data.getTotalRequestMKP() + " lần");
        tvTotalPrint.setText(_data.getTotalPrintForBill() + " lần");

        TextView tvTotalEstimate = flContent.findViewById(R.id.tvTotalEstimate);
        TextView tvTotalTip = flContent.findViewById(R.id.tvTotalTip);
        TextView tvTotalSurcharge = flContent.findViewById(R.id.tvTotalSurcharge);
        TextView tvTotalPromotion = flContent.findViewById(R.id.tvTotalPromotion);
        TextView tvTotalVoucher = flContent.findViewById(R.id.tvTotalVoucher);
        TextView tvTotalMoney = flContent.findViewById(R.id.tvTotalMoney);
        TextView tvTotalMoneyText = flContent.findViewById(R.id.tvTotalMoneyText);

        tvTotalEstimate.setText(VindotcomUtils.getFormatCurrency(_data.getTotalMoneyEstimate()));
        tvTotalTip.setText(VindotcomUtils.getFormatCurrency(_data.getTotalMoneyBonus()));
        tvTotalSurcharge.setText(VindotcomUtils.getFormatCurrency(_data.getTotalMoneySurcharge()));
        tvTotalPromotion.setText(VindotcomUtils.getFormatCurrency(_data.getTotalMoneyPromotion()));
        tvTotalVoucher.setText(VindotcomUtils.getFormatCurrency(_data.getTotalMoneyVoucher()));
        tvTotalMoney.setText(VindotcomUtils.getFormatCurrency(_data.getTotalMoney()));
        tvTotalMoneyText.setText("");

        TextView tvTotalLostGPS = flContent.findViewById(R.id.tvTotalLostGPS);
        TextView tvTotalBoxDisconnect = flContent.findViewById(R.id.tvTotalBoxDisconnect);
        TextView tvTimePrint = flContent.findViewById(R.id.tvTimePrint);

        tvTotalLostGPS.setText(_data.getTotalBoxNoGPS() + " lần");
        tvTotalBoxDisconnect.setText(_data.getTotalBoxDisconnect() + " lần");

        // A null or empty print time is shown as blank text instead of passing null to setText.
        tvTimePrint.setText(!StringUtils.isEmpty(_data.getPrintAt()) ? _data.getPrintAt() : "");
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter drops its view while the activity is
        // still being torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
