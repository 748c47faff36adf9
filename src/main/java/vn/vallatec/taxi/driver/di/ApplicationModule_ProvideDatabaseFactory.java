/*
 * Binds DBStore to DBStoreImp. get() obtains a DBStoreImp from its provider, and the module
 * returns that same object typed as the interface. Anything that asks for DBStore therefore
 * receives whatever DBStoreImp the provider yields.
 */
package vn.vallatec.taxi.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.db.DBStoreImp;

public final class ApplicationModule_ProvideDatabaseFactory implements Factory<DBStore> {
  private final ApplicationModule module;

  private final Provider<DBStoreImp> dbStoreImpProvider;

  public ApplicationModule_ProvideDatabaseFactory(ApplicationModule module,
      Provider<DBStoreImp> dbStoreImpProvider) {
    this.module = module;
    this.dbStoreImpProvider = dbStoreImpProvider;
  }

  @Override
  public DBStore get() {
    return provideDatabase(module, dbStoreImpProvider.get());
  }

  public static ApplicationModule_ProvideDatabaseFactory create(ApplicationModule module,
      Provider<DBStoreImp> dbStoreImpProvider) {
    return new ApplicationModule_ProvideDatabaseFactory(module, dbStoreImpProvider);
  }

  public static DBStore provideDatabase(ApplicationModule instance, DBStoreImp dbStoreImp) {
    // The module passes its argument straight through, so this null check only fails if the
    // provider itself supplied null.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(dbStoreImp));
  }
}
