/*
 * A Gson model of one inbox message: an id, a title and HTML content.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * An inbox message; content is HTML.
 */
public class InboxModel extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
