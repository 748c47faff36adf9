/*
 * Pairs the view and presenter of the trip route screen. The presenter's loadData takes a booking
 * request id, and the answer comes back through showData on the view as either a route list or an
 * error message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.RouteModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RouteTripContract {

    public interface View extends MVPView {
        void showData(ArrayList<RouteModel> routes, String rMsg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String requestBookingId);
    }
}
