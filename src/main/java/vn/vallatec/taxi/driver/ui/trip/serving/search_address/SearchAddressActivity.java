/*
 * Screen where the driver types an address, picks a match and returns it to the caller. Typed text
 * longer than four characters goes to the presenter's search together with the last known device
 * location, and the results come back through showDataSearch to fill the adapter. Tapping a row
 * asks the presenter for that place's details. showDataPlaceDetail then finishes the screen with
 * the row's address and the place's coordinates as the activity result.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SearchAddressModel;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.ClearableEditText;
import vn.vallatec.taxi.driver.widget.SearchPlaceEditText;

@AndroidEntryPoint
public class SearchAddressActivity extends Hilt_SearchAddressActivity implements SearchAddressContract.View, RecyclerItemClickListener, ClearableEditText.Listener {
    @Inject
    SearchAddressAdapter adapter;
    @Inject
    SearchAddressContract.Presenter<SearchAddressContract.View> mPresenter;

    private SearchPlaceEditText etSearchPlace;
    private ProgressBar pbProgress;
    /**
     * Cached search origin; it stays null until the first search long enough to run.
     */
    LatLng myLocation;

    /**
     * On success, showDataPlaceDetail sets the result with RESULT_OK and the extras "address",
     * "lat" and "lng".
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SearchAddressActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTurnOnScreen();
        setContentView(R.layout.activity_search_address);
        mPresenter.onAttach(this);

        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        pbProgress = findViewById(R.id.pbProgress);
        RecyclerView recyclerView = findViewById(R.id.rvData);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false));

        etSearchPlace = findViewById(R.id.etSearch);
        etSearchPlace.setListener(this);
        etSearchPlace.requestFocus();
    }

    @Override
    public void showDataSearch(ArrayList<SearchAddressModel> _data, boolean _isError, String _error) {
        // The spinner is hidden on every answer. On an error or a null list the previous rows stay
        // on screen, and the error text is not shown.
        pbProgress.setVisibility(View.GONE);
        if (!_isError && _data != null) {
            adapter.updateData(_data);
        }
    }

    @Override
    public void showDataPlaceDetail(SearchAddressModel _data, boolean _isError, String _error, String _address) {
        hideProgressDialog();
        if (!_isError) {
            // The address extra is the text of the tapped row, not a value from the detail
            // response; only the coordinates come from the detail data.
            Intent intent = new Intent();
            intent.putExtra("address", _address);
            intent.putExtra("lat", _data.getLat());
            intent.putExtra("lng", _data.getLng());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showDialogMessage(_error);
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem gives null for a position past the end of the list, for instance after the list
        // was cleared, so such a tap starts no request.
        SearchAddressModel data = adapter.getItem(position);
        if (data != null) {
            showProgressDialog();
            mPresenter.loadPlaceDetail(data.getPlaceId(),data.getAddress());
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {
    }

    @Override
    public void didClearText() {
        pbProgress.setVisibility(View.GONE);
        adapter.clear();
        // Clearing empties the list and hides the spinner, but it does not cancel a search already
        // sent; that search's answer can still refill the list.
        KeyboardUtils.showKeyboard(etSearchPlace, this);
    }

    @Override
    public void onTextChanged(String search) {
        // Example: "Hanoi" (five characters) starts a search, while "Hano" clears the list
        // instead. Each qualifying keystroke sends a new request, and whichever answer arrives
        // last sets the rows.
        if (search.length() > 4) {
            // The location is read once and reused for every later search in this screen; without
            // a last location no search is made.
            if (myLocation == null) {
                Location location = LocationService.getLastLocation();
                if (location == null) {
                    return;
                }
                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            }
            pbProgress.setVisibility(View.VISIBLE);
            mPresenter.loadSearch(search, myLocation.latitude, myLocation.longitude);
        } else {
            didClearText();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
