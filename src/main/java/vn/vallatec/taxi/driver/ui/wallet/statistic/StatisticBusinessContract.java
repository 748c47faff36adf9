package vn.vallatec.taxi.driver.ui.wallet.statistic;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

/**
 * Statistic Business Contract
 */
public class StatisticBusinessContract {
    /**
     * Presenter
     * */
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Load data of billings
         */
        void loadBilling();
        /**
         * Load data of statistic by billing id and date range
         */
        void loadData(String date, String toDate, int billingId);
    }
    /**
     * View
     * */
    public interface View extends MVPView {
        /**
         * Show statistic data
         */
        void showData(StatisticBusinessModel o);
        /**
         * Show data of billings
         */
        void showDataBilling(ArrayList<BillingModel>  data);

        /**
         * Show error
         */
        void showError(String msg);
        /**
         * Show error billing
         */
        void showErrorBilling(String msg);
    }
}
