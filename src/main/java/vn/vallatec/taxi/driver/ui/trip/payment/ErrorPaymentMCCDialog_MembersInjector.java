/*
 * Supplies the DataManager field of ErrorPaymentMCCDialog for Dagger. On each call, injectMembers
 * takes one instance from the provider and writes it straight into the package-private field,
 * which is why this class sits in the same package as the dialog.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class ErrorPaymentMCCDialog_MembersInjector implements MembersInjector<ErrorPaymentMCCDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public ErrorPaymentMCCDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ErrorPaymentMCCDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new ErrorPaymentMCCDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ErrorPaymentMCCDialog instance) {
    // The provider is asked once for each injection, and nothing is cached here.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(ErrorPaymentMCCDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
