package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app version of the company: update text (HTML) and the new-feature walkthrough.
 */
public class CheckVersionModel {
    /**
     * Does not extend BaseModel, so unlike most models it is not Serializable.
     */
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("content")
    private String content;
    @SerializedName("new_feature_code")
    private int newFeatureCode;
    @SerializedName("url")
    private String url;

    public int getVersionCode() { return versionCode; }
    public String getContent() { return content; }
    public int getNewFeatureCode() { return newFeatureCode; }
    public String getUrl() { return url; }
}
