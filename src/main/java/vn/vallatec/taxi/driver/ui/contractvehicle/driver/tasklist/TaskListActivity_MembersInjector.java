/*
 * Fills the injected fields of a TaskListActivity. injectMembers takes a DataManager and a
 * CacheDataModel from their providers, hands the first to the base activity's injector and assigns
 * the second directly.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class TaskListActivity_MembersInjector implements MembersInjector<TaskListActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public TaskListActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  public static MembersInjector<TaskListActivity> create(Provider<DataManager> mDataManagerProvider,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new TaskListActivity_MembersInjector(mDataManagerProvider, cacheDataModelProvider);
  }

  @Override
  public void injectMembers(TaskListActivity instance) {
    // The base class's field is set before this class's own one, and each call draws fresh values
    // from the providers.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectCacheDataModel(instance, cacheDataModelProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; the direct write needs the
   * activity's field to be at least package-visible.
   */
  public static void injectCacheDataModel(TaskListActivity instance,
      CacheDataModel cacheDataModel) {
    instance.cacheDataModel = cacheDataModel;
  }
}
