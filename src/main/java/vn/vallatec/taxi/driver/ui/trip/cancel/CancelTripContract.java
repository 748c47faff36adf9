/*
 * Defines the contract for the trip-cancel screen: the presenter finishes a cancellation, then
 * calls back the view's showData with the result.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CancelTripContract {
    public interface View extends MVPView{

        /**
         * _isError marks a failed finish, and isTripContinue picks which branch the view handles.
         */
        void showData(DataParser<?> _data, boolean _isError, boolean isTripContinue);
    }

    public interface Presenter<V extends CancelTripContract.View> extends MVPPresenter<V>{

        void gotoHome(boolean isTripContinue, long requestId);
    }
}
