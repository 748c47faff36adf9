/*
 * MVP contract for the continue-trip screen: the presenter takes accept and decline actions by
 * request id, and the view receives each outcome together with that same id.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripsContinueContract {
    public interface View extends MVPView {
        void showDataAcceptTrip(DataParser<?> _data, long _requestId);

        void showDataDeleteTrip(long _requestId);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void acceptTrip(long _requestId);

        void deleteTrip(long _requestId);
    }
}
