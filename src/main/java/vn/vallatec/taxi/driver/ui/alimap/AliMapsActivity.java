/*
 * Runs a screen where the user saves a named place at the device's current position. It shows a
 * map and places a single marker at the last known location. When the address field is blank it
 * asks the presenter to fill it from the coordinates. Location updates come from the presenter,
 * which relays EventBus GPS events to onGPSDetectEvent. The update button validates the inputs and
 * calls insertAliMap. The results return through showData, showError and showDataAddress, which
 * the presenter calls only between onAttach in onCreate and onDetach in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class AliMapsActivity extends Hilt_AliMapsActivity implements OnMapReadyCallback, View.OnClickListener, AliMapsContract.View {

    /**
     * Set by the members injector; onCreate uses it right after super.onCreate, so injection has
     * to be done by then.
     */
    @Inject
    AliMapsContract.Presenter<AliMapsContract.View> mPresenter;
    SupportMapFragment frMap;
    /**
     * The one position marker: it is created on the first fix and only moved afterwards, so
     * repeated fixes never stack markers.
     */
    Marker currentMarker;
    /**
     * Null until onMapReady; onGPSDetectEvent skips all marker and camera work while it is null.
     */
    private GoogleMap googleMap;

    private EditText etAddressGG, etAcronymAddress, etPhone;
    private Button btAliMap, btDTT, btnUpdate;
    /**
     * Refreshed from LocationService on each GPS event or my-location press; updateAddress sends
     * nothing while it is null.
     */
    private Location myLocation;
    /**
     * llControl is hidden in onCreate, and updateAddress asks for a phone only when both it and
     * etPhone are visible.
     */
    private View tvPhoneTitle, llControl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTurnOnScreen();
        setContentView(R.layout.activity_ali_maps);
        setTitleHeader("Thêm địa danh");
        // Attaching here also makes the presenter register on EventBus, which starts GPS events
        // flowing to this view.
        mPresenter.onAttach(this);

        llControl = findViewById(R.id.llControl);
        btAliMap = findViewById(R.id.btAliMap);
        btDTT = findViewById(R.id.btDTT);
        btAliMap.setOnClickListener(this);
        btDTT.setOnClickListener(this);

        tvPhoneTitle = findViewById(R.id.tvPhoneTitle);
        etPhone = findViewById(R.id.etPhone);

        btnUpdate = findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(this);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnUpdate, mPresenter.getCacheDataModel().getColorButtonDefault());

        init();

        // Hide the control row and start in the btAliMap mode; calling onClick directly also hides
        // the phone title and field.
        llControl.setVisibility(View.GONE);
        onClick(btAliMap);

    }

    @Override
    public void onClick(View v) {
        // btAliMap and btDTT form a two-way toggle: selecting one deselects the other, and only
        // the btDTT mode shows the phone input.
        switch (v.getId()) {
            case R.id.btAliMap:
                btDTT.setSelected(false);
                btAliMap.setSelected(true);
                tvPhoneTitle.setVisibility(View.GONE);
                etPhone.setVisibility(View.GONE);
                break;

            case R.id.btDTT:
                btDTT.setSelected(true);
                btAliMap.setSelected(false);
                tvPhoneTitle.setVisibility(View.VISIBLE);
                etPhone.setVisibility(View.VISIBLE);
                break;

            case R.id.btnUpdate:
                updateAddress();
                break;
        }
    }

    private void init() {
        frMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);
        // onMapReady is called later, so code that touches the map must handle a map that is not
        // ready yet.
        frMap.getMapAsync(this);

        etAddressGG = findViewById(R.id.etAddressGG);
        etAcronymAddress = findViewById(R.id.etAcronymAddress);
    }

    @Override
    public void onMapReady(GoogleMap _googleMap) {
        googleMap = _googleMap;

        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setTiltGesturesEnabled(true);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // The first press adds the marker and animates to zoom 15; later presses only move it.
        // Returning true consumes the click, so the map's own re-centering does not run.
        googleMap.setOnMyLocationButtonClickListener(() -> {
            myLocation = LocationService.getLastLocation();
            LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            if (currentMarker == null) {
                currentMarker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)).position(latLng));
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 15)));
            } else {
                currentMarker.setPosition(latLng);
            }
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (frMap != null)
            frMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (frMap != null)
            frMap.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (frMap != null)
            frMap.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // Detach before super so the presenter unregisters from EventBus and stops calling this
        // view before it is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * The checks run in order: location, then place name, then phone in phone mode. Each failure
     * shows a toast and sends nothing; the outcome arrives later through showData or showError.
     */
    public void updateAddress() {
        if (myLocation == null) {
            Toast.makeText(this, "Chưa tìm thấy vị trí.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(etAcronymAddress.getText().toString())) {
            Toast.makeText(this, "Vui lòng nhập tên địa danh.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Phone mode sends "1" and the phone number, while the other mode sends two empty strings
        // for those arguments.
        if (llControl.getVisibility() == View.VISIBLE && etPhone.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(etPhone.getText().toString())) {
                Toast.makeText(this, "Vui lòng nhập số điện thoại.", Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.insertAliMap(myLocation.getLatitude(), myLocation.getLongitude(), etAddressGG.getText().toString(), etAcronymAddress.getText().toString(), "1", etPhone.getText().toString());
        } else
            mPresenter.insertAliMap(myLocation.getLatitude(), myLocation.getLongitude(), etAddressGG.getText().toString(), etAcronymAddress.getText().toString(), "", "");
    }

    /**
     * Clearing etAddressGG also lets the next GPS event request a fresh address.
     */
    private void resetContent() {
        etAcronymAddress.setText("");
        etAddressGG.setText("");
        etPhone.setText("");
    }

    @Override
    public void onGPSDetectEvent(GPSDetectEvent event) {
        myLocation = LocationService.getLastLocation();

        // The address is requested only while the field is blank, so a typed or loaded address is
        // not overwritten on every fix.
        if (StringUtils.isEmpty(etAddressGG.getText().toString().trim())) {
            mPresenter.loadAddress(myLocation.getLatitude(), myLocation.getLongitude());
        }

        LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        if (googleMap != null) {
            if (currentMarker == null) {
                currentMarker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)).position(latLng));
                // The first fix jumps straight to zoom 16, while later fixes move the marker and
                // animate the camera.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            } else {
                currentMarker.setPosition(latLng);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }
    }

    @Override
    public void showError(String _msg) {
        // An empty message falls back to the network error text. Retry reruns updateAddress, and
        // the second action does nothing.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, view -> updateAddress(), view -> {
        });
    }

    @Override
    public void showData(DataParser<?> _data) {
        if (_data.isNotError()) {
            Toast.makeText(this, "Cập nhật thành công", Toast.LENGTH_SHORT).show();
            resetContent();
        } else {
            // Uses the server message when it has one, otherwise the network error text, with the
            // same retry behaviour as showError.
            showDialogMessageRetry(!StringUtils.isEmpty(_data.getMessage()) ? _data.getMessage() : getString(R.string.error_network), view -> updateAddress(), view -> {
            });
        }

    }

    @Override
    public void showDataAddress(String _data) {
        // A null or empty result clears the field rather than leaving the previous address.
        etAddressGG.setText(StringUtils.isEmpty(_data) ? "" : _data);
    }
}
