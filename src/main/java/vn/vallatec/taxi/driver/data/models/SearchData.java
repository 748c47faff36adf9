package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A search result: title in the list, content (HTML) in the detail.
 */
public class SearchData extends BaseModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * HTML text; render it as HTML, not as plain text, in the detail.
     */
    @SerializedName("content")
    private String content;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
