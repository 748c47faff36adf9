/*
 * Links the driver list screen and its presenter: loadData(page) asks for one page, and showData
 * gets back either the list or null data with an optional message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeDriversContract {
    public interface View extends MVPView {
        /**
         * A null _data means failure; _msg may also be null.
         */
        void showData(ArrayList<DriverModel> _data, String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int page);
    }
}
