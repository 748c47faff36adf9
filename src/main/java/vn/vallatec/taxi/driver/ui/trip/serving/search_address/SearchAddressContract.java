/*
 * Pairs the address-search view callbacks with the presenter requests that answer them. The
 * presenter sends _isError true with null data and a message in _error; otherwise _error is null.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.SearchAddressModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SearchAddressContract {
    public interface View extends MVPView {
        void showDataSearch(ArrayList<SearchAddressModel> _data, boolean _isError, String _error);
        void showDataPlaceDetail(SearchAddressModel _data, boolean _isError, String _error, String _address);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadSearch(String _dataSearch, double _lat, double _lng);

        void loadPlaceDetail(String _placeId, String _address);
    }
}
