/*
 * Fills the DataManager dependency of a ConfirmPinTokeniDialog: injectMembers pulls one instance
 * from the provider and hands it to the static injectDataManager, which writes the dialog's field
 * directly.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.tokeni;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class ConfirmPinTokeniDialog_MembersInjector implements MembersInjector<ConfirmPinTokeniDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public ConfirmPinTokeniDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ConfirmPinTokeniDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new ConfirmPinTokeniDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmPinTokeniDialog instance) {
    // Fetches from the provider on every call, so whether dialogs share one DataManager depends on
    // how the provider is bound.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(ConfirmPinTokeniDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
