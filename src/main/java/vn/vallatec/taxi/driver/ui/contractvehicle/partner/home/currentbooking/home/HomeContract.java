/*
 * Defines the view and presenter pair for the current-booking home screen. The presenter's
 * loadData fetches bookings, and the view receives them, or a message, through showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.BookingDataModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeContract {

    public interface View extends MVPView {

        void showData(ArrayList<BookingDataModel> data, String msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData();
    }
}
