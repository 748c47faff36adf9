/*
 * Pairs the deposit history view, which receives one page of entries or an error message, with a
 * presenter that loads a page by number.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class DepositHistoryContract {
    public interface View extends MVPView {

        void showData(ArrayList<DepositHistoryDetail> data);

        void showError(String message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        /**
         * Pages are numbered from 1 by the caller, which tracks which page it asked for.
         */
        void loadData(int page);
    }
}
