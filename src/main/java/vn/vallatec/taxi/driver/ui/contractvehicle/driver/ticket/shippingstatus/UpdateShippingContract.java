/*
 * Declares the two sides of the share-link request: the presenter's loadData fetches by booking id
 * and trip id, and the view receives the result through showData, as data or as a message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import vn.vallatec.taxi.driver.data.models.CommonModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class UpdateShippingContract {

    public interface View extends MVPView {
        void showData(CommonModel data, String message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int _bookingId, int _tripId);
    }
}
