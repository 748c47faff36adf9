/*
 * Holds one report image from JSON with value equality: two instances are equal only when id,
 * baseUrl, imagePath and fullPath all match. hashCode is built from the same four fields, so
 * hash-based collections agree with equals.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.io.Serializable;

public class ReportImageModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("base_url")
    private String baseUrl;

    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("fullpath")
    private String fullPath;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReportImageModel that = (ReportImageModel) o;
        // Objects.equals lets any of the three strings be null on both sides and still match.
        return id == that.id && Objects.equals(baseUrl, that.baseUrl) && Objects.equals(imagePath, that.imagePath) && Objects.equals(fullPath, that.fullPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, baseUrl, imagePath, fullPath);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Read from the fullpath key; nothing here derives it from baseUrl and imagePath.
     */
    public String getFullPath() {
        return fullPath;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
