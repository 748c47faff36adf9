/*
 * Fills the dataManager field of a TransVNPayService from a DataManager provider. The constructor,
 * or create, keeps the provider. injectMembers asks it for an instance on every call and passes
 * that to the static injectDataManager, which writes the field directly.
 */
package vn.vallatec.taxi.driver.ui.services;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransVNPayService_MembersInjector implements MembersInjector<TransVNPayService> {
  private final Provider<DataManager> dataManagerProvider;

  public TransVNPayService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<TransVNPayService> create(Provider<DataManager> dataManagerProvider) {
    return new TransVNPayService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(TransVNPayService instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.services.TransVNPayService.dataManager")
  public static void injectDataManager(TransVNPayService instance, DataManager dataManager) {
    // The direct assignment needs the field to be reachable from this package, and the value is
    // stored without any null check.
    instance.dataManager = dataManager;
  }
}
