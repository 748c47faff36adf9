/*
 * Builds PreferStoreImp objects for the dependency graph from a Context provider. Each get() asks
 * the provider for a Context at that moment and passes it to newInstance, so every call yields a
 * new PreferStoreImp rather than a cached one.
 */
package vn.vallatec.taxi.driver.data.storage.prefer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferStoreImp_Factory implements Factory<PreferStoreImp> {
  private final Provider<Context> contextProvider;

  public PreferStoreImp_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferStoreImp get() {
    return newInstance(contextProvider.get());
  }

  public static PreferStoreImp_Factory create(Provider<Context> contextProvider) {
    return new PreferStoreImp_Factory(contextProvider);
  }

  public static PreferStoreImp newInstance(Context context) {
    return new PreferStoreImp(context);
  }
}
