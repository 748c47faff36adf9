/*
 * Shows operators near the driver both as map markers and as a list, kept in step by index.
 * onCreate attaches the presenter and requests the map. onMapReady configures the map, wires map
 * and marker taps, then calls loadData, which reads the last known location and asks the presenter
 * for operators within 5, 10 or 15 km. The presenter answers through showData, which rebuilds
 * every marker so that mapData.get(i) and adapter item i are the same operator, or through
 * showError, which offers a retry. Tapping a row or a marker highlights the same marker and row.
 */
package vn.vallatec.taxi.driver.ui.operator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class OperatorsAroundActivity extends Hilt_OperatorsAroundActivity
        implements OnMapReadyCallback, OperatorAroundContract.View, RecyclerItemClickListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, OperatorsAroundActivity.class);
    }

    @Inject
    OperatorAroundContract.Presenter<OperatorAroundContract.View> mPresenter;

    @Inject
    OperatorsAroundAdapter adapter;

    private RecyclerView rvData;
    private SupportMapFragment frMap;
    private GoogleMap googleMap;
    /**
     * Operator marker currently drawn with ICON_SELECT, or null. clearMap resets it whenever the
     * markers are rebuilt.
     */
    private Marker selectMarker = null;
    private TextView tvNoData;
    /**
     * Marker icons are rasterised once in onCreate from vector drawables, before any marker can be
     * added.
     */
    private BitmapDescriptor ICON_DEFAULT, ICON_SELECT;
    /**
     * Operator markers in the same order as the adapter's rows, so a list position and a marker
     * index name the same operator. The own-position marker is not in this list.
     */
    private final ArrayList<Marker> mapData = new ArrayList<>();
    /**
     * Marker for the driver's own position, added by showData. Tapping it leaves the selection
     * unchanged.
     */
    private Marker currentMarker = null;
    /**
     * Position picked in the filter dialog. loadData and showData map 0 to 5 km, 1 to 10 km and
     * anything else to 15 km, so the screen starts at 5 km.
     */
    private int indexRadius = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTurnOnScreen();
        setContentView(R.layout.activity_operator_around);

        ICON_SELECT = bitmapDescriptorFromVector(this, R.drawable.ic_marker_operator_select);
        ICON_DEFAULT = bitmapDescriptorFromVector(this, R.drawable.ic_marker_operator);

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.ivFilter).setOnClickListener(v -> showFilter());

        tvNoData = findViewById(R.id.tvNoData);

        // The presenter is attached before the map is requested, so the view is already in place
        // when onMapReady starts the first load.
        mPresenter.onAttach(this);
        rvData = findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(adapter);
        rvData.addItemDecoration(new DividerItemDecoration(this, 1, false));

        // This activity is passed as the click listener, which is how row taps arrive in
        // onRecyclerItemClick.
        rvData.addOnItemTouchListener(new RecyclerTouchListener(this, rvData, this));

        frMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);
        // Map setup and the first load continue in onMapReady once the map is available.
        frMap.getMapAsync(this);
    }

    /**
     * Offers 5, 10 and 15 km. The order of these entries must match the index-to-radius mapping in
     * loadData and showData.
     */
    private void showFilter(){
        List<String> list = new ArrayList<>();
        list.add("5 km");
        list.add("10 km");
        list.add("15 km");
        new MaterialDialog.Builder(this)
                .items(list)
                .title("Chọn bán kính")
                .titleGravity(GravityEnum.CENTER)
                .itemsColor(ContextCompat.getColor(this, R.color.black))
                .itemsCallbackSingleChoice(indexRadius, (dialog, itemView, position, text) -> {
                    // Picking the radius already in use does not start a new request.
                    if (position == indexRadius){
                        return true;
                    }
                    // A position outside the three entries leaves indexRadius unchanged.
                    if (position >= 0 && position < list.size()){
                        indexRadius = position;
                        // Before the map is ready, onMapReady loads with this radius.
                        if (googleMap != null) {
                            loadData();
                        }
                    }
                    return true;
                })
                .show();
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

        // Without a last known location there is nothing to centre on or search around, so the
        // screen closes.
        Location location = LocationService.getLastLocation();
        if (location == null) {
            finish();
            return;
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Starts centred on the driver at zoom 16. showData later moves the camera to fit the
        // results.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
        // A tap on empty map space re-shows the selected marker's info window, which the map hides
        // on such taps.
        googleMap.setOnMapClickListener(latLng1 -> {
            if (selectMarker != null && !selectMarker.isInfoWindowShown()) {
                selectMarker.showInfoWindow();
            }
        });
        googleMap.setOnMarkerClickListener(_marker -> {
            // A tap on the own-position marker keeps the current selection. Returning true
            // suppresses the map's default marker handling.
            if (_marker.equals(currentMarker)) {
                if (selectMarker != null && !selectMarker.isInfoWindowShown()) {
                    selectMarker.showInfoWindow();
                }
                return true;
            }
            // mapData mirrors the adapter order, so the marker's index is its row position. -1
            // means the marker is not an operator marker.
            int index = mapData.indexOf(_marker);
            if (index >= 0) {
                // Only one marker is highlighted at a time: the previous one gets its default icon
                // back and loses its info window.
                if (selectMarker != null) {
                    selectMarker.setIcon(ICON_DEFAULT);
                    selectMarker.hideInfoWindow();
                }
                selectMarker = _marker;
                selectMarker.setIcon(ICON_SELECT);
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectMarker.getPosition()));

                if (selectMarker.isInfoWindowShown()) {
                    selectMarker.hideInfoWindow();
                } else {
                    selectMarker.showInfoWindow();
                }
                // Highlights and scrolls to the matching row so the list follows the map.
                adapter.setSelectIndex(index);
                rvData.scrollToPosition(index);
                return true;
            }
            // Any other marker falls through to the map's default handling by returning false.
            if (selectMarker != null && !selectMarker.isInfoWindowShown()) {
                selectMarker.showInfoWindow();
            }
            return false;
        });
        // The first load happens only here, after googleMap is set, because showData draws on it.
        loadData();
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem returns null for a position past the end of the data, so such a tap is ignored.
        OperatorModel model = adapter.getItem(position);
        if (model != null) {
            if (selectMarker != null) {
                selectMarker.setIcon(ICON_DEFAULT);
                selectMarker.hideInfoWindow();
            }
            // Relies on mapData having the same order and size as the adapter data, which showData
            // keeps.
            selectMarker = mapData.get(position);
            selectMarker.setIcon(ICON_SELECT);
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectMarker.getPosition()));
            selectMarker.showInfoWindow();
            adapter.setSelectIndex(position);
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {
    }

    @Override
    public void showError(final String _msg) {
        hideProgressDialog();
        // A null or empty message, which the presenter sends when the request itself fails, is
        // replaced by the generic network-error text. The first action reloads with the current
        // radius and the second closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, v -> loadData(), v -> finish());
    }

    @Override
    public void showData(final ArrayList<OperatorModel> _data) {
        hideProgressDialog();

        // Every marker, including the own position, is removed first. This leaves mapData empty,
        // so the indices added below start at 0 and line up with the new adapter rows.
        clearMap();

        // The adapter copies this list. Markers are added below in the same order.
        adapter.setData(_data);

        Location location = LocationService.getLastLocation();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // A flat marker anchored at its centre sits on the driver's exact point and lies on the
        // map surface.
        currentMarker = googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                .flat(true)
                .anchor(0.5f, 0.5f)
                .alpha(0.91f)
                .position(latLng));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // With results, the camera fits the driver and every operator with 50 dp of padding. For
        // example, one operator 3 km north gives bounds spanning from the driver to that point.
        if (_data.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            builder.include(latLng);
            for (final OperatorModel model : _data) {
                mapData.add(addMarker(model));
                builder.include(new LatLng(model.getLat(), model.getLng()));
            }
            LatLngBounds latLngBounds = builder.build();
            CameraUpdate camUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, VindotcomUtils.dpToPx(50, this));
            googleMap.animateCamera(camUpdate);
        } else {
            // Same mapping as loadData; for example, indexRadius 1 reports 10 km in the message.
            int radiusKm = indexRadius == 0 ? 5 : indexRadius == 1 ? 10 : 15;
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("Không có điểm xếp tài nào quanh bán kính " + radiusKm + "km!");
            // With no results, the camera centres on the driver at zoom 14, wider than the initial
            // 16.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
        }
    }

    private void loadData(){
        // showData or showError hides this progress dialog when the presenter answers.
        showProgressDialog();
        Location location = LocationService.getLastLocation();
        if (location == null) {
            finish();
            return;
        }
        // Clears the row highlight before the request, since the rows are about to be replaced.
        adapter.setSelectIndex(-1);
        // indexRadius 0, 1 and 2 give 5, 10 and 15 km. For example, after choosing "10 km" the
        // request is sent with radius 10.
        int radiusKm = indexRadius == 0 ? 5 : indexRadius == 1 ? 10 : 15;
        mPresenter.loadData(location.getLatitude(), location.getLongitude(), radiusKm);
    }

    /**
     * Drops every marker reference before googleMap.clear(), so no field keeps pointing at a
     * removed marker, and empties mapData before showData refills it.
     */
    private void clearMap() {
        selectMarker = null;
        currentMarker = null;
        mapData.clear();
        googleMap.clear();
    }

    /**
     * Builds a default-icon operator marker titled with the operator's name. The snippet keeps an
     * address of up to 20 characters and cuts a longer one to its first 20 plus "...". For
     * example, a 25-character address shows 20 characters and the ellipsis.
     */
    private Marker addMarker(final OperatorModel operatorModel) {
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(ICON_DEFAULT)
                .title(operatorModel.getName())
                .snippet(operatorModel.getAddress().length() <= 20 ? operatorModel.getAddress() : operatorModel.getAddress().substring(0, 20) + "...")
                .position(new LatLng(operatorModel.getLat(), operatorModel.getLng()));
        return googleMap.addMarker(markerOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume, pause and low-memory signals on to the map fragment when
        // it was found.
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
        // Detaching pairs with the onAttach call in onCreate and happens before the base teardown.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Draws a vector drawable at its intrinsic size into an ARGB_8888 bitmap, because marker icons
     * are built from bitmaps. setBounds is needed first, or draw would paint into an empty area.
     */
    private static BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
