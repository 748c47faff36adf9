/*
 * Shows the details of one continuing trip, looked up by id, and lets the driver cancel it.
 * onCreate reads the id from the launching intent, attaches the presenter and asks it to load the
 * trip. The presenter answers through showData or showError, and a confirmed cancel comes back
 * through showMessageCancel. The presenter is attached in onCreate and detached in onDestroy. The
 * cached continuing-trip id is reset to 0 when the loaded status is outside 0..3 or when a cancel
 * succeeds.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class TripContinueDetailActivity extends Hilt_TripContinueDetailActivity implements TripContinueDetailContract.View {
    @Inject
    TripContinueDetailContract.Presenter<TripContinueDetailContract.View> mPresenter;

    TextView tvDistance, tvAddressStart, tvAddressEnd, tvNotes;
    Button btCancel;

    /**
     * Trip id from the intent extra. It stays 0 when the extra is missing, and onCreate treats
     * that as invalid.
     */
    long requestId;

    /**
     * The key "trip_id" must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, long _tripId) {
        Intent intent = new Intent(context, TripContinueDetailActivity.class);
        intent.putExtra("trip_id", _tripId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_continue_detail);
        // The presenter is attached before the id check, so even the early-exit path is detached
        // in onDestroy.
        mPresenter.onAttach(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestId = bundle.getLong("trip_id");
        }
        // A zero or negative id closes the screen at once. Returning here leaves the views unbound
        // and sends no request.
        if (requestId <= 0) {
            onBackPressed();
            return;
        }

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(view -> finish());
        tvDistance = findViewById(R.id.tvDistance);
        tvAddressStart = findViewById(R.id.tvAddressStart);
        tvAddressEnd = findViewById(R.id.tvAddressEnd);
        tvNotes = findViewById(R.id.tvNotes);

        btCancel = findViewById(R.id.btCancel);
        btCancel.setOnClickListener(view -> cancelTrip());

        loadData();
    }

    /**
     * The progress dialog stays up until showData or showError hides it.
     */
    private void loadData() {
        showProgressDialog();
        mPresenter.loadData(requestId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showError(String _msg) {
        hideProgressDialog();
        // An empty message, including the null passed after a failed request, falls back to the
        // generic network text. Retry repeats the load, and the other button closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network)
                : _msg, v -> loadData(), v -> finish());
    }

    @Override
    public void showData(TripContinueModel _data) {
        hideProgressDialog();
        // The cancel button only becomes visible once data has loaded.
        btCancel.setVisibility(View.VISIBLE);

        // No location may be cached yet; in that case a fixed label is shown instead of a computed
        // distance.
        Location mLocation = LocationService.getLastLocation();
        if (mLocation != null) {
            double mDistance = MapUtils.DistanceInMeter(
                    _data.getLatStart(), _data.getLngStart(),
                    mLocation.getLatitude(), mLocation.getLongitude());
            String strDistance;
            // Distance from the trip's start point to the device. For example, 1530 m shows as
            // "1.5 km" and 820.4 m as "820 m". Locale.US keeps the dot as the decimal separator.
            if (mDistance >= 1000)
                strDistance = String.format(Locale.US, "%.1f", mDistance / 1000) + " km";
            else
                strDistance = String.format(Locale.US, "%.0f", mDistance) + " m";
            tvDistance.setText("Địa điểm (Cách " + strDistance + "):");
        } else {
            tvDistance.setText("Địa điểm (Cách 10m):");
        }

        tvAddressStart.setText(_data.getAddressStart());
        tvAddressEnd.setText(_data.getAddressEnd());
        tvNotes.setText(StringUtils.isEmpty(_data.getNotes()) ? "" : _data.getNotes());

        // statuses outside 0..3 mean the trip is no longer active
        if (_data.getStatus() > 3 || _data.getStatus() < 0) {
            // Resets the cached continuing-trip id to 0 before the closing dialog appears.
            mPresenter.getCacheDataModel().setTripIdContinue(0);
            showDialogMessage("Cuốc đi đã bị hủy.", v -> finish());
        }
    }

    @Override
    public void showMessageCancel(DataParser<?> _data) {
        hideProgressDialog();
        // A null response means the request itself failed, so only the network text can be shown.
        // A parsed error response shows its own message.
        if (_data != null && _data.isNotError()) {
            mPresenter.getCacheDataModel().setTripIdContinue(0);
            finish();
        } else {
            showDialogMessage(_data != null ? _data.getMessage() : getString(R.string.error_network));
        }
    }

    private void cancelTrip() {
        // The confirmation cannot be dismissed by tapping outside. Only the positive button sends
        // the cancel request, and its result reaches showMessageCancel.
        new MaterialDialog.Builder(this)
                .content("Bạn muốn hủy chuyến đi này?")
                .positiveText(R.string.cancel_trip)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    showProgressDialog();
                    mPresenter.cancelTrip(requestId);
                }).show();
    }
}
