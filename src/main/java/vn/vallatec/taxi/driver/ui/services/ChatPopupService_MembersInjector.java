/*
 * Fills the dataManager field of a ChatPopupService from a DataManager provider. The constructor,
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
public final class ChatPopupService_MembersInjector implements MembersInjector<ChatPopupService> {
  private final Provider<DataManager> dataManagerProvider;

  public ChatPopupService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatPopupService> create(Provider<DataManager> dataManagerProvider) {
    return new ChatPopupService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatPopupService instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.services.ChatPopupService.dataManager")
  public static void injectDataManager(ChatPopupService instance, DataManager dataManager) {
    // The direct assignment needs the field to be reachable from this package, and the value is
    // stored without any null check.
    instance.dataManager = dataManager;
  }
}
