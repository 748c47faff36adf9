/*
 * Supplies ShiftOffHistoryAdapter instances by fetching a CacheDataModel from its provider and
 * handing it to the module's adapter method.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryAdapter;

public final class ShiftOffModule_ProviderShiftOffHistoryAdapterFactory implements Factory<ShiftOffHistoryAdapter> {
  private final ShiftOffModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ShiftOffModule_ProviderShiftOffHistoryAdapterFactory(ShiftOffModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public ShiftOffHistoryAdapter get() {
    // A CacheDataModel is requested each time get() runs, and the module creates a new adapter on
    // each call.
    return providerShiftOffHistoryAdapter(module, cacheDataModelProvider.get());
  }

  public static ShiftOffModule_ProviderShiftOffHistoryAdapterFactory create(
      ShiftOffModule module, Provider<CacheDataModel> cacheDataModelProvider) {
    return new ShiftOffModule_ProviderShiftOffHistoryAdapterFactory(module, cacheDataModelProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * null adapter never reaches the caller.
   */
  public static ShiftOffHistoryAdapter providerShiftOffHistoryAdapter(ShiftOffModule instance,
      CacheDataModel cacheDataModel) {
    return Preconditions.checkNotNullFromProvides(instance.providerShiftOffHistoryAdapter(cacheDataModel));
  }
}
