/*
 * Dagger members injector for ChatActivity. It holds one provider per injected field, and
 * injectMembers takes one value from each and assigns it. The base class's data manager is set
 * first through BaseActivity_MembersInjector, then ChatActivity's own fields. The static inject
 * methods write a single field each, so other generated code can reuse them.
 */
package vn.vallatec.taxi.driver.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  /**
   * Feeds the base activity's data manager field, while dataManagerProvider below feeds
   * ChatActivity's own dataManager field. Whether both give the same instance depends on the
   * binding.
   */
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ChatMessageSuggestionAdapter> suggestAdapterProvider;

  private final Provider<ChatMessageAdapter> chatAdapterProvider;

  private final Provider<ChatContract.Presenter<ChatContract.View>> mPresenterProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ChatActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ChatMessageSuggestionAdapter> suggestAdapterProvider,
      Provider<ChatMessageAdapter> chatAdapterProvider,
      Provider<ChatContract.Presenter<ChatContract.View>> mPresenterProvider,
      Provider<DataManager> dataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.suggestAdapterProvider = suggestAdapterProvider;
    this.chatAdapterProvider = chatAdapterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ChatMessageSuggestionAdapter> suggestAdapterProvider,
      Provider<ChatMessageAdapter> chatAdapterProvider,
      Provider<ChatContract.Presenter<ChatContract.View>> mPresenterProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ChatActivity_MembersInjector(mDataManagerProvider, suggestAdapterProvider, chatAdapterProvider, mPresenterProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Each provider is asked once per injection, in this order.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectSuggestAdapter(instance, suggestAdapterProvider.get());
    injectChatAdapter(instance, chatAdapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectSuggestAdapter(ChatActivity instance,
      ChatMessageSuggestionAdapter suggestAdapter) {
    instance.suggestAdapter = suggestAdapter;
  }

  public static void injectChatAdapter(ChatActivity instance, ChatMessageAdapter chatAdapter) {
    instance.chatAdapter = chatAdapter;
  }

  public static void injectMPresenter(ChatActivity instance,
      ChatContract.Presenter<ChatContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectDataManager(ChatActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
