/*
 * Declares the MVP pair for the shortest-direction screen: the presenter fetches the task list,
 * shipping statuses, shipping updates and a shortest path, and reports each result through the
 * view's matching show method.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import java.util.ArrayList;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ShortestDirectionContract {
    public interface View extends MVPView {
        /**
         * data is null when loading failed; msg then carries the server message if there is one,
         * otherwise it is null too.
         */
        void showData(ArrayList<TaskModel> data, String msg);

        /**
         * bookingId, bookingCode and tripId come back with the result so the view knows which
         * booking the statuses belong to.
         */
        void showDataShipping(ArrayList<ShippingStatusModel> data, String msg, int bookingId, String bookingCode, int tripId);

        void showDataUpdateShipping(DataParser data, String msg);

        void showDataShortestPath(JSONObject data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String tripId);

        void getShippingStatus(int bookingId, int tripId, String bookingCode);

        void updateShipping(int bookingId, int tripId, String shippingStatusId, String note, String uri);

        void getShortestPath(String startLat, String startLng, String endLat, String endLng, String points);

    }
}
