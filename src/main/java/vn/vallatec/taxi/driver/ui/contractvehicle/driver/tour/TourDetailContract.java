/*
 * MVP contract for the tour detail screen. The presenter loads a tour or starts or ends it by
 * booking id, and answers through the view's two callbacks.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TourDetailContract {

    public interface View extends MVPView {
        /**
         * A null _data means failure, with _msg as the reason or null.
         */
        void showData(TourModel _data, String _msg);

        void showDataStartEnd(DataParser _data, String _msg);

    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String _bookingId);

        /**
         * With a null _imagePath only the start or end call is made; otherwise an image upload and
         * a note save come first.
         */
        void startEndTrip(boolean _isStart, String _bookingId, String _imagePath, double _km, String time);
    }
}
