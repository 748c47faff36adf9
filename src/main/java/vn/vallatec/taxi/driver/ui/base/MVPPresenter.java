/*
 * Presenter contract: onAttach binds a view, onDetach releases it, and the two getters give shared
 * cached-session and data access.
 */
package vn.vallatec.taxi.driver.ui.base;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public interface MVPPresenter<V extends MVPView> {

    void onAttach(V mvpView);

    void onDetach();

    CacheDataModel getCacheDataModel();

    DataManager getDataManager();
}
