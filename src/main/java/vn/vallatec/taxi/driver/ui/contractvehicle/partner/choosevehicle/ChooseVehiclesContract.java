/*
 * Pairs the vehicle list screen with its presenter: the presenter's loadData(page) is answered by
 * the view's showData, which gets either data or an error message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ChooseVehiclesContract {
    public interface View extends MVPView {
        void showData(ArrayList<VehicleModel> _data, String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int page);
    }
}
