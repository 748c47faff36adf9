package vn.vallatec.taxi.driver.ui.user.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty abstract base resting directly on AppCompatActivity, adding nothing to it.
 */
public abstract class Hilt_RegisterTaxiCodeActivity extends AppCompatActivity {
}
