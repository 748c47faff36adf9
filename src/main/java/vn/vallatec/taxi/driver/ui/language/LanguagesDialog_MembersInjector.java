/*
 * Assigns the dataManager field of a LanguagesDialog from a Provider. injectMembers gets one
 * DataManager from the provider on each call and hands it to injectDataManager, which can also be
 * called directly with an existing instance.
 */
package vn.vallatec.taxi.driver.ui.language;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LanguagesDialog_MembersInjector implements MembersInjector<LanguagesDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public LanguagesDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LanguagesDialog> create(Provider<DataManager> dataManagerProvider) {
    return new LanguagesDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LanguagesDialog instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Writes the package-private field directly, which works only because this class shares
  // LanguagesDialog's package.
  public static void injectDataManager(LanguagesDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
