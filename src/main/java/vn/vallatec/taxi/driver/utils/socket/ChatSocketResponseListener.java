/*
 * Callback for a chat socket reply: either a parsed message with any extra payload, or an error
 * text.
 */
package vn.vallatec.taxi.driver.utils.socket;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;

public interface ChatSocketResponseListener {

    void onSuccessResponseSocket(ChatMessageModel chatMessageModel, Object... data);

    void onErrorResponseSocket(String msgError);
}
