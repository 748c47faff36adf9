package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A reply carrying just an url (e.g. the tracking link to share).
 */
public class CommonModel extends BaseModel {
    /**
     * Null when the reply carries no url.
     */
    @SerializedName("url")
    private String url;

    public String getUrl() { return url; }
}
