/*
 * Supplies a HomeTasksVPAdapter to Dagger. Each get() call pulls a Fragment and a CacheDataModel
 * from their providers and hands them to HomeTasksModule.providerHomeTasksVPAdapter. The static
 * create builds the factory from the module and both providers. The static helper can also be
 * called directly with values already in hand, and it throws through
 * Preconditions.checkNotNullFromProvides if the module method returns null.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public final class HomeTasksModule_ProviderHomeTasksVPAdapterFactory implements Factory<HomeTasksVPAdapter> {
  private final HomeTasksModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public HomeTasksModule_ProviderHomeTasksVPAdapterFactory(HomeTasksModule module,
      Provider<Fragment> fragmentProvider, Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public HomeTasksVPAdapter get() {
    // Both providers are asked again on every call, so any sharing of the Fragment or cache object
    // comes from the providers, not from this factory.
    return providerHomeTasksVPAdapter(module, fragmentProvider.get(), cacheDataModelProvider.get());
  }

  public static HomeTasksModule_ProviderHomeTasksVPAdapterFactory create(HomeTasksModule module,
      Provider<Fragment> fragmentProvider, Provider<CacheDataModel> cacheDataModelProvider) {
    return new HomeTasksModule_ProviderHomeTasksVPAdapterFactory(module, fragmentProvider, cacheDataModelProvider);
  }

  public static HomeTasksVPAdapter providerHomeTasksVPAdapter(HomeTasksModule instance,
      Fragment fragment, CacheDataModel cacheDataModel) {
    return Preconditions.checkNotNullFromProvides(instance.providerHomeTasksVPAdapter(fragment, cacheDataModel));
  }
}
