/*
 * Supplies the OkHttpClient by resolving its three interceptors from their providers and passing
 * them to ApplicationModule.provideOkHttpClient. That method chains the interceptors and sets the
 * 20-second connect and read timeouts. Both Retrofit services take their client from this binding,
 * so a change to its inputs reaches every network call made through them. The factory holds no
 * client of its own, and each get() constructs a new one.
 */
package vn.vallatec.taxi.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vn.vallatec.taxi.driver.data.network.interceptor.AppInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.DomainInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.UnauthorizedInterceptor;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<AppInterceptor> appInterceptorProvider;

  /**
   * Supplies the UnauthorizedInterceptor, which the module receives under the parameter name
   * interceptorAuthor.
   */
  private final Provider<UnauthorizedInterceptor> interceptorAuthorProvider;

  private final Provider<DomainInterceptor> domainInterceptorProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module,
      Provider<AppInterceptor> appInterceptorProvider,
      Provider<UnauthorizedInterceptor> interceptorAuthorProvider,
      Provider<DomainInterceptor> domainInterceptorProvider) {
    this.module = module;
    this.appInterceptorProvider = appInterceptorProvider;
    this.interceptorAuthorProvider = interceptorAuthorProvider;
    this.domainInterceptorProvider = domainInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read in the order app, unauthorized, domain, which is not the order the module
    // adds the interceptors. Only the module's builder calls decide the chain order: domain, app,
    // then unauthorized.
    return provideOkHttpClient(module, appInterceptorProvider.get(), interceptorAuthorProvider.get(), domainInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(ApplicationModule module,
      Provider<AppInterceptor> appInterceptorProvider,
      Provider<UnauthorizedInterceptor> interceptorAuthorProvider,
      Provider<DomainInterceptor> domainInterceptorProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, appInterceptorProvider, interceptorAuthorProvider, domainInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApplicationModule instance,
      AppInterceptor appInterceptor, UnauthorizedInterceptor interceptorAuthor,
      DomainInterceptor domainInterceptor) {
    // A null client from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(appInterceptor, interceptorAuthor, domainInterceptor));
  }
}
