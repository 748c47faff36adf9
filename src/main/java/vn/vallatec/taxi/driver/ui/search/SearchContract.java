/*
 * Defines the search screen's view and presenter contracts. The presenter takes either a free-text
 * query or an item id. It answers through separate result and error callbacks, one pair for the
 * list and one for the detail.
 */
package vn.vallatec.taxi.driver.ui.search;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.SearchData;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SearchContract {

    public interface View extends MVPView {

        void showError(String _msg);

        void showData(ArrayList<SearchData> _data);

        void showErrorDetail(String _msg);

        void showDataDetail(DataParser<ArrayList<SearchData>> _data);

    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void search(String query);

        void getSearchDataByID(String id);

    }

}
