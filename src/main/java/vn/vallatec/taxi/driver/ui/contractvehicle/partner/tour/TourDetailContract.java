/*
 * Pairs the view and presenter interfaces of the tour detail screen. The presenter loads a tour or
 * assigns a driver or vehicle by booking id, and answers through showData or showDataAssign.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TourDetailContract {

    public interface View extends MVPView {

        void showData(TourModel data, String _msg);

        void showDataAssign(DataParser data, String _msg);

    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData(String bookingId, String msg);

        void assignDriver(String bookingId, String driverId);

        void assignVehicle(String bookingId, String vehicleId);

    }

}
