/*
 * Maps one chat message to a row of the chat_message table, keyed by message_id, with each field's
 * column name set by its ColumnInfo.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(tableName = "chat_message", primaryKeys = {"message_id"})
public class ChatMessageModel {
    // Must not be null: the table declares message_id NOT NULL, and a repeated value aborts the
    // insert.
    @NonNull
    @ColumnInfo(name = "message_id")
    public String messageId;

    @ColumnInfo(name = "sender_id")
    public String senderId;

    @ColumnInfo(name = "receive_id")
    public String receiveId;

    @ColumnInfo(name = "message")
    public String message;

    @ColumnInfo(name = "message_en")
    public String messageEn;

    // An unset type is 0; the table default of 1 applies only to inserts that omit the column,
    // which the insertion adapter never does since it always binds type.
    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "lang")
    public String lang;

    @ColumnInfo(name = "time")
    public long time;

    @ColumnInfo(name = "request_id")
    public String requestId;

    //image path local
    @ColumnInfo(name = "image_local")
    public String imageLocal;

    // Defaults to false and is stored as 1 or 0.
    @ColumnInfo(name = "is_send")
    public boolean isSend = false;

    // Room builds rows with this constructor and then fills the remaining public fields.
    public ChatMessageModel(@NonNull String messageId) {
        this.messageId = messageId;
    }

    // Room never uses this constructor because of @Ignore; it lets a caller set every field at
    // once.
    @Ignore
    public ChatMessageModel(@NonNull String messageId, String senderId, String receiveId, String message, String messageEn, int type, String lang, long time, String requestId, String imageLocal, boolean isSend) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.receiveId = receiveId;
        this.message = message;
        this.messageEn = messageEn;
        this.type = type;
        this.lang = lang;
        this.time = time;
        this.requestId = requestId;
        this.imageLocal = imageLocal;
        this.isSend = isSend;
    }
}
