/*
 * Supplies ChatMessageSuggestionAdapter instances. Each get() fetches a CacheDataModel from its
 * provider and passes it to ChatModule's provider method, so every call yields a new adapter that
 * uses the language read at that time.
 */
package vn.vallatec.taxi.driver.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public final class ChatModule_ProviderChatMessageSuggestionAdapterFactory implements Factory<ChatMessageSuggestionAdapter> {
  private final ChatModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ChatModule_ProviderChatMessageSuggestionAdapterFactory(ChatModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public ChatMessageSuggestionAdapter get() {
    // The CacheDataModel provider is queried again on every call; no adapter is cached here.
    return providerChatMessageSuggestionAdapter(module, cacheDataModelProvider.get());
  }

  /**
   * Only stores the module and provider; no adapter is built until get() is called.
   */
  public static ChatModule_ProviderChatMessageSuggestionAdapterFactory create(ChatModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new ChatModule_ProviderChatMessageSuggestionAdapterFactory(module, cacheDataModelProvider);
  }

  /**
   * Calls the module method and rejects a null adapter with an exception, so callers of get()
   * never receive null.
   */
  public static ChatMessageSuggestionAdapter providerChatMessageSuggestionAdapter(
      ChatModule instance, CacheDataModel cacheDataModel) {
    return Preconditions.checkNotNullFromProvides(instance.providerChatMessageSuggestionAdapter(cacheDataModel));
  }
}
