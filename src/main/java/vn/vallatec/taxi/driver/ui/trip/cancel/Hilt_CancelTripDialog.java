/*
 * Empty abstract base over AppCompatActivity that declares no members.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Hilt_CancelTripDialog extends AppCompatActivity {
}
