/*
 * Supplies a BaseActivity's DataManager: injectMembers takes one from the provider on each call
 * and passes it to injectMDataManager, which writes the activity's field directly.
 */
package vn.vallatec.taxi.driver.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  public BaseActivity_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<DataManager> mDataManagerProvider) {
    return new BaseActivity_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(BaseActivity instance, DataManager mDataManager) {
    // The field must stay non-private and in this package for this write to compile.
    instance.mDataManager = mDataManager;
  }
}
