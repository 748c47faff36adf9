/*
 * Dagger members injector for FilterReportDialog: on each injectMembers call it takes a
 * CacheDataModel from its Provider and assigns it to the dialog's field.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public final class FilterReportDialog_MembersInjector implements MembersInjector<FilterReportDialog> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  public FilterReportDialog_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  public static MembersInjector<FilterReportDialog> create(
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new FilterReportDialog_MembersInjector(cacheDataModelProvider);
  }

  @Override
  public void injectMembers(FilterReportDialog instance) {
    injectCacheDataModel(instance, cacheDataModelProvider.get());
  }

  /**
   * Writes the field directly, which works because cacheDataModel is package-private and this
   * class shares its package.
   */
  public static void injectCacheDataModel(FilterReportDialog instance,
      CacheDataModel cacheDataModel) {
    instance.cacheDataModel = cacheDataModel;
  }
}
