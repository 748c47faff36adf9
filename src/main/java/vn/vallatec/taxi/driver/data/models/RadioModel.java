/*
 * Pairs a display title with a stream url, both mapped from JSON by Gson; either one is null when
 * its key is missing.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A radio stream for the media player.
 */
public class RadioModel extends BaseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
