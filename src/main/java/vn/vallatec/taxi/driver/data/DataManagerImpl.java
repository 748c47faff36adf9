/*
 * Bundles two API services, a database store, a preferences store and a cached data model behind
 * one DataManager, all handed in through a single injected constructor. Each getter returns the
 * same instance it was given, and logout delegates to the cache model. The @Singleton scope means
 * one instance is shared within the scoped injector component.
 */
package vn.vallatec.taxi.driver.data;

import javax.inject.Inject;
import javax.inject.Singleton;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.ApiXHDService;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

@Singleton
public class DataManagerImpl implements DataManager {

    private final ApiService apiService;

    private final DBStore dbStore;

    private final PreferStore preferStore;

    private final CacheDataModel cacheDataModel;

    private final ApiXHDService apiXHDService;

    /**
     * Keeps each reference exactly as passed, with no null checks, so a missing dependency only
     * shows up when a caller uses it.
     */
    @Inject
    public DataManagerImpl(ApiService apiService,
                           DBStore dbStore,
                           PreferStore preferStore,
                           CacheDataModel cacheDataModel,
                           ApiXHDService apiXHDService) {
        this.apiService = apiService;
        this.dbStore = dbStore;
        this.preferStore = preferStore;
        this.cacheDataModel = cacheDataModel;
        this.apiXHDService = apiXHDService;
    }


    /**
     * Logout goes only through the cache model; this method calls nothing on the services or the
     * DB and preference stores.
     */
    @Override
    public void logout() {
        cacheDataModel.logout();
    }

    @Override
    public ApiService getApiService() {
        return apiService;
    }

    @Override
    public ApiXHDService getApiXHDService() {
        return apiXHDService;
    }

    @Override
    public CacheDataModel getCacheDataModel() {
        return cacheDataModel;
    }

    @Override
    public DBStore getDBStore() {
        return dbStore;
    }

    @Override
    public PreferStore getPreferStore() {
        return preferStore;
    }

}
