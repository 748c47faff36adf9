/*
 * Builds DataManagerImpl objects for Dagger by holding one Provider per constructor dependency.
 * Each get() asks every provider for a value and passes the results to newInstance in constructor
 * order. The static create wires the providers into a factory, while newInstance lets callers
 * build directly from ready values. The factory caches nothing, so every get() returns a new
 * DataManagerImpl. Sharing a single instance therefore needs a caching wrapper around this
 * factory.
 */
package vn.vallatec.taxi.driver.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.ApiXHDService;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

public final class DataManagerImpl_Factory implements Factory<DataManagerImpl> {
  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<DBStore> dbStoreProvider;

  private final javax.inject.Provider<PreferStore> preferStoreProvider;

  private final javax.inject.Provider<CacheDataModel> cacheDataModelProvider;

  private final javax.inject.Provider<ApiXHDService> apiXHDServiceProvider;

  public DataManagerImpl_Factory(
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<DBStore> dbStoreProvider,
      javax.inject.Provider<PreferStore> preferStoreProvider,
      javax.inject.Provider<CacheDataModel> cacheDataModelProvider,
      javax.inject.Provider<ApiXHDService> apiXHDServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dbStoreProvider = dbStoreProvider;
    this.preferStoreProvider = preferStoreProvider;
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.apiXHDServiceProvider = apiXHDServiceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in a fixed order:
   * apiService, dbStore, preferStore, cacheDataModel, then apiXHDService. That order matters if a
   * provider has side effects or fails partway.
   */
  @Override
  public DataManagerImpl get() {
    return newInstance(
        apiServiceProvider.get(),
        dbStoreProvider.get(),
        preferStoreProvider.get(),
        cacheDataModelProvider.get(),
        apiXHDServiceProvider.get());
  }

  /**
   * Only wraps the constructor, so it is the same as calling new with these providers.
   */
  public static DataManagerImpl_Factory create(
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<DBStore> dbStoreProvider,
      javax.inject.Provider<PreferStore> preferStoreProvider,
      javax.inject.Provider<CacheDataModel> cacheDataModelProvider,
      javax.inject.Provider<ApiXHDService> apiXHDServiceProvider) {
    return new DataManagerImpl_Factory(apiServiceProvider, dbStoreProvider, preferStoreProvider, cacheDataModelProvider, apiXHDServiceProvider);
  }

  /**
   * The arguments must follow the DataManagerImpl constructor order. All five types differ, so a
   * swapped argument fails to compile rather than miswiring silently.
   */
  public static DataManagerImpl newInstance(
      ApiService apiService,
      DBStore dbStore,
      PreferStore preferStore,
      CacheDataModel cacheDataModel,
      ApiXHDService apiXHDService) {
    return new DataManagerImpl(apiService, dbStore, preferStore, cacheDataModel, apiXHDService);
  }
}
