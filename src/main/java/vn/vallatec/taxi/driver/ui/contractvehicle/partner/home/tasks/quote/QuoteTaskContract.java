/*
 * Defines the view and presenter roles for the quote task list: the presenter loads either the
 * status filter options or one page of tours for a status, and every result comes back through the
 * single showData callback.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.FilterOption;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class QuoteTaskContract {

    public interface View extends MVPView {
        void showData(ArrayList<TourModel> _data, ArrayList<FilterOption> _filterData, String message);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData(int page, boolean isLoadFilter, int _status);
    }
}
