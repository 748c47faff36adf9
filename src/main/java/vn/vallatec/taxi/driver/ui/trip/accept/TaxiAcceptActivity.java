/*
 * Shows the request number of a newly assigned trip. When the driver taps go, it asks the in-trip
 * presenter to load the trip with type 0; the presenter opens Serving or Finish and then calls
 * showDataTripDetail, where this screen finishes itself. The screen also closes on a
 * CloseTaxiAcceptEvent and shows a toast on a chat notice, both received through its own EventBus
 * registration, separate from the presenter's.
 */
package vn.vallatec.taxi.driver.ui.trip.accept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.events.ChatNotifyEvent;
import vn.vallatec.taxi.driver.data.models.events.CloseTaxiAcceptEvent;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.trip.TaxiAcceptModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;

/**
 * Báo tài xế đã được giao chuyến (socket "accept"); từ đây đi đón khách ở màn hình đang phục vụ.
 * Đóng khi chuyến bị hủy (CloseTaxiAcceptEvent).
 */
public class TaxiAcceptActivity extends BaseActivity implements InTripContract.View {
    private static final String EXTRA_ACCEPT = "MESSAGE_TAXI_ACCEPT";
    @Inject
    InTripContract.Presenter<InTripContract.View> taxiPresenter;
    private TaxiAcceptModel data;

    public static Intent newIntent(Context context, TaxiAcceptModel model) {
        Intent intent = new Intent(context, TaxiAcceptActivity.class);
        intent.putExtra(EXTRA_ACCEPT, model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_accept);
        // A missing model ends the screen before the presenter is attached or the EventBus
        // registration happens.
        data = (TaxiAcceptModel) getIntent().getSerializableExtra(EXTRA_ACCEPT);
        if (data == null) {
            finish();
            return;
        }
        TextView tvRequest = findViewById(R.id.tvAcceptRequest);
        tvRequest.setText(getString(R.string.trip_accept_request, data.getRequestId()));
        taxiPresenter.onAttach(this);
        // the trip's detail from the server opens Serving (or Finish) with its destination
        findViewById(R.id.btAcceptGo).setOnClickListener(v -> taxiPresenter.loadTrip(String.valueOf(data.getRequestId()), 0));
        EventBus.getDefault().register(this);
    }

    @Override
    public void showDataTripDetail(TripDataDetail tripData) {
        // Reached only after the presenter has started the next screen for type 0.
        finish();
    }

    /**
     * Disconnect notices, box data and trip start are not acted on here.
     */
    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi event) {
    }

    @Override
    public void onBluetoothReadDataEvent(BlackBoxParsing data) {
    }

    @Override
    public void startTripToServer(boolean isAPI, long timeStart, BlackBoxParsing data) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseTaxiAcceptEvent(CloseTaxiAcceptEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatNotifyEvent(ChatNotifyEvent event) {
        Toast.makeText(this, R.string.trip_new_chat, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a screen that is being torn down.
        EventBus.getDefault().unregister(this);
        taxiPresenter.onDetach();
        super.onDestroy();
    }
}
