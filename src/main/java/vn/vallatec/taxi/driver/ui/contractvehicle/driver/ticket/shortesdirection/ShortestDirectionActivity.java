/*
 * Shows a driver's eligible tasks on a Google map and in a list, asks the presenter for a
 * server-optimized route, then draws that route and reorders the tasks to match it. onCreate
 * filters the tasks from the intent and starts the async map load. onMapReady sends the origin,
 * destination and waypoints to the presenter. The reply reaches showDataShortestPath and
 * initDirection, which fill the shared markers list and reorder data. List rows call back here for
 * phone, status-update and zoom actions, and btDirection hands the ordered stops to Google Maps
 * navigation.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListAdapter;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingStatusPopup;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Serves as the presenter's view and as the listener for the adapter, the map, the buttons and
 * dialogs. Every presenter reply arrives through a show method, and each of those hides the
 * progress dialog that its request showed.
 */
public class ShortestDirectionActivity extends BaseActivity implements TaskListAdapter.OnPreBookingItemClickListener, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, View.OnClickListener, OnDialogClickListener, ShortestDirectionContract.View {
    /**
     * Null until onMapReady; onClickItemTask only uses it once initDirection has filled markers.
     */
    private GoogleMap mMap;
    @Inject
    ShortestDirectionContract.Presenter<ShortestDirectionContract.View> mPresenter;
    @Inject
    ShortestDirectionAdapter adapter;
    /**
     * Filtered tasks built in onCreate; initDirection re-sorts this list in place into the route's
     * visiting order, and marker numbering follows that order.
     */
    private ArrayList<TaskModel> data;
    /**
     * Chooses the route request's stops: true uses each task's end point as a waypoint and the
     * first task's start as the destination; false uses start points and the first task's end.
     */
    private boolean optimizeDes = false;

    /**
     * Set from the first task in onMapReady and again after sorting in initDirection; the
     * direction button does nothing while this is still null.
     */
    private LatLng latLngDes;
    /**
     * Markers in drawing order: the current-location marker first when a last location was known,
     * then one numbered marker per task in data order.
     */
    private ArrayList<Marker> markers;

    /**
     * The keys must match those read in onCreate; the list travels as a Serializable extra, so its
     * elements must be serializable for the cast back to work.
     */
    public static Intent newIntent(Context context, ArrayList<TaskModel> _data,boolean isOptimizeDes) {
        Intent intent = new Intent(context, ShortestDirectionActivity.class);
        intent.putExtra("data", _data);
        intent.putExtra("optimize_des", isOptimizeDes);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortest_direction);
        // Attached before any request is made; onDestroy detaches it.
        mPresenter.onAttach(this);
        Intent intent = getIntent();
        ArrayList<TaskModel> _data = (ArrayList<TaskModel>) intent.getSerializableExtra("data");
        optimizeDes = intent.getBooleanExtra("optimize_des", false);
        // With no task extra there is nothing to show, so the screen closes; the return stops the
        // rest of setup from running.
        if(_data==null) {
            finish();
            return;
        }
        data = new ArrayList<>();
        // Example: tasks with onTrip 1, 0, 1 keep the first and third in destination mode; in the
        // other mode only tasks with status 6 or 7 are kept.
        if(optimizeDes){
            for (TaskModel i: _data) {
                if (i.getOnTrip() == 1) {
                    data.add(i);
                }
            }
        }else{
            for (TaskModel i : _data) {
                if (i.getStatus() == 6 || i.getStatus()==7 ) {
                    data.add(i);
                }
            }
        }

        // An empty list would make data.get(0) fail in onMapReady, so the screen closes instead.
        if(data.size()==0){
            finish();
            return;
        }
        adapter.setup(this,optimizeDes);
        adapter.addData(data);
        Window window = getWindow();
        // Makes the status bar transparent on Lollipop and later; with the fullscreen layout flags
        // below, the map is drawn under the status bar.
        if(window!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }
        findViewById(R.id.rlRoot).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Map setup continues asynchronously in onMapReady.
        mapFragment.getMapAsync(this);

        markers = new ArrayList<>();

        RecyclerView rvData = findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);

        findViewById(R.id.btBack).setOnClickListener(this);
        findViewById(R.id.btDirection).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btBack:
                onBackPressed();
                break;
            case R.id.btDirection:
                // Rebuilds the stop list with the same filter as onCreate, keeping the route order
                // that initDirection gave to data.
                ArrayList<TaskModel> _data = new ArrayList<>();
                for (TaskModel i : data) {
                    if (optimizeDes) {
                        if (i.getOnTrip() == 1) {
                            _data.add(i);
                        }
                    } else {
                        if (i.getStatus() == 6 || i.getStatus() == 7) {
                            _data.add(i);
                        }
                    }
                }
                if (_data.size() == 0) return;
                if(latLngDes==null) return;
                // The last stop becomes the navigation destination, and the n stops before it
                // become waypoints in list order. For example, stops A, B, C give destination C
                // and waypoints A%7CB, where %7C is the URL-encoded pipe separator.
                int n = _data.size() - 1;
                TaskModel item = _data.get(n);
                // Navigation starts from the last known device location; if there is none, the
                // button does nothing.
                Location location = LocationService.getLastLocation();
                if(location==null) return;
                String link;
                // Destination mode navigates through end coordinates; the other branch builds the
                // same link from start coordinates.
                if (optimizeDes) {
                    link = "https://www.google.com/maps/dir/?api=1&origin=" + location.getLatitude() + "," + location.getLongitude() +
                            "&destination=" + item.getLatEnd() + "," + item.getLngEnd() +
                            "&travelmode=driving&dir_action=navigate";
                    if (n > 0) {
                        StringBuilder waypoints = new StringBuilder();
                        for (int i = 0; i < n; i++) {
                            TaskModel ti = _data.get(i);
                            if (i != 0) waypoints.append("%7C");
                            waypoints.append(ti.getLatEnd()).append(",").append(ti.getLngEnd());
                        }
                        link += "&waypoints=" + waypoints.toString();
                    }
                    // ACTION_VIEW on a Google Maps directions URL lets the maps app or a browser
                    // handle it; dir_action=navigate asks it to start guidance.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(link)
                    ));
                } else {
                    link = "https://www.google.com/maps/dir/?api=1&origin=" + location.getLatitude() + "," + location.getLongitude() +
                            "&destination=" + item.getLatStart() + "," + item.getLngStart() +
                            "&travelmode=driving&dir_action=navigate";
                    if (n > 0) {
                        StringBuilder waypoints = new StringBuilder();
                        for (int i = 0; i < n; i++) {
                            TaskModel ti = _data.get(i);
                            if (i != 0) waypoints.append("%7C");
                            waypoints.append(ti.getLatStart()).append(",").append(ti.getLngStart());
                        }
                        link += "&waypoints=" + waypoints;
                    }
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(link)
                    ));
                }

                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The origin is the last known location, or an empty string when none is known. Waypoints
        // list every task joined with a raw pipe, unlike the %7C used in the navigation link.
        int length = data.size();
        String currentLocation;
        Location location = LocationService.getLastLocation();
        currentLocation = location ==null? "" : location.getLatitude()+","+location.getLongitude();
        StringBuilder waypoints = new StringBuilder();
        String des;
        if (optimizeDes) {
            // Example in destination mode with tasks T1, T2: the destination is T1's start, and
            // the waypoints are T1's end followed by T2's end.
            latLngDes = new LatLng(data.get(0).getLatStart(), data.get(0).getLngStart());
            des = data.get(0).getLatStart() + "," + data.get(0).getLngStart();
            for (int i = 0; i < length; i++) {
                TaskModel item = data.get(i);
                if (i != 0) waypoints.append("|");
                waypoints.append(item.getLatEnd()).append(",").append(item.getLngEnd());
            }
        } else {
            latLngDes = new LatLng(data.get(0).getLatEnd(), data.get(0).getLngEnd());
            des = data.get(0).getLatEnd() + "," + data.get(0).getLngEnd();
            for (int i = 0; i < length; i++) {
                TaskModel item = data.get(i);
                if (i != 0) waypoints.append("|");
                waypoints.append(item.getLatStart()).append(",").append(item.getLngStart());
            }
        }
        String _waypoints = waypoints.toString();
        // The request carries only the first task's booking and trip ids; the reply comes back
        // through showDataShortestPath.
        getShippingShortestPath(String.valueOf(data.get(0).getBookingId()),String.valueOf(data.get(0).getTripId()),
                currentLocation,des,_waypoints);

    }

    @Override
    public void onDataReceiverDialog(int requestCode, Object... data) {
        switch (requestCode){
            case 17:
                // Request code 17 expects five values in order: booking id and trip id as ints,
                // then status id, status name and note as strings; any other types make these
                // casts throw.
                updateShippingStatus((int) data[0],(int)data[1],(String)data[2],(String)data[3],(String)data[4]);
                break;
        }
    }

    @Override
    public void onCallPhoneClick(String _phone) {
        // Empty numbers are ignored. ACTION_DIAL only opens the dialer with the number filled in.
        // A device without telephony, or an exception from startActivity, gets a toast instead.
        if(StringUtils.isEmpty(_phone)) return;
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            try {
                String dial = "tel:"+_phone;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dial));
                startActivity(intent);
            } catch (Exception ignored) {
                Toast.makeText(this,R.string.device_not_support_call,Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,R.string.device_not_support_call,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickActionTask(TaskModel _booking, int _position) {
        // Only tasks that pass the same filter as onCreate can open the status flow; taps on other
        // tasks are ignored.
        if(optimizeDes){
            if(_booking.getOnTrip()!=1) return;
        }else{
            if(_booking.getStatus()!=6 && _booking.getStatus()!=7){
                return;
            }
        }
        // The result arrives in showDataShipping, which opens the status popup.
        getShippingStatus(_booking.getBookingId(),_booking.getTripId(),_booking.getCustomerName());
    }

    @Override
    public void onClickItemTask(TaskModel _booking, int _position) {
        // When present, markers index 0 is the current-location marker, so task positions are
        // shifted by one. The bounds check skips taps made before the markers exist.
        int pos = _position + markers.size() - data.size();
        // Example with 3 tasks and a location marker: there are 4 markers, so row 0 maps to marker
        // index 1.
        if(pos >= 0 && pos < markers.size()) mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(pos).getPosition(),16));

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker-tap behaviour of centering on the marker
        // and showing its info window.
        return false;
    }

    /**
     * Shows the progress dialog that showDataShortestPath hides after drawing.
     */
    private void getShippingShortestPath(String booking_id, String trip_id, String origin, String destination, String waypoints ){
        showProgressDialog();
        mPresenter.getShortestPath(booking_id,trip_id,origin,destination,waypoints);
    }

    /**
     * Reads the route under googleMap, draws its polyline, reorders data into the visiting order,
     * places the markers and fits the camera around them. Any JSON or map error is swallowed by
     * the outer catch, which leaves whatever was already drawn.
     */
    private void initDirection(JSONObject _doc) {
        try {
            JSONObject json = _doc.getJSONObject("googleMap");
            JSONObject routes = json.getJSONArray("routes").getJSONObject(0);  // choose 1 route
            // For each visiting position, waypoint_order gives the index of a waypoint as sent;
            // onMapReady sent one waypoint per task in data order, so each index is a data index.
            JSONArray sort_index = routes.getJSONArray("waypoint_order");
            // Sort Array
            ArrayList<Integer> sort_index_list = new ArrayList<>();
            for (int i = 0; i < sort_index.length(); i++) {
                int index = sort_index.getInt(i);
                sort_index_list.add(index);
            }
            JSONArray legs = routes.getJSONArray("legs");
            ArrayList<LatLng> listPoints = new ArrayList<LatLng>();
            // When there is more than one leg, the last leg is not drawn
            int n = (legs.length()>1) ?  (legs.length()-1) : legs.length() ;
            for (int i = 0; i < n; i++) {
                JSONObject leg = legs.getJSONObject(i);
                JSONArray steps = leg.getJSONArray("steps");
                int lengthStep = steps.length();
                for (int j = 0; j < lengthStep; j++) {
                    JSONObject step = steps.getJSONObject(j);
                    JSONObject polyline = step.getJSONObject("polyline");
                    String points = polyline.getString("points");
                    // Each step's decoded points are appended in order, so the single polyline
                    // runs through the legs consecutively.
                    ArrayList<LatLng> decodedPath = decodePoly(points);
                    listPoints.addAll(decodedPath);
                }
            }
            PolylineOptions lineOptions = new PolylineOptions().width(getResources().getInteger(R.integer.size_line_map)).color(Color.GREEN);
            lineOptions.addAll(listPoints);
            mMap.addPolyline(lineOptions);
            //Init marker
            int iPosition;
            int length = data.size();
            // Only the list is emptied here; markers already added to the map stay drawn.
            markers.clear();

            Location location = LocationService.getLastLocation();
            if (location != null) {
                Marker markerOperator = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(),location.getLongitude()))
                        .title("My Location").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_operator)));
                markers.add(markerOperator);
            }
            // Update position Data
            iPosition = sort_index_list.size();
            for (int i = 0; i < iPosition; i++) {
                data.get(sort_index_list.get(i)).setOrder(i);
            }
            // Collections.sort is stable, so tasks with equal order keep their relative position.
            Collections.sort(data,(o1,o2)->(o1.getOrder()-o2.getOrder()));
            adapter.notifyDataSetChanged();
            if (optimizeDes) {
                // Refreshed from the new first task, the same way onMapReady chose the
                // destination.
                latLngDes = new LatLng(data.get(0).getLatStart(), data.get(0).getLngStart());
                for (int i = 0; i < length; i++) {
                    TaskModel item = data.get(i);
                    Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(item.getLatEnd(), item.getLngEnd()))
                            .title(item.getCustomerName()).snippet(item.getAddressEnd())
                            .icon(BitmapDescriptorFactory.fromBitmap(makeBitmap(this,String.valueOf(i+1)))));
                    markers.add(marker);
                }

            } else {
                latLngDes = new LatLng(data.get(0).getLatEnd(), data.get(0).getLngEnd());
                for (int i = 0; i < length; i++) {
                    TaskModel item = data.get(i);
                    Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(item.getLatStart(), item.getLngStart()))
                            .title(item.getCustomerName()).snippet(item.getStartAddress())
                            .icon(BitmapDescriptorFactory.fromBitmap(makeBitmap(this,String.valueOf(i+1)))));
                    markers.add(marker);
                }
            }

            // Init camera
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // The bounds always include at least one marker. The try only guards
            // build(), which throws when nothing was included.
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            int height = displaymetrics.heightPixels;
            int padding = (int) (height * 0.1); // offset from edges of the map 10% of screen
            LatLngBounds bounds;
            try {
                bounds = builder.build();
            } catch (Exception ignored) {
                return;
            }
            // Fits the bounds into an area the full screen width and 45% of the screen height
            // tall, padded by 10% of the height; a 2000 px tall screen gives 900 px with 200 px
            // padding.
            int offset = (int) (height * 0.45);
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, displaymetrics.widthPixels,offset, padding);
            try {
                mMap.animateCamera(cu);
            } catch (Exception ignored) {

            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Decodes the encoded polyline format used in directions responses. Each value is a signed
     * delta stored in 5-bit chunks, and each chunk is offset by 63 into a printable character. Bit
     * 0x20 marks that more chunks follow. Latitude and longitude alternate, and their running sums
     * are divided by 1e5 to give degrees.
     */
    private ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // A string that ends partway through a value makes charAt throw; the catch in
                // initDirection absorbs this.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Undoes the sign folding: an even result such as 4 gives +2, and an odd result such
            // as 3 gives ~1, which is -2.
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            LatLng p = new LatLng((((double)lat / 1E5)),
                    (((double)lng / 1E5)));
            poly.add(p);
        }
        return poly;
    }

    /**
     * Copies the location marker image into a mutable ARGB_8888 bitmap, because a Canvas needs a
     * mutable bitmap to draw on. The label is then drawn on it in black.
     */
    private Bitmap makeBitmap(Context context,String txt){
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;

        Bitmap icon = BitmapFactory.decodeResource(resources,R.drawable.ic_marker_operator);

        Bitmap newIcon = icon.copy(Bitmap.Config.ARGB_8888,true);

        Canvas canvas = new Canvas(newIcon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);
        // 12 times the density gives 12 dp; at density 2 the text is 24 px.
        paint.setTextSize(12 * scale);

        Rect bound = new Rect();
        paint.getTextBounds(txt, 0, txt.length(), bound);
        // Centered horizontally by the measured text width; y is the baseline, so the text sits
        // just above the vertical middle.
        canvas.drawText(txt, (newIcon.getWidth() - bound.width())/2, newIcon.getHeight()/2, paint);

        return newIcon;
    }

    private void getShippingStatus(int _bookingId, int _tripId, String _customerName) {
        showProgressDialog();
        mPresenter.getShippingStatus(_bookingId,_tripId, _customerName);
    }

    private void loadData() {
        showProgressDialog();
        // Reloads by the first task's trip id; the reply goes to showData.
        mPresenter.loadData(String.valueOf(data.get(0).getTripId()));
    }

    private void updateShippingStatus(int _bookingId, int _tripId, String _statusId,String _statusName,String _note) {
        showProgressDialog();
        // The reply arrives in showDataUpdateShipping, which reloads the list on success.
        mPresenter.updateShipping(_bookingId,_tripId,_statusId,_statusName,_note);
    }

    @Override
    public void showData(ArrayList<TaskModel> _data, String _msg) {
        hideProgressDialog();
        if(_data!=null){
           // Rows go through adapter.addOrder; data and markers are left unchanged, so the map
           // keeps the earlier route.
           adapter.addOrder(_data);
           adapter.notifyDataSetChanged();
        }else{
            // Null data means the request failed; Retry calls loadData again, and the server
            // message is shown, or a network error text when the message is empty.
            new MaterialDialog.Builder(this)
                    .content(StringUtils.isEmpty(_msg)?getString(R.string.error_network):_msg)
                    .positiveText(R.string.retry)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> loadData())
                    .show();
        }
    }

    @Override
    public void showDataShipping(ArrayList<ShippingStatusModel> _data, String _msg, int _bookingId, String _customerName, int _tripId) {
        hideProgressDialog();
        if(_data!=null){
            // An empty list still counts as a reply, so it only shows a no-data toast.
            if(!_data.isEmpty()) {
                UpdateShippingStatusPopup.newInstance(_bookingId,_tripId,_data, _customerName, true)
                        .showDialogFragment(this.getSupportFragmentManager(), "UpdateShippingStatusPopup");
            }else {
                Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, StringUtils.isEmpty(_msg)?getString(R.string.error_network):_msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDataUpdateShipping(DataParser _data, String _msg) {
        hideProgressDialog();
        // Success needs both a parsed reply and isNotError.
        if(_data!=null && _data.isNotError()){
            loadData();
            Toast.makeText(this, R.string.update_successful, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this, StringUtils.isEmpty(_msg)?getString(R.string.error_network):_msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDataShortestPath(JSONObject json) {
        // initDirection catches its own errors, so the progress dialog is still hidden after a bad
        // response.
        initDirection(json);
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onAttach call in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
