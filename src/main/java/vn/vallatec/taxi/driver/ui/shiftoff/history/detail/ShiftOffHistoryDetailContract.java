/*
 * Declares the two sides of the shift-off detail screen. View receives either the parsed response
 * or an error message. Presenter takes a record id and starts loading it. The activity implements
 * View, and ShiftOffHistoryDetailPresenter implements Presenter.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history.detail;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ShiftOffPrintModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ShiftOffHistoryDetailContract {

    public interface View extends MVPView {

        void showData(DataParser<ArrayList<ShiftOffPrintModel>> _data);

        void showError(String _err);

    }

    public interface Presenter<V extends ShiftOffHistoryDetailContract.View> extends MVPPresenter<V> {

        void loadData(String _id);

    }
}
