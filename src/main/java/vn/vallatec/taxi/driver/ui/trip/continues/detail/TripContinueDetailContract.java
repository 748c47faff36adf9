/*
 * Pairs the detail screen's view callbacks with the presenter operations that trigger them:
 * loadData leads to showData or showError, and cancelTrip leads to showMessageCancel.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripContinueDetailContract {
    public interface View extends MVPView {
        void showError(String _msg);

        void showData(TripContinueModel _data);

        /**
         * Receives null when the cancel request fails, rather than an error response.
         */
        void showMessageCancel(DataParser<?> _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(long _requestId);

        void cancelTrip(long _requestId);
    }
}
