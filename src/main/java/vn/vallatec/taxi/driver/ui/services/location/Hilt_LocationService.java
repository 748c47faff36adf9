/*
 * Abstract service base whose onCreate has MainApp inject this service before super.onCreate.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import android.app.Service;

import vn.vallatec.taxi.driver.MainApp;

public abstract class Hilt_LocationService extends Service {

    @Override
    public void onCreate() {
        MainApp.getInstance().inject(this);
        super.onCreate();
    }
}
