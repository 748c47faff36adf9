/*
 * Abstract base extending AppCompatActivity, with an empty body.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Hilt_TripsContinueDialog extends AppCompatActivity {
}
