/*
 * Pairs the view and presenter of the leader report list. The presenter's loadData fetches one
 * filtered page, and showData receives the reports, or null data with an optional message on
 * failure.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.ReportModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ReportListLeaderContract {
    public interface View extends MVPView {
        void showData(ArrayList<ReportModel> _data, String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int _page, String startDate, String endDate, String keyword);
    }
}
