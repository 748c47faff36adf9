/*
 * Pairs the view and presenter roles. loadData(type) fetches one category, and the presenter
 * replies through showData, where a null list signals failure.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.TripTransferModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripTransferListContract {
    public interface View extends MVPView {
        void showData(ArrayList<TripTransferModel> _data, String _msg);
    }
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int type);
    }
}
