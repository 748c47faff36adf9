/*
 * Fills the @Inject field of EnterMoneyDialog. injectMembers takes a DataManager from the stored
 * provider and assigns it through the static injectDataManager, which writes the package-visible
 * field directly. Injection has to happen before onCreateView, which reads dataManager to get the
 * button color.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnterMoneyDialog_MembersInjector implements MembersInjector<EnterMoneyDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public EnterMoneyDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<EnterMoneyDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new EnterMoneyDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(EnterMoneyDialog instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(EnterMoneyDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
