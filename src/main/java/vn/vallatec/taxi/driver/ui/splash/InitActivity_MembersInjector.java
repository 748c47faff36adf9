/*
 * Fills InitActivity's injected fields from two DataManager providers. One sets the field the base
 * activity declares, through BaseActivity_MembersInjector, and the other sets InitActivity's own
 * dataManager field. injectMembers calls get on each provider once per injection, base field
 * first.
 */
package vn.vallatec.taxi.driver.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class InitActivity_MembersInjector implements MembersInjector<InitActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  /**
   * Kept apart from mDataManagerProvider even though both have the same type, because each feeds a
   * different field.
   */
  private final Provider<DataManager> dataManagerProvider;

  public InitActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<InitActivity> create(Provider<DataManager> mDataManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new InitActivity_MembersInjector(mDataManagerProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(InitActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector. It writes the
   * package-private field directly.
   */
  public static void injectDataManager(InitActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
