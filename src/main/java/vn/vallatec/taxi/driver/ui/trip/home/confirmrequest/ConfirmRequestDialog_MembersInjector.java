/*
 * Fills ConfirmRequestDialog's injected DataManager field. injectMembers gets a DataManager from
 * the provider and passes it to injectDataManager, which writes the field directly.
 */
package vn.vallatec.taxi.driver.ui.trip.home.confirmrequest;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class ConfirmRequestDialog_MembersInjector implements MembersInjector<ConfirmRequestDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public ConfirmRequestDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ConfirmRequestDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new ConfirmRequestDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmRequestDialog instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * No setter is needed because this class shares the dialog's package and the field is
   * package-private.
   */
  public static void injectDataManager(ConfirmRequestDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
