/*
 * Dagger factory for CacheDataModel that keeps providers for PreferStore and Context and pulls a
 * value from each whenever an instance is requested.
 */
package vn.vallatec.taxi.driver.data.models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheDataModel_Factory implements Factory<CacheDataModel> {
  private final Provider<PreferStore> preferStoreProvider;

  private final Provider<Context> contextProvider;

  public CacheDataModel_Factory(Provider<PreferStore> preferStoreProvider,
      Provider<Context> contextProvider) {
    this.preferStoreProvider = preferStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheDataModel get() {
    return newInstance(preferStoreProvider.get(), contextProvider.get());
  }

  public static CacheDataModel_Factory create(Provider<PreferStore> preferStoreProvider,
      Provider<Context> contextProvider) {
    return new CacheDataModel_Factory(preferStoreProvider, contextProvider);
  }

  // Static constructor path that creates the model directly, with no providers involved.
  public static CacheDataModel newInstance(PreferStore preferStore, Context context) {
    return new CacheDataModel(preferStore, context);
  }
}
