/*
 * Pairs the weekly history screen and its presenter: loadData takes a start and an end value and
 * answers through showData with the day list, or through showError with a message.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HistoryByWeekContract {
    public interface View extends MVPView {
        void showData(ArrayList<HistoryRevenueSummaryByDay> data);

        void showError(String mess);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String start, String end);
    }
}
