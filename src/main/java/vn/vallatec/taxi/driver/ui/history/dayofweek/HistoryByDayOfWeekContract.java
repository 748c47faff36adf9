/*
 * Pairs this screen's view and presenter: the presenter fetches trips for a date string, and the
 * view receives either the trip list or an error message.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HistoryByDayOfWeekContract {
    public interface View extends MVPView {
        void showError(String _msg);
        void showData(ArrayList<HistoryByDayModel> _data);
    }

    public interface Presenter<V extends HistoryByDayOfWeekContract.View> extends MVPPresenter<V> {
        void loadData(String _date);
    }
}
