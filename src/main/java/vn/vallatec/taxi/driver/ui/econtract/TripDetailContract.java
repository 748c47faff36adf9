/*
 * Pairs the view and presenter interfaces of the trip detail screen. loadData takes a trip id, and
 * the presenter answers through showData or showError.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripDetailContract {
    public interface View extends MVPView {

        void showError(String _msg);

        void showData(TripDataDetail _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String tripId);
    }
}
