/*
 * Defines the two sides of the report list screen: the presenter loads reports for a booking id
 * and answers through the view's showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.ReportModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ReportListContract {
    public interface View extends MVPView {

        /**
         * A null list signals failure, with _msg holding error text or null; a non-null list is
         * the result, which may be empty.
         */
        void showData(ArrayList<ReportModel> _data, String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String bookingId);
    }
}
