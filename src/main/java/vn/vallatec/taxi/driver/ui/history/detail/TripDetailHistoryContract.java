/*
 * Pairs the screen and presenter roles for the trip-detail history screen. Each presenter method
 * starts one request keyed by a request id, and its result comes back through the matching View
 * callback; showError serves failed detail loads.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.PickupModel;
import vn.vallatec.taxi.driver.data.models.TripDetailHistory;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripDetailHistoryContract {
    public interface View extends MVPView {

        void showData(TripDetailHistory data);

        void showError(String mess);

        void showDataCreatePickup(DataParser<ArrayList<PickupModel>> data);

        void showDataCheckUse2Way(DataParser<?> data);

        /**
         * isError flags failure; payment and refId echo the request's values so the screen can
         * tell which refund finished.
         */
        void showDataRefundSmartPos(boolean isError, String mess, String payment, String refId);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData(String requestId);

        void createPickup(double lat, double lng, String requestId);

        void checkUse2Way(String requestId);

        void updateRefundSmartPos(String requestId, String payment, String refId);
    }
}
