/*
 * Carries one chat message as Gson reads it from a JSON object, and turns it into the stored
 * ChatMessageModel through convert; the other members only get and set the ten mapped fields.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;

public class ChatModel extends BaseModel {
    @SerializedName("from")
    private String from;
    @SerializedName("lang")
    private String lang;
    @SerializedName("message")
    private String message;
    @SerializedName("message_en")
    private String messageEn;
    @SerializedName("message_id")
    private String messageId;
    /**
     * Kept as a String here, while RefreshTokenModel holds its request id as a long.
     */
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("time")
    private long time;
    @SerializedName("to")
    private String to;
    /**
     * Stays 1 when the JSON has no "type" key, because Gson builds the object through the
     * no-argument constructor and keeps this initializer.
     */
    @SerializedName("type")
    private int type = 1;
    @SerializedName("user_type")
    private int userType;

    public ChatModel() {

    }

    /**
     * Builds the stored form, keyed by messageId.
     */
    public ChatMessageModel convert() {
        // Arguments are matched by position, and several neighbours are Strings, so swapping from
        // and to, or message and messageEn, would still compile and silently store wrong data. The
        // tenth argument is always an empty string. The last argument is true only when userType
        // is 2, so userType 1 gives false.
        return new ChatMessageModel(messageId, from, to, message, messageEn, type, lang, time, requestId, "", userType == 2);
    }

    public String getFrom() {
        return from;
    }

    public String getLang() {
        return lang;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageEn() {
        return messageEn;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getTime() {
        return time;
    }

    public String getTo() {
        return to;
    }

    public int getType() {
        return type;
    }

    public int getUserType() {
        return userType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
