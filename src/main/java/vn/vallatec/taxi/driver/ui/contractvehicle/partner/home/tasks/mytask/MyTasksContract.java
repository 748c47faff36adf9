/*
 * Declares the interfaces that connect the my-tasks screen: the presenter fetches a page of tours
 * on request, and the view receives either the list or an error message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class MyTasksContract {
    public interface Presenter<V extends MyTasksContract.View> extends MVPPresenter<V> {
        void loadData(int _page);
    }

    public interface View extends MVPView {
        void showData(ArrayList<TourModel> _data, String _msg);
    }
}
