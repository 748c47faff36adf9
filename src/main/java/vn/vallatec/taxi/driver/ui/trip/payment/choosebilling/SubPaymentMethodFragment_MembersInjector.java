/*
 * Fills SubPaymentMethodFragment's package-private dataManager field from a Provider.
 * injectMembers asks the provider for a DataManager on each call, and the static injectDataManager
 * sets the field on a given instance directly.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class SubPaymentMethodFragment_MembersInjector implements MembersInjector<SubPaymentMethodFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public SubPaymentMethodFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SubPaymentMethodFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new SubPaymentMethodFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SubPaymentMethodFragment instance) {
    // Calls get() once per injection; whether every fragment receives the same DataManager depends
    // on the provider's binding.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(SubPaymentMethodFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
