/*
 * Holds one suggested chat phrase, either parsed from JSON with its id or made locally from text,
 * and compares entries by id alone.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class ChatSuggestModel extends BaseModel {
    @SerializedName("content")
    private String content;
    @SerializedName("content_en")
    private String contentEn;
    @SerializedName("id")
    private int id = -1;
    /**
     * Has no annotation, so Gson maps it under the key "type"; it is 1 by default and 0 for
     * entries made from text.
     */
    private int type = 1;

    public ChatSuggestModel() {
    }

    public ChatSuggestModel(String content) {
        super();
        // Casting the millisecond clock to int keeps only its low 32 bits, so 4294967297 becomes
        // 1. The id can also come out negative, and two entries made in the same millisecond share
        // an id and count as equal.
        this.id = (int) System.currentTimeMillis();
        this.content = content;
        this.type = 0;
    }

    public ChatSuggestModel(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Entries still at the default id -1 all equal one another.
        return obj instanceof ChatSuggestModel && ((ChatSuggestModel) obj).id == this.id;
    }

    public String getContent() {
        return content;
    }

    public String getContentEn() {
        return contentEn;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
