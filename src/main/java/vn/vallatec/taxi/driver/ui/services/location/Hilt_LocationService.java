package vn.vallatec.taxi.driver.ui.services.location;

import android.app.Service;

public abstract class Hilt_LocationService extends Service {
}
