/*
 * Declares the view/presenter pair for the buy list: the presenter fetches a page by number, and
 * the view receives either a TourModel list or a message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class BuyTasksContract {
    public interface View extends MVPView {
        void showData(ArrayList<TourModel> _data, String msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int page);
    }
}
