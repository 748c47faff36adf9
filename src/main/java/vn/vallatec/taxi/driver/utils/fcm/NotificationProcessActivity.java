package vn.vallatec.taxi.driver.utils.fcm;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;

/**
 * Target of notification taps and of the server's "restart" push. A tap brings the running app
 * back to the front, or starts it when it is not running; "restart" starts it afresh.
 */
public class NotificationProcessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean restart = getIntent().getBooleanExtra("restart", false);
        if (restart || MainApp.getInstance().getCurrentActivity() == null) {
            Intent intent = InitActivity.newIntent(this);
            startActivity(intent);
        }
        finish();
    }
}
