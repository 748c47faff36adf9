/*
 * Pairs the screen callbacks with the presenter request: the presenter's loadData(id) ends in one
 * call to either showData or showError on the attached view.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class DepositHistoryDetailContract {

    public interface View extends MVPView {
        void showError(String _msg);

        void showData(DepositHistoryDetail depositHistoryDetail);
    }

    public interface Presenter<V extends DepositHistoryDetailContract.View> extends MVPPresenter<V> {
        void loadData(int id);
    }

}
