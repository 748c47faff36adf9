/*
 * Supplies the chat presenter under its interface type. On each get() it pulls a ChatPresenter
 * from its provider and passes it through ChatModule's binding method, so whatever that provider
 * returns is exposed as ChatContract.Presenter.
 */
package vn.vallatec.taxi.driver.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProviderChatPresenterFactory implements Factory<ChatContract.Presenter<ChatContract.View>> {
  private final ChatModule module;

  private final Provider<ChatPresenter<ChatContract.View>> presenterProvider;

  public ChatModule_ProviderChatPresenterFactory(ChatModule module,
      Provider<ChatPresenter<ChatContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatContract.Presenter<ChatContract.View> get() {
    // The concrete presenter is fetched on every call; whether it is a new object depends on
    // presenterProvider.
    return providerChatPresenter(module, presenterProvider.get());
  }

  /**
   * Stores the module and presenter source; nothing is resolved until get() runs.
   */
  public static ChatModule_ProviderChatPresenterFactory create(ChatModule module,
      Provider<ChatPresenter<ChatContract.View>> presenterProvider) {
    return new ChatModule_ProviderChatPresenterFactory(module, presenterProvider);
  }

  /**
   * Passes the presenter through the module method and throws instead of returning null.
   */
  public static ChatContract.Presenter<ChatContract.View> providerChatPresenter(ChatModule instance,
      ChatPresenter<ChatContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerChatPresenter(presenter));
  }
}
