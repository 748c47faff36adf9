/*
 * Empty abstract base resting directly on AppCompatActivity, not BaseActivity, adding nothing.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Hilt_MoneyDistanceDetailActivity extends AppCompatActivity {
}
