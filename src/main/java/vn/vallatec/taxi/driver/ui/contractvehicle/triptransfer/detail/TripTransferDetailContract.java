/*
 * Pairs the screen and presenter interfaces of the transfer detail screen: the presenter runs
 * three requests, and the view receives one result method for each. Each result carries either
 * data with a null message or null data with an optional error message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;
import vn.vallatec.taxi.driver.data.models.xhd.TripTransferModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripTransferDetailContract {

    public interface View extends MVPView {
        void showData(ArrayList<TripTransferModel> _data, String _msg);

        void showDataShipping(ArrayList<ShippingStatusModel> _data, String _msg, int request_transfer_id, String clientName);

        void showDataUpdateShipping(DataParser _data, String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String id);

        void getShippingStatus(int request_transfer_id, String clientName);

        void updateShipping(int request_transfer_id, String status_id, String status_name
                , String status_note);
    }
}
