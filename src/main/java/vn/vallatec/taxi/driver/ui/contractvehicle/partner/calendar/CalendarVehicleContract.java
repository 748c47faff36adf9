/*
 * Pairs the calendar screen's presenter and view. The view asks loadData for one month of a
 * driver's or vehicle's schedule. The presenter answers through showData with entries grouped by
 * date string, and the activity treats a null map as failure.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import java.util.ArrayList;
import java.util.Map;

import vn.vallatec.taxi.driver.data.models.xhd.TimeOffModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CalendarVehicleContract {
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int month, int year, String driverId, String vehicleId);
    }

    public interface View extends MVPView {
        void showData(Map<String, ArrayList<TimeOffModel>> _data, String _msg);
    }
}
