package vn.vallatec.taxi.driver.ui.trip.accept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.events.ChatNotifyEvent;
import vn.vallatec.taxi.driver.data.models.events.CloseTaxiAcceptEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiAcceptModel;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;

/**
 * Báo tài xế đã được giao chuyến (socket "accept"); từ đây đi đón khách ở màn hình đang phục vụ.
 * Đóng khi chuyến bị hủy (CloseTaxiAcceptEvent).
 */
public class TaxiAcceptActivity extends BaseActivity {
    private static final String EXTRA_ACCEPT = "MESSAGE_TAXI_ACCEPT";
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
        data = (TaxiAcceptModel) getIntent().getSerializableExtra(EXTRA_ACCEPT);
        if (data == null) {
            finish();
            return;
        }
        TextView tvRequest = findViewById(R.id.tvAcceptRequest);
        tvRequest.setText(getString(R.string.trip_accept_request, data.getRequestId()));
        findViewById(R.id.btAcceptGo).setOnClickListener(v -> {
            TaxiServingModel model = new TaxiServingModel();
            model.setRequestId(data.getRequestId());
            startActivity(TaxiServingActivity.newIntent(this, model));
            finish();
        });
        EventBus.getDefault().register(this);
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
