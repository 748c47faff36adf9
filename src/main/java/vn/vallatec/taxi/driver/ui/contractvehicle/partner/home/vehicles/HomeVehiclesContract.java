/*
 * Declares both sides of the vehicle list screen: the view receives either a page of vehicles or
 * an error message, and the presenter loads a numbered page.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeVehiclesContract {

    public interface View extends MVPView {
        void showData(ArrayList<VehicleModel> _data,String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V>{
        void loadData(int page);
    }
}
