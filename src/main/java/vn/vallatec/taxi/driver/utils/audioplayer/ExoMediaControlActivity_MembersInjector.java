/*
 * Fills the injected fields of ExoMediaControlActivity. Each field has its own Provider, and get()
 * is called on each Provider every time injectMembers runs. The base activity's mDataManager is
 * set through BaseActivity_MembersInjector, then this class's own dataManager field is assigned
 * directly.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ExoMediaControlActivity_MembersInjector implements MembersInjector<ExoMediaControlActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ExoMediaControlActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ExoMediaControlActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<DataManager> dataManagerProvider) {
    return new ExoMediaControlActivity_MembersInjector(mDataManagerProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ExoMediaControlActivity instance) {
    // The base class field is filled first, then the subclass field.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(ExoMediaControlActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
