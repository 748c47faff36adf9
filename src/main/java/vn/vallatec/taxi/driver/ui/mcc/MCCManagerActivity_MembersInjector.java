/*
 * Fills the two DataManager members of an MCCManagerActivity, each from its own Provider.
 * injectMembers first sets the base-class member through
 * BaseActivity_MembersInjector.injectMDataManager, then the activity's own dataManager field. The
 * two fields therefore hold whatever instances their separate providers return, which may or may
 * not be the same object.
 */
package vn.vallatec.taxi.driver.ui.mcc;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MCCManagerActivity_MembersInjector implements MembersInjector<MCCManagerActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  // Both parameters have the same type, so argument order decides placement. The first provider
  // feeds the base-class member, the second the subclass field.
  public MCCManagerActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MCCManagerActivity> create(Provider<DataManager> mDataManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new MCCManagerActivity_MembersInjector(mDataManagerProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(MCCManagerActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Assigns the package-private field directly, so this class must stay in the activity's package.
  public static void injectDataManager(MCCManagerActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
