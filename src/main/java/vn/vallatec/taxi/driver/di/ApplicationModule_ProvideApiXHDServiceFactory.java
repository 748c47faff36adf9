/*
 * Supplies ApiXHDService by passing the OkHttpClient from its provider to
 * ApplicationModule.provideApiXHDService. That method builds a Retrofit service whose JSONObject
 * converter sits in front of Gson. Each get() repeats the whole build, because nothing is cached
 * here.
 */
package vn.vallatec.taxi.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vn.vallatec.taxi.driver.data.network.ApiXHDService;

public final class ApplicationModule_ProvideApiXHDServiceFactory implements Factory<ApiXHDService> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> defaultHttpClientProvider;

  public ApplicationModule_ProvideApiXHDServiceFactory(ApplicationModule module,
      Provider<OkHttpClient> defaultHttpClientProvider) {
    this.module = module;
    this.defaultHttpClientProvider = defaultHttpClientProvider;
  }

  @Override
  public ApiXHDService get() {
    return provideApiXHDService(module, defaultHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideApiXHDServiceFactory create(ApplicationModule module,
      Provider<OkHttpClient> defaultHttpClientProvider) {
    return new ApplicationModule_ProvideApiXHDServiceFactory(module, defaultHttpClientProvider);
  }

  public static ApiXHDService provideApiXHDService(ApplicationModule instance,
      OkHttpClient defaultHttpClient) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null to dependants.
    return Preconditions.checkNotNullFromProvides(instance.provideApiXHDService(defaultHttpClient));
  }
}
