/*
 * Declares the stats dashboard contract: a view that gets dashboard figures through showData or a
 * message through showError, and a presenter bound to such a view exposing loadData.
 */
package vn.vallatec.taxi.driver.ui.stats;

import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class StatsDashboardContract {

    public interface View extends MVPView {
        void showData(StatsDashboardModel statsDriver);

        void showError(String message);
    }


    public interface Presenter<V extends StatsDashboardContract.View> extends MVPPresenter<V> {
        void loadData();
    }

}
