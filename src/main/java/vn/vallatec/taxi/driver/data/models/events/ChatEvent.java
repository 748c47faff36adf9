/*
 * Wraps one ChatMessageModel in an immutable event; the final field is set once and the getter
 * returns it unchanged.
 */
package vn.vallatec.taxi.driver.data.models.events;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;

/**
 * A chat message received from the socket.
 */
public class ChatEvent {
    private final ChatMessageModel chatMessageModel;

    public ChatEvent(ChatMessageModel chatMessageModel) {
        this.chatMessageModel = chatMessageModel;
    }

    public ChatMessageModel getChatMessageModel() { return chatMessageModel; }
}
