/*
 * Chat screen between the driver and the client of the current request. onCreate attaches the
 * presenter, reads the client's id and name from the cached data, and then wires the views and
 * loads data. Outgoing text and image messages are added to the list at once, then sent over the
 * socket; only a successful send stores them through presenter.insertDB. Messages pushed in arrive
 * through onChatEvent, and history loaded by presenter.loadData comes back through showData.
 * Quick-reply suggestions live in preferences. Each add, edit or delete rewrites them there and
 * rebuilds the list with updateDataChatSuggest.
 */
package vn.vallatec.taxi.driver.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.data.models.events.ChatEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.ImageFilePath;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.ChatSocketResponseListener;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class ChatActivity extends Hilt_ChatActivity implements View.OnClickListener, ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener, ChatContract.View {
    private EditText etChat;
    private ImageView btSend, btSendImage, btSuggestMessage;
    private RecyclerView rvSuggestMessage;
    @Inject
    ChatMessageSuggestionAdapter suggestAdapter;
    @Inject
    ChatMessageAdapter chatAdapter;
    @Inject
    DataManager dataManager;
    RecyclerView rvChat;
    /**
     * senderId is the driver id and receivedId the client id. receivedId is also passed to
     * callPhone from the menu.
     */
    private String senderId;
    private String receivedId;
    /**
     * Stays 0 until init reads it from the cache. Its string form tags outgoing messages, filters
     * incoming events and selects the history to load.
     */
    private long requestId = 0;
    private String receivedName, lang;

    @Inject
    ChatContract.Presenter<ChatContract.View> mPresenter;
    /**
     * The suggestion last picked from the list; onClick uses it to send both language versions,
     * then clears it after each text send.
     */
    private ChatSuggestModel currentChatSuggest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // The presenter must be attached before its cache is read; onDestroy detaches it.
        mPresenter.onAttach(this);
        receivedId = mPresenter.getCacheDataModel().getClientId();
        receivedName = mPresenter.getCacheDataModel().getClientName();

        // The screen closes only when the client id is empty and the socket is connected; with a
        // disconnected socket it carries on even with an empty id. The return keeps init and
        // initData from running on a finishing activity.
        if (StringUtils.isEmpty(receivedId) && SocketManager.getInstance().isConnected()) {
            finish();
            return;
        }
        init();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the screen is in front, the chat notification is removed and the unread counter is
        // reset to 0.
        NotificationServiceManager.cancelNotificationChat(this);
        mPresenter.getDataManager().getPreferStore().setChatUnreadNum(0L, 0);
    }

    private void init() {
        lang = mPresenter.getCacheDataModel().getLanguage();
        setTitleHeader(receivedName);
        senderId = mPresenter.getCacheDataModel().getDriverId();
        requestId = mPresenter.getCacheDataModel().getRequestId();
        rvSuggestMessage = findViewById(R.id.rvSuggestMessage);
        rvChat = findViewById(R.id.rvChat);
        etChat = findViewById(R.id.etChat);
        btSend = findViewById(R.id.btSend);
        btSend.setOnClickListener(this);
        btSendImage = findViewById(R.id.btSendImage);
        btSendImage.setOnClickListener(this);
        btSuggestMessage = findViewById(R.id.btSuggestMessage);
        btSuggestMessage.setOnClickListener(this);

        // Touching the input hides the suggestion list. Returning false still lets the EditText
        // take focus and open the keyboard.
        etChat.setOnTouchListener((v, event) -> {
            if (rvSuggestMessage.getVisibility() != View.GONE) {
                rvSuggestMessage.setVisibility(View.GONE);
            }
            return false;
        });


        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is visible only while the text is non-empty; the image button
                // takes its place while the text is empty.
                if (s.length() > 0) {
                    if (btSend.getVisibility() != View.VISIBLE) {
                        btSend.setVisibility(View.VISIBLE);
                        btSendImage.setVisibility(View.GONE);
                    }
                } else {
                    if (btSend.getVisibility() != View.GONE) {
                        btSend.setVisibility(View.GONE);
                        btSendImage.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // A new adapter built with lang replaces the injected instance. The observer, the
        // RecyclerView and every later call use this one.
        chatAdapter = new ChatMessageAdapter(lang);
        rvChat.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvChat.setLayoutManager(mLayoutManager);
        rvChat.setAdapter(chatAdapter);
        // New items scroll the list to the end only when isAtBottom was true at the last
        // scroll-state change. It starts false, so this does nothing until the user has scrolled;
        // the explicit scroll calls elsewhere cover that case.
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (isAtBottom && chatAdapter.getItemCount() > 0) {
                    rvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        };
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once no content is left below, meaning the last
                // item is in view.
                isAtBottom = !recyclerView.canScrollVertically(1); // 1 for down
            }
        });
        chatAdapter.registerAdapterDataObserver(adapterDataObserver);
        rvChat.setLayoutManager(mLayoutManager);
        // When the list's bottom edge moves up, as when the keyboard opens, it scrolls to the last
        // item after 100 ms. The delay gives the new layout time to settle first.
        rvChat.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom) {
                if (rvChat.getAdapter() != null && rvChat.getAdapter().getItemCount() > 0) {
                    rvChat.postDelayed(() -> rvChat.smoothScrollToPosition(rvChat.getAdapter().getItemCount() - 1), 100);
                }
            }
        });

        rvSuggestMessage.setHasFixedSize(true);
        rvSuggestMessage.setLayoutManager(new LinearLayoutManager(this));
        rvSuggestMessage.addItemDecoration(new DividerItemDecoration(this, 1, true));
        suggestAdapter.setListener(this);
        rvSuggestMessage.setAdapter(suggestAdapter);


    }

    /**
     * Written by the scroll listener and read by the data observer, both set up in init.
     */
    private boolean isAtBottom = false;

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    private void initData() {
        getHistoryMessage();
        updateDataChatSuggest();
    }

    /**
     * The driver's own suggestions are placed ahead of the company's templates, and a
     * ChatSuggestModel built with 2 is always added last. size tells the adapter how many leading
     * entries are the driver's own.
     */
    private void updateDataChatSuggest() {
        ArrayList<ChatSuggestModel> chatMessageTemplate = dataManager.getPreferStore().getChatMessageTemplate();
        ArrayList<ChatSuggestModel> chatMessageSuggest = mPresenter.getDataManager().getPreferStore().getChatMessageSuggest();
        // For example, 2 saved own suggestions and 5 templates give a list of 8: the 2 own, the 5
        // templates, then the ChatSuggestModel(2) entry. setLenChatSuggestClient then gets 2.
        int size = chatMessageSuggest.size();
        if (size > 0) {
            chatMessageTemplate.addAll(0, chatMessageSuggest);
        }
        chatMessageTemplate.add(new ChatSuggestModel(2));
        suggestAdapter.setLenChatSuggestClient(size);
        suggestAdapter.updateData(chatMessageTemplate);
        rvSuggestMessage.scrollToPosition(0);
    }

    /**
     * Shows the keyboard icon while suggestions are visible and the more-message icon otherwise.
     * It is called after each change to the list's visibility.
     */
    private void updateIconBtSuggest() {
        if (rvSuggestMessage.getVisibility() == View.VISIBLE) {
            btSuggestMessage.setImageResource(R.drawable.ic_keyboard);
        } else {
            btSuggestMessage.setImageResource(R.drawable.ic_more_message);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open suggestion list; the next one leaves the
        // screen.
        if (rvSuggestMessage.getVisibility() == View.VISIBLE) {
            rvSuggestMessage.setVisibility(View.GONE);
            updateIconBtSuggest();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btSend: {
                if (rvSuggestMessage.getVisibility() != View.GONE) {
                    rvSuggestMessage.setVisibility(View.GONE);
                    updateIconBtSuggest();
                }
                // btSend is visible only while the input has text, so content is normally
                // non-empty here.
                String content = etChat.getText().toString();
                String contentVi = "";
                String contentEn = "";
                // The text fills only the field for the screen language, vi or en, and the other
                // stays "".
                if ("vi".equals(lang)) {
                    contentVi = content;
                } else {
                    contentEn = content;
                }
                ChatMessageModel chatMessageModel;

                ChatSuggestModel chatSuggest = currentChatSuggest;
                // If the text still equals either language version of the chosen suggestion, both
                // versions are sent. Once the driver edits it, the message falls back to one
                // language.
                if (chatSuggest != null && (content.equals(chatSuggest.getContent()) || content.equals(chatSuggest.getContentEn()))) {
                    // The id is the current time in milliseconds as a string. The text path passes
                    // 1 where the image path passes 2.
                    chatMessageModel = new ChatMessageModel(
                            String.valueOf(System.currentTimeMillis()),
                            senderId,
                            receivedId,
                            chatSuggest.getContent(),
                            chatSuggest.getContentEn(),
                            1,
                            "vi",
                            System.currentTimeMillis(),
                            String.valueOf(requestId),
                            "",
                            true
                    );
                } else {
                    chatMessageModel = new ChatMessageModel(
                            String.valueOf(System.currentTimeMillis()),
                            senderId,
                            receivedId,
                            contentVi,
                            contentEn,
                            1,
                            "vi",
                            System.currentTimeMillis(),
                            String.valueOf(requestId),
                            "",
                            true
                    );
                }
                // The message is shown and the input cleared before the socket reply arrives, so a
                // failed send stays visible in the list.
                chatAdapter.updateData(chatMessageModel);
                if (chatAdapter.getItemCount() > 0) {
                    rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
                etChat.setText("");
                currentChatSuggest = null;
                // The DB insert happens only on socket success. On error, the message remains only
                // in the adapter and the driver is told it was not sent.
                SocketManager.getInstance().sendMessageChat(chatMessageModel, new ChatSocketResponseListener() {
                    @Override
                    public void onSuccessResponseSocket(ChatMessageModel _chatMessageModel, Object... data) {
                        mPresenter.insertDB(_chatMessageModel);
                    }

                    @Override
                    public void onErrorResponseSocket(String msgError) {
                        // The error dialog is posted to the UI thread, since the listener's
                        // calling thread is not assumed to be the main one.
                        runOnUiThread(() -> showDialogMessage(getString(R.string.error_network)));
                    }
                });
            }
            break;
            case R.id.btSendImage: {
                if (rvSuggestMessage.getVisibility() != View.GONE) {
                    rvSuggestMessage.setVisibility(View.GONE);
                    updateIconBtSuggest();
                }
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 3 is the one onActivityResult checks.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 3);
            }
            break;
            case R.id.btSuggestMessage: {
                // The keyboard is hidden first, so it and the suggestion list are not shown
                // together.
                KeyboardUtils.hideKeyboard(etChat, this);
                if (rvSuggestMessage.getVisibility() == View.VISIBLE) {
                    rvSuggestMessage.setVisibility(View.GONE);
                } else {
                    rvSuggestMessage.setVisibility(View.VISIBLE);
                }
                updateIconBtSuggest();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 3 with data builds an image message; other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 3) {
            if (data != null) {
                String path = ImageFilePath.getPath(this, data.getData());
                // Image messages get an empty id, and the resolved file path goes both into the
                // content and into the last text field.
                ChatMessageModel chatMessageModel = new ChatMessageModel(
                        "",
                        senderId,
                        receivedId,
                        path,
                        "",
                        2,
                        "vi",
                        System.currentTimeMillis(),
                        String.valueOf(requestId),
                        path,
                        true
                );

                chatAdapter.updateData(chatMessageModel);
                if (chatAdapter.getItemCount() > 0) {
                    rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
                // currentChatSuggest is not reset on this path.
                etChat.setText("");
                SocketManager.getInstance().sendMessageChat(chatMessageModel, new ChatSocketResponseListener() {
                    @Override
                    public void onSuccessResponseSocket(ChatMessageModel _chatMessageModel, Object... data) {
                        mPresenter.insertDB(_chatMessageModel);
                    }

                    @Override
                    public void onErrorResponseSocket(String msgError) {
                        runOnUiThread(() -> showDialogMessage(getString(R.string.error_network)));
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mnCall) {
            // The client id is passed as the call target; super is still called for every item.
            VindotcomUtils.callPhone(this, receivedId);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDeleteSuggestMessageChat(ChatSuggestModel chatSuggest) {
        // Read, change, then write back the driver's own suggestions, then rebuild the list.
        // remove relies on ChatSuggestModel.equals; if nothing matches, the unchanged list is
        // still saved.
        ArrayList<ChatSuggestModel> chatMessageTemplate = mPresenter.getDataManager().getPreferStore().getChatMessageSuggest();
        chatMessageTemplate.remove(chatSuggest);
        mPresenter.getDataManager().getPreferStore().setChatMessageSuggest(chatMessageTemplate);
        updateDataChatSuggest();
    }

    @Override
    public void onAddSuggestMessageChat(ChatSuggestModel chatSuggest) {
        ArrayList<ChatSuggestModel> chatMessageTemplate = mPresenter.getDataManager().getPreferStore().getChatMessageSuggest();
        // A new suggestion goes to the end of the driver's own entries, which
        // updateDataChatSuggest places ahead of the templates.
        chatMessageTemplate.add(chatSuggest);
        mPresenter.getDataManager().getPreferStore().setChatMessageSuggest(chatMessageTemplate);
        updateDataChatSuggest();
    }

    @Override
    public void onChooseSuggestMessageChat(ChatSuggestModel chatSuggest) {
        // Kept so that onClick can send both language versions if the driver sends the text
        // unedited.
        currentChatSuggest = chatSuggest;
        String text;

        // Uses the screen language's text and falls back to the other language when that one is
        // empty.
        if ("vi".equals(lang)) {
            text = chatSuggest.getContent();
            if (StringUtils.isEmpty(text))
                text = chatSuggest.getContentEn();
        } else {
            text = chatSuggest.getContentEn();
            if (StringUtils.isEmpty(text))
                text = chatSuggest.getContent();
        }
        etChat.setText(text);
        // Puts the cursor at the end of the inserted text.
        etChat.setSelection(etChat.getText().length());
        rvSuggestMessage.setVisibility(View.GONE);
        updateIconBtSuggest();
    }

    @Override
    public void onEditSuggestMessageChat(ChatSuggestModel chatSuggest) {
        ArrayList<ChatSuggestModel> chatMessageTemplate = mPresenter.getDataManager().getPreferStore().getChatMessageSuggest();
        // indexOf depends on equals, and the stored entry is replaced by the passed object. When
        // indexOf is -1 nothing is replaced, but the list is still saved and rebuilt.
        int indexOf = chatMessageTemplate.indexOf(chatSuggest);
        if (indexOf >= 0)
            chatMessageTemplate.set(indexOf, chatSuggest);
        mPresenter.getDataManager().getPreferStore().setChatMessageSuggest(chatMessageTemplate);
        updateDataChatSuggest();
    }

    @Override
    public void onChatEvent(ChatEvent chatEvent) {
        // An event with a message is appended only when its requestId matches this request. An
        // event with no message reloads the whole history instead.
        if (chatEvent != null) {
            if (chatEvent.getChatMessageModel() != null) {
                if (String.valueOf(requestId).equals(chatEvent.getChatMessageModel().requestId)) {
                    chatAdapter.updateData(chatEvent.getChatMessageModel());
                    if (chatAdapter.getItemCount() > 0) {
                        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            } else {
                getHistoryMessage();
            }
        }
    }

    private void getHistoryMessage() {
        mPresenter.loadData(String.valueOf(requestId));
    }

    @Override
    public void showData(List<ChatMessageModel> _data) {
        if (_data != null) {
            // The adapter gets the full history, then the list scrolls smoothly to the newest
            // item.
            chatAdapter.updateData((ArrayList<ChatMessageModel>) _data);
            if (chatAdapter.getItemCount() > 0) {
                rvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }
}
