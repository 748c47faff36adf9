/*
 * Contract between the add-event screen and its presenter. The presenter reports insert, update
 * and delete results through View.showData. The activity reads _type 0 as delete, 1 as update and
 * any other value as insert.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add;

import java.util.Calendar;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class AddEventContract {
    public interface View extends MVPView {
        void showData(DataParser _data, String _msg, int _type);
    }

    public interface Presenter<V extends AddEventContract.View> extends MVPPresenter<V> {
        /**
         * The activity passes a null id for a new entry. It passes a null driverId or vehicleId
         * for whichever target it does not have.
         */
        void insertOrUpdate(String id, Calendar timeStart, Calendar timeEnd, String note, String driverId, String vehicleId);

        void delete(String id, String driverId, String vehicleId);
    }
}
