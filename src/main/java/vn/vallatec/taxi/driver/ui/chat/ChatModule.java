/*
 * Binds the chat screen's presenter interface to ChatPresenter and builds both chat adapters using
 * the language stored in CacheDataModel. These providers have no scope, so each injection gets a
 * new adapter, with the language read at that moment.
 */
package vn.vallatec.taxi.driver.ui.chat;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

@Module
public class ChatModule {

    @Provides
    ChatContract.Presenter<ChatContract.View> providerChatPresenter(ChatPresenter<ChatContract.View> presenter) {
        return presenter;
    }

    @Provides
    ChatMessageAdapter providerChatMessageAdapter(CacheDataModel cacheDataModel) {
        return new ChatMessageAdapter(cacheDataModel.getLanguage());
    }

    @Provides
    ChatMessageSuggestionAdapter providerChatMessageSuggestionAdapter(CacheDataModel cacheDataModel) {
        return new ChatMessageSuggestionAdapter(cacheDataModel.getLanguage());
    }


}
