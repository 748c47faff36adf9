/*
 * Supplies ChatMessageAdapter instances by calling ChatModule's provider method with a
 * CacheDataModel fetched from its provider on every get().
 */
package vn.vallatec.taxi.driver.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public final class ChatModule_ProviderChatMessageAdapterFactory implements Factory<ChatMessageAdapter> {
  private final ChatModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ChatModule_ProviderChatMessageAdapterFactory(ChatModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public ChatMessageAdapter get() {
    // A new CacheDataModel is requested on each call, and its language is passed into a new
    // adapter.
    return providerChatMessageAdapter(module, cacheDataModelProvider.get());
  }

  /**
   * Wraps a module instance and a CacheDataModel source for later lookups, without building an
   * adapter yet.
   */
  public static ChatModule_ProviderChatMessageAdapterFactory create(ChatModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new ChatModule_ProviderChatMessageAdapterFactory(module, cacheDataModelProvider);
  }

  /**
   * Lets callers build an adapter directly from a module and CacheDataModel; a null result from
   * the module method is rejected with an exception instead of being returned.
   */
  public static ChatMessageAdapter providerChatMessageAdapter(ChatModule instance,
      CacheDataModel cacheDataModel) {
    return Preconditions.checkNotNullFromProvides(instance.providerChatMessageAdapter(cacheDataModel));
  }
}
