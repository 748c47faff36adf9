/*
 * The contract between the history-by-day screen and its presenter. The presenter loads one day
 * from a date string and answers the view with either an error message or a revenue summary with a
 * trip list.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HistoryByDayContract {


    public interface View extends MVPView {
        void showError(String message);

        void showData(HistoryRevenueSummaryByDay revenue, ArrayList<HistoryByDayModel> data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String date);
    }
}
