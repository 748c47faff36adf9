/*
 * Binds PreferStore to PreferStoreImp. get() obtains a PreferStoreImp from its provider, which
 * builds one from a Context, and the module returns that object unchanged, typed as the interface.
 */
package vn.vallatec.taxi.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;

public final class ApplicationModule_ProvidePreferStoreFactory implements Factory<PreferStore> {
  private final ApplicationModule module;

  private final Provider<PreferStoreImp> preferStoreImpProvider;

  public ApplicationModule_ProvidePreferStoreFactory(ApplicationModule module,
      Provider<PreferStoreImp> preferStoreImpProvider) {
    this.module = module;
    this.preferStoreImpProvider = preferStoreImpProvider;
  }

  @Override
  public PreferStore get() {
    // A new PreferStoreImp comes from the provider on every call unless the provider itself reuses
    // one.
    return providePreferStore(module, preferStoreImpProvider.get());
  }

  public static ApplicationModule_ProvidePreferStoreFactory create(ApplicationModule module,
      Provider<PreferStoreImp> preferStoreImpProvider) {
    return new ApplicationModule_ProvidePreferStoreFactory(module, preferStoreImpProvider);
  }

  public static PreferStore providePreferStore(ApplicationModule instance,
      PreferStoreImp preferStoreImp) {
    // Fails with a NullPointerException only if the provider yielded null, since the module does
    // not change the value.
    return Preconditions.checkNotNullFromProvides(instance.providePreferStore(preferStoreImp));
  }
}
