package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of an image upload for an error report: the stored image url.
 */
public class UploadReport extends BaseModel {
    /**
     * The server-side url of the uploaded image; null when absent.
     */
    @SerializedName("image")
    private String image;

    public String getImage() { return image; }
}
