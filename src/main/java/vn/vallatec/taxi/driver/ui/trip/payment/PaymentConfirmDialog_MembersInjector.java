/*
 * Supplies the DataManager field of PaymentConfirmDialog for Dagger. On each call, injectMembers
 * takes one instance from the provider and writes it straight into the package-private field,
 * which is why this class shares the dialog's package.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class PaymentConfirmDialog_MembersInjector implements MembersInjector<PaymentConfirmDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentConfirmDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentConfirmDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new PaymentConfirmDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentConfirmDialog instance) {
    // The provider is asked once for each injection, with nothing cached in this class.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(PaymentConfirmDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
