package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted by the socket when a chat message arrives while the chat screen is closed; carries no data.
 */
public class ChatNotifyEvent {
}
