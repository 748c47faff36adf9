/*
 * Pairs this screen's view and presenter contracts on top of the base MVP interfaces.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class MoneyDistanceDetailContract {
    public interface View extends MVPView {
        /**
         * The one callback the view adds: a met event carrying money, distance and waiting data.
         */
        void onSmartTaxiMetEvent(SmartTaxiMetEvent event);
    }


    /**
     * Adds nothing to the base presenter.
     */
    public interface Presenter<V extends View> extends MVPPresenter<V> {
    }
}
