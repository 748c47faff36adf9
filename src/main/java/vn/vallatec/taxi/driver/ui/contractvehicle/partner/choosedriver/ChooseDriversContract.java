/*
 * Ties the driver picker screen to its presenter. The presenter is asked for one page of drivers
 * for a booking, and the view receives either a driver list or null data with an optional message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ChooseDriversContract {

    public interface View extends MVPView {

        void showData(ArrayList<DriverModel> _data, String _message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData(int _page, String _request_booking_id);
    }
}
