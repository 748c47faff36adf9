/*
 * Pairs the screen with its presenter: the view receives either a detail model or an error
 * message, and the presenter adds a single call that loads a transaction by id.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryDetailModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RevenueHistoryDetailContract {

    public interface View extends MVPView {

        void showError(String _msg);

        void showData(RevenueHistoryDetailModel _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData(int id);
    }
}
