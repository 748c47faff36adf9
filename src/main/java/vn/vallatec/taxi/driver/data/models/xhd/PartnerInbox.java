/*
 * Maps one inbox message from JSON; all fields are read-only except isRead.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

/**
 * A message in the partner inbox; isRead 1 when read.
 */
public class PartnerInbox {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("create_date")
    private String createDate;
    /**
     * An int flag, so a missing key reads as 0, not 1.
     */
    @SerializedName("is_read")
    private int isRead;
    @SerializedName("content")
    private String content;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getImage() { return image; }
    public String getCreateDate() { return createDate; }
    public int getIsRead() { return isRead; }
    /**
     * Lets a caller change the read flag in place; for example, setIsRead(1) turns an entry read
     * as 0 into a read one.
     */
    public void setIsRead(int isRead) { this.isRead = isRead; }
    public String getContent() { return content; }
}
