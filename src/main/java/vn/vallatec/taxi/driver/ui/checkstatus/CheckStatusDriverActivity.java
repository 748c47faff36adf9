/*
 * Screen that shows the driver's status: profile fields from a server status record, a GPS check,
 * the current position on a map and an overall availability verdict. onCreate attaches the
 * activity as the presenter's view and calls loadData, which hides the content behind a progress
 * bar until the presenter answers through showData or showError. The map arrives asynchronously in
 * onMapReady and locations through onGPSDetectEvent. updateMarkerMap therefore does nothing until
 * both exist and is retried on each GPS event. The record, last location and marker are fields
 * shared by these callbacks.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckStatusModel;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class CheckStatusDriverActivity extends Hilt_CheckStatusDriverActivity
        implements OnMapReadyCallback, CheckStatusContract.View {

    /**
     * Injected during super.onCreate, attached to this view in onCreate and detached in onDestroy.
     */
    @Inject
    CheckStatusContract.Presenter<CheckStatusContract.View> mPresenter;

    private SupportMapFragment frMap;
    private GoogleMap googleMap;

    private TextView tvDriverName;
    private TextView tvTaxiCode;
    private TextView tvFullName;
    private TextView tvPhone;
    private TextView tvDriverNumber;
    private TextView tvNetworkStatus;
    private TextView tvGPSStatus;
    private TextView tvCurrentLocation;
    private TextView tvServerConnectionStatus;
    private TextView tvOrderLocationIndex;

    private TextView tvStatus;

    /**
     * Latest status record from the presenter; null until the first showData, and updateContent
     * does nothing while it is null.
     */
    private CheckStatusModel checkStatusModel;
    /**
     * Last known position from LocationService, filled by GPS events or by updateContent.
     */
    private Location myLocation;
    /**
     * Created on the first marker update and moved afterwards, so at most one position marker
     * exists.
     */
    private Marker currentMarker;

    private ProgressBar pbLoading;
    private View llRoot, btRestart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTurnOnScreen();
        setContentView(R.layout.activity_check_status_driver);
        setTitleHeader(getString(R.string.status));

        // Attached before init because init ends in loadData, which asks the presenter for data at
        // once.
        mPresenter.onAttach(this);

        init();
    }

    private void init() {
        frMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);
        // onMapReady is called back later; until then googleMap stays null and marker updates
        // return early.
        frMap.getMapAsync(this);

        tvCurrentLocation = findViewById(R.id.tvCurrentLocation);
        tvNetworkStatus = findViewById(R.id.tvNetworkStatus);
        tvGPSStatus = findViewById(R.id.tvGPSStatus);
        tvStatus = findViewById(R.id.tvStatus);
        tvTaxiCode = findViewById(R.id.tvTaxiCode);
        tvDriverNumber = findViewById(R.id.tvDriverNumber);
        tvDriverName = findViewById(R.id.tvDriverName);
        tvPhone = findViewById(R.id.tvPhone);
        tvFullName = findViewById(R.id.tvFullName);
        tvServerConnectionStatus = findViewById(R.id.tvServerConnectionStatus);

        pbLoading = findViewById(R.id.pbLoading);
        llRoot = findViewById(R.id.llRoot);
        tvOrderLocationIndex = findViewById(R.id.tvOrderLocationIndex);

        btRestart = findViewById(R.id.btRestart);
        btRestart.setOnClickListener(v -> restartApp());

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // This first GPS label reflects only whether the GPS provider is switched on;
        // updateContent later replaces it with a check against the server's recorded position.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            tvGPSStatus.setText(R.string.available);
        } else {
            tvGPSStatus.setText(R.string.not_available);
        }

        loadData();
    }

    @Override
    public void onMapReady(GoogleMap _googleMap) {
        googleMap = _googleMap;
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);

    }

    @Override
    public void onGPSDetectEvent(GPSDetectEvent _event) {
        // The content is rebuilt only for the first location, and only while the record has loaded
        // with a taxi type name and the content is visible. Later events just replace the stored
        // location and move the marker, so the address and status labels are not refreshed on each
        // event.
        if (myLocation == null && checkStatusModel != null && !StringUtils.isEmpty(checkStatusModel.getTaxiTypeName())
                && llRoot != null && llRoot.getVisibility() == View.VISIBLE) {
            myLocation = LocationService.getLastLocation();
            updateContent();
        } else {
            myLocation = LocationService.getLastLocation();
        }

        updateMarkerMap();
    }

    private void updateMarkerMap() {
        // Needs both the map from onMapReady and a location; a later GPS event or updateContent
        // retries.
        if (myLocation == null || googleMap == null) {
            return;
        }

        LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        if (googleMap != null) {
            // The first position jumps the camera to zoom 16 without animation and creates a
            // marker centered on the point. Later positions animate the camera and move the
            // existing marker.
            if (currentMarker == null) {
                currentMarker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                        .flat(true).anchor(0.5f, 0.5f)
                        .alpha(0.91f)
                        .position(latLng));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
            } else {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                currentMarker.setPosition(latLng);
            }

            // Rotation changes only when the fix carries a bearing; otherwise the marker keeps its
            // previous heading.
            if (myLocation.hasBearing()) {
                currentMarker.setRotation(myLocation.getBearing());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // frMap is null only if onCreate did not reach init.
        if (frMap != null) {
            frMap.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (frMap != null) {
            frMap.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (frMap != null) {
            frMap.onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with onAttach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showError(String _msg) {
        // A null or empty message falls back to the generic network error. The retry action calls
        // loadData again, which shows the spinner, and the other action closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                v -> loadData(), v -> finish());
    }

    @Override
    public void showData(CheckStatusModel _data) {
        // Stored before swipeShowView(true) because that calls updateContent, which reads this
        // field.
        this.checkStatusModel = _data;
        swipeShowView(true);
    }

    @Override
    public void showErrorLocation(String _msg) {
        // A location error only changes the address label; the status verdict is not affected.
        tvCurrentLocation.setText("N/A...");
    }

    @Override
    public void showDataLocation(String _data) {
        tvCurrentLocation.setText(_data);
    }

    private void loadData() {
        // Hides the content and shows the spinner before the request, so stale values stay hidden
        // while loading.
        swipeShowView(false);
        mPresenter.loadData();
    }

    private void swipeShowView(boolean _flag) {
        if (_flag) {
            llRoot.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
            updateContent();
        } else {
            llRoot.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    private void updateContent() {
        if (checkStatusModel == null) {
            return;
        }

        // Getting here means the status request succeeded, so the network label is set to
        // available without a separate check.
        tvNetworkStatus.setText(R.string.available);
        tvTaxiCode.setText(checkStatusModel.getTaxiId());
        tvDriverNumber.setText(checkStatusModel.getTaxiSerial());
        tvDriverName.setText(checkStatusModel.getTaxiTypeName());
        // The phone number comes from the presenter's cached data, not from the status record.
        tvPhone.setText(mPresenter.getCacheDataModel().getDriverPhone());
        tvFullName.setText(checkStatusModel.getFullName());

        boolean isGPS = false;

        // Falls back to LocationService's last location if no GPS event has arrived yet.
        if (myLocation == null) {
            myLocation = LocationService.getLastLocation();
        }

        updateMarkerMap();

        if (myLocation != null) {
            // The address result comes back later through showDataLocation or showErrorLocation.
            getAddress(myLocation.getLatitude(), myLocation.getLongitude());
            // When the driver is ready (getReady() == 1), the distance between the server's
            // recorded position and the device decides the GPS verdict. Within 500 m counts as
            // good: 320 m shows available in normal type, while 800 m shows the coordinates text
            // in bold. When not ready, any known location counts as good.
            double distance = MapUtils.DistanceInMeter(checkStatusModel.getLat(), checkStatusModel.getLng(), myLocation.getLatitude(), myLocation.getLongitude());
            if (checkStatusModel.getReady() == 1) {
                if (distance <= 500) {
                    isGPS = true;
                    tvGPSStatus.setText(R.string.available);
                    tvGPSStatus.setTypeface(tvGPSStatus.getTypeface(), Typeface.NORMAL);
                } else {
                    tvGPSStatus.setText(R.string.gps_coordinates);
                    tvGPSStatus.setTypeface(tvGPSStatus.getTypeface(), Typeface.BOLD);
                }
            } else {
                isGPS = true;
                tvGPSStatus.setText(R.string.available);
            }
        } else {
            // With no location at all, isGPS stays false, so the verdict below ends as not
            // available unless a trip is active.
            tvCurrentLocation.setText("Can't get Address!");
            tvGPSStatus.setText(R.string.not_available);
        }

        // The server counts as connected when ready is 1, and jobs count as available when status
        // is 1.
        boolean isServer = checkStatusModel.getReady() == 1;
        boolean isJobAvailable = checkStatusModel.getStatus() == 1;
        // A positive message id means the driver is on a trip. It forces both flags false, shows
        // the restart button, and replaces the server status name with the trip text.
        if (checkStatusModel.getMessageId() > 0) {
            isServer = isJobAvailable = false;
            btRestart.setVisibility(View.VISIBLE);
            tvServerConnectionStatus.setText(R.string.you_are_in_the_trip);
        } else {
            btRestart.setVisibility(View.GONE);
            tvServerConnectionStatus.setText(checkStatusModel.getStatusName());
        }

        String strOrderIndex = "";
        // The queue-position line appears only for a positive number; otherwise the label is reset
        // to an empty string, clearing any value from an earlier reload.
        if (checkStatusModel.getPlaceOrderNum() > 0) {
            strOrderIndex = "Bạn được xếp tài ở vị trí " + checkStatusModel.getPlaceOrderNum();
        }

        tvOrderLocationIndex.setText(strOrderIndex);

        // There are three outcomes. All checks pass with no trip: available in the normal color. A
        // trip: red trip text with its id, e.g. "(#1234)". Anything else: red not available.
        if (isServer && isGPS && isJobAvailable && checkStatusModel.getMessageId() <= 0) {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_text_trip_detail));
            tvStatus.setText(R.string.available);
        } else if (checkStatusModel.getMessageId() > 0) {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
            tvStatus.setText(getString(R.string.you_are_in_the_trip) + " (#" + checkStatusModel.getMessageId() + ")");
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
            tvStatus.setText(R.string.not_available);
        }
    }

    /**
     * Passes the coordinate to the presenter; the result arrives through the location callbacks.
     */
    private void getAddress(double _lat, double _lng) {
        mPresenter.loadAddress(_lat, _lng);
    }
}
