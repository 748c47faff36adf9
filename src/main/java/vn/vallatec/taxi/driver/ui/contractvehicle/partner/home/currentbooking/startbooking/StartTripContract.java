/*
 * Declares the view and presenter pair for starting a trip: the presenter sends a taxi code, and
 * the view receives the parsed reply or a message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class StartTripContract {

    public interface View extends MVPView {

        void showData(DataParser _data, String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
         void signInTaxiCode(String _taxiCode);

    }
}
