/*
 * Fills PaymentSuccessDialog's package-private dataManager field from a Provider. injectMembers
 * asks the provider for a DataManager on each call, and the static injectDataManager sets the
 * field on a given instance directly.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class PaymentSuccessDialog_MembersInjector implements MembersInjector<PaymentSuccessDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentSuccessDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentSuccessDialog> create(Provider<DataManager> dataManagerProvider) {
    return new PaymentSuccessDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessDialog instance) {
    // Calls get() once per injection; whether every dialog receives the same DataManager depends
    // on the provider's binding.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(PaymentSuccessDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
