/*
 * Defines the contract between the level-stats screen and its presenter: the presenter loads the
 * level list or one level's detail, and the view receives either data or an error for each.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.StatLevel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class StatsDetailContract {
    public interface View extends MVPView {
        void showError(String _msg);
        void showData(ArrayList<StatLevel> _data);
        void showErrorDetail(String _msg, int id);
        void showDataDetail(StatLevel _data);
    }
    
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();
        void getStatsDetail(int _id);
    }
}
