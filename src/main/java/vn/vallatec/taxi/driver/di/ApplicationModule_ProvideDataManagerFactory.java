/*
 * Supplies the DataManager, the object that joins both network services, the database store, the
 * preference store and the cache model. get() resolves all five dependencies from their providers
 * and hands them to ApplicationModule.provideDataManager, which returns a DataManagerImpl. Since
 * every dependency is fetched at each get(), requesting a DataManager pulls in the HTTP client,
 * the Retrofit services, the stores and the cache model before construction.
 */
package vn.vallatec.taxi.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.ApiXHDService;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final ApplicationModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiXHDService> apiXHDServiceProvider;

  private final Provider<DBStore> dbStoreProvider;

  private final Provider<PreferStore> preferStoreProvider;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ApplicationModule_ProvideDataManagerFactory(ApplicationModule module,
      Provider<ApiService> apiServiceProvider, Provider<ApiXHDService> apiXHDServiceProvider,
      Provider<DBStore> dbStoreProvider, Provider<PreferStore> preferStoreProvider,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.apiXHDServiceProvider = apiXHDServiceProvider;
    this.dbStoreProvider = dbStoreProvider;
    this.preferStoreProvider = preferStoreProvider;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public DataManager get() {
    // Arguments follow the module method's order: ApiService, ApiXHDService, DBStore, PreferStore,
    // CacheDataModel. The module then reorders them for the DataManagerImpl constructor, so a
    // signature change must be matched in both places.
    return provideDataManager(module, apiServiceProvider.get(), apiXHDServiceProvider.get(), dbStoreProvider.get(), preferStoreProvider.get(), cacheDataModelProvider.get());
  }

  public static ApplicationModule_ProvideDataManagerFactory create(ApplicationModule module,
      Provider<ApiService> apiServiceProvider, Provider<ApiXHDService> apiXHDServiceProvider,
      Provider<DBStore> dbStoreProvider, Provider<PreferStore> preferStoreProvider,
      Provider<CacheDataModel> cacheDataModelProvider) {
    // create and the constructor take the same six arguments in the same order, so swapping two
    // providers of different types fails at compile time.
    return new ApplicationModule_ProvideDataManagerFactory(module, apiServiceProvider, apiXHDServiceProvider, dbStoreProvider, preferStoreProvider, cacheDataModelProvider);
  }

  public static DataManager provideDataManager(ApplicationModule instance, ApiService apiService,
      ApiXHDService apiXHDService, DBStore dbStore, PreferStore preferStore,
      CacheDataModel cacheDataModel) {
    // checkNotNullFromProvides turns a null return from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDataManager(apiService, apiXHDService, dbStore, preferStore, cacheDataModel));
  }
}
