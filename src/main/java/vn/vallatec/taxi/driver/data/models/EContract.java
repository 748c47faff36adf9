package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One section of the e-contract of a trip (or of its terms); content is HTML.
 */
public class EContract extends BaseModel {
    @SerializedName("title")
    private String title;
    /**
     * HTML; render it as markup, not plain text.
     */
    @SerializedName("content")
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
