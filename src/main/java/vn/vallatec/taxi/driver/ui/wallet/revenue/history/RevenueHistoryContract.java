package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RevenueHistoryContract {

    public interface View extends MVPView {

        void showData(ArrayList<RevenueHistoryModel> data);

        void showError(String message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        /**
         * One page of the revenue history filtered by type, pending state and month ("" = all).
         */
        void loadData(int page, int incomeType, int incomePending, String incomeMonth);
    }
}
