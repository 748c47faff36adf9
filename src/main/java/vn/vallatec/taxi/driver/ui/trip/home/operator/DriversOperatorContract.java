/*
 * Pairs the driver-operator list screen with its presenter: loadData ends in either showData with
 * the rows or showError with a message.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DriverOperatorModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class DriversOperatorContract {
    public interface View extends MVPView {
        void showError(String _msg);

        void showData(ArrayList<DriverOperatorModel> _data);

    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();
    }
}
