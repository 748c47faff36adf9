/*
 * Pairs the view and presenter interfaces for the driver status screen. The presenter loads the
 * status record and looks up an address for a coordinate. The view receives the results, or error
 * texts, through matching callbacks, and also receives GPS detection events.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import vn.vallatec.taxi.driver.data.models.CheckStatusModel;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CheckStatusContract {

    public interface View extends MVPView {
        void showError(String _msg);

        void showData(CheckStatusModel _data);

        void showErrorLocation(String _msg);

        void showDataLocation(String _data);

        void onGPSDetectEvent(GPSDetectEvent _event);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();

        void loadAddress(double _lat, double _lng);
    }
}
