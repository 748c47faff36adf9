/*
 * Supplies the ApiService binding by forwarding to ApplicationModule.provideApiService. On every
 * get() it fetches a CacheDataModel and an OkHttpClient from their providers, which forces both to
 * be resolved before the service is built. The module's result is checked for null before it is
 * returned.
 */
package vn.vallatec.taxi.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;

public final class ApplicationModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<OkHttpClient> defaultHttpClientProvider;

  public ApplicationModule_ProvideApiServiceFactory(ApplicationModule module,
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<OkHttpClient> defaultHttpClientProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.defaultHttpClientProvider = defaultHttpClientProvider;
  }

  @Override
  public ApiService get() {
    // No instance is kept in this class. Each get() runs the module method again, so any reuse of
    // a single ApiService has to come from outside this factory.
    return provideApiService(module, cacheDataModelProvider.get(), defaultHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideApiServiceFactory create(ApplicationModule module,
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<OkHttpClient> defaultHttpClientProvider) {
    return new ApplicationModule_ProvideApiServiceFactory(module, cacheDataModelProvider, defaultHttpClientProvider);
  }

  public static ApiService provideApiService(ApplicationModule instance,
      CacheDataModel cacheDataModel, OkHttpClient defaultHttpClient) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(cacheDataModel, defaultHttpClient));
  }
}
