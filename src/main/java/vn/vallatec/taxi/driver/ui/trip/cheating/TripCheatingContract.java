/*
 * Pairs the trip report screen with its presenter. The presenter sends the report or cancels the
 * current request, and the view receives each result through its own callback.
 */
package vn.vallatec.taxi.driver.ui.trip.cheating;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripCheatingContract {
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void createCheating(double lat, double lng, String totalMoney, String distance,
                            String distanceMoney, int waitingTime, String waitingTimeMoney,
                            String startTime, String tripIdBox);

        void cancelTrip();
    }

    public interface View extends MVPView {
        void onShowDataCheating(DataParser<?> _data);

        /**
         * _error true means the cancel failed; TripCheatingPresenter always passes null for _msg.
         */
        void onShowDataCancel(String _msg, boolean _error);
    }
}
