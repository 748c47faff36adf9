package vn.vallatec.taxi.driver.data;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.ApiXHDService;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

/**
 * Single entry point to the app's data: the two API services, the database, the preferences and
 * the in-memory cache.
 */
public interface DataManager {

    void logout();

    ApiService getApiService();

    ApiXHDService getApiXHDService();

    /**
     * In-memory cache. The bluetooth services store device name and address, box id and box end
     * time here.
     */
    CacheDataModel getCacheDataModel();

    DBStore getDBStore();

    PreferStore getPreferStore();
}
