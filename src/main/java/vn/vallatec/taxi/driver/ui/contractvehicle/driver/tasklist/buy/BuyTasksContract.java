/*
 * Pairs the bought-tours view and presenter: the view requests a page by number and receives
 * either a tour list or an error message through showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class BuyTasksContract {

    public interface Presenter<V extends View>
            extends MVPPresenter<V> {
        void loadData(int currentPage);
    }

    public interface View extends MVPView {
        void showData(ArrayList<TourModel> data, String message);
    }
}
