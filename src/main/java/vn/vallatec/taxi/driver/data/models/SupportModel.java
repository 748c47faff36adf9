package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One support/about row: type 0 opens the detail page at url (or the store when it has a
 * subtitle), type 1 opens the error report. value holds the HTML content of a page.
 */
public class SupportModel extends BaseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("value")
    private String value;
    /**
     * A reply without "type" reads as 0, the detail-page kind.
     */
    @SerializedName("type")
    private int type;

    /**
     * Builds a type 0 row with a null value, the kind that opens the detail page or the store.
     */
    public SupportModel(String title, String url, String subTitle) {
        this(title, url, subTitle, null, 0);
    }

    public SupportModel(String title, String url, String subTitle, String value, int type) {
        this.title = title;
        this.url = url;
        this.subTitle = subTitle;
        this.value = value;
        this.type = type;
    }

    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getSubTitle() { return subTitle; }
    public String getValue() { return value; }
    public int getType() { return type; }
}
