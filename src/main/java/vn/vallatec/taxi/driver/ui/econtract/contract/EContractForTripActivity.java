/*
 * Reads a trip id from the intent, shows a spinner and asks the presenter for that trip's
 * e-contract. When the result comes back, it fills a vertical list with the sections or shows an
 * error or no-data text in tvError.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Shows the e-contract of the trip passed under "trip_id"; closes when the id is missing.
 */
@AndroidEntryPoint
public class EContractForTripActivity extends BaseActivity implements TripEContractContract.View {
    @Inject
    TripEContractContract.Presenter<TripEContractContract.View> mPresenter;
    @Inject
    EContractAdapter adapter;

    private ProgressBar pbLoading;
    private TextView tvError;

    /**
     * Puts tripId under "trip_id", the key onCreate reads.
     */
    public static Intent newIntent(Context ctx, String tripId) {
        Intent i = new Intent(ctx, EContractForTripActivity.class);
        i.putExtra("trip_id", tripId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_econtract_for_trip);
        // The presenter is attached before the id check, so the onDetach in onDestroy runs against
        // an attached presenter even when the screen finishes early.
        mPresenter.onAttach(this);
        String tripId = getIntent().getStringExtra("trip_id");
        if (StringUtils.isEmpty(tripId)) {
            finish();
            return;
        }
        setTitleHeader(getString(R.string.econtract_title));
        RecyclerView rvData = findViewById(R.id.rvData);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        pbLoading = findViewById(R.id.pbLoading);
        tvError = findViewById(R.id.tvError);
        // The spinner is on and the error text hidden until the presenter calls showData.
        pbLoading.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        mPresenter.loadData(tripId);
    }

    @Override
    public void showData(ArrayList<EContract> data, String msg) {
        pbLoading.setVisibility(View.GONE);
        // Null data is a failure. tvError shows the server message, or error_network when that is
        // empty.
        if (data == null) {
            tvError.setText(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        adapter.addAll(data);
        // addAll does not notify the adapter, so this call is what redraws the list.
        adapter.notifyDataSetChanged();
        // An empty success still clears the list, then shows no_data.
        if (data.isEmpty()) {
            tvError.setText(R.string.no_data);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onAttach made in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
