/*
 * Pairs the view and presenter interfaces for the dialog that collects a trip's meter fare after
 * payment: the presenter submits the fare, and the view receives either data or an error.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class PaymentSuccessWithoutMoneyContract {
    public interface View extends MVPView {
        void showError(String _msg);

        void showData(DataParser<?> _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void updateMoneyEstimate(String _requestId, double _moneyEstimate);
    }
}
