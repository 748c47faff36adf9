/*
 * Pairs the screen's view and presenter interfaces. The presenter takes insert and address-lookup
 * requests, and the view receives results, errors, looked-up addresses and GPS events.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class AliMapsContract {
    public interface View extends MVPView {

        void showError(String msg);

        void showData(DataParser<?> _data);

        void showDataAddress(String _data);

        void onGPSDetectEvent(GPSDetectEvent event);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        /**
         * dtt and phone are passed on as given; the activity sends either "1" with a phone number
         * or two empty strings.
         */
        void insertAliMap(double latitude, double longitude, String addressGoogle, String acronymAddress, String dtt, String phone);

        void loadAddress(double latitude, double longitude);
    }
}
