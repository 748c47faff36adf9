/*
 * Pairs the finish-trip screen's view callbacks with the presenter requests that produce them:
 * sending an e-receipt, finishing a trip so the driver can continue, and loading a trip's revenue.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import java.util.List;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.TripRevenueModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TaxiFinishContract {
    public interface View extends MVPView {
        /**
         * Called with null when the request fails, because TaxiFinishPresenter maps every error to
         * a null argument.
         */
        void showDataSendEReceipt(DataParser<?> data);
        void showDataFinishContinue(DataParser<?> data);
        /**
         * Gets data with a null message on success, null data with the server message on a server
         * error, and both null when the request itself fails.
         */
        void showDataRevenue(List<TripRevenueModel> data, String mess);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void sendEReceipt(long stamId, String name, String email);
        void sendFinishForContinue(long id);
        void loadRevenue(String requestId);
    }
}
