/*
 * MVP contract for this screen. The presenter loads records for a date string, and the view
 * receives either the list or an error message.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.ShiftOffPrintModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ShiftOffHistoryContract {

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String date);
    }

    public interface View extends MVPView {

        void showData(ArrayList<ShiftOffPrintModel> _data);

        void showError(String _err);

    }

}
