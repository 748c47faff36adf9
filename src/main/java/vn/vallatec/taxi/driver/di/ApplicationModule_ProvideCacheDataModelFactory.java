/*
 * Supplies CacheDataModel by handing a PreferStore and a Context, both resolved from their
 * providers, to ApplicationModule.provideCacheDataModel, which constructs the model from them.
 * Because the preference store is a dependency, asking for CacheDataModel forces PreferStoreImp,
 * and through it a Context, to be built first.
 */
package vn.vallatec.taxi.driver.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

public final class ApplicationModule_ProvideCacheDataModelFactory implements Factory<CacheDataModel> {
  private final ApplicationModule module;

  private final Provider<PreferStore> preferStoreProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCacheDataModelFactory(ApplicationModule module,
      Provider<PreferStore> preferStoreProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.preferStoreProvider = preferStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheDataModel get() {
    // Both providers are read on each call, the preference store first and then the context. A
    // fresh CacheDataModel results each time unless the caller shares one.
    return provideCacheDataModel(module, preferStoreProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvideCacheDataModelFactory create(ApplicationModule module,
      Provider<PreferStore> preferStoreProvider, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCacheDataModelFactory(module, preferStoreProvider, contextProvider);
  }

  public static CacheDataModel provideCacheDataModel(ApplicationModule instance,
      PreferStore preferStore, Context context) {
    // Rejects a null model with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDataModel(preferStore, context));
  }
}
