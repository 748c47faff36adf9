/*
 * Defines the two sides of the ticket detail screen. The presenter loads a trip's task list,
 * fetches shipping statuses for one task and sends a shipping update, and the view receives each
 * result. TicketDetailPresenter passes null data with the server message on an API error, and null
 * for both on a request failure.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TicketDetailContract {
    public interface View extends MVPView {
        void showData(ArrayList<TaskModel> data, String message);

        /**
         * taskId, Note and id carry back the values given to getShippingStatus, so the view knows
         * which task the statuses belong to.
         */
        void showDataShipping(ArrayList<ShippingStatusModel> data, String message, int taskId, String Note, int id);

        void showDataUpdateShipping(DataParser data, String message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String id);

        void getShippingStatus(int taskId, int id, String note);

        void updateShipping(int taskId, int shippingId, String statusId, String statusName, String mNote);

    }
}
