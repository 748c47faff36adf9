/*
 * Shows the details of one trip, identified by the id passed in the launching intent. onCreate
 * attaches the presenter, binds the views and asks the presenter to load the trip; the presenter
 * answers through showData or showError. showData fills in the time, addresses, distance, customer
 * and fare, plus the optional type, source and e-contract sections. showError offers a retry that
 * repeats the same load. Tapping the e-contract link opens the contract screen for the same trip
 * id, and onDestroy detaches the presenter.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

@AndroidEntryPoint
public class TripDetailActivity extends BaseActivity implements View.OnClickListener, TripDetailContract.View {
    private TextView tvTypeName;
    private View divider5;
    private TextView tvEContract;
    private TextView tvTripId;
    private TextView tvCustomerName;
    private TextView tvCustomerPhone;
    private TextView tvMoneyEstimate;
    private TextView tvPromotionAmount;
    private TextView tvGuestPayment;

    /**
     * Trip id read from the intent extra; it is shown in the title line and passed on to the
     * e-contract screen.
     */
    private String tripId;
    private TextView tvTimeStart;
    private TextView tvAddressStart;
    private TextView tvAddressEnd;
    private TextView tvDistance;
    private View tvEContractTitle;

    @Inject
    TripDetailContract.Presenter<TripDetailContract.View> mPresenter;

    /**
     * Builds the launch intent; the "trip_id" extra key must match the one read in onCreate.
     */
    public static Intent newIntent(Context ctx, String tripId) {
        Intent i = new Intent(ctx, TripDetailActivity.class);
        i.putExtra("trip_id", tripId);
        return i;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail);
        // Attaching happens before the id check, so even the early-finish path is paired with the
        // detach in onDestroy.
        mPresenter.onAttach(this);

        tripId = getIntent().getStringExtra("trip_id");
        // Without a trip id there is nothing to load, so the screen closes before any view is
        // bound.
        if (StringUtils.isEmpty(tripId)) {
            finish();
            return;
        }

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btBack).setOnClickListener(this);

        tvEContract = findViewById(R.id.tvEContract);
        tvEContract.setOnClickListener(this);

        tvEContractTitle = findViewById(R.id.tvEContractTitle);
        divider5 = findViewById(R.id.divider5);
        tvTripId = findViewById(R.id.tvTripId);
        tvAddressStart = findViewById(R.id.tvAddressStart);
        tvTimeStart = findViewById(R.id.tvTimeStart);
        tvAddressEnd = findViewById(R.id.tvAddressEnd);
        tvTypeName = findViewById(R.id.tvTypeName);
        tvDistance = findViewById(R.id.tvDistance);


        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvCustomerPhone = findViewById(R.id.tvCustomerPhone);
        tvMoneyEstimate = findViewById(R.id.tvMoneyEstimate);
        tvPromotionAmount = findViewById(R.id.tvPromotionAmount);
        tvGuestPayment = findViewById(R.id.tvGuestPayment);

        // Runs last because the presenter's answer writes into the views bound above.
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Both back controls close the screen; the e-contract link opens the contract screen for
        // the same trip.
        switch (v.getId()) {
            case R.id.btBack:
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEContract:
                startActivity(EContractForTripActivity.newIntent(this, tripId));
                break;
        }
    }

    @Override
    public void showError(String _msg) {
        // An empty or null message falls back to the generic network error text. The first action
        // retries the same load and the second closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                view -> loadData(), view -> finish());
    }

    @Override
    public void showData(TripDataDetail _data) {
        updateContent(_data);
    }

    private void loadData() {
        mPresenter.loadData(tripId);
    }

    private void updateContent(TripDataDetail requestDetail) {
        // A null trip leaves every view as it was.
        if (requestDetail == null) return;
        tvTimeStart.setText(StringUtils.isEmpty(requestDetail.getTimeUp()) ?
                "" : DateUtil.convertDateTimeFromServer(requestDetail.getTimeUp()));
        tvAddressStart.setText(StringUtils.isEmpty(requestDetail.getAddressStart()) ?
                "" : requestDetail.getAddressStart());
        tvAddressEnd.setText(StringUtils.isEmpty(requestDetail.getAddressEnd()) ?
                "" : requestDetail.getAddressEnd());
        String distance;
        // Distances of one kilometre or more print in km with one decimal, e.g. 2.34 becomes "2.3
        // km". Smaller ones are converted to metres with no decimals, e.g. 0.456 becomes "456 m".
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        if (requestDetail.getDistance() >= 1) {
            distance = String.format(Locale.US, "%.1f", requestDetail.getDistance()) + " km";
        } else {
            distance = String.format(Locale.US, "%.0f", requestDetail.getDistance() * 1000) + " m";
        }
        tvDistance.setText(distance);
        tvCustomerName.setText(StringUtils.isEmpty(requestDetail.getCustomerName()) ?
                "" : requestDetail.getCustomerName());
        tvTripId.setText(getString(R.string.trip_code) + " #" + tripId);

        tvCustomerPhone.setText(requestDetail.getCustomerPhone());
        ImageView ivCustomerAvatar = findViewById(R.id.ivCustomerAvatar);
        ImageLoader.imageAvatar(this, requestDetail.getCustomerName(), ivCustomerAvatar, R.drawable.avatar);

        tvMoneyEstimate.setText(VindotcomUtils.getFormatCurrency(requestDetail.getMoneyEstimate()));
        // The discount line gets a leading minus only when the promo value is positive; otherwise
        // it is cleared.
        tvPromotionAmount.setText(requestDetail.getPromoValue() > 0 ? "- " + VindotcomUtils.getFormatCurrency(
                requestDetail.getPromoValue()) : "");
        tvGuestPayment.setText(VindotcomUtils.getFormatCurrency(requestDetail.getMoneyFinal()));

        // The type row is only updated when a type name exists; its visibility is not reset in the
        // other case.
        if (!StringUtils.isEmpty(requestDetail.getTypeName()) && tvTypeName != null) {
            tvTypeName.setVisibility(View.VISIBLE);
            Spannable text = new SpannableString(getString(R.string.type_name) + " " + requestDetail.getTypeName());
            // The span range is the last typeName.length() characters, so only the value after the
            // label is coloured and bold. With a five-letter type name, both spans cover the final
            // five characters.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.actionbar_background)),
                    text.length() - requestDetail.getTypeName().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD),
                    text.length() - requestDetail.getTypeName().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTypeName.setText(text);
        }

        // The e-contract section is shown only when the trip reports it should be
        int eContractVisibility = requestDetail.getShowEContract() == 1 ? View.VISIBLE : View.GONE;
        // One visibility value drives the title, the link and the divider, so the section appears
        // or disappears as a whole.
        tvEContractTitle.setVisibility(eContractVisibility);
        tvEContract.setVisibility(eContractVisibility);
        // The divider is only touched when the layout provides it.
        if (divider5 != null) {
            divider5.setVisibility(eContractVisibility);
        }

        // The source row is looked up on each update and skipped entirely when the layout lacks
        // it.
        TextView tvSourceName = findViewById(R.id.tvSourceName);
        if (tvSourceName != null) {
            String value = requestDetail.getSourceName();
            if (StringUtils.isEmpty(value)) {
                tvSourceName.setVisibility(View.GONE);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("Nguồn khách: ");
                // start marks where the value begins, so the bold and accent-colour spans cover
                // only the value, not the fixed label.
                int start = sb.length();
                sb.append(value);
                Spannable sp = new SpannableString(sb);
                sp.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent)), start, sb.length(), 0);
                tvSourceName.setText(sp);
                tvSourceName.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onAttach in onCreate and runs before the superclass teardown.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
